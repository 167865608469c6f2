/*
 * Lookup of each pack's active theme by registration index.
 */
package com.brilevan.sevenartlib;

public interface ThemeGroup {

	Theme getActiveTheme(int packIdx);
}
