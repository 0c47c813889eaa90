/*
 * Drives the search screen on MainActivity against the bundled database of 30 words, "abacus" to
 * "zipper". It covers the first page and count, prefix filtering and clearing, the no-match toast,
 * paging through load more, id lookups and whether lookups close their cursors. start is shared
 * with the other test classes to reach the live SearchFragment.
 */
package com.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.StrictMode;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.vd.constants.AppConstants;
import com.vd.db.MyDatabase;
import com.vd.dto.WordData;
import com.vd.fragment.SearchFragment;
import com.vd.offlinethesaurusfree.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

	/**
	 * setup runs create through resume, so the fragment has loaded its first page before it is
	 * returned.
	 */
	static SearchFragment start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	@After
	public void tearDown() {
		// Restores the page size that the paging test lowers, since the static field outlives each
		// test.
		AppConstants.MAX_RECS = 50;
		FirebaseApp.clearInstancesForTest();
	}

	@Test
	public void launchListsFirstPageAndCount() {
		SearchFragment search = start();
		System.out.println("Search screen: " + search.wordsTxt.getText() + " words: " + search.wordLst.subList(0, 5) + " ...");
		assertEquals("30", search.wordsTxt.getText().toString());
		// The adapter counts one row more than the 30 words, so the count minus one equals the
		// word total.
		assertEquals(30, search.wordsLstView.getAdapter().getCount() - 1);
		assertEquals("abacus", search.wordsLstView.getAdapter().getItem(0));
		assertEquals(View.INVISIBLE, search.loadMore.getVisibility());
	}

	@Test
	public void typedPrefixListsMatchesAndClearRestoresAll() {
		SearchFragment search = start();
		search.keyword.setText("Tele");
		// Matching ignores case: typing "Tele" lists the four lowercase words that begin with it.
		assertEquals(Arrays.asList("telegraph", "telephone", "telescope", "television"), search.wordLst);
		assertEquals("4", search.wordsTxt.getText().toString());

		search.clear.performClick();
		assertEquals("", search.keyword.getText().toString());
		assertEquals(30, search.wordLst.size());
	}

	@Test
	public void noMatchToasts() {
		SearchFragment search = start();
		search.keyword.setText("qq");
		assertTrue(search.wordLst.isEmpty());
		assertEquals("No Words Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadMoreAppendsPagesAndHidesAfterAShortOne() {
		// With 12 per page, the 30 words load as 12, then 24, then 30. The third page holds only
		// 6, fewer than 12, and that short page hides load more.
		AppConstants.MAX_RECS = 12;
		SearchFragment search = start();
		assertEquals(12, search.wordLst.size());
		assertEquals(View.VISIBLE, search.loadMore.getVisibility());

		search.loadMore.performClick();
		assertEquals(24, search.wordLst.size());
		assertEquals("refrigerator", search.wordLst.get(17));
		assertEquals(View.VISIBLE, search.loadMore.getVisibility());

		search.loadMore.performClick();
		assertEquals("30", search.wordsTxt.getText().toString());
		assertEquals(View.INVISIBLE, search.loadMore.getVisibility());
	}

	@Test
	public void databaseLooksUpByIdAndTheFixedEntry() {
		MyDatabase db = start().myDatabase;
		// Id -5 returns the first row. Id 31, one past the last, returns an empty WordData with a
		// null word and year and an id of 0.
		WordData first = db.fetchWordDataFromId(-5);
		assertEquals(1, first.getWordId());
		assertEquals("abacus", first.getWord());
		assertEquals("zipper", db.fetchWordDataFromId(30).getWord());
		WordData past = db.fetchWordDataFromId(31);
		assertNull(past.getWord());
		assertNull(past.getYear());
		assertEquals(0, past.getWordId());

		db.loadDataBaseInitially();
		assertTrue(db.readEntry().contains("A to Z"));
	}

	@Test
	public void databaseLookupsCloseTheirCursors() {
		MyDatabase db = start().myDatabase;
		List<String> leaks = new ArrayList<>();
		// Collects StrictMode reports of SQLite objects left unclosed. Repeated gc and
		// finalization make any leaked cursor report before the list is compared.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
				.penaltyListener(Runnable::run, v -> leaks.add(v.getMessage())).build());
		db.fetchWordListAccToPattern("t", 0);
		db.fetchWordData("telephone");
		db.fetchWordDataFromId(3);
		db.fetchNextPrevWord("telephone", AppConstants.WORD_TYPE.NEXT);
		for (int i = 0; i < 5; i++) {
			System.gc();
			System.runFinalization();
		}
		assertEquals(new ArrayList<String>(), leaks);
	}
}
