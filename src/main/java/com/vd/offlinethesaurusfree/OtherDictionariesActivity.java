/*
 * Opens the other-dictionaries URL in a WebView that fills the activity, with no title or fallback
 * set.
 */
package com.vd.offlinethesaurusfree;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.vd.constants.AppConstants;

/**
 * The other-dictionaries page.
 */
public class OtherDictionariesActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(AppConstants.OTHER_DICT_URL);
	}
}
