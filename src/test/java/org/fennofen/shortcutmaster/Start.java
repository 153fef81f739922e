/*
 * Prints to standard output what a new user meets on starting main, while a self-reposting poller
 * on the main looper answers each new dialog.
 */
package org.fennofen.shortcutmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: starts main as the host does (create, first layout, resume, the posted
 * messages) and prints what a new user sees. Each dialog is answered with its first button.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		final Handler h = new Handler(Looper.getMainLooper());
		// The runnable reposts itself on every main-looper turn to check for new toasts and
		// dialogs. The cap of 20000 turns lets the looper go idle, so idleFor can end.
		h.post(new Runnable() {
			AlertDialog seen;
			int toasts, turns;

			public void run() {
				if (ShadowToast.shownToastCount() > toasts) {
					toasts = ShadowToast.shownToastCount();
					System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
				}
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// Progress dialogs and the dialog already answered are skipped, and a dialog is
				// answered only while it is showing.
				if (d != null && d != seen && d.isShowing() && !(d instanceof ProgressDialog)) {
					seen = d;
					System.out.println("[dialog] " + shadowOf(d).getTitle() + "\n" + shadowOf(d).getMessage());
					// Buttons are tried in the order positive, neutral, negative, and the first
					// visible one is clicked.
					for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE }) {
						Button b = d.getButton(which);
						if (b != null && b.getVisibility() == Button.VISIBLE) {
							System.out.println("[answer] " + b.getText());
							b.performClick();
							break;
						}
					}
				}
				if (++turns < 20000)
					h.post(this);
			}
		});
		main m = Robolectric.buildActivity(main.class).setup().get();
		// One second of looper time runs main's posted messages along with the poller's turns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("[screen]\n" + AppTest.texts(m._scrollview.getObject()));
		Menu menu = new RoboMenu(m);
		m.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			System.out.println("[menu] " + menu.getItem(i).getTitle());
		System.out.println("[started] " + shadowOf(m).getNextStartedActivity());
		System.out.println("[finishing] " + m.isFinishing());
	}
}
