/*
 * Base of every drawable theme: load succeeds when performResourceLoading returns a non-null Rect,
 * release hands over to performResourceReleasing, and the size callback does nothing unless
 * overridden.
 */
package com.brilevan.sevenartlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class Theme {

	protected final int mResource;

	public Theme(int resource) {
		mResource = resource;
	}

	public boolean load(Context context, ScaleRules scaleRules) {
		return null != performResourceLoading(context, scaleRules);
	}

	public void release() {
		performResourceReleasing();
	}

	public void onScreenSizeChanged(int width, int height) {
	}

	public abstract void draw(Canvas canvas, long now);

	protected abstract Rect performResourceLoading(Context context, ScaleRules scaleRules);

	protected abstract void performResourceReleasing();
}
