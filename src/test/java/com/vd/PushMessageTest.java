/*
 * Tests the push-message service. A message's "url" is stored with "?v=" appended and posted as a
 * Word of the Day notification whose tap opens AnotherActivity on that page. A message without a
 * URL stores the facts page, and the notification preference helpers read back what they wrote.
 * pageOf reads the URL that the opened WebView loaded.
 */
package com.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.vd.constants.AppConstants;
import com.vd.dto.Constants;
import com.vd.offlinethesaurusfree.AnotherActivity;
import com.vd.services.MyFireBaseMessagingService;
import com.vd.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	@After
	public void tearDown() {
		FirebaseApp.clearInstancesForTest();
	}

	/**
	 * Builds and creates a fresh service, so its onCreate runs before any message arrives.
	 */
	private static MyFireBaseMessagingService service() {
		return Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
	}

	/** The URL that the page screen's WebView last loaded. */
	static String pageOf(Activity activity) {
		// AnotherActivity sets the WebView as its content view, so it is the first child of the
		// content frame.
		WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf(page).getLastLoadedUrl();
	}

	@Test
	public void createOnlyLogsTheFailedTokenFetch() throws InterruptedException {
		service();
		// Waits up to about 10 seconds, 100 polls of 100 ms, for the token fetch started at create
		// to log under the "FCM Service" tag. The fetch fails in this environment.
		for (int i = 0; i < 100 && ShadowLog.getLogsForTag("FCM Service").isEmpty(); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("Fetching FCM registration token failed", ShadowLog.getLogsForTag("FCM Service").get(0).msg);
	}

	@Test
	public void messageWithUrlPostsTheWordOfTheDayThatOpensItsPage() {
		MyFireBaseMessagingService service = service();
		service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example")
				.addData("message", "Today: the telephone").addData("url", "http://localhost/wotd").build());
		// The stored page is the sent URL with "?v=" added, as getNotiUrl reads it back.
		assertEquals("http://localhost/wotd?v=", AppUtils.getNotiUrl(service));

		List<Notification> posted = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals(AppConstants.DAILY_FACT_ACTIVITY_NAME, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Today: the telephone", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

		// Starts the page screen with the very intent the notification's tap would send, so the
		// title and page checked here come from that intent.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		AnotherActivity page = Robolectric.buildActivity(AnotherActivity.class, open).setup().get();
		assertEquals("Word of the Day", page.getTitle().toString());
		assertEquals("http://localhost/wotd?v=", pageOf(page));
	}

	@Test
	public void secondMessageOpensItsOwnPage() {
		MyFireBaseMessagingService service = service();
		service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("url", "http://localhost/one").build());
		service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("url", "http://localhost/two").build());
		// The first posted notification must open the second URL, so the later message's URL is
		// the one that reaches the tap intent.
		Notification latest = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		Intent open = shadowOf(latest.contentIntent).getSavedIntent();
		assertEquals("http://localhost/two?v=", pageOf(Robolectric.buildActivity(AnotherActivity.class, open).setup().get()));
	}

	@Test
	public void messageWithoutUrlStoresTheFactsPage() {
		MyFireBaseMessagingService service = service();
		// Seeds an older stored page first, so the assertion shows that a message without "url"
		// overwrites it with the facts page.
		AppUtils.updateNotiUrl(service, "http://localhost/old?v=");
		service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("message", "Hi").build());
		assertEquals(Constants.FACTS_URL, AppUtils.getNotiUrl(service));
		// Built without an intent, the activity has no "url" extra and falls back to the stored
		// page.
		assertEquals(Constants.FACTS_URL, pageOf(Robolectric.buildActivity(AnotherActivity.class).setup().get()));
	}

	@Test
	public void notificationPreferencesReadBackWhatWasSet() {
		MyFireBaseMessagingService context = service();
		// Before anything is written, an unset word id reads as -1 and an unset availability flag
		// reads as false.
		assertEquals(-1, AppUtils.getSavedNotificationWordId(context, AppConstants.SHARED_PREF.NOT_WORD_ID));
		AppUtils.updateSavedNotificationWordId(context, AppConstants.SHARED_PREF.NOT_WORD_ID, 7);
		assertEquals(7, AppUtils.getSavedNotificationWordId(context, AppConstants.SHARED_PREF.NOT_WORD_ID));

		assertFalse(AppUtils.getNotificationAvailable(context, AppConstants.SHARED_PREF.NOTIFICATION_AVAILABLE));
		AppUtils.setNotificationAvailable(context, AppConstants.SHARED_PREF.NOTIFICATION_AVAILABLE, true);
		assertTrue(AppUtils.getNotificationAvailable(context, AppConstants.SHARED_PREF.NOTIFICATION_AVAILABLE));
	}
}
