/*
 * Decodes drawables resized by the rule matching their entry name, and converts scp lengths to
 * pixels.
 */
package com.brilevan.sevenartlib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class BitmapScaler {

	public static Bitmap decodeWithScaleRules(Resources resources, int resId, ScaleRules scaleRules,
			BitmapFactory.Options options) {
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options);
		ScaleRules.Rule rule = scaleRules.find(resources.getResourceEntryName(resId));
		if(null == rule) return bitmap;
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Fixed rules use num/den; otherwise the larger requested fit ratio wins, so the bitmap
		// covers every fitted axis. For example, 1000x500 fitting both on 480x800 gets max(0.48,
		// 1.6) = 1.6, giving 1600x800.
		float scale = rule.fixed() ? (float)rule.num() / rule.den() : Math.max(
				rule.fitWidth() ? (float)metrics.widthPixels / bitmap.getWidth() : 0,
				rule.fitHeight() ? (float)metrics.heightPixels / bitmap.getHeight() : 0);
		// A rule fitting neither axis gives 0 and, like a ratio of exactly 1, keeps the decoded
		// bitmap as is.
		if(scale <= 0 || scale == 1) return bitmap;
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}

	/** One scp is a hundredth of the screen's height in that orientation. */
	public static int scpToPx(Resources resources, float scp, boolean portrait) {
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Portrait measures the longer side, landscape the shorter: 5 scp on 480x800 is 40 px in
		// portrait, 24 px in landscape.
		return Math.round(scp / 100 * (portrait ? Math.max(metrics.widthPixels, metrics.heightPixels)
				: Math.min(metrics.widthPixels, metrics.heightPixels)));
	}
}
