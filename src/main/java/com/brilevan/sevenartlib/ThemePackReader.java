/*
 * Walks XML resources start tag by start tag: read lists a pack's theme tags, and readTags serves
 * other tag-driven parsers.
 */
package com.brilevan.sevenartlib;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ThemePackReader {

	public static class ThemeResource {
		public final int resId;

		ThemeResource(int resId) {
			this.resId = resId;
		}
	}

	public static List<ThemeResource> read(Resources resources, int packResId) {
		List<ThemeResource> result = new ArrayList<ThemeResource>();
		readTags(resources, packResId, parser -> {
			if(parser.getName().equals("theme"))
				result.add(new ThemeResource(parser.getAttributeResourceValue(null, "res", 0)));
		});
		return result;
	}

	public static void readTags(Resources resources, int xmlResId, Consumer<XmlResourceParser> handler) {
		XmlResourceParser parser = resources.getXml(xmlResId);
		try {
			while(parser.next() != XmlResourceParser.END_DOCUMENT) {
				// The handler sees every start tag, the root included, and must check names
				// itself.
				if(parser.getEventType() == XmlResourceParser.START_TAG) handler.accept(parser);
			}
		} catch(Exception e) {
			// Parse errors and anything the handler throws surface as Resources.NotFoundException,
			// which InteractiveSceneTheme catches to fail a load.
			throw new Resources.NotFoundException(e.toString());
		}
	}
}
