/*
 * Fixes the layout scale rate at 0.3 and then scales all views passed in the map.
 */
package org.fennofen.shortcutmaster.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_uicode {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// The rate has to be in place before scaleAll runs.
		LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);

	}
}
