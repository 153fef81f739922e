/*
 * Exercises Capture Shortcut from main's menu through the svccapture service to what main offers
 * afterwards. top() fakes the single running task the system reports, and capture() builds and
 * starts the service by hand, because Robolectric only records started services. Each test then
 * advances the main looper so the service's timers see the faked tasks. It starts main again,
 * passes the licence check with _lc_allow, and checks what is offered, saved or broadcast.
 */
package org.fennofen.shortcutmaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Capture Shortcut: the service records the top activities; behind the licence check the capture's target is offered. */
public class CaptureTest extends AppTest {
	/**
	 * Replaces the shadow ActivityManager's task list with one task, so every read of the running
	 * tasks sees pkg/cls on top until the next call.
	 */
	static void top(String pkg, String cls) {
		ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
		t.topActivity = new ComponentName(pkg, cls);
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(t));
	}

	/** Chooses the capture method and runs the service that main starts. */
	static void capture(int method) {
		main m = startMain();
		// The method is chosen before the menu item is picked; the toasts below show that 0 leads
		// to the manual capture and 1 to the timed one.
		pick(method);
		menu(m, "Capture Shortcut");
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(svccapture.class.getName(), service.getComponent().getClassName());
		// Runs with flags 0 and start id 1; without this step the recorded intent never reaches
		// the service's code.
		Robolectric.buildService(svccapture.class, service).create().startCommand(0, 1);
	}

	@Test
	public void manualCaptureOffersTheLastAppSeenBeforeThisOne() throws Exception {
		install("com.example.app", "Example", "com.example.app.Main");
		capture(0);
		assertEquals("Tap the icon in the notification bar to capture shortcut", ShadowToast.getTextOfLatestToast());
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("Tap here to capture", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
		top("com.example.app", "com.example.app.Main");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Shortcutmaster's own main comes on top last, yet com.example.app is offered, so the
		// capture keeps the app seen before this one.
		top("org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.main");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		startMain();
		String[] offered = remember(DialogInterface.BUTTON_POSITIVE);
		main._lc_allow();
		assertTrue(offered[0], offered[0].contains("com.example.app/com.example.app.Main"));
		// The saved label is Main, the class name after its last dot, not the installed label
		// Example.
		assertEquals("com.example.app/com.example.app.Main/Main|", main._configmap.GetDefault(main._shortcutskey, null));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName().endsWith("svccapture"));
	}

	@Test
	public void autoCaptureAfterTheTimerOffersTheTopActivity() throws Exception {
		install("com.example.app", "Example", "com.example.app.Main");
		capture(1);
		assertEquals("Auto capture shortcut will start after 5", ShadowToast.getTextOfLatestToast());
		top("com.example.app", "com.example.app.Main");
		// Drains the queue of started activities, so the next call returns only what the 5-second
		// timer starts.
		nextStarted();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(main.class.getName(), nextStarted().getComponent().getClassName());
		startMain();
		enter("My app", DialogInterface.BUTTON_NEGATIVE);
		click(DialogInterface.BUTTON_POSITIVE);
		main._lc_allow();
		Intent b = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", b.getAction());
		assertEquals("My app", b.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
	}
}
