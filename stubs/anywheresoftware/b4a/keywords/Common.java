// Stand-in for the B4A runtime's Common: the keywords that the modules call (dialogs, toasts, starting activities
// and services, sizes, sub calls by name).
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * Fixed at 1 unless assigned, so DipToCurrent returns lengths unchanged; B4A's Density is the
	 * device's display scale.
	 */
	public static float Density = 1;
	public static final File File = null;
	public static final Regex Regex = null;
	public static final Bit Bit = null;
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
	private static ProgressDialog progress;

	public static class Colors {
		public static final int Black = android.graphics.Color.BLACK;
		public static final int White = android.graphics.Color.WHITE;
		public static final int Gray = android.graphics.Color.GRAY;
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
		public static final int BOTTOM = android.view.Gravity.BOTTOM;
	}

	/** The last exception caught; its message is the exception's class and message. */
	public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
		public String getMessage() {
			return getObject().toString();
		}
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, file);
		try {
			return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		// The icon is ignored in this stub, unlike B4A's Msgbox2, which shows it.
		return Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message), null, positive, cancel, negative);
	}

	/** Returns the index of the chosen item, or CANCEL. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		// checkedItem is ignored in this stub, so no item starts selected, unlike B4A's InputList,
		// which preselects that index.
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		return Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title), texts, "", "", "");
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progress = ProgressDialog.show(ba.context, "", text);
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	public static void DoEvents() {
		Msgbox.doEvents();
	}

	/** Starts an activity: a module's class or an intent. */
	public static void StartActivity(BA ba, Object activity) {
		// Only a Class or an Intent works here; a module name given as a String fails the cast,
		// though B4A's StartActivity accepts one.
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity);
		BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		if (current == null) {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ba.context.startActivity(i);
		} else
			current.activity.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}

	public static void StopService(BA ba, Object service) {
		ba.context.stopService(new Intent(ba.context, (Class<?>) service));
	}

	/** A module is paused while it has no current (running) instance. */
	public static boolean IsPaused(BA ba, Object module) throws ReflectiveOperationException {
		java.lang.reflect.Field f = ((Class<?>) module).getDeclaredField("mostCurrent");
		f.setAccessible(true);
		return f.get(null) == null;
	}

	/** Calls a module's sub by name: a static sub of a module's class, or a sub of a class instance. */
	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return callSub(component, sub);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
		return callSub(component, sub, arg1, arg2);
	}

	/**
	 * No paused check is made here; B4A's CallSub returns an empty string when the module is
	 * paused.
	 */
	private static Object callSub(Object component, String sub, Object... args) throws Exception {
		Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().equals("_" + sub.toLowerCase(BA.cul)) && m.getParameterTypes().length == args.length) {
				m.setAccessible(true);
				try {
					return m.invoke(component instanceof Class ? null : component, args);
				} catch (java.lang.reflect.InvocationTargetException e) {
					throw (Exception) e.getCause();
				}
			}
		}
		throw new NoSuchMethodException(c.getName() + "._" + sub);
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static ExceptionWrapper LastException(BA ba) {
		return AbsObjectWrapper.ConvertToWrapper(new ExceptionWrapper(), ba.getLastException());
	}
}
