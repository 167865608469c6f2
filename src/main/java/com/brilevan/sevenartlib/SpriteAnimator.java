/*
 * Particle effect run entirely by draw(canvas, now). Each call may spawn one sprite, then draws
 * every live sprite at a position computed from its age, so paths do not depend on frame rate. The
 * setters are read at each spawn or draw; reset() empties the scene but keeps the birth clock.
 */
package com.brilevan.sevenartlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/** Particle engine: sprites born on the top edge move at a speed (px/s) and angle (90 is down). */
public class SpriteAnimator {

	private static class Sprite {
		Bitmap bitmap;
		float x, speedX, speedY;
		long bornTime;
	}

	private final List<Sprite> mSprites = new ArrayList<Sprite>();
	private final Random mRandom = new Random();
	private final Paint mPaint = new Paint();
	private Bitmap[] mSpriteBitmaps;
	/**
	 * Durations and intervals use the same milliseconds as now; speeds are in pixels per second.
	 */
	private int mBornInterval, mSpeed, mSpeedDeviation, mFadeInDuration, mFadeOutDuration, mSpriteLifeDuration, mMaxSpriteCount;
	private float mAngle, mAngleDeviation;
	private boolean mGenerateNewEnabled;
	private long mLastBornTime;

	public void setSpriteBitmaps(Bitmap[] spriteBitmaps) {
		mSpriteBitmaps = spriteBitmaps;
	}

	public int getBornInterval() {
		return mBornInterval;
	}

	public void setBornInterval(int bornInterval) {
		mBornInterval = bornInterval;
	}

	public int getSpeed() {
		return mSpeed;
	}

	public void setSpeed(int speed) {
		mSpeed = speed;
	}

	public void setSpeedDeviation(int speedDeviation) {
		mSpeedDeviation = speedDeviation;
	}

	public void setAngle(float angle) {
		mAngle = angle;
	}

	public void setAngleDeviation(float angleDeviation) {
		mAngleDeviation = angleDeviation;
	}

	public void setFadeInDuration(int fadeInDuration) {
		mFadeInDuration = fadeInDuration;
	}

	public void setFadeOutDuration(int fadeOutDuration) {
		mFadeOutDuration = fadeOutDuration;
	}

	public void setSpriteLifeDuration(int spriteLifeDuration) {
		mSpriteLifeDuration = spriteLifeDuration;
	}

	public void setMaxSpriteCount(int maxSpriteCount) {
		mMaxSpriteCount = maxSpriteCount;
	}

	public void setGenerateNewEnabled(boolean enabled) {
		mGenerateNewEnabled = enabled;
	}

	public void reset() {
		mSprites.clear();
	}

	public void draw(Canvas canvas, long now) {
		// At most one birth per call, none until bornInterval has passed since the last;
		// mLastBornTime starts at 0.
		if(mGenerateNewEnabled && now - mLastBornTime >= mBornInterval && mSprites.size() < mMaxSpriteCount) {
			Sprite sprite = new Sprite();
			// The bitmap array must be non-empty, or nextInt throws IllegalArgumentException.
			sprite.bitmap = mSpriteBitmaps[mRandom.nextInt(mSpriteBitmaps.length)];
			sprite.x = mRandom.nextFloat() * canvas.getWidth();
			double angle = Math.toRadians(mAngle + deviation(mAngleDeviation));
			// Dividing by 1000 gives pixels per millisecond: 24 px/s at 90 degrees moves a sprite
			// 48 px down in 2000 ms.
			float speed = (mSpeed + deviation(mSpeedDeviation)) / 1000;
			sprite.speedX = (float)(speed * Math.cos(angle));
			sprite.speedY = (float)(speed * Math.sin(angle));
			sprite.bornTime = mLastBornTime = now;
			mSprites.add(sprite);
		}
		for(Iterator<Sprite> iterator = mSprites.iterator(); iterator.hasNext();) {
			Sprite sprite = iterator.next();
			long age = now - sprite.bornTime;
			// Sprites end by age only, not by leaving the canvas.
			if(age > mSpriteLifeDuration) {
				iterator.remove();
				continue;
			}
			// Alpha is the least of fade-in progress, remaining life over fade-out, and 1. With
			// fade-in 500, fade-out 1000 and life 5000, ages 250 and 4500 both give 128, and age
			// 2000 gives 255.
			mPaint.setAlpha(Math.round(255 * Math.min(1, Math.min((float)age / mFadeInDuration,
					(float)(mSpriteLifeDuration - age) / mFadeOutDuration))));
			// Sprites are born one bitmap height above the top edge, fully hidden.
			canvas.drawBitmap(sprite.bitmap, sprite.x + sprite.speedX * age,
					sprite.speedY * age - sprite.bitmap.getHeight(), mPaint);
		}
	}

	private float deviation(float maxDeviation) {
		// Uniform in [-max, max).
		return (mRandom.nextFloat() * 2 - 1) * maxDeviation;
	}
}
