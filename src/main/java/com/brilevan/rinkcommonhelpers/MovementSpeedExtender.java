/*
 * Adds a Speed list whose choice is stored as a float under speed_factor, the key
 * RinkCharactersTheme reads when loading.
 */
package com.brilevan.rinkcommonhelpers;

import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import com.brilevan.sevenartlib.PreferenceActivityExtender;

public class MovementSpeedExtender implements PreferenceActivityExtender {

	@Override
	public void addPreferences(PreferenceScreen screen) {
		ListPreference speed = new ListPreference(screen.getContext()) {
			@Override
			protected boolean persistString(String value) {
				// Storing a float lets getFloat read it; a non-numeric value throws
				// NumberFormatException.
				return persistFloat(Float.parseFloat(value));
			}

			@Override
			protected String getPersistedString(String defaultReturnValue) {
				// Reading converts back, so a stored 0.5 shows as "0.5" and the fallback 1 as
				// "1.0", matching the entry values exactly.
				return String.valueOf(getPersistedFloat(1));
			}
		};
		speed.setKey("speed_factor");
		speed.setTitle("Speed");
		speed.setEntries(new String[] { "Slow", "Normal", "Fast" });
		speed.setEntryValues(new String[] { "0.5", "1.0", "2.0" });
		speed.setDefaultValue("1.0");
		screen.addPreference(speed);
	}
}
