/*
 * Launcher activity that hosts the search fragment in the content area.
 */
package com.vd.offlinethesaurusfree;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vd.fragment.SearchFragment;

/**
 * Launcher: shows the search screen.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start. After recreation the fragment manager restores the existing
		// fragment, and adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, new SearchFragment()).commit();
		}
	}
}
