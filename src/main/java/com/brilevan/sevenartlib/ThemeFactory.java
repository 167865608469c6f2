/*
 * Makes a pack's themes and the scale rules their bitmaps load with.
 */
package com.brilevan.sevenartlib;

import android.content.res.Resources;

public interface ThemeFactory {

	Theme create(ThemePackReader.ThemeResource themeResource);

	ScaleRules createScaleRules(Resources activatedResources);
}
