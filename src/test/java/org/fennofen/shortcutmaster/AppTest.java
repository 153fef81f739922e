package org.fennofen.shortcutmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Starts the app as the host does, from a new process, and answers its dialogs as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private static final ArrayList<AlertDialog> answered = new ArrayList<AlertDialog>();

	@Before
	public void newProcess() throws Exception {
		answered.clear();
		for (Class<?> c : new Class<?>[] { main.class, acode.class, afind.class, aapps.class, aacts.class, ahelp.class, svccapture.class }) {
			for (Field f : c.getDeclaredFields()) {
				f.setAccessible(true);
				if (f.getName().equals("processBA") || f.getName().equals("mostCurrent"))
					f.set(null, null);
				else if (f.getName().equals("isFirst"))
					f.set(null, true);
				else if (f.getName().equals("processGlobalsRun"))
					f.set(null, false);
			}
		}
		main._process_globals();
		settings("*#*#CODE#*#*", "*#CODE#");
	}

	/** Sets what the user sets in Settings: confirm on exit, a 5 s capture timer, per-code scheme, formats 2 and 3. */
	static void settings(String format2, String format3) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(main._confirmexitkey, true).putString(main._autocapturetimerkey, "5")
				.putString(main._launchmethodkey, main._cus_launch1).putString(main._launchmethod2key, format2)
				.putString(main._launchmethod3key, format3).commit();
	}

	/** Starts an activity and lets it lay out and run its posted messages. */
	static <T extends android.app.Activity> T start(Class<T> activity) {
		T a = Robolectric.buildActivity(activity).setup().get();
		idle();
		return a;
	}

	/** main as a user sees it once the licence check is passed: what an allow would do. */
	static main startMain() {
		main m = start(main.class);
		main._phan_cach = "|";
		return m;
	}

	/** Taps the options-menu item with this title. */
	static void menu(android.app.Activity a, String title) {
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				((RoboMenuItem) menu.getItem(i)).click();
		idle();
	}

	/** Installs an app with a label and activities. */
	static void install(String pkg, String label, String... activities) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.nonLocalizedLabel = label;
		pi.activities = new ActivityInfo[activities.length];
		for (int i = 0; i < activities.length; i++) {
			pi.activities[i] = new ActivityInfo();
			pi.activities[i].name = activities[i];
			pi.activities[i].packageName = pkg;
			pi.activities[i].applicationInfo = pi.applicationInfo;
		}
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg,
				new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The rows of main's favorites list. */
	static ViewGroup favorites(main m) {
		return (ViewGroup) m._scrollview.getPanel().getObject();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Answers the next dialog that shows, once it shows. */
	static void answer(final Consumer<AlertDialog> action) {
		final Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			int tries;

			public void run() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (d == null || !d.isShowing() || d instanceof ProgressDialog || answered.contains(d)) {
					if (++tries > 100000)
						throw new AssertionError("no dialog to answer");
					h.post(this);
					return;
				}
				answered.add(d);
				action.accept(d);
			}
		});
	}

	/** Answers the next dialog with the button; the result holds its title and message, ": " between. */
	static String[] remember(int button) {
		final String[] said = new String[1];
		answer(d -> {
			said[0] = shadowOf(d).getTitle() + ": " + message(d);
			d.getButton(button).performClick();
		});
		return said;
	}

	static void click(int button) {
		answer(d -> d.getButton(button).performClick());
	}

	static void enter(String text, int button) {
		answer(d -> {
			((EditText) shadowOf(d).getView()).setText(text);
			d.getButton(button).performClick();
		});
	}

	static void pick(int item) {
		answer(d -> shadowOf(d).clickOnItem(item));
	}

	/** Taps the quick action item with this title in the popup that is showing. */
	static void quickAction(String title) {
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		for (int i = 0; i < p.getMenu().size(); i++)
			if (p.getMenu().getItem(i).getTitle().toString().equals(title))
				shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().getItem(i));
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	/** The texts of the labels in a view, in order. */
	static String texts(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}
}
