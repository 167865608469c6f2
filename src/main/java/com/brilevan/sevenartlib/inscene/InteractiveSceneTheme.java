/*
 * Scene theme that loads a background and crossing characters from its XML. It draws the
 * background, particles behind, characters, then particles in front. Characters keep no state
 * between frames: their position comes from now alone, scaled by the speed factor and eased by the
 * boost flag that subclasses such as RinkCharactersTheme set.
 */
package com.brilevan.sevenartlib.inscene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.brilevan.sevenartlib.BitmapScaler;
import com.brilevan.sevenartlib.ScaleRules;
import com.brilevan.sevenartlib.SpriteAnimator;
import com.brilevan.sevenartlib.Theme;
import com.brilevan.sevenartlib.ThemePackReader;

import java.util.ArrayList;
import java.util.List;

/** A scene's background, with characters that cross the screen in their duration (ms) at y percent of its height. */
public class InteractiveSceneTheme extends Theme {

	private static class Character {
		Bitmap bitmap;
		/**
		 * y is a percentage of canvas height; duration is the milliseconds of one crossing at
		 * speed factor 1.
		 */
		int y, duration;
	}

	private final List<Character> mCharacters = new ArrayList<Character>();
	private Bitmap mBackground;
	private boolean mDrawFromBottomEnabled;
	private SpriteAnimator mParticleEngine;
	private boolean mParticlesBehind;
	protected float mSpeedFactor = 1;
	protected boolean mBoostEnabled;

	public InteractiveSceneTheme(int resource) {
		super(resource);
	}

	public void setDrawFromBottomEnabled(boolean enabled) {
		mDrawFromBottomEnabled = enabled;
	}

	public void setParticleEngine(SpriteAnimator particleEngine, boolean behind) {
		mParticleEngine = particleEngine;
		mParticlesBehind = behind;
	}

	public SpriteAnimator getParticleEngine() {
		return mParticleEngine;
	}

	@Override
	protected Rect performResourceLoading(Context context, ScaleRules scaleRules) {
		Resources resources = context.getResources();
		try {
			ThemePackReader.readTags(resources, mResource, parser -> {
				int background = parser.getAttributeResourceValue(null, "background", 0);
				// Any tag carrying a background attribute sets it, so the last such tag wins.
				if(0 != background) mBackground = BitmapScaler.decodeWithScaleRules(resources, background, scaleRules, null);
				if(!parser.getName().equals("character")) return;
				Character character = new Character();
				character.bitmap = BitmapScaler.decodeWithScaleRules(resources,
						parser.getAttributeResourceValue(null, "image", 0), scaleRules, null);
				character.y = parser.getAttributeIntValue(null, "y", 0);
				character.duration = parser.getAttributeIntValue(null, "duration", 0);
				mCharacters.add(character);
			});
		} catch(Resources.NotFoundException e) {
			// A missing or malformed resource makes load return false, keeping the theme out of
			// its slot.
			return null;
		}
		// A scene without a background still loads, reporting an empty Rect.
		return null == mBackground ? new Rect() : new Rect(0, 0, mBackground.getWidth(), mBackground.getHeight());
	}

	@Override
	protected void performResourceReleasing() {
		if(null != mBackground) mBackground.recycle();
		for(Character character : mCharacters)
			character.bitmap.recycle();
		// Clearing lets the next load start with no characters instead of adding to the old ones.
		mCharacters.clear();
	}

	@Override
	public void draw(Canvas canvas, long now) {
		if(null != mBackground)
			canvas.drawBitmap(mBackground, 0, mDrawFromBottomEnabled ? canvas.getHeight() - mBackground.getHeight() : 0, null);
		if(null != mParticleEngine && mParticlesBehind) mParticleEngine.draw(canvas, now);
		for(Character character : mCharacters) {
			// Durations must stay at least 1 ms after dividing by the factor, or the modulo below
			// throws ArithmeticException.
			long duration = Math.round(character.duration / mSpeedFactor);
			float progress = (float)(now % duration) / duration;
			if(mBoostEnabled) progress *= progress;
			int width = character.bitmap.getWidth();
			// Progress 0 puts the character just off the left edge and 1 just off the right. With
			// duration 6000, factor 2 and now 4500, progress is 0.5; for width 40 on a 480-wide
			// canvas that gives x 220, or 90 with boost (0.25).
			canvas.drawBitmap(character.bitmap, progress * (canvas.getWidth() + width) - width,
					canvas.getHeight() * character.y / 100.0f, null);
		}
		if(null != mParticleEngine && !mParticlesBehind) mParticleEngine.draw(canvas, now);
	}
}
