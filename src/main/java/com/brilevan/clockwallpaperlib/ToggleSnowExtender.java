/*
 * Adds a Snow checkbox, checked by default, saved as a boolean under enable_snow in the
 * preferences behind the screen.
 */
package com.brilevan.clockwallpaperlib;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;

import com.brilevan.sevenartlib.PreferenceActivityExtender;

public class ToggleSnowExtender implements PreferenceActivityExtender {

	@Override
	public void addPreferences(PreferenceScreen screen) {
		CheckBoxPreference snow = new CheckBoxPreference(screen.getContext());
		snow.setKey("enable_snow");
		snow.setTitle("Snow");
		snow.setDefaultValue(true);
		screen.addPreference(snow);
	}
}
