// Stand-in for the B4A runtime's Msgbox: shows a dialog and waits for its answer, as a modal call on a device.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<AlertDialog> open = new ArrayList<AlertDialog>();

	/**
	 * Shows the dialog with its list items, if any, and the buttons that have a text (cancel is the
	 * neutral one); returns the button or item that answered it, CANCEL when it was dismissed.
	 */
	public static int showAndWait(AlertDialog.Builder b, CharSequence[] items, String positive, String cancel, String negative) {
		final int[] answer = { DialogResponse.CANCEL };
		final boolean[] done = { false };
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				answer[0] = which;
			}
		};
		if (items != null)
			b.setItems(items, click);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		final AlertDialog d = b.create();
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				done[0] = true;
				open.remove(d);
			}
		});
		open.add(d);
		d.show();
		while (!done[0])
			dispatchNext();
		return answer[0];
	}

	/** Takes the next message from the main queue, waiting for it, and dispatches it. */
	private static void dispatchNext() {
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Message m = (Message) next.invoke(Looper.myQueue());
			m.getTarget().dispatchMessage(m);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Dispatches the messages that are already due. */
	public static void doEvents() {
		while (!Looper.myQueue().isIdle())
			dispatchNext();
	}

	public static void dismiss(boolean force) {
		for (AlertDialog d : new ArrayList<AlertDialog>(open))
			d.dismiss();
	}
}
