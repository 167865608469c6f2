/*
 * Extends RinkCharactersTheme with a falling-snow layer. Loading runs the superclass first, then
 * reads "enable_snow" (default true) and builds a SpriteAnimator from two snow bitmaps.
 * onScreenSizeChanged later fits sprite lifetime and count to the screen height, and toggleSnow
 * switches snow on or off while running. Release recycles the snow bitmaps before the superclass
 * releases its own resources.
 */
package com.brilevan.flyingworld;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.preference.PreferenceManager;

import com.brilevan.rinkcommonhelpers.RinkCharactersTheme;
import com.brilevan.sevenartlib.BitmapScaler;
import com.brilevan.sevenartlib.ScaleRules;
import com.brilevan.sevenartlib.SpriteAnimator;

/**
 * Theme implementation for the InScene engine that draws flying characters over the background and
 * (by default) draws snow particles over everything.
 */
public class FlyingWorldTheme extends RinkCharactersTheme {

	public static final String DEFAULT_PACK_ID = "default_pack";

	private Bitmap[] mSpriteBitmaps;
	private boolean mSnowEnabled;
	
	public FlyingWorldTheme(int resource) {
		super(resource);
	}
	
    @Override
    protected Rect performResourceLoading(Context context, ScaleRules scaleRules) {
        Rect result = super.performResourceLoading(context, scaleRules);
        
        // A null rect from the superclass skips snow setup, so no particle engine and no snow
        // bitmaps are created.
        if(null == result) return null;
        
        SharedPreferences prefs = 
        		PreferenceManager.getDefaultSharedPreferences(context);
        mSnowEnabled = prefs.getBoolean("enable_snow", true);

        setupParticleEngine(context, scaleRules);
        
    	return result;
    }

    @Override
    protected void performResourceReleasing() {
        // Stays null if loading never reached setupParticleEngine.
        if(null != mSpriteBitmaps) {
            for(Bitmap bmp : mSpriteBitmaps) 
            	bmp.recycle();
        }
        
        super.performResourceReleasing();
    }
    
    private void setupParticleEngine(Context ctx, ScaleRules scaleRules) {
    	int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = ctx.getResources().getDisplayMetrics().heightPixels;
        // True when width is the smaller side, so a square screen also counts as portrait.
        boolean isPortraitOrientation =
            (screenWidth < screenHeight ? screenWidth : screenHeight) == screenWidth;

        int snowflakeSpeedPxPerSec = 
            BitmapScaler.scpToPx(ctx.getResources(), 5.0f, isPortraitOrientation);

        // Snow sprite bitmaps decoded with a fixed scale
        ScaleRules spritesScaleRules = new ScaleRules();
        // One wildcard rule applied to both snow bitmaps, separate from the scaleRules passed in
        // for the rest of the theme.
        spritesScaleRules.add("*", 2, 2, true, false, false);
        mSpriteBitmaps = new Bitmap[2];
        mSpriteBitmaps[0] = 
            BitmapScaler.decodeWithScaleRules(
                ctx.getResources(), R.drawable.sneg_1, spritesScaleRules, null);
        mSpriteBitmaps[1] = 
                BitmapScaler.decodeWithScaleRules(
                    ctx.getResources(), R.drawable.sneg_2, spritesScaleRules, null);

        SpriteAnimator pe = new SpriteAnimator();
        pe.setSpriteBitmaps(mSpriteBitmaps);
        pe.setBornInterval(170);
        pe.setSpeed(snowflakeSpeedPxPerSec);
        // The speed deviation is half the base speed, so a base of 100 px/s gives a deviation of
        // 50.
        pe.setSpeedDeviation(snowflakeSpeedPxPerSec / 2);
        pe.setAngle(90.0f - 5.0f);
        pe.setAngleDeviation(14.0f);
        pe.setFadeInDuration(590);
        pe.setFadeOutDuration(590);

        setParticleEngine(pe, false);
    }
    
    /**
     * Toggles the snow-effect on or off.
     * @param enabled true if snow should be shown.
     */
    public synchronized void toggleSnow(boolean enabled) {
        SpriteAnimator pe = getParticleEngine();
        // Without an engine the flag is not stored either, so a later onScreenSizeChanged keeps
        // the old setting.
        if(null == pe) return;

        mSnowEnabled = enabled;
        
        pe.setGenerateNewEnabled(mSnowEnabled);
        if(!mSnowEnabled) pe.reset();
    }
    
    @Override
    public synchronized void onScreenSizeChanged(int width, int height) {
        super.onScreenSizeChanged(width, height);
        SpriteAnimator pe = getParticleEngine();
        int spriteSpeed = pe.getSpeed();
        // Lifetime is the time needed to fall the full height. For height 1920 and speed 100 px/s
        // it is 19200 ms, and the max count is 19200 / 170 = 112 (integer division) plus a margin
        // of 10, giving 122.
        pe.setSpriteLifeDuration(Math.round(1000.0f * height / spriteSpeed));
        pe.setMaxSpriteCount(1000 * height / spriteSpeed / pe.getBornInterval() + 10);
        pe.setGenerateNewEnabled(mSnowEnabled);
    }
    
}
