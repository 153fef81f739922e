/*
 * Applies a 0.3 scale rate, then scales every view in the given map by it.
 */
package org.fennofen.shortcutmaster.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_uifind {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Ordered before scaleAll so the scaling uses 0.3.
		LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);

	}
}
