/*
 * Exercises the details screen as a user reaches it from the search list. It covers meanings for
 * the first and last words and the limits of next and previous, and saving and removing a word
 * with the stored list reloaded at app start. It also checks the saved-words cap, house-ad and
 * other-dictionary links, interstitial pacing, and the share text and chooser. open taps a word on
 * a fresh search screen and starts the intent that tap fired, so currWordData is set as it is in
 * the app.
 */
package com.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonParser;
import com.vd.constants.AppConstants;
import com.vd.dto.LiveObjects;
import com.vd.fragment.EnglishFragment;
import com.vd.fragment.SearchFragment;
import com.vd.offlinethesaurusfree.AnalyticsApplication;
import com.vd.offlinethesaurusfree.OtherDictionariesActivity;
import com.vd.offlinethesaurusfree.R;
import com.vd.offlinethesaurusfree.WordDetailsActivity;
import com.vd.util.AppUtils;
import com.vd.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WordDetailsTest {

	private WordDetailsActivity details;
	private EnglishFragment english;

	@Before
	public void setUp() {
		// Zeroes the counters that showAdOnNextPrev reads, so each test starts with no taps and no
		// words seen.
		LiveObjects.noMeaningsSeen = 0;
		Utils.noOfClicks = 0;
		Utils.interstitialAd = null;
	}

	@After
	public void tearDown() {
		// Restores the saved-word cap that fullListRefusesANewWordButStillRemovesASavedOne lowers
		// to 1.
		AppConstants.SAVED_RECS_LIMIT = 2500;
		FirebaseApp.clearInstancesForTest();
	}

	/** Taps the word on the search screen and starts the details screen it asks for. */
	private void open(String word) {
		SearchFragment search = SearchScreenTest.start();
		int position = search.wordLst.indexOf(word);
		// The item click makes the search screen start the details activity. The next line
		// captures that intent instead of launching it.
		search.wordsLstView.performItemClick(null, position, position);
		Intent intent = shadowOf(search.getActivity()).getNextStartedActivity();
		assertEquals(WordDetailsActivity.class.getName(), intent.getComponent().getClassName());
		details = Robolectric.buildActivity(WordDetailsActivity.class, intent).setup().get();
		english = (EnglishFragment) details.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private int fabIcon() {
		// Compares icons by the resource id the drawable was created from, as the Robolectric
		// shadow records it.
		return shadowOf(((FloatingActionButton) details.findViewById(R.id.fab)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void firstWordShowsItsMeaningStopsAtTheStartAndStepsForward() {
		open("abacus");
		String shown = english.txt.getText().toString();
		assertTrue(shown.startsWith("abacus"));
		assertTrue(shown.contains("counting frame"));
		// No parenthesised part appears for this word, unlike the "( 1903 )" that airplane's text
		// shows after next.
		assertFalse(shown.contains("("));
		assertEquals(View.INVISIBLE, english.share.getVisibility());

		// At the first word, previous shows a toast and hides itself instead of moving.
		english.prevBtn.performClick();
		assertEquals("No Previous Word to abacus", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, english.prevBtn.getVisibility());

		english.nextBtn.performClick();
		assertTrue(english.txt.getText().toString().contains("Kitty Hawk. ( 1903 )"));
		assertEquals("airplane", details.toolbar.getTitle());
		assertEquals(View.VISIBLE, english.prevBtn.getVisibility());
	}

	@Test
	public void lastWordStopsAtTheEndAndStepsBack() {
		open("zipper");
		assertEquals("zipper", details.toolbar.getTitle());
		// At the last word, next shows a toast and hides itself. Stepping back to x-ray shows it
		// again.
		english.nextBtn.performClick();
		assertEquals("No Next Word to zipper", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, english.nextBtn.getVisibility());

		english.prevBtn.performClick();
		assertEquals("x-ray", LiveObjects.currWordData.getWord());
		assertEquals(View.VISIBLE, english.nextBtn.getVisibility());
	}

	@Test
	public void savedWordIsStoredAndReadBackAtTheNextStart() {
		open("radio");
		assertEquals(R.drawable.ic_action_not_important, fabIcon());
		details.findViewById(R.id.fab).performClick();
		assertEquals("Word Added to saved words", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.ic_action_important, fabIcon());

		// Empties the in-memory list and reruns the application's onCreate, so the list now comes
		// from preferences alone.
		LiveObjects.savedWords.clear();
		FirebaseApp.clearInstancesForTest();
		((AnalyticsApplication) RuntimeEnvironment.getApplication()).onCreate();
		assertEquals(Arrays.asList("radio"), LiveObjects.savedWords);

		open("radio");
		assertEquals(R.drawable.ic_action_important, fabIcon());
		details.findViewById(R.id.fab).performClick();
		assertEquals("Word removed from saved words", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.ic_action_not_important, fabIcon());
		// Removing also rewrites the stored list, which is read back here straight from
		// preferences.
		assertTrue(AppUtils.getSavedWordsList(details).isEmpty());
	}

	@Test
	public void fullListRefusesANewWordButStillRemovesASavedOne() {
		// With the cap at 1, saving "radio" fills the list. The next word is refused with a toast
		// and the list stays unchanged, yet removing a saved word still works.
		AppConstants.SAVED_RECS_LIMIT = 1;
		open("radio");
		details.findViewById(R.id.fab).performClick();

		english.nextBtn.performClick();
		details.findViewById(R.id.fab).performClick();
		assertEquals("Max Words Limit for Free Version is 1", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("radio"), LiveObjects.savedWords);

		english.prevBtn.performClick();
		details.findViewById(R.id.fab).performClick();
		assertEquals("Word removed from saved words", ShadowToast.getTextOfLatestToast());
		assertTrue(AppUtils.getSavedWordsList(details).isEmpty());
	}

	@Test
	public void houseAdLinksOpenTheirUrls() {
		SearchFragment search = SearchScreenTest.start();
		search.getPro.performClick();
		Intent link = shadowOf(search.getActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		// Both URLs are accepted, because the link shown is not fixed.
		assertTrue(Arrays.asList(AppConstants.HOUSE_ADS, AppConstants.OTHER_DICT_URL).contains(link.getDataString()));

		open("wheel");
		english.houseAdLink.performClick();
		link = shadowOf(details).getNextStartedActivity();
		assertTrue(Arrays.asList(AppConstants.HOUSE_ADS, AppConstants.OTHER_DICT_URL).contains(link.getDataString()));
	}

	@Test
	public void otherDictionariesOpensItsPage() {
		open("wheel");
		english.otherDict.performClick();
		Intent intent = shadowOf(details).getNextStartedActivity();
		Activity other = Robolectric.buildActivity(OtherDictionariesActivity.class, intent).setup().get();
		assertEquals(AppConstants.OTHER_DICT_URL, PushMessageTest.pageOf(other));
	}

	@Test
	public void interstitialIsRequestedOnTheSetTapOnceEnoughWordsWereSeen() {
		open("abacus");
		// These taps reach the click threshold, but too few words have been seen. No ad is
		// requested, and noOfClicks keeps growing past the threshold.
		for (int i = 0; i < AppConstants.min_click_before_ad_show; i++) {
			english.nextBtn.performClick();
		}
		assertNull(Utils.interstitialAd);

		LiveObjects.noMeaningsSeen = AppConstants.min_word_seen_before_ad_show;
		// Once the words-seen count meets the minimum, the very next tap passes both checks,
		// requests an ad and resets the tap count to 0.
		english.nextBtn.performClick();
		assertNotNull(Utils.interstitialAd);

		Utils.interstitialAd = null;
		// Starting from 0, min_click_before_ad_show minus one taps stay below the threshold, and
		// the tap after them reaches it. If the threshold were 3, two taps would give no ad and
		// the third would request one.
		for (int i = 1; i < AppConstants.min_click_before_ad_show; i++) {
			english.nextBtn.performClick();
		}
		assertNull(Utils.interstitialAd);
		english.nextBtn.performClick();
		assertNotNull(Utils.interstitialAd);
	}

	@Test
	public void shareTextHoldsTheWordAndItsMeanings() {
		String text = Utils.getShareStr("telephone", JsonParser.parseString(
				"[\"A speaking instrument\", {\"meaning\": \"a call\", \"synonyms\": [\"phone\"], \"antonyms\": []}]")
				.getAsJsonArray(), "Antonyms", "Synonyms");
		// Plain strings print as numbered lines. An object adds its meaning and then a Synonyms
		// line, while its empty antonyms list adds nothing.
		assertEquals("telephone\n\n1. A speaking instrument\n2. a call\nSynonyms: phone", text);

		open("telephone");
		Utils.shareIt(details, details.mTracker, "sharemeaning", "telephone", "telephone", text, "Share Meanings Via");
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in EXTRA_INTENT, so the shared text is read from
		// there.
		assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}
}
