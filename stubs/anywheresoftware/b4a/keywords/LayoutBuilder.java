// Stand-in for the B4A runtime's LayoutBuilder: loads a .bal layout (plain text in the assets, one view a line:
// "Type name [text=...] [enabled=false]"), binds each view to the module's field, then runs the designer script.
package anywheresoftware.b4a.keywords;

import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static float screenScale = 1;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void loadLayout(String file, BA ba, ViewGroup parent, Object module) throws Exception {
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		int width = parent.getWidth(), height = parent.getHeight();
		BufferedReader r = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(file), "UTF-8"));
		for (String line = r.readLine(); line != null; line = r.readLine()) {
			String[] words = line.trim().split("\\s+");
			if (words.length < 2)
				continue;
			ViewWrapper<?> vw = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + words[0] + "Wrapper").getDeclaredConstructor().newInstance();
			vw.Initialize(ba, words[1]);
			for (int i = 2; i < words.length; i++) {
				if (words[i].startsWith("text="))
					((TextView) vw.getObject()).setText(words[i].substring(5));
				else if (words[i].equals("enabled=false"))
					vw.setEnabled(false);
			}
			// Each view fills the parent from 0,0 in this stub, so only the designer script places
			// it; B4A's loader applies the positions saved in the layout.
			parent.addView(vw.getObject(), new BALayout.LayoutParams(0, 0, width, height));
			module.getClass().getField("_" + words[1].toLowerCase(BA.cul)).set(module, vw);
			views.put(words[1].toLowerCase(BA.cul), new ViewWrapperAndAnchor(vw));
		}
		r.close();
		screenScale = (width + height) / (Common.Density * (320 + 430));
		Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + file.substring(0, file.lastIndexOf('.')))
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, Common.Density);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view's text by the rate: 1 + rate * (screen size / 320x430 dip - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		// Only text size is scaled here; B4A's AutoScaleAll also scales each view's position and
		// size.
		float scale = (float) (1 + scaleRate * (screenScale - 1));
		for (ViewWrapperAndAnchor v : views.values()) {
			if (v.vw.getObject() instanceof TextView) {
				TextView tv = (TextView) v.vw.getObject();
				tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
			}
		}
	}
}
