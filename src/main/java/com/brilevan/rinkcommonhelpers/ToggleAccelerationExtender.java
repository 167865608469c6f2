/*
 * Adds an Acceleration checkbox, checked by default, saved as boolean boost_enabled, which
 * RinkCharactersTheme reads to ease characters in.
 */
package com.brilevan.rinkcommonhelpers;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;

import com.brilevan.sevenartlib.PreferenceActivityExtender;

public class ToggleAccelerationExtender implements PreferenceActivityExtender {

	@Override
	public void addPreferences(PreferenceScreen screen) {
		CheckBoxPreference boost = new CheckBoxPreference(screen.getContext());
		boost.setKey("boost_enabled");
		boost.setTitle("Acceleration");
		boost.setDefaultValue(true);
		screen.addPreference(boost);
	}
}
