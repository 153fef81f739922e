// Stand-in for the B4A runtime's ViewWrapper: the common part of the view wrappers (layout, click events).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * B4A's views also have Visible, Tag and RemoveView, which this stub lacks.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Overridden by each wrapper, which makes its view and then calls innerInitialize. */
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName);
	}

	/** Raises eventName_Click and eventName_LongClick where the module has those subs. */
	protected void innerInitialize(final BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		final View v = getObject();
		final String click = this.eventName + "_click", longClick = this.eventName + "_longclick";
		if (ba.subExists(click))
			v.setOnClickListener(x -> ba.raiseEvent(v, click));
		if (ba.subExists(longClick))
			v.setOnLongClickListener(x -> {
				ba.raiseEvent(v, longClick);
				return true;
			});
	}

	public void SetLayout(int left, int top, int width, int height) {
		getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		return new BALayout.LayoutParams(getObject().getLeft(), getObject().getTop(),
				lp == null ? getObject().getWidth() : lp.width, lp == null ? getObject().getHeight() : lp.height);
	}

	public int getLeft() {
		return params().left;
	}

	public int getTop() {
		return params().top;
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
}
