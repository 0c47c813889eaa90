/*
 * Shows the word held in LiveObjects.currWordData. Its text goes in the toolbar title,
 * EnglishFragment fills the container, and the floating button adds the word to the saved list or
 * removes it through AppUtils. currWordData must be set before this activity starts, because
 * onCreate reads it at once.
 */
package com.vd.offlinethesaurusfree;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vd.db.MyDatabase;
import com.vd.dto.LiveObjects;
import com.vd.fragment.EnglishFragment;
import com.vd.util.AppUtils;

/**
 * Details of LiveObjects.currWordData, shown by EnglishFragment; the floating button saves the word.
 */
public class WordDetailsActivity extends AppCompatActivity {

	public FirebaseAnalytics mTracker;
	public MyDatabase myDatabase;
	public Toolbar toolbar;
	private FloatingActionButton fab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_details);
		mTracker = FirebaseAnalytics.getInstance(this);
		myDatabase = new MyDatabase(this);
		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(LiveObjects.currWordData.getWord());
		fab = findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				AppUtils.addWordToSavedLst(LiveObjects.currWordData.getWord(), WordDetailsActivity.this, fab, mTracker);
			}
		});
		// Only on a fresh start, so a recreated activity keeps the fragment the manager restored.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new EnglishFragment()).commit();
		}
	}

	/**
	 * Picks the filled or the empty icon from the in-memory saved list only, not from preferences.
	 */
	public void populateBookMark() {
		if (LiveObjects.savedWords.contains(LiveObjects.currWordData.getWord())) {
			fab.setImageResource(R.drawable.ic_action_important);
		} else {
			fab.setImageResource(R.drawable.ic_action_not_important);
		}
	}
}
