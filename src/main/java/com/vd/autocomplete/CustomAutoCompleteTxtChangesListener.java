package com.vd.autocomplete;

import android.text.Editable;
import android.text.TextWatcher;

import com.vd.fragment.SearchFragment;

/**
 * Reloads the search list from its first page whenever the keyword changes.
 */
public class CustomAutoCompleteTxtChangesListener implements TextWatcher {

	private SearchFragment searchFragment;

	public CustomAutoCompleteTxtChangesListener(SearchFragment searchFragment) {
		this.searchFragment = searchFragment;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Emptying the list first makes the offset 0, so loadMore fetches the first page.
		searchFragment.wordLst.clear();
		searchFragment.loadMore.performClick();
	}

	public void afterTextChanged(Editable s) {
	}
}
