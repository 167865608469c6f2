/*
 * Holds scale rules, added in code or from rule tags in XML, and gives BitmapScaler the first one
 * matching a drawable's name.
 */
package com.brilevan.sevenartlib;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/** How drawables scale: by the first rule whose pattern ("*" any, "bg*" a prefix) matches the name. */
public class ScaleRules {

	record Rule(String namePattern, int num, int den, boolean fixed, boolean fitWidth, boolean fitHeight) {
	}

	private final List<Rule> mRules = new ArrayList<Rule>();

	public void add(String namePattern, int num, int den, boolean fixed, boolean fitWidth, boolean fitHeight) {
		mRules.add(new Rule(namePattern, num, den, fixed, fitWidth, fitHeight));
	}

	public void add(Resources resources, int xmlResId) {
		ThemePackReader.readTags(resources, xmlResId, parser -> {
			// Missing attributes give num and den 1 and all flags false, a rule that leaves
			// bitmaps unscaled.
			if(parser.getName().equals("rule"))
				add(parser.getAttributeValue(null, "name"), parser.getAttributeIntValue(null, "num", 1),
						parser.getAttributeIntValue(null, "den", 1), parser.getAttributeBooleanValue(null, "fixed", false),
						parser.getAttributeBooleanValue(null, "fitWidth", false),
						parser.getAttributeBooleanValue(null, "fitHeight", false));
		});
	}

	Rule find(String name) {
		for(Rule rule : mRules) {
			String pattern = rule.namePattern();
			// Rules are tried in insertion order, so with "bg*" then "*", "bg_sky" takes the first
			// and "sun" the second; "*" leaves an empty prefix, which every name starts with.
			if(pattern.endsWith("*") ? name.startsWith(pattern.substring(0, pattern.length() - 1)) : name.equals(pattern))
				return rule;
		}
		return null;
	}
}
