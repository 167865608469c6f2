/*
 * Runs a live wallpaper that stacks one theme per registered pack and redraws them every 40 ms
 * while visible. onCreate registers the packs, loads each pack's chosen theme into the slot of the
 * same index, then listens to the default shared preferences. A change under a pack's entry name
 * reloads just that slot. All engines draw the same slots, which the service also exposes as its
 * ThemeGroup; onDestroy stops listening before releasing them.
 */
package com.brilevan.clockwallpaperlib;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brilevan.sevenartlib.Theme;
import com.brilevan.sevenartlib.ThemeFactory;
import com.brilevan.sevenartlib.ThemeGroup;
import com.brilevan.sevenartlib.ThemePackReader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Draws each pack's active theme: the one chosen in the settings under the pack's entry name. */
public abstract class SevenArtWallpaper extends WallpaperService
		implements SharedPreferences.OnSharedPreferenceChangeListener, ThemeGroup {

	/**
	 * Packs in registration order, static so SevenArtPreferencesActivity can list them; null until
	 * onCreate runs.
	 */
	static LinkedHashMap<Integer, ThemeFactory> sThemePacks;

	/**
	 * Pack resource ids in the map's order; index i here, in mPackNames and in mActiveThemes names
	 * the same pack, and lower indexes draw underneath.
	 */
	private final List<Integer> mPacks = new ArrayList<Integer>();
	private final List<String> mPackNames = new ArrayList<String>();
	private Theme[] mActiveThemes;
	/**
	 * Last surface size from any engine; 0 until the first report, which tells activate to skip
	 * passing a size.
	 */
	private int mWidth, mHeight;

	protected abstract Intent createOpenPrefsIntent();

	protected abstract LinkedHashMap<Integer, ThemeFactory> registerThemePacks();

	protected abstract String getProjectId();

	protected abstract String getPushWooshAppId();

	public ThemeGroup getThemeGroup() {
		return this;
	}

	@Override
	public Theme getActiveTheme(int packIdx) {
		return mActiveThemes[packIdx];
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sThemePacks = registerThemePacks();
		mPacks.addAll(sThemePacks.keySet());
		mActiveThemes = new Theme[mPacks.size()];
		for(int packIdx = 0; packIdx < mActiveThemes.length; packIdx++) {
			mPackNames.add(getResources().getResourceEntryName(mPacks.get(packIdx)));
			activate(packIdx);
		}
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onDestroy() {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		for(int packIdx = 0; packIdx < mActiveThemes.length; packIdx++)
			release(packIdx);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Keys that are no pack's entry name, such as enable_snow, give -1 and change nothing
		// here.
		int packIdx = mPackNames.indexOf(key);
		if(0 <= packIdx) activate(packIdx);
	}

	private void activate(int packIdx) {
		// Releasing first means a failed load leaves the slot null, so the pack draws nothing
		// rather than a released theme.
		release(packIdx);
		String chosen = PreferenceManager.getDefaultSharedPreferences(this).getString(mPackNames.get(packIdx), null);
		List<ThemePackReader.ThemeResource> themes = ThemePackReader.read(getResources(), mPacks.get(packIdx));
		// With no saved choice, or one naming no theme in the pack, the first theme is used.
		ThemePackReader.ThemeResource themeResource = themes.get(0);
		for(ThemePackReader.ThemeResource each : themes) {
			if(getResources().getResourceEntryName(each.resId).equals(chosen)) themeResource = each;
		}
		ThemeFactory factory = sThemePacks.get(mPacks.get(packIdx));
		Theme theme = factory.create(themeResource);
		if(!theme.load(this, factory.createScaleRules(getResources()))) return;
		// onSurfaceChanged only reaches themes present at that moment, so themes loaded later get
		// the known size here.
		if(0 < mWidth) theme.onScreenSizeChanged(mWidth, mHeight);
		mActiveThemes[packIdx] = theme;
	}

	private void release(int packIdx) {
		if(null != mActiveThemes[packIdx]) mActiveThemes[packIdx].release();
		mActiveThemes[packIdx] = null;
	}

	@Override
	public Engine onCreateEngine() {
		return new SevenArtEngine();
	}

	private class SevenArtEngine extends Engine implements Runnable {

		private final Handler mHandler = new Handler();
		private SurfaceHolder mHolder;
		private GestureDetector mGestureDetector;
		private boolean mVisible;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			mHolder = surfaceHolder;
			setTouchEventsEnabled(true);
			mGestureDetector = new GestureDetector(SevenArtWallpaper.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {
					// The activity is started from a service rather than an activity, which
					// requires the new-task flag.
					startActivity(createOpenPrefsIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					return true;
				}
			});
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			mWidth = width;
			mHeight = height;
			for(Theme theme : mActiveThemes) {
				if(null != theme) theme.onScreenSizeChanged(width, height);
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			run();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			mGestureDetector.onTouchEvent(event);
		}

		@Override
		public void run() {
			// Dropping a pending post first keeps a single redraw loop even when
			// onVisibilityChanged calls run() directly.
			mHandler.removeCallbacks(this);
			// Turning invisible ends the loop here; turning visible again restarts it.
			if(!mVisible) return;
			Canvas canvas = mHolder.lockCanvas();
			if(null != canvas) {
				for(Theme theme : mActiveThemes) {
					if(null != theme) theme.draw(canvas, SystemClock.uptimeMillis());
				}
				mHolder.unlockCanvasAndPost(canvas);
			}
			// The loop also continues when lockCanvas gives null, retrying every 40 ms, about 25
			// frames a second.
			mHandler.postDelayed(this, 40);
		}
	}
}
