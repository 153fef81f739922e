// Stand-in for the B4A runtime's BA: the per-module object that raises events by sub name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static String packageName;
	public static Context applicationContext;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		Object sender;
		Exception lastException;
	}

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs = new HashMap<String, Method>();
	public Service service;
	private final Object eventsTarget;

	public BA(Context context, BALayout vg, BA processBA, String pkg, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.eventsTarget = null;
		if (processBA != null) {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		} else
			sharedProcessBA = new SharedProcessBA();
		packageName = pkg;
		applicationContext = context.getApplicationContext();
	}

	/** The BA of a class module: its events go to the instance's own subs. */
	public BA(BA parent, Object eventsTarget) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = parent.processBA == null ? parent : parent.processBA;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.eventsTarget = eventsTarget;
		loadHtSubs(eventsTarget.getClass());
	}

	public void loadHtSubs(Class<?> c) {
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	/**
	 * This stub ignores allowDuringPause and throwErrorIfMissing, so a missing sub gives null and
	 * events run even while the activity is paused. B4A's BA, by contrast, skips events during a
	 * pause unless they are allowed, and can report a missing sub.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method m = htSubs.get(event.toLowerCase(cul));
		if (m == null)
			return null;
		sharedProcessBA.sender = sender;
		try {
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissing, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	public Object getSender() {
		return sharedProcessBA.sender;
	}

	public void setActivityPaused(boolean paused) {
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		android.util.Log.i("B4A", msg);
	}

	/** Hidden strings are not decoded: the key stands in for the text. */
	public static String __b(byte[] data, int key) {
		return String.valueOf(key);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static String NumberToString(double d) {
		return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number
					? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue() : test.equals(values[i]))
				return i;
		}
		return -1;
	}

	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}
}
