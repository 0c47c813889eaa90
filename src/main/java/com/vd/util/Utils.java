package com.vd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vd.constants.AppConstants;
import com.vd.dto.LinkObj;
import com.vd.dto.LiveObjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Toasts, house-ad links, interstitial pacing and sharing.
 */
public class Utils {

	/** House-ad links of the search screen's header, built from the app's own links. */
	public static ArrayList<LinkObj> shortAds = new ArrayList<LinkObj>(Arrays.asList(
			new LinkObj("More Apps", AppConstants.HOUSE_ADS),
			new LinkObj("Other Dictionaries", AppConstants.OTHER_DICT_URL)));

	/** House-ad links of the details screen. */
	public static ArrayList<LinkObj> bigAds = new ArrayList<LinkObj>(Arrays.asList(
			new LinkObj("More free apps like " + AppConstants.APP_NAME, AppConstants.HOUSE_ADS),
			new LinkObj("More offline dictionaries", AppConstants.OTHER_DICT_URL)));

	/** Next/previous taps since the last interstitial request. */
	public static int noOfClicks = 0;
	public static InterstitialAd interstitialAd;

	private static Random random = new Random();

	public static void showShortToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static LinkObj getRandomHouseAd(ArrayList<LinkObj> links) {
		return links.get(random.nextInt(links.size()));
	}

	public static LinkObj getRandomHouseAdMainScreen(ArrayList<LinkObj> links) {
		return getRandomHouseAd(links);
	}

	/**
	 * Counts a next/previous tap; once min_click_before_ad_show taps are reached and at least
	 * min_word_seen_before_ad_show words were opened, requests an interstitial and counts again.
	 */
	public static void showAdOnNextPrev(Activity activity) {
		noOfClicks++;
		if (noOfClicks >= AppConstants.min_click_before_ad_show
				&& LiveObjects.noMeaningsSeen >= AppConstants.min_word_seen_before_ad_show) {
			noOfClicks = 0;
			interstitialAd = new InterstitialAd(activity);
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * The word, then each meaning numbered: a plain string, or an object with "meaning" and the
	 * optional "synonyms" and "antonyms" lists under the given labels.
	 */
	public static String getShareStr(String word, JsonArray meanings, String antonymsLabel, String synonymsLabel) {
		StringBuilder str = new StringBuilder(word).append("\n");
		for (int i = 0; i < meanings.size(); i++) {
			str.append("\n").append(i + 1).append(". ");
			if (!meanings.get(i).isJsonObject()) {
				str.append(meanings.get(i).getAsString());
				continue;
			}
			JsonObject meaning = meanings.get(i).getAsJsonObject();
			if (meaning.has("meaning")) {
				str.append(meaning.get("meaning").getAsString());
			}
			appendList(str, synonymsLabel, meaning.get("synonyms"));
			appendList(str, antonymsLabel, meaning.get("antonyms"));
		}
		return str.toString();
	}

	private static void appendList(StringBuilder str, String label, JsonElement list) {
		if (list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0) {
			str.append("\n").append(label).append(": ")
					.append(String.join(", ", AppUtils.getArrayListFromJsonArray(list.getAsJsonArray())));
		}
	}

	public static void shareIt(Activity activity, FirebaseAnalytics tracker, String eventName, String label,
			String subject, String text, String chooserTitle) {
		AppUtils.track_GA_EVENT(tracker, eventName, label);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, chooserTitle));
	}
}
