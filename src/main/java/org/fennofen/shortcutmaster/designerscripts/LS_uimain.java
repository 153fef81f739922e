/*
 * Scales every view in the given map after first setting the layout scale rate to 0.3.
 */
package org.fennofen.shortcutmaster.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_uimain {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Rate set ahead of scaleAll so it takes effect there.
		LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);

	}
}
