/*
 * Sets the layout scale rate to 0.3, then rescales each view held in the supplied map.
 */
package org.fennofen.shortcutmaster.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_uiacts {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Set first so the scaleAll call below uses this rate.
		LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);

	}
}
