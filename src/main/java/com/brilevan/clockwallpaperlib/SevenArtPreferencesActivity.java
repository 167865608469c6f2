/*
 * Builds the settings screen in code: one list per registered theme pack, then the preferences
 * each extender adds, in that order. A list saves the chosen theme's resource entry name under its
 * pack's entry name. That is the key SevenArtWallpaper watches to swap that pack's theme.
 */
package com.brilevan.clockwallpaperlib;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.brilevan.sevenartlib.PreferenceActivityExtender;
import com.brilevan.sevenartlib.ThemePackReader;

import java.util.ArrayList;
import java.util.List;

public abstract class SevenArtPreferencesActivity extends PreferenceActivity {

	public static class AppConfig {
		public String recommendedAppsDescriptor, keySignature64;
		public int recommendedAppsDefaultResId;
		public boolean usesDoubleTapToOpenSettings, isClockWallpaper, supportsPushNotifications;
	}

	public abstract AppConfig getApplicationConfig();

	protected abstract List<PreferenceActivityExtender> createExtenders();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		// sThemePacks is set in SevenArtWallpaper.onCreate, so before the wallpaper service has
		// run in this process the screen holds only the extenders' preferences.
		if(null != SevenArtWallpaper.sThemePacks) {
			for(int pack : SevenArtWallpaper.sThemePacks.keySet()) {
				List<String> themes = new ArrayList<String>();
				for(ThemePackReader.ThemeResource theme : ThemePackReader.read(getResources(), pack))
					themes.add(getResources().getResourceEntryName(theme.resId));
				ListPreference list = new ListPreference(this);
				list.setKey(getResources().getResourceEntryName(pack));
				list.setTitle(list.getKey());
				list.setEntries(themes.toArray(new String[0]));
				list.setEntryValues(list.getEntries());
				// The first theme is the default, the same one the wallpaper falls back to; a pack
				// without theme tags throws IndexOutOfBoundsException here.
				list.setDefaultValue(themes.get(0));
				screen.addPreference(list);
			}
		}
		for(PreferenceActivityExtender extender : createExtenders())
			extender.addPreferences(screen);
		setPreferenceScreen(screen);
	}
}
