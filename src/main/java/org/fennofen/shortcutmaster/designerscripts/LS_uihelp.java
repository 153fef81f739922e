/*
 * Sets a 0.3 layout scale rate, then rescales all views in the supplied map.
 */
package org.fennofen.shortcutmaster.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_uihelp {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Must come before scaleAll, which scales by this rate.
		LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);

	}
}
