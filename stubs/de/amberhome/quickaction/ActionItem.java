// Stand-in for the QuickAction library's ActionItem: one entry of a quick action popup.
package de.amberhome.quickaction;

import android.graphics.drawable.Drawable;

public class ActionItem {
	int id;
	String title;
	Drawable icon;

	public void Initialize(int id, String title, Drawable icon) {
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	public void setSelected(boolean selected) {
	}

	public void setSticky(boolean sticky) {
	}
}
