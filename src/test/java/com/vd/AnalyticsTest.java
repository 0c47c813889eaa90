/*
 * Checks that searching for a keyword with no matches ends with a word_not_found event stored by
 * the analytics measurement service. The test binds a measurement service built by Robolectric to
 * the app and types the keyword. It then polls the measurement's own SQLite store while draining
 * the main looper.
 */
package com.vd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.measurement.AppMeasurementService;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	/**
	 * Clears Firebase instances so none carries over into the next test.
	 */
	@After
	public void tearDown() {
		FirebaseApp.clearInstancesForTest();
	}

	/** The events App Measurement has stored on this device so far. */
	private static List<String> measuredEvents(Application app) {
		List<String> names = new ArrayList<String>();
		// Opens the store read-only and returns an empty list while the file or the raw_events
		// table does not exist yet, so the caller can keep polling.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("google_app_measurement.db").getPath(),
				null, SQLiteDatabase.OPEN_READONLY); Cursor events = db.rawQuery("SELECT name FROM raw_events", null)) {
			while (events.moveToNext()) {
				names.add(events.getString(0));
			}
		} catch (RuntimeException notYetWritten) {
			// the database or its table is created on the measurement's own thread
		}
		return names;
	}

	@Test
	public void searchWithNoMatchLogsItsEventToAppMeasurement() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// Grants the network permissions and routes bindService for the measurement component to
		// the in-test service's binder.
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		AppMeasurementService measurement = Robolectric.buildService(AppMeasurementService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppMeasurementService.class),
				measurement.onBind(new Intent("com.google.android.gms.measurement.START")));

		SearchScreenTest.start().keyword.setText("qq");
		// Polls up to 150 times at 100 ms, about 15 seconds, idling the main looper so posted work
		// runs.
		for (int i = 0; i < 150 && !measuredEvents(app).contains("word_not_found"); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(measuredEvents(app).contains("word_not_found"));
	}
}
