/*
 * Scene theme whose character speed and acceleration come from the speed_factor and boost_enabled
 * preferences. Both are read on each load, before the scene's bitmaps are decoded.
 */
package com.brilevan.rinkcommonhelpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;

import com.brilevan.sevenartlib.ScaleRules;
import com.brilevan.sevenartlib.inscene.InteractiveSceneTheme;

public class RinkCharactersTheme extends InteractiveSceneTheme {

	public RinkCharactersTheme(int resource) {
		super(resource);
	}

	@Override
	protected Rect performResourceLoading(Context context, ScaleRules scaleRules) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The defaults 1 and true match the speed list's and the acceleration checkbox's defaults.
		changeDurations(prefs.getFloat("speed_factor", 1));
		toggleBoost(prefs.getBoolean("boost_enabled", true));
		return super.performResourceLoading(context, scaleRules);
	}

	public void changeDurations(float factor) {
		mSpeedFactor = factor;
	}

	/** @param enabled true to let the characters start slow and speed up. */
	public void toggleBoost(boolean enabled) {
		mBoostEnabled = enabled;
	}
}
