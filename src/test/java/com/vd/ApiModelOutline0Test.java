/*
 * Checks that each helper in ApiModelOutline0Kt returns a working platform object. The builders
 * must build, the performance point must keep its frame rate, the priority queue must use the
 * given comparator, and the keyboard-cluster flag must be set on a view.
 */
package com.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.ApiModelOutline0Kt;
import com.google.firebase.FirebaseApp;
import com.vd.offlinethesaurusfree.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Comparator;
import java.util.PriorityQueue;

@RunWith(RobolectricTestRunner.class)
public class ApiModelOutline0Test {

	@After
	public void tearDown() {
		FirebaseApp.clearInstancesForTest();
	}

	@Test
	public void functionsReturnThePlatformObjectsTheyName() {
		assertNotNull(ApiModelOutline0Kt.createAudioTrackBuilder());
		assertEquals(30, ApiModelOutline0Kt.createPerformancePoint(1920, 1080, 30).getMaxFrameRate());
		assertNotNull(ApiModelOutline0Kt.createNetworkEventBuilder().build());
		assertNotNull(ApiModelOutline0Kt.createPlaybackErrorEventBuilder());
		assertNotNull(ApiModelOutline0Kt.createPlaybackStateEventBuilder().build());

		// With reverseOrder the head is the largest string, so "c" comes out before "a".
		PriorityQueue<String> queue = ApiModelOutline0Kt.createPriorityQueue(Comparator.<String>reverseOrder());
		queue.add("a");
		queue.add("c");
		assertEquals("c", queue.peek());

		// The view is built under a wrapper carrying the app theme, because AppBarLayout checks
		// for a compatible theme when it is constructed.
		AppBarLayout bar = new AppBarLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
		ApiModelOutline0Kt.setKeyboardNavigationCluster(bar, true);
		assertTrue(bar.isKeyboardNavigationCluster());
	}
}
