/*
 * Search screen that lists words starting with the typed keyword, loaded from MyDatabase in pages
 * of AppConstants.MAX_RECS. The footer load-more button appends the next page, using the current
 * list size as the offset. onActivityCreated creates the database and then clicks that button
 * once, so the first page appears at launch. Tapping a row loads its WordData into
 * LiveObjects.currWordData and opens WordDetailsActivity. Two header links show randomly chosen
 * house ads, and onResume picks new ones each time the fragment resumes.
 */
package com.vd.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vd.adapter.WordsAdapter;
import com.vd.autocomplete.CustomAutoCompleteTxtChangesListener;
import com.vd.constants.AppConstants;
import com.vd.db.MyDatabase;
import com.vd.dto.LinkObj;
import com.vd.dto.LiveObjects;
import com.vd.offlinethesaurusfree.R;
import com.vd.offlinethesaurusfree.WordDetailsActivity;
import com.vd.util.AppUtils;
import com.vd.util.Utils;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {
    public EditText keyword;
    public ListView wordsLstView;
    public					Button loadMore;
    /**
     * Null until onActivityCreated, so the load-more handler must not run before that point.
     */
    public MyDatabase myDatabase;
    
    //Analytics
    private FirebaseAnalytics mTracker;

        
    /**
     * Accumulates every loaded page, and its size is the offset for the next query. The adapter is
     * built on this same list object.
     */
    public ArrayList<String> wordLst = new ArrayList<String>();
    

    public WordsAdapter wordsAdapter;
    public TextView wordsTxt;
    public TextView getPro;
    public TextView moreApps;
    public TextView clear;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtain the shared Tracker instance.
        if (mTracker == null) {
            mTracker = FirebaseAnalytics.getInstance(getActivity());
        }
        // The database is created before performClick below, because the load-more handler queries
        // it.
        myDatabase = new MyDatabase(getActivity());
        // onCreateView has already run by now, so loadMore is normally set; the check guards the
        // case where no view was created.
        if (loadMore != null) {
            //showing words on Launch of the main screen.
            loadMore.performClick();
        }

    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.content_search_by_word,
                null);
        
        keyword = v.findViewById(R.id.keyword);
           wordsTxt= v.findViewById(R.id.wordsDtls);
        getPro = v.findViewById(R.id.getPro);
        moreApps = v.findViewById(R.id.moreapps);



        keyword.addTextChangedListener(new CustomAutoCompleteTxtChangesListener(this));


        wordsAdapter = new WordsAdapter(this.wordLst, getActivity());
        wordsLstView = v.findViewById(R.id.wordList);
        wordsLstView.setOnItemClickListener(this);
        
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_loadmore, null);
    	
    	// The footer is added before setAdapter, which older ListView versions require.
    	wordsLstView.addFooterView(footerView);
    	
        wordsLstView.setAdapter(wordsAdapter);  

        loadMore = footerView.findViewById(R.id.loadMore);
        loadMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String key = SearchFragment.this.keyword.getText().toString();

                // Offset is the number of words already shown: after a first page of 50, this
                // requests "50,50".
                ArrayList<String> nextPage = SearchFragment.this.myDatabase.fetchWordListAccToPattern(key, SearchFragment.this.wordLst.size());
                for (int i = 0; i < nextPage.size(); i++) {
                    SearchFragment.this.wordLst.add(nextPage.get(i));
                }

                // A full page means more rows may remain, and a shorter page means the end was
                // reached. With exactly 100 matches, the third click returns 0 rows and only then
                // hides the button.
                if (nextPage.size() == AppConstants.MAX_RECS) {
                    SearchFragment.this.loadMore.setVisibility(View.VISIBLE);

                } else {
                    SearchFragment.this.loadMore.setVisibility(View.INVISIBLE);
                }


                // Shows how many words are loaded so far, not the total number of matches.
                wordsTxt.setText("" + SearchFragment.this.wordLst.size());
                SearchFragment.this.wordsAdapter.setItemList(SearchFragment.this.wordLst);
                SearchFragment.this.wordsAdapter.notifyDataSetChanged();


                // The list is never null here, so this fires only when it is still empty after the
                // page, that is, when the keyword matched nothing at all.
                if (SearchFragment.this.wordLst == null || SearchFragment.this.wordLst.size() == 0) {
                    Utils.showShortToast(SearchFragment.this.getActivity(), "No Words Found");
                    AppUtils.track_GA_EVENT(mTracker, "word_not_found", SearchFragment.this.keyword.getText().toString());
                }
            }
        });
        
        // Declared final so the click listener can capture the same ad whose label is set below.
        final LinkObj getProObj  = Utils.getRandomHouseAdMainScreen(Utils.shortAds); 
	    getPro.setText(AppConstants.AD_STRING + getProObj.getLinkName());
		getPro.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// track it
				AppUtils.track_GA_EVENT(mTracker, "toplink", getProObj.getLinkName());
				openUrl(view, getProObj.getLinkUrl());
			}
		});
		
	    final LinkObj linkObj =  Utils.getRandomHouseAdMainScreen(Utils.shortAds);
	    moreApps.setText(AppConstants.AD_STRING + linkObj.getLinkName());
	    
	    moreApps.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// track it
				AppUtils.track_GA_EVENT(mTracker, "toplink", linkObj.getLinkName());
				openUrl(view, linkObj.getLinkUrl());
	        }
	    });

        clear = v.findViewById(R.id.clear);

        clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing goes through setText, so the keyword's text watcher sees the change.
                keyword.setText("");

            }
        });
        return v;

    }
    
    public void openUrl(View view, String url){
  		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  		startActivity(intent);
}

    /**
     * Position wordLst.size() is the footer row: with 50 words, a tap at position 50 is ignored by
     * this bound check.
     */
    public void onItemClick(AdapterView<?> a, View view, int i, long l) {

        if (i < this.wordLst.size()) {
            fetchData(this.wordLst.get(i));
        }
    }

    /**
     * Treats a selection the same as a tap.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        onItemClick(parent, view, position, id);
    }

    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Sets the shared entry before starting the activity, because EnglishFragment renders
     * LiveObjects.currWordData as soon as its view is created. When no row matches, fetchWordData
     * returns a WordData with null fields.
     */
    public void fetchData(String word){
    	LiveObjects.noMeaningsSeen++;
		LiveObjects.currWordData = myDatabase.fetchWordData(word);

		startActivity(new Intent(getActivity(), WordDetailsActivity.class));
        // Must follow startActivity for the enter/exit animations to apply to this transition.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
	}

    /**
     * Picks new ads and replaces both labels and listeners on every resume, overriding the ones
     * set in onCreateView.
     */
    public void onResume() {
        super.onResume();
    	final LinkObj linkObj = Utils.getRandomHouseAdMainScreen(Utils.shortAds);
    	
	    moreApps.setText(AppConstants.AD_STRING + linkObj.getLinkName());
	    moreApps.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// track it
				AppUtils.track_GA_EVENT(mTracker, "toplink", linkObj.getLinkName());
				openUrl(view, linkObj.getLinkUrl());
	        }
	    });
		 
	    final LinkObj getProObj = Utils.getRandomHouseAdMainScreen(Utils.shortAds);
	    
	    getPro.setText(AppConstants.AD_STRING + getProObj.getLinkName());
        getPro.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // track it
                AppUtils.track_GA_EVENT(mTracker, "toplink", getProObj.getLinkName());
                openUrl(view, getProObj.getLinkUrl());
            }
        });
        

    }

}
