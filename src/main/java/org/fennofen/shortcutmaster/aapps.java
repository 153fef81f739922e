/*
 * Lists installed applications filtered by the saved app type and opens the aacts activity list
 * for the app the user taps. The lifecycle plumbing matches aacts: a process-wide BA forwards
 * callbacks as named events, WaitForLayout delays creation until the root layout has a size, and
 * the static mostCurrent and previousOne keep one live instance. The filtered list is stored on
 * main, so it is built only when main holds no list yet. A tap hands the chosen app info to aacts
 * through its static _appinfo and then starts that activity.
 */
package org.fennofen.shortcutmaster;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class aapps extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers read views through
	 * it.
	 */
	public static aapps mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static for this class and created by its first onCreate; later instances reuse it.
	 */
	public static BA processBA;
	BA activityBA;
    anywheresoftware.b4a.objects.ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * An instance that paused without finishing, which the next onCreate finishes.
     */
    public static WeakReference<Activity> previousOne;
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first instance builds the BA, loads its handler table and records the density.
		if (processBA == null) {
              processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.aapps");
              processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (aapps).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
		// Each new instance restarts the layout wait, even if an earlier one had finished it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}

	/**
	 * Polls every 5 ms until the layout has a width, pins its size into the layout params and then
	 * runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Skips the work when a newer instance replaced this one during the wait.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.aapps");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "org.fennofen.shortcutmaster.aapps", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals run first because _activity_create needs the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (aapps) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have caused a pause; resume is raised only while this instance is
		// still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (aapps) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
       }
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Reflection keeps older API levels working, and a missing method is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        }
        // A hook returning true takes over the menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The lower-cased name plus _click is raised when the item is tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises its own event; other ids get the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return aapps.class;
	}
    /**
     * Null or true from activity_keypress consumes the key, and false on Back finishes the
     * activity.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
    	public void run() {
    		runDirectly(keyCode);
    	}
    	public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
    		return false;
    	}
    	
    }
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
    	if (onKeySubExist == null)
    		onKeySubExist = processBA.subExists("activity_keypress");
    	if (onKeySubExist) {
    		// Back on API 18 and above is deferred through the handler and always reported as
    		// handled.
    		if (keyCode == KeyEvent.KEYCODE_BACK &&
    				android.os.Build.VERSION.SDK_INT >= 18) {
    			HandleKeyDelayed hk = new HandleKeyDelayed();
    			hk.keyCode = keyCode;
    			BA.handler.post(hk);
    			return true;
    		}
    		else {
    			if (new HandleKeyDelayed().runDirectly(keyCode))
    			    return true;
    		}
    	}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Keeps getIntent in step with the latest delivered intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Ignored before creation has finished, or for a replaced instance.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (aapps) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Remembered only when not finishing, so that a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on any destroy, whichever instance it referenced.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises activity_resume only if its target instance is still current when the posted message
     * runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			aapps mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (aapps) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One event per permission, carrying the name and whether it was granted.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
public static void initializeProcessGlobals() {
    try {
        // Process globals live in the package's main class; reflection failures become unchecked
        // exceptions.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _cntapps = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvwapps = null;
public org.fennofen.shortcutmaster.main _main = null;
public org.fennofen.shortcutmaster.aacts _aacts = null;
/**
 * Lays out a 50 dip header above the list, makes sure main holds an app list, adds one row per app
 * and shows the count.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
org.fennofen.shortcutmaster.main._app_info _app = null;
int _i = 0;
mostCurrent._activity.LoadLayout("uimain.bal",mostCurrent.activityBA);
mostCurrent._cntapps.SetLayout((int) (0),(int) (0),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// For example, at density 3 in a 1080 by 2160 pixel activity, the header is 150 pixels tall and
// the list is 2010 pixels tall below it.
mostCurrent._lvwapps.SetLayout((int) (0),mostCurrent._cntapps.getHeight(),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-mostCurrent._cntapps.getHeight()));
mostCurrent._cntapps.setTextSize((float) (16));
mostCurrent._lvwapps.getTwoLinesLayout().Label.setTextSize((float) (16));
mostCurrent._lvwapps.getTwoLinesLayout().SecondLabel.setTextSize((float) (14));
 // the app list is shared with the other explorers and built once, for the saved app type
if (mostCurrent._main._applist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// With no saved type the default of 2 lists every app. Because the list is built only while
// uninitialized, changing the saved type later does not rebuild it here.
mostCurrent._main._applist = _getappsbytype((int) (BA.ObjectToNumber(mostCurrent._main._configmap.GetDefault((Object)(mostCurrent._main._apptypekey),(Object)(2)))));
 };
{
final int step10 = 1;
final int limit10 = (int) (mostCurrent._main._applist.getSize()-1);
for (_i = (int) (0); _i <= limit10; _i = _i + step10) {
_app = (org.fennofen.shortcutmaster.main._app_info)(mostCurrent._main._applist.Get(_i));
// The row shows the label above the package name, and its value is the whole info object used by
// the click handler.
mostCurrent._lvwapps.AddTwoLines2(BA.ObjectToCharSequence(_app.AppLabel),BA.ObjectToCharSequence(_app.PackageName),(Object)(_app));
 }
};
// For example, 42 rows give the header text 42 app(s).
mostCurrent._cntapps.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._lvwapps.getSize())+" app(s)"));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Type 0 keeps user apps, 1 system apps (FLAG_SYSTEM), 2 every app.
 */
public static anywheresoftware.b4a.objects.collections.List  _getappsbytype(int _type) throws Exception{
android.content.pm.PackageManager _pm = null;
anywheresoftware.b4a.objects.collections.List _result = null;
org.fennofen.shortcutmaster.main._app_info _app = null;
_pm = mostCurrent.activityBA.context.getPackageManager();
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
// Apps are taken in the order the package manager returns them, with no sorting.
for (android.content.pm.ApplicationInfo _info : _pm.getInstalledApplications(0)) {
if (_type==2 || anywheresoftware.b4a.keywords.Common.Bit.And(_info.flags,android.content.pm.ApplicationInfo.FLAG_SYSTEM)==_type) { 
_app = new org.fennofen.shortcutmaster.main._app_info();
_app.Initialize();
_app.PackageName = _info.packageName;
_app.AppLabel = BA.ObjectToString(_pm.getApplicationLabel(_info));
_result.Add((Object)(_app));
 };
}
return _result;
}
public static String  _globals() throws Exception{
// New, uninitialized wrappers for each instance, used right after by _activity_create.
mostCurrent._cntapps = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lvwapps = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
public static String  _lvwapps_itemclick(int _position,Object _value) throws Exception{
 // the same screen as the Secret Code Explorer's "Explore"
mostCurrent._aacts._appinfo = (org.fennofen.shortcutmaster.main._app_info)(_value);
// _appinfo must be set before this call because aacts reads it in its create handler.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._aacts.getObject()));
return "";
}
/**
 * This screen keeps no process-wide state of its own; the app list lives on main.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
