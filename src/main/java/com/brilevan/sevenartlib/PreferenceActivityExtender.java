/*
 * Plug-in that appends its own preferences to the settings screen.
 */
package com.brilevan.sevenartlib;

import android.preference.PreferenceScreen;

public interface PreferenceActivityExtender {

	void addPreferences(PreferenceScreen screen);
}
