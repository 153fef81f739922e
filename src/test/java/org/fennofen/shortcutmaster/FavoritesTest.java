/*
 * Checks that main's long-press quick actions and Export/Import change the saved favorites string,
 * whose entries read package/activity/label and each end with '|'. The rows are built by
 * MainTest.withFavorites. Each dialog's answer or button is set up with enter, click or remember
 * before the action that opens that dialog.
 */
package org.fennofen.shortcutmaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Long-press actions on main's favorites and Export/Import, through the saved list. */
public class FavoritesTest extends AppTest {
	/**
	 * String.valueOf gives the text null when nothing is saved, instead of failing.
	 */
	static String saved() {
		return String.valueOf(main._configmap.GetDefault(main._shortcutskey, null));
	}

	static void longPress(main m, int row, String action) {
		favorites(m).getChildAt(row).performLongClick();
		quickAction(action);
		// Lets posted work run, so the rows and the saved string are updated before the asserts.
		idle();
	}

	@Test
	public void upDownRenameAndDeleteChangeWhatIsSaved() throws Exception {
		main m = MainTest.withFavorites("a.b/a.b.One/One", "a.b/a.b.Two/Two", "a.b/a.b.Three/Three");
		// With an empty action title, row 2 (Three) moves up one place and swaps with Two.
		longPress(m, 2, "");
		assertEquals("a.b/a.b.One/One|a.b/a.b.Three/Three|a.b/a.b.Two/Two|", saved());
		// Down on row 0 moves One below Three, giving Three, One, Two.
		longPress(m, 0, "Down");
		assertEquals("a.b/a.b.Three/Three|a.b/a.b.One/One|a.b/a.b.Two/Two|", saved());
		enter("First", DialogInterface.BUTTON_POSITIVE);
		longPress(m, 1, "Rename");
		// Rename changes only the label part of the entry.
		assertEquals("a.b/a.b.Three/Three|a.b/a.b.One/First|a.b/a.b.Two/Two|", saved());
		assertTrue(texts(favorites(m)).contains("First\n"));
		// The neutral answer cancels the next delete, so all three rows stay; the positive answer
		// after it confirms the delete.
		click(DialogInterface.BUTTON_NEUTRAL);
		longPress(m, 0, "Delete");
		assertEquals(3, favorites(m).getChildCount());
		click(DialogInterface.BUTTON_POSITIVE);
		longPress(m, 0, "Delete");
		assertEquals("a.b/a.b.One/First|a.b/a.b.Two/Two|", saved());
		assertEquals("First\na.b\nTwo\na.b\n", texts(favorites(m)));
		// The rows left after the delete must keep their set height and fit inside the favorites
		// panel.
		for (int i = 0; i < 2; i++) {
			android.view.View row = favorites(m).getChildAt(i);
			assertEquals("row " + i + " laid out at its height", row.getLayoutParams().height, row.getHeight());
			assertTrue("row " + i + " within the panel", row.getHeight() > 0 && row.getBottom() <= favorites(m).getHeight());
		}
		String[] info = remember(DialogInterface.BUTTON_POSITIVE);
		longPress(m, 1, "Info");
		// Info reads label: package/activity.
		assertEquals("Two: a.b/a.b.Two", info[0]);
	}

	@Test
	public void homescreenSendsShortcutButNotForSecretCodes() throws Exception {
		install("a.b", "AB", "a.b.One");
		main m = MainTest.withFavorites("a.b/a.b.One/One", "a.b/<android_secret_code:12:1>/Code");
		click(DialogInterface.BUTTON_POSITIVE);
		longPress(m, 0, "Homescreen");
		Intent b = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", b.getAction());
		assertEquals("One", b.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals("a.b/a.b.One", ((Intent) b.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().flattenToString());
		longPress(m, 1, "Homescreen");
		assertEquals("Sorry, homescreen shortcut for secret code is not available", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
	}

	@Test
	public void exportThenImportIntoAnotherListCountsRenamedAndAdded() throws Exception {
		// Granted so that Export can write its file.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main m = MainTest.withFavorites("a.b/a.b.One/One", "a.b/a.b.Two/Two");
		enter("favs", DialogInterface.BUTTON_POSITIVE);
		String[] exported = remember(DialogInterface.BUTTON_POSITIVE);
		menu(m, "Export/Import");
		assertTrue(exported[0], exported[0].startsWith("Export: 2 favorite shortcuts have been exported to:"));
		// Replaces the list directly with One under another label plus an entry c.d that the
		// export lacks; _reloadlist reads the new list back.
		main._configmap.Put(main._shortcutskey, "a.b/a.b.One/Renamed|c.d/c.d.Main/Main|");
		main._reloadlist();
		// Here the negative answer leads to import rather than export, as the result below shows.
		enter("favs", DialogInterface.BUTTON_NEGATIVE);
		click(DialogInterface.BUTTON_POSITIVE);
		String[] imported = remember(DialogInterface.BUTTON_POSITIVE);
		menu(m, "Export/Import");
		assertTrue(imported[0], imported[0].contains("1 existing shortcuts have been renamed.\n\u2022 1 new shortcuts have been added."));
		// Import renames One back to the file's label, keeps c.d, and appends Two, which the list
		// lacked, at the end.
		assertEquals("a.b/a.b.One/One|c.d/c.d.Main/Main|a.b/a.b.Two/Two|", saved());
		assertEquals("One\na.b\nMain\nc.d\nTwo\na.b\n", texts(favorites(m)));
		enter("missing", DialogInterface.BUTTON_NEGATIVE);
		String[] missing = remember(DialogInterface.BUTTON_POSITIVE);
		menu(m, "Export/Import");
		assertTrue(missing[0], missing[0].startsWith("Error: File not found:"));
	}
}
