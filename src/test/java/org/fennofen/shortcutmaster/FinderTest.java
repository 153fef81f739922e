/*
 * Tests the finder screens. afind searches installed activities, aapps and aacts list the apps and
 * then one app's activities, and a tapped result offers quick actions. Each test installs fake
 * packages and starts main first. It then builds the screens from the intents they start and
 * checks launches, the saved favorites and the shortcut broadcast.
 */
package org.fennofen.shortcutmaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Search, the App Explorer and Explore from the Secret Code Explorer, with their actions on an activity. */
public class FinderTest extends AppTest {
	/**
	 * Clicks every item whose text equals value, not only the first one, then chooses the quick
	 * action by its title.
	 */
	static void tap(anywheresoftware.b4a.objects.ListViewWrapper list, String value, String action) {
		ListView lv = list.getObject();
		for (int i = 0; i < lv.getCount(); i++)
			if (lv.getAdapter().getItem(i).toString().equals(value))
				shadowOf(lv).performItemClick(i);
		quickAction(action);
		idle();
	}

	static afind search(String text) {
		// Installs two apps: com.example.app with two activities and com.other.tool with one.
		install("com.example.app", "Example", "com.example.app.MainActivity", "com.example.app.Settings");
		install("com.other.tool", "Tool Box", "com.other.tool.Start");
		startMain();
		afind f = start(afind.class);
		f._edtfind.setText(text);
		f._btnfind.getObject().performClick();
		idle();
		return f;
	}

	@Test
	public void searchMatchesActivityNameOrAppLabel() {
		afind f = search("settings");
		// Lowercase settings finds com.example.app.Settings and nothing in com.other.tool, so the
		// match ignores case.
		assertEquals("1 item(s)", f._cntfind.getText());
		assertEquals("com.example.app/com.example.app.Settings", f._lvwfind.getObject().getAdapter().getItem(0));
		// an app of the cached list is gone: the search skips it and its progress dialog closes
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.app");
		f._edtfind.setText("tool");
		f._btnfind.getObject().performClick();
		idle();
		assertEquals("com.other.tool/com.other.tool.Start", f._lvwfind.getObject().getAdapter().getItem(0));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		f._edtfind.setText("");
		assertFalse(f._btnfind.getEnabled());
	}

	@Test
	public void resultLaunchesAndBecomesFavoriteOrHomescreenShortcut() {
		afind f = search("settings");
		String target = "com.example.app/com.example.app.Settings";
		// Drains earlier starts, so the next call returns what Launch started.
		nextStarted();
		tap(f._lvwfind, target, "Launch");
		assertEquals(target, nextStarted().getComponent().flattenToString());
		enter("Prefs", DialogInterface.BUTTON_POSITIVE);
		tap(f._lvwfind, target, "Favorite");
		assertEquals(target + "/Prefs|", main._configmap.GetDefault(main._shortcutskey, null));
		// An empty name for the homescreen shortcut falls back to the class name after its last
		// dot, Settings.
		enter("", DialogInterface.BUTTON_POSITIVE);
		click(DialogInterface.BUTTON_POSITIVE);
		tap(f._lvwfind, target, "Homescreen");
		Intent b = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("Settings", b.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
	}

	@Test
	public void appExplorerOpensActivitiesThatLaunchAndBecomeFavorites() throws Exception {
		install("com.example.app", "Example", "com.example.app.MainActivity", "com.example.app.Settings");
		main m = startMain();
		menu(m, "App Explorer");
		aapps apps = Robolectric.buildActivity(aapps.class, nextStarted()).setup().get();
		idle();
		ListView lv = apps._lvwapps.getObject();
		int i = 0;
		// Items are main._app_info records; the row of com.example.app is found by PackageName,
		// since other installed packages may come first.
		while (!((main._app_info) lv.getAdapter().getItem(i)).PackageName.equals("com.example.app"))
			i++;
		shadowOf(lv).performItemClick(i);
		idle();
		aacts acts = Robolectric.buildActivity(aacts.class, nextStarted()).setup().get();
		idle();
		assertEquals("Example: 2 activity(s)", acts._cntacts.getText());
		String target = "com.example.app/com.example.app.MainActivity";
		tap(acts._lvwacts, target, "Launch");
		assertEquals(target, nextStarted().getComponent().flattenToString());
		// A name with '|' is refused and nothing is saved, because '|' ends each saved entry.
		enter("a|b", DialogInterface.BUTTON_POSITIVE);
		click(DialogInterface.BUTTON_POSITIVE);
		tap(acts._lvwacts, target, "Favorite");
		assertNull(main._configmap.GetDefault(main._shortcutskey, null));
		// An empty favorite name gives the default label MainActivity.
		enter("", DialogInterface.BUTTON_POSITIVE);
		tap(acts._lvwacts, target, "Favorite");
		// The resume rebuilds main's list. The second line shows the app label Example here, while
		// tests that install nothing show the package name there.
		main._activity_resume();
		assertEquals("MainActivity\nExample\n", texts(favorites(m)));
		// Once the package is removed, the same row opens an activity list with no entries.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.app");
		shadowOf(lv).performItemClick(i);
		acts = Robolectric.buildActivity(aacts.class, nextStarted()).setup().get();
		assertEquals("Example: 0 activity(s)", acts._cntacts.getText());
	}
}
