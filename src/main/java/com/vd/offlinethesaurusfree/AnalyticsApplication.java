package com.vd.offlinethesaurusfree;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.vd.dto.LiveObjects;
import com.vd.util.AppUtils;

/**
 * Starts Firebase and reads the saved words back from the preferences.
 */
public class AnalyticsApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		FirebaseApp.initializeApp(this);
		LiveObjects.savedWords = AppUtils.getSavedWordsList(this);
	}
}
