/*
 * Events are logged on dispatch, not sent out as by the real tracker.
 */
package com.google.android.apps.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics SDK, which no registry serves: dispatch() logs the queued events. */
public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker sInstance = new GoogleAnalyticsTracker();
	private final List<String> mEvents = new ArrayList<String>();

	public static GoogleAnalyticsTracker getInstance() {
		return sInstance;
	}

	public void trackEvent(String category, String action, String label, int value) {
		mEvents.add(category + "/" + action + "/" + label + "/" + value);
	}

	public void dispatch() {
		for(String event : mEvents)
			Log.i("GoogleAnalyticsTracker", event);
		mEvents.clear();
	}
}
