/*
 * Tests main, the favorites screen. It covers the start with no list, launching favorites by plain
 * intents, a factory-reset warning, secret codes in four ways, the settings check on resume, Back
 * with exit confirmation, About, and each screen's Help. withFavorites is shared setup that
 * FavoritesTest also uses; it saves entries through _saveshortcut and rebuilds the list with
 * _activity_resume. The saved list and the preferences are static fields of main, which the
 * asserts read directly.
 */
package org.fennofen.shortcutmaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;

import java.io.File;
import anywheresoftware.b4a.objects.preferenceactivity.PreferenceActivity;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {
	@Test
	public void startShowsGuidanceMenuAndRefusesLicence() {
		// Started with start rather than startMain, main fails the licence check, so the test ends
		// on the error toast and a finishing activity.
		main m = start(main.class);
		assertTrue(texts(m._scrollview.getObject()).startsWith("You do not have any shortcut in the list."));
		android.view.View guidance = favorites(m).getChildAt(0);
		// The guidance row is as tall as the scroll view and ends inside the favorites panel.
		assertEquals("the guidance shows whole", m._scrollview.getHeight(), guidance.getHeight());
		assertTrue("the guidance shows whole", guidance.getBottom() <= favorites(m).getHeight());
		Menu menu = new RoboMenu(m);
		m.onCreateOptionsMenu(menu);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < menu.size(); i++)
			titles.append(menu.getItem(i).getTitle()).append(',');
		assertEquals("Secret Code Explorer,App Explorer,Search...,Capture Shortcut,Export/Import,Settings,Help,About,", titles.toString());
		assertEquals("License check error", ShadowToast.getTextOfLatestToast());
		assertTrue(m.isFinishing());
	}

	/**
	 * Each entry is package/activity/label split on '/', so no part may hold '/'. Entries are
	 * saved in order, then the resume shows them.
	 */
	static main withFavorites(String... entries) throws Exception {
		main m = startMain();
		for (String e : entries) {
			String[] p = e.split("/");
			main._saveshortcut(p[0], p[1], p[2]);
		}
		main._activity_resume();
		return m;
	}

	@Test
	public void favoritesShowInOrderAndTapLaunchesTarget() throws Exception {
		main m = withFavorites("com.example.app/com.example.app.Main/Example", "com.example.app/com.example.app.Other/Second");
		assertEquals("Example\ncom.example.app\nSecond\ncom.example.app\n", texts(favorites(m)));
		nextStarted();
		favorites(m).getChildAt(1).performClick();
		assertEquals("com.example.app/com.example.app.Other", nextStarted().getComponent().flattenToString());
	}

	@Test
	public void factoryResetWarningCancelledLaunchesNothingAndMissingTargetShowsMessage() throws Exception {
		// The FactoryReset activity name brings up a warning dialog before launch; the neutral
		// answer queued below cancels it.
		main m = withFavorites("com.example.app/com.example.FactoryReset/Reset", "com.example.gone/com.example.gone.Main/Gone");
		nextStarted();
		click(DialogInterface.BUTTON_NEUTRAL);
		favorites(m).getChildAt(0).performClick();
		assertNull(nextStarted());
		// From here Robolectric throws ActivityNotFoundException for an intent that no installed
		// activity resolves, and main shows that error in a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		favorites(m).getChildAt(1).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("ActivityNotFoundException"));
	}

	@Test
	public void secretCodeFavoriteLaunchesByEachMethod() throws Exception {
		// Method 0 leaves its command in target/am.log; deleting the file first means the read
		// sees only this click.
		File log = new File("target/am.log");
		log.delete();
		// The last number in <android_secret_code:1234:N> picks the launch method: 0 gives the am
		// broadcast command, 1 a direct SECRET_CODE broadcast, and 2 and 3 a dial intent.
		main m = withFavorites("com.example.codes/<android_secret_code:1234:0>/A", "com.example.codes/<android_secret_code:1234:1>/B",
				"com.example.codes/<android_secret_code:1234:2>/C", "com.example.codes/<android_secret_code:1234:3>/D");
		favorites(m).getChildAt(0).performClick();
		assertEquals("am broadcast -a android.provider.Telephony.SECRET_CODE -d android_secret_code://1234\n", Files.readString(log.toPath()));
		favorites(m).getChildAt(1).performClick();
		Intent b = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("android.provider.Telephony.SECRET_CODE", b.getAction());
		assertEquals("android_secret_code://1234", b.getDataString());
		nextStarted();
		ClipboardManager clip = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
		favorites(m).getChildAt(2).performClick();
		// In tel: URIs each # is encoded as %23. Method 2 dials *#*#1234#*#* and also copies it to
		// the clipboard, while method 3 dials *#1234#.
		assertEquals("tel:*%23*%231234%23*%23*", nextStarted().getDataString());
		assertEquals("*#*#1234#*#*", clip.getPrimaryClip().getItemAt(0).getText().toString());
		favorites(m).getChildAt(3).performClick();
		assertEquals("tel:*%231234%23", nextStarted().getDataString());
	}

	@Test
	public void settingsScreenAndInvalidFormatCaughtOnResume() throws Exception {
		main m = startMain();
		nextStarted();
		menu(m, "Settings");
		Intent settings = nextStarted();
		PreferenceActivity screen = Robolectric.buildActivity(PreferenceActivity.class, settings).setup().get();
		for (String key : new String[] { main._confirmexitkey, main._autocapturetimerkey, main._launchmethodkey, main._launchmethod2key, main._launchmethod3key })
			assertNotNull(key, screen.findPreference(key));
		assertEquals("Launch Method 2", screen.findPreference(main._launchmethod2key).getTitle());
		// On resume the pattern given for launch method 2 is rejected and reset to its default,
		// while the one for method 3 is kept; main then reopens the settings screen.
		settings("*#CODE", "*#CODE#");
		String[] syntax = remember(DialogInterface.BUTTON_POSITIVE);
		main._activity_resume();
		assertTrue(syntax[0], syntax[0].startsWith("Syntax Error: "));
		assertEquals(main._def_launch2, main._preferencemanager.GetString(main._launchmethod2key));
		assertEquals("*#CODE#", main._preferencemanager.GetString(main._launchmethod3key));
		assertEquals(settings.getComponent(), nextStarted().getComponent());
	}

	@Test
	public void backWithConfirmOnExitFirstOnlyWarns() throws Exception {
		main m = startMain();
		// The key goes through the activity, so the warning toast shows and the exit timer is
		// enabled; the timer turns itself off within two seconds.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
		assertTrue(main._exittimer.getEnabled());
		// While the timer runs, a second Back returns false, which in B4A lets the key's default
		// action, closing the activity, go ahead.
		assertFalse(main._activity_keypress(KeyEvent.KEYCODE_BACK));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertFalse(main._exittimer.getEnabled());
	}

	@Test
	public void aboutShowsVersionAndOpensPrivacyPolicy() {
		main m = startMain();
		// The About dialog's negative button opens the privacy policy URL through a browser
		// intent.
		String[] about = remember(DialogInterface.BUTTON_NEGATIVE);
		nextStarted();
		menu(m, "About");
		assertTrue(about[0], about[0].endsWith("Version: 1.0"));
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(main._app_privacy_url, browser.getDataString());
	}

	@Test
	public void helpOfEachScreenShowsItsPage() {
		String[][] screens = { { "help_main", "Favorites" }, { "help_code", "Secret Code Explorer" }, { "help_find", "Search" } };
		// main, the secret code screen and the search screen each open ahelp with their own page
		// name and heading.
		android.app.Activity[] from = { startMain(), start(acode.class), start(afind.class) };
		for (int i = 0; i < 3; i++) {
			nextStarted();
			menu(from[i], "Help");
			ahelp h = Robolectric.buildActivity(ahelp.class, nextStarted()).setup().get();
			idle();
			assertEquals(screens[i][0], ahelp._helppage);
			assertTrue(shadowOf(h._wvhelp.getObject()).getLastLoadDataWithBaseURL().data.contains("<h3>" + screens[i][1] + "</h3>"));
		}
	}
}
