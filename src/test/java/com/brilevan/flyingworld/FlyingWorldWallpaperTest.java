/*
 * Drives FlyingWorldWallpaper and its settings activity with native graphics, rendering every
 * frame into one 480x800 bitmap that tests count pixels in or sample. Tests mostly save
 * preferences first, since the service reads them when loading. They then call startWallpaper and
 * advance the main looper so the engine's 40 ms redraw posts run.
 */
package com.brilevan.flyingworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Robolectric is the host; start() is the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlyingWorldWallpaperTest {

	/**
	 * The same default preferences the service and settings use, so edits here reach the
	 * wallpaper's listener.
	 */
	private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private final Bitmap mBitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	private FlyingWorldWallpaper mService;
	private WallpaperService.Engine mEngine;

	/** Does the host's part. */
	private void startWallpaper() {
		mService = Robolectric.setupService(FlyingWorldWallpaper.class);
		mEngine = mService.onCreateEngine();
		Canvas canvas = new Canvas(mBitmap);
		// Every holder call answers with the canvas over mBitmap, so lockCanvas draws straight
		// into it.
		SurfaceHolder holder = (SurfaceHolder)Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> canvas);
		mEngine.onCreate(holder);
		mEngine.onSurfaceChanged(holder, 0, 480, 800);
		// Becoming visible draws the first frame and schedules the next 40 ms later.
		mEngine.onVisibilityChanged(true);
	}

	private long countPixels(int color, int milliseconds) {
		// Idling runs every redraw posted within the span; only exact ARGB matches count.
		ShadowLooper.idleMainLooper(milliseconds, TimeUnit.MILLISECONDS);
		int[] pixels = new int[480 * 800];
		mBitmap.getPixels(pixels, 0, 480, 0, 0, 480, 800);
		return Arrays.stream(pixels).filter(pixel -> pixel == color).count();
	}

	private int characterX(long now) {
		mBitmap.eraseColor(0);
		// Draws pack 1's theme alone at a chosen time, bypassing the redraw loop, so the result
		// depends only on now.
		mService.getThemeGroup().getActiveTheme(1).draw(new Canvas(mBitmap), now);
		int x = 0;
		while(mBitmap.getPixel(x, 165) != 0xffffea00) x++;
		return x;
	}

	@Test
	public void start() throws Exception {
		startWallpaper();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Writes the frame after 2 s of redraws, then the settings screen, as PNGs under target,
		// which must exist.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/wallpaper.png"));
		PreferenceActivity settings = Robolectric.setupActivity(FlyingWorldPreferencesActivity.class);
		settings.getWindow().getDecorView().draw(new Canvas(mBitmap));
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/settings.png"));
		PreferenceScreen screen = settings.getPreferenceScreen();
		for(int i = 0; i < screen.getPreferenceCount(); i++)
			System.out.println(screen.getPreference(i).getKey());
	}

	@Test
	public void drawsThemesWhileVisible() {
		startWallpaper();
		assertTrue(0 < countPixels(0xff1a237e, 100));
		// Once invisible, run() stops reposting, so the magenta fill must survive untouched.
		mEngine.onVisibilityChanged(false);
		mBitmap.eraseColor(Color.MAGENTA);
		assertEquals(480 * 800, countPixels(Color.MAGENTA, 100));
		mService.onDestroy();
		assertEquals(null, mService.getThemeGroup().getActiveTheme(0));
	}

	@Test
	public void snowFollowsItsSetting() {
		RuntimeEnvironment.setQualifiers("+land");
		mPrefs.edit().putBoolean("enable_snow", false).apply();
		startWallpaper();
		assertEquals(24, ((FlyingWorldTheme)mService.getActiveTheme(0)).getParticleEngine().getSpeed());
		assertEquals(0, countPixels(Color.WHITE, 2000));
		mPrefs.edit().putBoolean("enable_snow", true).apply();
		assertTrue(0 < countPixels(Color.WHITE, 2000));
		mPrefs.edit().putBoolean("enable_snow", false).apply();
		// Turning snow off must clear it within one 40 ms frame.
		assertEquals(0, countPixels(Color.WHITE, 40));
		// Entry 1 of the tracker's log must record snow being switched off.
		assertEquals("Themes/SetSnowEnabled/disabled/0", ShadowLog.getLogsForTag("GoogleAnalyticsTracker").get(1).msg);
	}

	@Test
	public void charactersFollowSpeedAndAcceleration() {
		// Saved before start so the first load reads them; later edits are expected to apply
		// without restarting.
		mPrefs.edit().putFloat("speed_factor", 2).putBoolean("boost_enabled", false).apply();
		startWallpaper();
		assertEquals(230, characterX(1500));
		mPrefs.edit().putFloat("speed_factor", 1).apply();
		assertEquals(105, characterX(1500));
		mPrefs.edit().putBoolean("boost_enabled", true).apply();
		// Squaring progress below 1 moves the character back at the same time.
		assertEquals(11, characterX(1500));
	}

	@Test
	public void doubleTapOpensSettings() {
		startWallpaper();
		for(int time = 0; time < 200; time += 50)
			mEngine.onTouchEvent(MotionEvent.obtain(time, time, time / 50 % 2, 9, 9, 0)); // down, up, down, up
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FlyingWorldPreferencesActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
	}

	@Test
	public void settingsChooseThemesAndSpeed() {
		startWallpaper();
		PreferenceScreen screen = Robolectric.setupActivity(FlyingWorldPreferencesActivity.class).getPreferenceScreen();
		// Expected layout: two pack theme lists, then the speed list, then the snow and
		// acceleration checkboxes.
		assertEquals(5, screen.getPreferenceCount());
		assertEquals("enable_snow", screen.getPreference(3).getKey());
		assertEquals("boost_enabled", screen.getPreference(4).getKey());
		((ListPreference)screen.getPreference(0)).setValue("theme14");
		((ListPreference)screen.getPreference(1)).setValue("theme06");
		((ListPreference)screen.getPreference(2)).setValue("0.5");
		// The theme choices above are saved under their packs' keys, so the wallpaper reloads
		// those packs before these frames; the speed passes through persistString as a float.
		assertTrue(0 < countPixels(0xff004d40, 100));
		assertEquals(0.5f, mPrefs.getFloat("speed_factor", 1), 0);
	}
}
