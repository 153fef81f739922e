// Stand-in for the QuickAction library: a popup of icon and title items at a view; a tap raises
// <event>_Click(Position, ActionId).
package de.amberhome.quickaction;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class QuickAction {
	private BA ba;
	private String event;
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_click";
	}

	/**
	 * An empty body in this stub, unlike the QuickAction library, where this turns the popup's
	 * track animation on or off.
	 */
	public void setAnimateTrack(boolean animate) {
	}

	public void AddActionItem(ActionItem item) {
		items.add(item);
	}

	public void Show(View anchor) {
		PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
		for (int i = 0; i < items.size(); i++)
			popup.getMenu().add(0, items.get(i).id, i, items.get(i).title).setIcon(items.get(i).icon);
		popup.setForceShowIcon(true);
		popup.setOnMenuItemClickListener((MenuItem item) -> {
			ba.raiseEvent(this, event, item.getOrder(), item.getItemId());
			return true;
		});
		popup.show();
	}
}
