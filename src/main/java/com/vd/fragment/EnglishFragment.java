/*
 * Shows the entry stored in the shared LiveObjects.currWordData inside WordDetailsActivity and
 * lets the user step to the alphabetically adjacent entry. onCreateView binds the views, picks a
 * random house ad, renders the current entry and wires the listeners. next and prev ask the
 * activity's MyDatabase for the neighbour of the current word. On a hit they replace the shared
 * current entry, re-render it and retitle the toolbar; at an end they show a toast and hide that
 * button. The host activity must be WordDetailsActivity, since every path casts getActivity() to
 * it, and currWordData must be set before the view is created.
 */
package com.vd.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.vd.constants.AppConstants;
import com.vd.dto.LinkObj;
import com.vd.dto.LiveObjects;
import com.vd.dto.WordData;
import com.vd.offlinethesaurusfree.OtherDictionariesActivity;
import com.vd.offlinethesaurusfree.R;
import com.vd.offlinethesaurusfree.WordDetailsActivity;
import com.vd.util.AppUtils;
import com.vd.util.Utils;

public class EnglishFragment extends Fragment implements Updateable {
	
	public ImageButton nextBtn;
	public ImageButton prevBtn;
	public ImageView share;
	public TextView txt;
	public TextView otherDict;
	public TextView houseAdLink;
	
	/**
	 * Replaced on every next/prev, and the link's click listener reads this field when clicked, so
	 * it always opens the ad whose label is currently shown.
	 */
	private LinkObj houseAd;
	
	//Analytics
		private FirebaseAnalytics mTracker;
		


	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 // Obtain the shared Tracker instance.
	    // Fetched once per fragment instance and reused afterwards.
	    if (mTracker == null) {
		mTracker = FirebaseAnalytics.getInstance(getActivity());
	    }
	    }
	

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v= inflater.inflate(R.layout.fragment_english, container, false);
		
		nextBtn = v.findViewById(R.id.nextBtn);
		prevBtn= v.findViewById(R.id.prevBtn);
		txt = v.findViewById(R.id.meaning_eng);
		share = v.findViewById(R.id.share);
        otherDict = v.findViewById(R.id.otherDict);
        houseAdLink = v.findViewById(R.id.houseads);

		houseAd = Utils.getRandomHouseAd(Utils.bigAds);
		
		// Renders immediately from LiveObjects.currWordData, which SearchFragment.fetchData sets
		// before starting the activity.
		populateData();

	       otherDict.setOnClickListener(new View.OnClickListener() {

		        public void onClick(View view) {
		    	
		            // track it
		            AppUtils.track_GA_EVENT(mTracker, "toplinkdtls", "otherdict");
					Intent intent = new Intent(getActivity(), OtherDictionariesActivity.class);
					startActivity(intent);
		            
		        }
		    });

		
	    nextBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				next(view);
			}
		});
	    
	    prevBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				prev(view);
				
			}
		});
	    
	    share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				JsonParser parser=new JsonParser();
				// The share path treats the stored meaning as a JSON array; populateData inserts
				// the same string into HTML as it is.
				JsonArray meanings = parser.parse(LiveObjects.currWordData.getMeaning_eng()).getAsJsonArray();
				String meaningStr = Utils.getShareStr(LiveObjects.currWordData.getWord(), meanings, "Antonyms", "Synonyms");
				
				// Tracks through the activity's tracker rather than this fragment's mTracker.
				Utils.shareIt(getActivity(),((WordDetailsActivity)getActivity()).mTracker, "sharemeaning", LiveObjects.currWordData.getWord(), LiveObjects.currWordData.getWord(), meaningStr, "Share Meanings Via");
	        }
		});
	    
	    houseAdLink.setText(AppConstants.AD_STRING +  houseAd.getLinkName());
	    
	    houseAdLink.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// track it
				AppUtils.track_GA_EVENT(mTracker, "houseads", houseAd.getLinkName());
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(houseAd.getLinkUrl()));
				startActivity(intent);
	        }
	    });

	    
	    
		return v;
	}
	
	/**
	 * Order: show an interstitial via Utils, rotate the house ad, then query the previous word. On
	 * a hit, both buttons become visible again, which restores next if it had been hidden at the
	 * last word.
	 */
	public void prev(View view){
		
		Utils.showAdOnNextPrev(getActivity());
		houseAd = Utils.getRandomHouseAd(Utils.bigAds);
		houseAdLink.setText(AppConstants.AD_STRING + houseAd.getLinkName());
		WordData wordData = ((WordDetailsActivity) getActivity()).myDatabase.fetchNextPrevWord(LiveObjects.currWordData.getWord(), AppConstants.WORD_TYPE.PREV);
		
		// A null word from fetchNextPrevWord is the only end signal: on the alphabetically first
		// word, the "< word" query matches nothing, so the toast appears and prev is hidden.
		if(wordData.getWord() != null){
			LiveObjects.currWordData = wordData;
			populateData();
			prevBtn.setVisibility(View.VISIBLE);
			nextBtn.setVisibility(View.VISIBLE);
			((WordDetailsActivity) getActivity()).toolbar.setTitle(LiveObjects.currWordData.getWord());		

		}else {
			Utils.showShortToast(getActivity(), "No Previous Word to " + LiveObjects.currWordData.getWord());
			prevBtn.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Renders the current entry as HTML and refreshes the activity's bookmark state for it. The
	 * year must not be null, because equalsIgnoreCase is called on it.
	 */
	public void populateData(){
		String word = LiveObjects.currWordData.getWord();
		String meaning_eng = LiveObjects.currWordData.getMeaning_eng();
		String year = LiveObjects.currWordData.getYear();
		// "1876" becomes " ( 1876 )"; the placeholder "-" becomes an empty string so nothing is
		// appended.
		if(!year.equalsIgnoreCase("-")){
			year =  " ( " + year + " )";
		}else {
			year = "";
		}
		
		txt.setTextSize(20);
		// Word and meaning are concatenated into the HTML source, so any markup inside meaning_eng
		// is rendered as markup.
		txt.setText(Html.fromHtml("<b>" + word + "</b> <br/><br/> "  +meaning_eng
				+ year));
		((WordDetailsActivity)getActivity()).populateBookMark();
		// The share button is hidden each time an entry is rendered.
		share.setVisibility(View.INVISIBLE);
		
	}

	/**
	 * Updateable callback: re-renders from the shared current entry without querying the database.
	 */
	public void update() {
		populateData();
	}
	
	/**
	 * Mirror of prev using WORD_TYPE.NEXT: on the alphabetically last word nothing matches, and
	 * the next button is hidden instead.
	 */
	public void next(View view){
		
		Utils.showAdOnNextPrev(getActivity());
		houseAd = Utils.getRandomHouseAd(Utils.bigAds);
		houseAdLink.setText(AppConstants.AD_STRING + houseAd.getLinkName());
		
		WordData wordData = ((WordDetailsActivity) getActivity()).myDatabase.fetchNextPrevWord(LiveObjects.currWordData.getWord(), AppConstants.WORD_TYPE.NEXT);
		
		if(wordData.getWord() != null){
			LiveObjects.currWordData = wordData;
			populateData();
			nextBtn.setVisibility(View.VISIBLE);
			prevBtn.setVisibility(View.VISIBLE);
			((WordDetailsActivity) getActivity()).toolbar.setTitle(LiveObjects.currWordData.getWord());		

		}else {
			Utils.showShortToast(getActivity(), "No Next Word to " + LiveObjects.currWordData.getWord());
			nextBtn.setVisibility(View.INVISIBLE);
		}
		}
	}
