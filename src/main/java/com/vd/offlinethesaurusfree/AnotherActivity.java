/*
 * Shows a web page in a WebView that fills the activity, titled with the daily-fact name. It loads
 * the intent's "url" extra or, when that extra is absent, the page URL kept in preferences.
 */
package com.vd.offlinethesaurusfree;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.vd.constants.AppConstants;
import com.vd.util.AppUtils;

/**
 * The Word of the Day page that a push message named.
 */
public class AnotherActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(AppConstants.DAILY_FACT_ACTIVITY_NAME);
		WebView webView = new WebView(this);
		setContentView(webView);
		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url != null ? url : AppUtils.getNotiUrl(this));
	}
}
