/*
 * Shared, app-wide settings held in static fields and nested constant interfaces: database lookup
 * status codes, a notification time of day, the next/previous direction flag, shared-preference
 * keys, URLs, and paging and ad limits. Only the interface members and the few fields marked final
 * are true constants; the other static fields can be reassigned at run time.
 */
package com.vd.constants;

public class AppConstants {

	public interface DB_STATUS {
		public static final int ERROR = -1;
		public static final int EXIST = 1;
		public static final int NOT_EXIST = 0;
	}

	/**
	 * Time of day split into fields: 11, 0, 0 read as 11:00:00.
	 */
	public interface NOTIFICATION_TIME {
		public static final int HOUR = 11;
		public static final int MIN = 0;
		public static final int SEC = 0;

	}

	/**
	 * Direction flag for MyDatabase.fetchNextPrevWord: NEXT selects the following word, and any
	 * other value selects the preceding one.
	 */
	public interface WORD_TYPE {
		public static final int NEXT = 1;
		public static final int PREV = -1;
	}

	public interface SHARED_PREF {
		public static final String KEY = "invention_dict_free";
		public static final String SAVED_WORDS = "saved_words_invention";
		public static final String NOT_WORD_ID = "invention_not_word_id";
		public static final String NOTIFICATION_AVAILABLE = "invention_not_avail";
		public static final String NOTI_URL = "noti_url";
	}


	public static String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID"; // Admob App ID

	//Settings for daily fact activity
	public static String APP_NAME = "Inventions" ; //app name 
	public static String DAILY_FACT_ACTIVITY_NAME = "Word of the Day";
	
	public static String APP_PACKAGE = "com.vd.inventions_and_discoveries"; // app package
	
	// Tracking
	public static final String GA_CATEGORY = "inventions";


	//Notification
	public static String FACTS_URL = "http://apps.example/notifications/html/inventions.html?v=";
	
	//for other apps in Page
	public static String HOUSE_ADS = "http://www.apps.example/house_ads.txt";


	public static String OTHER_DICT_URL = "http://www.apps.example/other_dict.txt";
	
	//general 
	public static String PRIVACY_URL = "http://apps.example/privacy-policy.html";
	/**
	 * Page size: MyDatabase uses it as the row count in the LIMIT clause, and SearchFragment shows
	 * its load-more button only when a page returns exactly this many rows.
	 */
	public static int MAX_RECS = 50;

	
	//Limit settings
	public static int SAVED_RECS_LIMIT = 2500;
	public static int minId = 1;
	public static int maxId = 935;
	public static int min_click_before_ad_show = 4;
	public static int min_word_seen_before_ad_show = 2;
	/**
	 * Prefix placed before every house-ad link label in both fragments.
	 */
	public static String AD_STRING = "Ad:  ";
	public static String APP_NAME_ANALYTICS = "Inventions";
}
