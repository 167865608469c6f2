/*
 * Sets up the settings screen for this wallpaper. It fills an AppConfig with fixed values: a
 * recommended-apps descriptor with its default raw resource, double-tap to open settings, and
 * clock and push-notification features turned off. It also supplies the preference extenders for
 * movement speed, snow and character acceleration.
 */
package com.brilevan.flyingworld;

import com.brilevan.clockwallpaperlib.SevenArtPreferencesActivity;
import com.brilevan.clockwallpaperlib.ToggleSnowExtender;
import com.brilevan.rinkcommonhelpers.MovementSpeedExtender;
import com.brilevan.rinkcommonhelpers.ToggleAccelerationExtender;
import com.brilevan.sevenartlib.PreferenceActivityExtender;

import java.util.ArrayList;
import java.util.List;

public class FlyingWorldPreferencesActivity extends SevenArtPreferencesActivity {

	@Override
	public AppConfig getApplicationConfig() {
		AppConfig result = new AppConfig();
		result.recommendedAppsDescriptor = "flowerparade";
		result.recommendedAppsDefaultResId = R.raw.default_rec_apps;
		result.usesDoubleTapToOpenSettings = true;
		result.isClockWallpaper = false;
		result.supportsPushNotifications = false;
		result.keySignature64 = 
		    "";
		return result;
	}

    @Override
    protected List<PreferenceActivityExtender> createExtenders() {
        // A new list is built on every call, in the order speed, snow, acceleration.
        List<PreferenceActivityExtender> result = new ArrayList<PreferenceActivityExtender>();
        result.add(new MovementSpeedExtender());
        result.add(new ToggleSnowExtender());
        result.add(new ToggleAccelerationExtender());
        return result;
    }
	
}
