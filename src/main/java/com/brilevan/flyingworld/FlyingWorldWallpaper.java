/*
 * Live wallpaper service that registers two theme packs sharing one factory and opens
 * FlyingWorldPreferencesActivity for settings. The factory builds a FlyingWorldTheme with snow for
 * six listed theme resources and a plain RinkCharactersTheme for every other one, both drawing
 * from the bottom. On a preference change the base class is handled first. Snow changes then go to
 * the active theme at index 0 and speed or acceleration changes to the active theme at index 1,
 * and an analytics event is sent afterwards.
 */
package com.brilevan.flyingworld;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.brilevan.clockwallpaperlib.SevenArtWallpaper;
import com.brilevan.rinkcommonhelpers.RinkCharactersTheme;
import com.brilevan.sevenartlib.ScaleRules;
import com.brilevan.sevenartlib.Theme;
import com.brilevan.sevenartlib.ThemeFactory;
import com.brilevan.sevenartlib.ThemePackReader;
import com.brilevan.sevenartlib.inscene.InteractiveSceneTheme;

import java.util.LinkedHashMap;

public class FlyingWorldWallpaper extends SevenArtWallpaper {
    
    /**
     * Index passed to getActiveTheme: snow settings look up index 0 and character settings index
     * 1.
     */
    private static final int BACKGROUND_PACK_IDX = 0;
    private static final int CHARACTER_PACK_IDX = 1;
    
    @Override
    protected Intent createOpenPrefsIntent() {
        return new Intent(this, FlyingWorldPreferencesActivity.class);
    }
    
    /* (non-Javadoc)
     * @see com.brilevan.clockwallpaperlib.SevenArtWallpaper#registerThemePacks()
     */
    @Override
    protected LinkedHashMap<Integer, ThemeFactory> registerThemePacks() {
        // LinkedHashMap keeps insertion order, so default_pack is registered before
        // character_pack, and both map to the same factory instance.
        LinkedHashMap<Integer, ThemeFactory> packs = new LinkedHashMap<Integer, ThemeFactory>();
        FlyingWorldFactory factory = new FlyingWorldFactory();
        packs.put(R.xml.default_pack, factory);
        packs.put(R.xml.character_pack, factory);
        return packs;
    }

    private class FlyingWorldFactory implements ThemeFactory {

        /*
         * (non-Javadoc)
         * @see com.brilevan.sevenartlib.ThemeFactory#create(com.brilevan.sevenartlib.ThemePackReader.ThemeResource)
         */
        @Override
        public Theme create(ThemePackReader.ThemeResource themeResource) {
            // Only these six resources get the snow theme; any new theme that should show snow
            // must be added to this list.
            if(themeResource.resId == R.xml.theme01 || 
                    themeResource.resId == R.xml.theme02 ||
                    themeResource.resId == R.xml.theme03 ||
                    themeResource.resId == R.xml.theme04 ||
                    themeResource.resId == R.xml.theme14 ||
                    themeResource.resId == R.xml.theme15) {
                InteractiveSceneTheme result = new FlyingWorldTheme(themeResource.resId);
                result.setDrawFromBottomEnabled(true);
                return result;
            } else {
                RinkCharactersTheme result = new RinkCharactersTheme(themeResource.resId);
                result.setDrawFromBottomEnabled(true);
                return result;
            }
        }

        @Override
        public ScaleRules createScaleRules(Resources activatedResources) {
            ScaleRules scaleRules = new ScaleRules();
            // A fresh ScaleRules is built on each call from R.xml.scale_rules in the given
            // activated resources.
            scaleRules.add(activatedResources, R.xml.scale_rules);
            return scaleRules;
        }

    }

    @Override
    protected String getProjectId() {
        return null;
    }
    
    @Override
    protected String getPushWooshAppId() {
    	return ""; 
    }
    
        
    /*
     * (non-Javadoc)
     * @see com.brilevan.clockwallpaperlib.SevenArtWallpaper#onSharedPreferenceChanged(android.content.SharedPreferences, java.lang.String)
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Base-class handling runs before the theme-specific updates below.
        super.onSharedPreferenceChanged(sharedPreferences, key);
        
        String action = null;
        String label = null;
        int value = 0;
        
        if(key.equals("enable_snow")) {
            // The cast requires the active theme at index 0 to be a FlyingWorldTheme, which the
            // factory creates only for the six listed resources.
            FlyingWorldTheme theme = (FlyingWorldTheme)getThemeGroup().
            		getActiveTheme(BACKGROUND_PACK_IDX);
            // Returning here also skips the analytics event, so nothing is tracked when no theme
            // is active.
            if(null == theme) return;

            action = "SetSnowEnabled";
            boolean enabled = sharedPreferences.getBoolean("enable_snow", true);
            theme.toggleSnow(enabled);
            label = enabled ? "enabled" : "disabled";
            
        } else if(key.equals("speed_factor")) {
            RinkCharactersTheme theme = (RinkCharactersTheme)getThemeGroup().
            		getActiveTheme(CHARACTER_PACK_IDX);
            if(null == theme) return;

            action = "SetMovementSpeedFactor";
            float speed = sharedPreferences.getFloat("speed_factor", 1.0f);
            theme.changeDurations(speed);
            label = "Value";
            // The event value is an int, so the speed is scaled: 1.25 becomes 1250.
            value = Math.round(speed * 1000);
            
        } else if(key.equals("boost_enabled")) {
            RinkCharactersTheme theme = (RinkCharactersTheme)getThemeGroup().
            		getActiveTheme(CHARACTER_PACK_IDX);
            if(null == theme) return;

            action = "SetCharacterAccelEnabled";
            boolean enabled = sharedPreferences.getBoolean("boost_enabled", true);
            theme.toggleBoost(enabled);
            label = enabled ? "enabled" : "disabled";
            
        } 
        
        // action stays null for any other key, so only the three keys handled above send an event,
        // and each event is dispatched right after it is tracked.
        if(null != action) {
            GoogleAnalyticsTracker tracker = 
                GoogleAnalyticsTracker.getInstance();
            tracker.trackEvent(
                    "Themes", // Category
                    action, // Action
                    label, // Label
                    value);    // Value 
            tracker.dispatch();
        }
    }

}
