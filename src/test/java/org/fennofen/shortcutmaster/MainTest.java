package org.fennofen.shortcutmaster;

import static org.junit.Assert.*;

import android.view.Menu;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {
	@Test
	public void startShowsGuidanceMenuAndRefusesLicence() {
		main m = start(main.class);
		assertTrue(texts(m._scrollview.getObject()).startsWith("You do not have any shortcut in the list."));
		Menu menu = new RoboMenu(m);
		m.onCreateOptionsMenu(menu);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < menu.size(); i++)
			titles.append(menu.getItem(i).getTitle()).append(',');
		assertEquals("Secret Code Explorer,App Explorer,Search...,Capture Shortcut,Export/Import,Settings,Help,About,", titles.toString());
		assertEquals("License check error", ShadowToast.getTextOfLatestToast());
		assertTrue(m.isFinishing());
	}
}
