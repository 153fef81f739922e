/*
 * Runs the main screen of a shortcut manager: a scrolling favourites list whose entries are kept
 * as one delimited string under _shortcutskey in _configmap, which is rewritten to _cfg_file in
 * internal storage after each edit. The Android lifecycle and input callbacks at the top forward
 * into the B4A runtime through processBA, which raises named events such as activity_create,
 * activity_resume, activity_keypress and the menu and quick-action clicks that the static
 * underscore methods below handle. Static fields are shared by the whole process and set by
 * _process_globals; view fields belong to the instance in mostCurrent and are recreated by
 * _globals. A creation runs onCreate, then the WaitForLayout poll, then afterFirstLayout, which
 * initialises globals and raises activity_create before activity_resume. Each stored entry reads
 * package/component/label; _reloadlist turns the string into rows, and _saveshortcut,
 * _confirmdelete, _savelist and _importshortcuts rewrite it.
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

/**
 * Implements B4AActivity so the runtime can add menu items and raise events against this instance;
 * most logic lives in static methods that reach the live instance through mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while no instance of this
	 * screen is in the foreground; the static handlers below dereference it without a check and so
	 * assume they run while it is set.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate resets it to false
	 * before starting the poll.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the FirstTime argument of activity_create and cleared right after, so it is true
	 * only for the first creation in this process.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the module initialisers once per process; it is set
     * before they run, so a failure is not retried.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate from the application context, so it outlives individual
	 * activity instances and carries events for all of them.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime context, null from onCreate until afterFirstLayout builds it; onResume
	 * uses that null to tell the first resume from later ones.
	 */
	BA activityBA;
    anywheresoftware.b4a.objects.ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs and turned into real menu entries in
     * onCreateOptionsMenu; null when no items were added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
	public static String _public_key = "";
	public static String _salt_str = "";
	/**
	 * Separator written after each stored entry and used, escaped with a backslash, as the split
	 * pattern; _process_globals leaves it empty and _reloadlist substitutes "." when it is still
	 * empty and the list is non-empty.
	 */
	public static String _phan_cach = "";
	public static String _cfg_file = "";
	public static String _file_ext = "";
	public static String _apptypekey = "";
	public static String _shortcutskey = "";
	public static String _exportkey = "";
	/**
	 * In-memory copy of the config file; writers put the whole shortcut string back under
	 * _shortcutskey and then save the entire map with File.WriteMap.
	 */
	public static anywheresoftware.b4a.objects.collections.Map _configmap = null;
	public static anywheresoftware.b4a.objects.collections.List _applist = null;
	public static anywheresoftware.b4a.objects.collections.List _codelist = null;
	/**
	 * Reset to 0 by _process_globals.
	 */
	public static int _codelisttype = 0;
	/**
	 * Armed by the first Back press when exit confirmation is on and disarmed by _tm1_tick; while
	 * enabled, the next Back is allowed to close the screen.
	 */
	public static anywheresoftware.b4a.objects.Timer _exittimer = null;
	/**
	 * Holds the user settings read by _activity_keypress, _mcapture_click and _validatesettings
	 * under the *key field names.
	 */
	public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _preferencemanager = null;
	/**
	 * Rebuilt by _buildsettings before each display, then launched through CreateIntent.
	 */
	public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper _settingsscreen = null;
	public static String _confirmexitkey = "";
	public static String _autocapturetimerkey = "";
	public static String _launchmethodkey = "";
	public static String _launchmethod2key = "";
	public static String _launchmethod3key = "";
	/**
	 * Default for the exit-confirmation checkbox; _process_globals sets it to true.
	 */
	public static boolean _def_askexit = false;
	public static String _def_actimer = "";
	public static String _def_launch1 = "";
	public static String _cus_launch1 = "";
	public static String _def_launch2 = "";
	public static String _def_launch3 = "";
	public static String _app_privacy_url = "";
	/**
	 * Per-instance fields from here on are recreated by _globals after each new layout, so they
	 * must not be read before afterFirstLayout has run.
	 */
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
	/**
	 * Favourites list view; its item values are package/component strings and its item names are
	 * the user labels, which is how _savelist rebuilds the stored string.
	 */
	public org.fennofen.shortcutmaster.clschecklist _favolist = null;
	public de.amberhome.quickaction.QuickAction _qact = null;
	/**
	 * Item value of the row last long-pressed; the quick-action handlers act on it, so it must be
	 * set by _clsfavo_longclick before the popup is used.
	 */
	public Object _selecteditem = null;
	public anywheresoftware.b4a.objects.RuntimePermissions _p = null;
	public org.fennofen.shortcutmaster.afind _afind = null;
	public org.fennofen.shortcutmaster.aacts _aacts = null;
	public org.fennofen.shortcutmaster.aapps _aapps = null;
	public org.fennofen.shortcutmaster.acode _acode = null;
	public org.fennofen.shortcutmaster.svccapture _svccapture = null;
	public org.fennofen.shortcutmaster.ahelp _ahelp = null;
	public org.fennofen.shortcutmaster.mcode _mcode = null;

/**
 * Plain record with a package name and label; Initialize sets IsInitialized and empties both
 * strings, and toString lists the fields through BA.TypeToString.
 */
public static class _app_info {
public boolean IsInitialized;
public String PackageName;
public String AppLabel;
public void Initialize() {
IsInitialized = true;
PackageName = "";
AppLabel = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Record handed to the mcode launch methods; _clsfavo_click fills Package, Prefix and Code from a
 * stored entry, while Initialize leaves Receiver and AppLabel empty.
 */
public static class _secret_code_info {
public boolean IsInitialized;
public String Package;
public String Prefix;
public String Code;
public String Receiver;
public String AppLabel;
public void Initialize() {
IsInitialized = true;
Package = "";
Prefix = "";
Code = "";
Receiver = "";
AppLabel = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Caches whether an activity_keypress handler exists; null means not yet checked, so the
	 * lookup runs once on the first key press.
	 */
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
		// Each new instance becomes mostCurrent right away, before the layout exists, so a pending
		// WaitForLayout poll targets this instance.
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// First creation in the process: build the shared runtime, load the event handler table
		// from this class and record the display density for dip conversions.
		if (processBA == null) {
              processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.main");
              processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marks the activity paused until afterFirstLayout clears it, because the views and
        // activityBA do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the weak reference to the previous instance's runtime context; afterFirstLayout
        // sets it again for this one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
		afterFirstLayout = false;
        // The poll is only posted here when startFromActivity returns true; wl is also handed to
        // that call.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}

	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout
	 * once; it stops silently if the screen was paused (mostCurrent null) or the work was already
	 * done.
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
			// Copies the measured height and width into the layout params before any views are
			// added, replacing the params the layout had.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second phase of creation, run once the layout has a size: builds this instance's runtime
	 * context, raises activity_create and then activity_resume; it returns early if another
	 * instance took over meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives the new activity and its contexts before globals are
        // initialised, and the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "org.fennofen.shortcutmaster.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before activity globals and activity_create, because
        // _activity_create reads keys and maps set by _process_globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as FirstTime; for example the first creation after process start gets
        // true, so default settings can be written once.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create shows dialogs and can finish the screen, so it may no longer be current
		// here; resume is then skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection so that items added
        // during activity_create appear.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection keeps this working on older API levels.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false means no menu is shown when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; other items go to the platform so their
    // own click listeners run.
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
    // Always returns true, so the menu is displayed after the hook has had its chance to change
    // it.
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
    /**
     * The focus event is raised only if a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bound to one menu item; raises its click event from the UI thread with the item title as
	 * sender.
	 */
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
    /**
     * Returns this class; _activity_create passes it to the favourites list, and other modules can
     * use it to start this screen.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Delivers a key to the activity_keypress handler; a handler result of null or true consumes
     * the key, while false on Back finishes the screen, for example the second Back within two
     * seconds when exit confirmation is on.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
    	public void run() {
    		runDirectly(keyCode);
    	}
    	/**
    	 * Returns false only when the handler declined a non-Back key, so onKeyDown then passes it
    	 * to the platform.
    	 */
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
    	// A hook that returns true consumes the key before any event is raised.
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
    	if (onKeySubExist == null)
    		onKeySubExist = processBA.subExists("activity_keypress");
    	// Back on API 18 and later is handled in a posted runnable and reported as consumed at
    	// once; other keys are handled inline, and a declined key falls through to the platform.
    	if (onKeySubExist) {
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
		// Same scheme as onKeyDown: hook first, then activity_keyup if present, where null or true
		// consumes the key.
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so none stays attached to a
		// paused window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause receives whether the screen is finishing, which _activity_pause ignores
        // but other handlers could use.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent here is what makes isAnyActivityVisible and ResumeMessage see this
        // screen as gone.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forget the paused instance so a later onCreate does not try to finish a destroyed one.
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
         // Results go to the runtime first so any pending callback started through processBA
         // receives the data; hooks get only the codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Posted by onResume; holds the instance weakly and raises activity_resume only if that same
     * instance is still mostCurrent when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Re-checked after logging in case another instance became current in between.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

/**
 * True when this screen or any of the five other activity modules listed has a current instance;
 * svccapture and mcode are not checked.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (afind.mostCurrent != null);
vis = vis | (aacts.mostCurrent != null);
vis = vis | (aapps.mostCurrent != null);
vis = vis | (acode.mostCurrent != null);
vis = vis | (ahelp.mostCurrent != null);
return vis;}
/**
 * Raises the globals event, which _globals handles by creating this instance's view objects.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * Raises one activity_permissionresult per requested permission, pairing each name with whether
 * its grant entry is PERMISSION_GRANTED; for example one storage permission granted gives one
 * event with the permission name and true.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
/**
 * Runs the process-global initialiser of this and the seven other modules listed, once per
 * process; a checked exception from any of them is rethrown unchecked and the flag stays set.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        main._process_globals();
afind._process_globals();
aacts._process_globals();
aapps._process_globals();
acode._process_globals();
svccapture._process_globals();
ahelp._process_globals();
mcode._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Sets the process-wide fields of this module to their starting values; keys, file name, extension
 * and defaults come from BA.__b calls, and the maps, lists and timer are created but initialised
 * later in _activity_create.
 */
public static String  _process_globals() throws Exception{
_public_key = BA.__b(new byte[]{}, 79629);
_salt_str = BA.__b(new byte[]{}, 728861);
_phan_cach = "";
_cfg_file = BA.__b(new byte[]{}, 212193);
_file_ext = BA.__b(new byte[]{}, 256482);
_apptypekey = BA.__b(new byte[]{}, 646519);
_shortcutskey = BA.__b(new byte[]{}, 885079);
_exportkey = BA.__b(new byte[]{}, 861381);
_configmap = new anywheresoftware.b4a.objects.collections.Map();
_applist = new anywheresoftware.b4a.objects.collections.List();
_codelist = new anywheresoftware.b4a.objects.collections.List();
_codelisttype = 0;
_exittimer = new anywheresoftware.b4a.objects.Timer();
_preferencemanager = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
_settingsscreen = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper();
_confirmexitkey = BA.__b(new byte[]{}, 599800);
_autocapturetimerkey = BA.__b(new byte[]{}, 802352);
_launchmethodkey = BA.__b(new byte[]{}, 393135);
_launchmethod2key = BA.__b(new byte[]{}, 324654);
_launchmethod3key = BA.__b(new byte[]{}, 202413);
_def_askexit = true;
_def_actimer = BA.__b(new byte[]{}, 401542);
_def_launch1 = BA.__b(new byte[]{}, 901492);
_cus_launch1 = BA.__b(new byte[]{}, 583517);
_def_launch2 = BA.__b(new byte[]{}, 845198);
_def_launch3 = BA.__b(new byte[]{}, 530735);
_app_privacy_url = BA.__b(new byte[]{}, 93360);
return "";
}
/**
 * Builds the screen: a full-screen scroll view hosting the favourites list, the options menu, the
 * long-press popup with six actions, the config map read from internal storage and the exit timer,
 * then starts the license check whose outcome arrives as the LC-prefixed events.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4j.object.JavaObject _obj = null;
anywheresoftware.b4a.objects.LicenseCheckerWrapper _chk = null;
// The scroll view starts with zero inner height; the favourites list attached to it sizes its
// content.
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Clicks and long clicks on rows raise clsFavo_Click and clsFavo_LongClick, handled by
// _clsfavo_click and _clsfavo_longclick.
mostCurrent._favolist._initialize(mostCurrent.activityBA,main.getObject(),mostCurrent._scrollview,"","clsFavo_Click","clsFavo_LongClick",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
if (_firsttime && _preferencemanager.GetAll().getSize()==0) { 
 // store the default settings once on the first run
_savesettings();
 };
// Each event name here maps to a handler named in lower case plus _click, for example mCode to
// _mcode_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Secret Code Explorer"),"mCode");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("App Explorer"),"mBrowse");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Search..."),"mFind");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Capture Shortcut"),"mCapture");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Export/Import"),"mExIm");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Settings"),"mSettings");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Help"),"mHelp");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("About"),"mAbout");
// The popup item ids 1 to 6 are the values matched by _qact_click; only the up and down items are
// sticky.
mostCurrent._qact.Initialize(processBA,"QACT");
mostCurrent._qact.setAnimateTrack(anywheresoftware.b4a.keywords.Common.True);
_addactionitem((int) (1),"",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_up_arrow.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
_addactionitem((int) (2),"Down",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_down_arrow.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
_addactionitem((int) (3),"Homescreen",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_home.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_addactionitem((int) (4),"Rename",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_rename.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_addactionitem((int) (5),"Delete",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_delete.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_addactionitem((int) (6),"Info",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_info.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
// The map is initialised empty first, so a missing config file leaves an empty map instead of an
// uninitialised one.
_configmap.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_cfg_file)) { 
_configmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_cfg_file);
 };
// Two-second interval: after the first Back arms it, _tm1_tick disarms it when the time is up.
_exittimer.Initialize(processBA,"TM1",(long) (2000));
_obj = new anywheresoftware.b4j.object.JavaObject();
_obj.InitializeContext(processBA);
_chk = new anywheresoftware.b4a.objects.LicenseCheckerWrapper();
// The device id comes from getAndroidID below, called by name through JavaObject; the salt string
// is passed as UTF-8 bytes.
_chk.Initialize("LC",BA.ObjectToString(_obj.RunMethod("getAndroidID",(Object[])(anywheresoftware.b4a.keywords.Common.Null))),_public_key,_salt_str.getBytes("UTF8"));
_chk.SetVariableAndValue("PHAN_CACH","|");
_chk.CheckAccess(processBA);
return "";
}
/**
 * Creates this instance's view and helper objects; called through the globals event after each new
 * layout, so references from an older instance are replaced.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._favolist = new org.fennofen.shortcutmaster.clschecklist();
mostCurrent._qact = new de.amberhome.quickaction.QuickAction();
mostCurrent._selecteditem = new Object();
mostCurrent._p = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * With exit confirmation on and the timer idle, Back shows a toast, arms the timer and returns
 * true, so HandleKeyDelayed keeps the screen open; any other case returns false, which lets a Back
 * press finish the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
 // the first Back press only arms the exit timer
if (_preferencemanager.GetBoolean(_confirmexitkey) && _exittimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Press Back again to exit"),anywheresoftware.b4a.keywords.Common.False);
_exittimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return false;
}
/**
 * _lc_allow acts only when this field is non-empty; clearing it here means a later _lc_allow
 * offers nothing unless it is set again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._svccapture._last_top_activity = "";
return "";
}
/**
 * Handles the result of the storage permission request started by _mexim_click; on grant it shows
 * a file dialog where Export is the positive button and Import the negative one, then passes
 * folder, name and choice to _handlefileaction.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
int _userchoice = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog _inputdialog1 = null;
String _elementname = "";
String _directorypath = "";
// Only the storage permission is handled; any other permission falls to the empty default case.
switch (BA.switchObjectToInt(_permission,mostCurrent._p.PERMISSION_WRITE_EXTERNAL_STORAGE)) {
case 0: {
_inputdialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog();
_elementname = "";
if (_result==anywheresoftware.b4a.keywords.Common.True) { 
// The dialog lists files with the export extension and starts at the storage root above the app's
// own folder.
_inputdialog1.setFileFilter(_file_ext);
_inputdialog1.setFilePath(_getexternalroot());
 // ask again until a file name is chosen or the dialog is cancelled
while (_userchoice!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL && _elementname.equals("")) {
_inputdialog1.setChosenName("");
_userchoice = _inputdialog1.Show(BA.ObjectToCharSequence("Export/Import"),"Export","Cancel","Import",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Line breaks typed into the name are removed before it is checked for emptiness.
_elementname = _inputdialog1.getChosenName().replace("\n","");
 }
;
_directorypath = "";
// The folder is read only for Export or Import, so a cancelled dialog leaves it empty and nothing
// is done.
if (_userchoice==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE || _userchoice==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_directorypath = _inputdialog1.getFilePath();
 };
if (_directorypath.equals("") == false && _elementname.equals("") == false && _userchoice!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_handlefileaction(_directorypath,_elementname,_userchoice);
 };
}else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Storage permission is required to import/export a list of shortcuts"),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Each resume rebuilds the list from the stored string and then checks the launch-method settings,
 * which may open the settings screen.
 */
public static String  _activity_resume() throws Exception{
_reloadlist();
_validatesettings();
return "";
}
/**
 * Stores a favourite: if an entry for the same package and component exists only its label is
 * replaced, otherwise package/component/label plus the separator is appended; with separator "|",
 * stored "p/c/Old|" and label "New" gives "p/c/New|", while a new target q/d adds "q/d/New|".
 */
public static String  _saveshortcut(String _aaspackage,String _aacomponent,String _aalabel) throws Exception{
String[] _atable = null;
int _i = 0;
String _s = "";
boolean _flag = false;
_atable = new String[(int) (0)];
java.util.Arrays.fill(_atable,"");
_s = BA.ObjectToString(_configmap.GetDefault((Object)(_shortcutskey),(Object)("")));
_flag = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.Not(_s.equals(""))) { 
_atable = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_phan_cach,_s);
{
final int step3 = 1;
final int limit3 = (int) (_atable.length-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
 // an existing entry for the same target only gets its label replaced
if (_atable[_i].startsWith(_aaspackage+"/"+_aacomponent+"/")) { 
_atable[_i] = _aaspackage+"/"+_aacomponent+"/"+_aalabel;
_flag = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
 };
// After a replacement the whole string is rebuilt from the table so the changed entry keeps its
// position.
if (_flag==anywheresoftware.b4a.keywords.Common.True) { 
_s = "";
{
final int step24 = 1;
final int limit24 = (int) (_atable.length-1);
for (_i = (int) (0); (step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24); _i = ((int)(0 + _i + step24))  ) {
_s = _s+_atable[_i]+_phan_cach;
 }
};
 }else {
_s = _s+_aaspackage+"/"+_aacomponent+"/"+_aalabel+_phan_cach;
 };
// The entire config map is written back to the file right away.
_configmap.Put((Object)(_shortcutskey),(Object)(_s));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_cfg_file,_configmap);
return "";
}
/**
 * Asks the launcher to place a home screen icon by broadcasting the install-shortcut action with
 * an explicit intent for package/component, the label and the icon bitmap as extras.
 */
public static String  _addhomescreenshortcut(String _aaspackage,String _aacomponent,String _aalabel,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _aaicon) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _activityintent = null;
anywheresoftware.b4a.objects.IntentWrapper _broadcastintent = null;
anywheresoftware.b4a.phone.Phone _p1 = null;
_activityintent = new anywheresoftware.b4a.objects.IntentWrapper();
_broadcastintent = new anywheresoftware.b4a.objects.IntentWrapper();
_p1 = new anywheresoftware.b4a.phone.Phone();
_activityintent.Initialize("","");
_activityintent.SetComponent(_aaspackage+"/"+_aacomponent);
_broadcastintent.Initialize("","");
_broadcastintent.PutExtra("android.intent.extra.shortcut.INTENT",(Object)(_activityintent.getObject()));
_broadcastintent.PutExtra("android.intent.extra.shortcut.NAME",(Object)(_aalabel));
_broadcastintent.PutExtra("android.intent.extra.shortcut.ICON",_aaicon.getObject());
_broadcastintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
_p1.SendBroadcastIntent((android.content.Intent)(_broadcastintent.getObject()));
return "";
}
/**
 * Wraps the bitmap in a drawable and adds an item with the given id, title and flags to the popup;
 * ids must match the cases in _qact_click.
 */
public static String  _addactionitem(int _id,String _title,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bwicon,boolean _selected,boolean _sticky) throws Exception{
de.amberhome.quickaction.ActionItem _ai = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icon = null;
_ai = new de.amberhome.quickaction.ActionItem();
_icon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_icon.Initialize((android.graphics.Bitmap)(_bwicon.getObject()));
_ai.Initialize(_id,_title,_icon.getObject());
_ai.setSelected(_selected);
_ai.setSticky(_sticky);
mostCurrent._qact.AddActionItem(_ai);
return "";
}
/**
 * Offers to save a package/class target as a favourite (positive button) or a home screen icon
 * (negative button), prefilled with the short class name; nothing happens when the string has no
 * slash after its first character.
 */
public static String  _createshortcutdialog(String _aacomponent) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog1 = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _draw = null;
int _index = 0;
String _aaspackage = "";
String _aaclass = "";
int _result = 0;
String _shortcutname = "";
_inputdialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_draw = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// For example "com.x/com.x.ui.Main" splits into package "com.x" and class "com.x.ui.Main", and the
// suggested name is "Main".
_index = _aacomponent.indexOf("/");
if (_index>0) { 
_aaspackage = _aacomponent.substring((int) (0),_index);
_aaclass = _aacomponent.substring((int) (_index+1));
_inputdialog1.setInput(_getshortclassname(_aaclass));
_result = _inputdialog1.Show("Where do you want to create the shortcut for this target?"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_aacomponent+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Enter the name for this shortcut:","Create shortcut","Favorite","","Homescreen",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
// An empty name falls back to the short class name.
if ((_inputdialog1.getInput()).equals("")) { 
_shortcutname = _getshortclassname(_aaclass);}
else {
_shortcutname = _inputdialog1.getInput();};
// Names with a slash or the separator are rejected because both act as delimiters in the stored
// string and would break it into wrong fields.
if (_shortcutname.contains("/") || _shortcutname.contains(_phan_cach)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("The shortcut name must not contain '/' or '|' character."),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
 }else {
_saveshortcut(_aaspackage,_aaclass,_shortcutname);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("A shortcut has been added to the Favorites"),anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 1: {
if ((_inputdialog1.getInput()).equals("")) { 
_shortcutname = _getshortclassname(_aaclass);}
else {
_shortcutname = _inputdialog1.getInput();};
// If the package icon cannot be read as a bitmap drawable, an empty drawable is used instead.
try {
_draw.setObject((android.graphics.drawable.BitmapDrawable)(_pm.GetApplicationIcon(_aaspackage)));
 } 
       catch (Exception e156) {
			processBA.setLastException(e156);
_draw.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
_addhomescreenshortcut(_aaspackage,_aaclass,_shortcutname,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_draw.getBitmap()))));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("A shortcut has been added to the Homescreen"),BA.ObjectToCharSequence(_shortcutname),mostCurrent.activityBA);
 break; }
}
;
 };
return "";
}
public static String  _clsfavo_afterdrop(int _originalposition,int _currentposition) throws Exception{
return "";
}
/**
 * A row with an empty value is the placeholder message row, so tapping it opens the menu; secret
 * code entries are parsed and launched by method number through mcode, and any other value is
 * launched as a component.
 */
public static String  _clsfavo_click(anywheresoftware.b4a.objects.PanelWrapper _panel1,Object _component) throws Exception{
_secret_code_info _scode = null;
String _strcomponent = "";
int _index = 0;
String[] _atable = null;
_atable = new String[(int) (0)];
java.util.Arrays.fill(_atable,"");
_scode = new _secret_code_info();
_strcomponent = BA.ObjectToString(_component);
if ((_strcomponent).equals("")) { 
mostCurrent._activity.OpenMenu();
 }else {
 // secret code entries have the form package/<prefix:code:method>
if (_strcomponent.contains("/<") && _strcomponent.endsWith(">")) { 
// For "pkg/<A:B:1>" the package is "pkg" and the text between "<" and ">" splits into prefix A,
// code B and method 1, which selects _launchviaintent.
_index = _strcomponent.indexOf("/<");
_scode.Initialize();
_scode.Package = _strcomponent.substring((int) (0),_index);
_atable = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_strcomponent.substring((int) (_index+2),_strcomponent.length()-1));
// An entry that does not split into exactly three fields is ignored, as is a method other than 0
// to 3.
if (_atable.length==3) { 
_scode.Prefix = _atable[(int) (0)];
_scode.Code = _atable[(int) (1)];
switch (BA.switchObjectToInt(_atable[(int) (2)],"0","1","2","3")) {
case 0: {
mostCurrent._mcode._launchviashell(mostCurrent.activityBA,_scode);
 break; }
case 1: {
mostCurrent._mcode._launchviaintent(mostCurrent.activityBA,_scode);
 break; }
case 2: {
mostCurrent._mcode._copyanddialcode(mostCurrent.activityBA,_scode);
 break; }
case 3: {
mostCurrent._mcode._copyanddialaltcode(mostCurrent.activityBA,_scode);
 break; }
}
;
 };
 }else {
_launchtarget(BA.ObjectToString(_component));
 };
 };
return "";
}
/**
 * Long-pressing the placeholder opens the menu; on a real row the row value is remembered for the
 * popup actions and the popup is anchored to that row.
 */
public static String  _clsfavo_longclick(anywheresoftware.b4a.objects.PanelWrapper _panel1,Object _component) throws Exception{
if (BA.ObjectToString(_component).equals("")) { 
mostCurrent._activity.OpenMenu();
 }else {
mostCurrent._selecteditem = _component;
mostCurrent._qact.Show((android.view.View)(_panel1.getObject()));
 };
return "";
}
/**
 * Builds one list row: a 50 dip icon at 5,5, the first line in a 30 dip label starting at x 60,
 * and the second line below it at y 32; a 60 dip row gives the second label 28 dip of height.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createrowpanel(int _height,String _line1,String _line2,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _appicon = null;
anywheresoftware.b4a.objects.LabelWrapper _appname = null;
anywheresoftware.b4a.objects.LabelWrapper _appinfo = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_appicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_appname = new anywheresoftware.b4a.objects.LabelWrapper();
_appinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_appicon.Initialize(mostCurrent.activityBA,"");
_appicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// An uninitialised icon leaves the image view empty instead of failing.
if (_icon.IsInitialized()) { 
_appicon.setBitmap((android.graphics.Bitmap)(_icon.getObject()));};
_panel.AddView((android.view.View)(_appicon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_appname.Initialize(mostCurrent.activityBA,"");
_appname.setText(BA.ObjectToCharSequence(_line1));
_appname.setTextSize((float) (16));
_appname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_appname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_panel.AddView((android.view.View)(_appname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_appinfo.Initialize(mostCurrent.activityBA,"");
_appinfo.setText(BA.ObjectToCharSequence(_line2));
_appinfo.setTextSize((float) (14));
_appinfo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_panel.AddView((android.view.View)(_appinfo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))));
return _panel;
}
/**
 * Builds the row used when the list is empty: a single grey label inset 5 dip on each side and
 * sized to the screen.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createmessagepanel(String _line1) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _msg = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_msg = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_msg.Initialize(mostCurrent.activityBA,"");
_msg.setText(BA.ObjectToCharSequence(_line1));
_msg.setTextSize((float) (16));
_msg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_panel.AddView((android.view.View)(_msg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return _panel;
}
/**
 * After confirmation removes the entry at the given list index from the stored string and from the
 * list; for a stored table [a, b, c] and index 1 the new string is "a|c|" with separator "|", so
 * stored order must match list order.
 */
public static String  _confirmdelete(int _index,Object _component) throws Exception{
String[] _atable = null;
String _s = "";
int _i = 0;
int _result = 0;
_atable = new String[(int) (0)];
java.util.Arrays.fill(_atable,"");
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure you want to delete this shortcut?"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._favolist._getitemname(mostCurrent._selecteditem)+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_component)),BA.ObjectToCharSequence("Confirm delete"),"Delete","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// An empty stored string leaves both the file and the list unchanged.
_s = BA.ObjectToString(_configmap.GetDefault((Object)(_shortcutskey),(Object)("")));
if (anywheresoftware.b4a.keywords.Common.Not(_s.equals(""))) { 
_atable = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_phan_cach,_s);
_s = "";
{
final int step9 = 1;
final int limit9 = (int) (_atable.length-1);
for (_i = (int) (0); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))  ) {
if (_i!=_index) { 
_s = _s+_atable[_i]+_phan_cach;
 };
 }
};
_configmap.Put((Object)(_shortcutskey),(Object)(_s));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_cfg_file,_configmap);
mostCurrent._favolist._removeitem(_component);
 };
 };
return "";
}
/**
 * Writes all favourites to the chosen file as one map entry under _exportkey, each as value/name
 * plus the separator; the placeholder row, whose value is empty, is skipped and not counted.
 */
public static String  _exportshortcuts(String _expfile,String _expname) throws Exception{
anywheresoftware.b4a.objects.collections.Map _expmap = null;
String _s = "";
int _i = 0;
int _numitems = 0;
Object _itemvalue = null;
_expmap = new anywheresoftware.b4a.objects.collections.Map();
_s = "";
_numitems = (int) (0);
_expmap.Initialize();
{
final int step6 = 1;
// The list size comes back as a string and is parsed before the loop bound is computed.
final int limit6 = (int) (Double.parseDouble(mostCurrent._favolist._getsize())-1);
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))  ) {
_itemvalue = mostCurrent._favolist._getitemat(_i);
if (anywheresoftware.b4a.keywords.Common.Not(BA.ObjectToString(_itemvalue).equals(""))) { 
_s = _s+BA.ObjectToString(_itemvalue)+"/"+mostCurrent._favolist._getitemname(_itemvalue)+_phan_cach;
_numitems = (int) (_numitems+1);
 };
 }
};
_expmap.Put((Object)(_exportkey),(Object)(_s));
try {
// The file is written only when at least one item was collected; write errors are shown with the
// exception message.
if (_numitems>0) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(_expfile,_expname,_expmap);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(BA.NumberToString(_numitems)+" favorite shortcuts have been exported to:"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.File.Combine(_expfile,_expname)),BA.ObjectToCharSequence("Export"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nothing to export."),BA.ObjectToCharSequence("Export"),mostCurrent.activityBA);
 };
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Merges shortcuts from an exported file: an imported target already stored takes the imported
 * label and counts as renamed when the label differs, while unknown targets are appended after the
 * existing ones; the result is saved, the list reloaded and both counts reported.
 */
public static String  _importshortcuts(String _impfile,String _impname) throws Exception{
anywheresoftware.b4a.objects.collections.Map _impmap = null;
String[] _atable = null;
String[] _aitem = null;
String _atxt = "";
String _s = "";
String _newitems = "";
String[] _ntable = null;
int _i = 0;
int _j = 0;
boolean _flag = false;
String _c = "";
String _a = "";
String _n = "";
int _renamed = 0;
int _added = 0;
_ntable = new String[(int) (0)];
java.util.Arrays.fill(_ntable,"");
_newitems = "";
_renamed = (int) (0);
_added = (int) (0);
_impmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(_impfile,_impname);
_atxt = BA.ObjectToString(_impmap.GetDefault((Object)(_exportkey),(Object)("")));
_s = BA.ObjectToString(_configmap.GetDefault((Object)(_shortcutskey),(Object)("")));
if (anywheresoftware.b4a.keywords.Common.Not(_s.equals(""))) { 
_ntable = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_phan_cach,_s);};
if (anywheresoftware.b4a.keywords.Common.Not(_atxt.equals(""))) { 
_atable = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_phan_cach,_atxt);
{
final int step16 = 1;
final int limit16 = (int) (_atable.length-1);
for (_j = (int) (0); (step16 > 0 && _j <= limit16) || (step16 < 0 && _j >= limit16); _j = ((int)(0 + _j + step16))  ) {
// Each imported entry needs at least three slash-separated fields; the first three are used as
// package, component and label.
_aitem = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_atable[_j]);
_c = _aitem[(int) (0)];
_a = _aitem[(int) (1)];
_n = _aitem[(int) (2)];
_flag = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.Not(_s.equals(""))) { 
{
final int step22 = 1;
final int limit22 = (int) (_ntable.length-1);
for (_i = (int) (0); (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22))  ) {
 // an existing target with a different label counts as renamed
if (_ntable[_i].startsWith(_c+"/"+_a+"/")) { 
// For example stored "p/c/Old" and imported "p/c/New" counts one rename; imported "p/c/Old"
// replaces the entry without counting.
if (!_ntable[_i].endsWith("/"+_n)) { 
_renamed = (int) (_renamed+1);
 };
_ntable[_i] = _c+"/"+_a+"/"+_n;
_flag = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
 };
// After a match the stored string is rebuilt from the updated table; without one the entry goes to
// the new-items string instead.
if (_flag==anywheresoftware.b4a.keywords.Common.True) { 
_s = "";
{
final int step33 = 1;
final int limit33 = (int) (_ntable.length-1);
for (_i = (int) (0); (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33))  ) {
_s = _s+_ntable[_i]+_phan_cach;
 }
};
 }else {
_newitems = _newitems+_c+"/"+_a+"/"+_n+_phan_cach;
_added = (int) (_added+1);
 };
 }
};
// Existing entries keep their order and new ones follow in file order.
_configmap.Put((Object)(_shortcutskey),(Object)(_s+_newitems));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_cfg_file,_configmap);
_reloadlist();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Successfully imported from:"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.File.Combine(_impfile,_impname)+"\n\n\u2022 "+BA.NumberToString(_renamed)+" existing shortcuts have been renamed.\n\u2022 "+BA.NumberToString(_added)+" new shortcuts have been added."),BA.ObjectToCharSequence("Import"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nothing to import."),BA.ObjectToCharSequence("Import"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Rebuilds the favourites list from the stored string: each entry with exactly three
 * slash-separated fields becomes a row valued package/component, showing the label and the app
 * name with its icon; an empty string produces the placeholder message row instead.
 */
public static String  _reloadlist() throws Exception{
String[] _atable = null;
String _s = "";
String[] _aitem = null;
int _i = 0;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
String _pkgname = "";
String _cmpname = "";
String _caption = "";
anywheresoftware.b4a.objects.drawable.BitmapDrawable _draw = null;
String _appname = "";
_atable = new String[(int) (0)];
java.util.Arrays.fill(_atable,"");
_aitem = new String[(int) (0)];
java.util.Arrays.fill(_aitem,"");
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_draw = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_s = BA.ObjectToString(_configmap.GetDefault((Object)(_shortcutskey),(Object)("")));
mostCurrent._favolist._clearitems();
if (anywheresoftware.b4a.keywords.Common.Not(_s.equals(""))) { 
 // fall back to '.' when no separator is set
if (_phan_cach.equals("")) { 
_phan_cach = ".";};
// Entries that are empty or do not split into three fields are skipped without a message.
_atable = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_phan_cach,_s);
{
final int step10 = 1;
final int limit10 = (int) (_atable.length-1);
for (_i = (int) (0); (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))  ) {
if (anywheresoftware.b4a.keywords.Common.Not(_atable[_i].equals(""))) { 
_aitem = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_atable[_i]);
if (_aitem.length==3) { 
_pkgname = _aitem[(int) (0)];
_cmpname = _aitem[(int) (1)];
_caption = _aitem[(int) (2)];
 // the package may have been uninstalled in the meantime
try {
_appname = _pm.GetApplicationLabel(_pkgname);
_draw.setObject((android.graphics.drawable.BitmapDrawable)(_pm.GetApplicationIcon(_pkgname)));
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
if (anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).IsInitialized() && anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage().toUpperCase().contains("NOTFOUNDEXCEPTION")) { 
 };
// When the lookup fails the package name is shown and the icon left empty.
_appname = _pkgname;
_draw.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
// Rows are 60 dip high, matching the height passed to _createrowpanel.
mostCurrent._favolist._additem(_pkgname+"/"+_cmpname,_createrowpanel(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),_caption,_appname,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_draw.getBitmap())))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 };
 };
 }
};
 }else {
_s = "You do not have any shortcut in the list.\n\nTo start creating a shortcut, follow these steps:\n\n1) Find the target by using one of the following tools (under the Menu):\n     \u2022 Secret Code Explorer\n     \u2022 App Explorer\n     \u2022 Search\n     \u2022 Capture Shortcut\n\n2) You can test the target by opening it (Launch button).\n\n3) Create the shortcut in the list (Favorite button) or on the Homescreen.\n\nYou can also import the shortcut list from the file (if you do have one).";
// The placeholder row has an empty value, which the click handlers treat as a request to open the
// menu.
mostCurrent._favolist._additem("",_createmessagepanel(_s),(int) (Double.parseDouble(mostCurrent._favolist._getrowheight())));
 };
// The list is redrawn once after all rows have been added.
mostCurrent._favolist._refreshlist();
return "";
}
/**
 * Returns the text after the last dot, for example "com.x.ui.Main" gives "Main"; a name without a
 * dot is returned whole.
 */
public static String  _getshortclassname(String _aacomponent) throws Exception{
return _aacomponent.substring((int) (_aacomponent.lastIndexOf(".")+1));
}
/**
 * Cuts the app's external folder back to the storage root, for example
 * "/storage/emulated/0/Android/data/pkg/files" gives "/storage/emulated/0"; a path without that
 * segment, or with it at position 0, is returned unchanged.
 */
public static String  _getexternalroot() throws Exception{
String _path = "";
int _androidfolderpos = 0;
_path = mostCurrent._p.GetSafeDirDefaultExternal("");
_androidfolderpos = _path.indexOf("/Android/data/");
if (_androidfolderpos>0) { 
return _path.substring((int) (0),_androidfolderpos);
 }else {
return _path;
 }
}
/**
 * The positive choice exports and the negative one imports; both add the export extension when
 * missing, so "backup" becomes "backup" plus _file_ext.
 */
public static String  _handlefileaction(String _filefolder,String _filename,int _actionchoice) throws Exception{
switch (BA.switchObjectToInt(_actionchoice,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
if (_filename.endsWith(_file_ext)==anywheresoftware.b4a.keywords.Common.False) { 
_filename = _filename+_file_ext;};
// Overwriting an existing export file needs confirmation.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_filefolder,_filename)==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.Combine(_filefolder,_filename)+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"This file already exists. Do you want to overwrite it?"),BA.ObjectToCharSequence("Warning"),"Overwrite","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_exportshortcuts(_filefolder,_filename);
 };
 }else {
_exportshortcuts(_filefolder,_filename);
 };
 break; }
case 1: {
if (_filename.endsWith(_file_ext)==anywheresoftware.b4a.keywords.Common.False) { 
_filename = _filename+_file_ext;};
// Import needs confirmation and reports a missing file instead of reading it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_filefolder,_filename)==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure you want to import shortcuts from the file?"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"\u2022 The new items will be added to the list."+anywheresoftware.b4a.keywords.Common.CRLF+"\u2022 Duplicate existing items will be replaced (renamed) by a new one."),BA.ObjectToCharSequence("Confirm import"),"Import","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_importshortcuts(_filefolder,_filename);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("File not found:"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.File.Combine(_filefolder,_filename)),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Starts a stored package/component target, asking first when the text, ignoring case, contains
 * FACTORY or HARD together with RESET or FORMAT; errors are shown as a toast.
 */
public static String  _launchtarget(String _aaspackagecomponent) throws Exception{
int _responseresult = 0;
String _errormsg = "";
_responseresult = 0;
_errormsg = "";
 // warn before launching anything that looks like a factory reset
if ((_aaspackagecomponent.toUpperCase().contains("FACTORY") || _aaspackagecomponent.toUpperCase().contains("HARD")) && (_aaspackagecomponent.toUpperCase().contains("RESET") || _aaspackagecomponent.toUpperCase().contains("FORMAT"))) {
_responseresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Launching this item may Factory Reset your device without any confirmation.\n\nAre you sure you want to launch it?"),BA.ObjectToCharSequence("Warning"),"Launch","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_responseresult!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
return "";
 };
 };
_errormsg = _startcomponent(_aaspackagecomponent);
// The case is the index of the first listed condition that is true, so an empty message is case 0
// and a permission denial case 1; only case 1 has extra handling.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_errormsg.equals(""),_errormsg.toUpperCase().contains("PERMISSION DENIAL"),_errormsg.toUpperCase().contains("NOT EXIST"),_errormsg.toUpperCase().contains("NOTFOUNDEXCEPTION"))) {
case 1: {
 // retry through the activity manager command when permission is denied
if (_iscomponentname(_aaspackagecomponent)) { 
_errormsg = mostCurrent._mcode._runshellcommand(mostCurrent.activityBA,"am start -a android.intent.action.MAIN -n "+_aaspackagecomponent,anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
default: {
 break; }
}
;
if ((_errormsg).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_errormsg),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Accepts only non-empty text made of letters, digits, '_', '$', '.' and '/', so spaces, quotes
 * and separators cannot reach the shell command built in _launchtarget.
 */
private static boolean _iscomponentname(String _s) {
if (_s == null || _s.length() == 0) return false;
for (int i = 0; i < _s.length(); i++) {
char c = _s.charAt(i);
if (!(Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '.' || c == '/')) return false;
}
return true;
}
/**
 * Returns an empty string when the activity was started, otherwise the message of the exception
 * thrown while building or starting the intent.
 */
public static String  _startcomponent(String _thecomponent) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _anintent = null;
String _errormsg = "";
_anintent = new anywheresoftware.b4a.objects.IntentWrapper();
_errormsg = "";
try {
_anintent.Initialize(_anintent.ACTION_MAIN,"");
_anintent.SetComponent(_thecomponent);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_anintent.getObject()));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
_errormsg = anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage();
 };
return _errormsg;
}
/**
 * Runs when the license check passes: if the capture service is running, its timer is stopped, its
 * top activity read and the service stopped; a captured target is then offered through
 * _createshortcutdialog.
 */
public static String  _lc_allow() throws Exception{
String _toppkg = "";
int _idx = 0;
String _component = "";
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._svccapture.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._svccapture._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_toppkg = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._svccapture.getObject()),"GetTopActivity"));
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._svccapture.getObject()));
 };
if ((mostCurrent._svccapture._last_top_activity).equals("") == false) { 
// Manual capture walks the history from the start and offers the first entry that differs from the
// current top activity; if every entry matches, nothing is offered.
if (mostCurrent._svccapture._isautocapture==anywheresoftware.b4a.keywords.Common.False) { 
 // manual capture: take the most recent activity that is not the current top one
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._svccapture._lst_his.getSize()-1);
for (_idx = (int) (0); (step5 > 0 && _idx <= limit5) || (step5 < 0 && _idx >= limit5); _idx = ((int)(0 + _idx + step5))  ) {
_component = BA.ObjectToString(mostCurrent._svccapture._lst_his.Get(_idx));
if ((_component).equals(_toppkg) == false) { 
_createshortcutdialog(_component);
return "";
 };
 }
};
return "";
 };
// Auto capture offers the activity the service recorded last.
_createshortcutdialog(mostCurrent._svccapture._last_top_activity);
 };
return "";
}
/**
 * A denied license closes the screen after a toast.
 */
public static String  _lc_dontallow() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("License check error"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
return "";
}
/**
 * A license check error also closes the screen, showing the error text.
 */
public static String  _lc_error(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("License check error: "+_error),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
return "";
}
/**
 * Shows the app version read for the package name stored in BA; the positive button starts a
 * browser intent and the negative one opens _app_privacy_url.
 */
public static String  _mabout_click() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _ans = 0;
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ans = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Shortcut Master"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"A powerful shortcut tools."+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Version: "+new anywheresoftware.b4a.phone.PackageManagerWrapper().GetVersionName(BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName")))+""),BA.ObjectToCharSequence("About"),"More apps...","Dismiss","Privacy Policy",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
switch (BA.switchObjectToInt(_ans,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pi.OpenBrowser("")));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pi.OpenBrowser(_app_privacy_url)));
 break; }
}
;
return "";
}
public static String  _mbrowse_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._aapps.getObject()));
return "";
}
/**
 * Lets the user pick manual or automatic capture, sets the service flag, starts the capture
 * service and closes this screen; cancelling the list returns without starting anything.
 */
public static String  _mcapture_click() throws Exception{
int _apickmethod = 0;
String _theintro = "";
_theintro = "";
// The automatic option shows the configured timer value from the settings.
_apickmethod = anywheresoftware.b4a.keywords.Common.InputList(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Manually capture","Auto capture after "+_preferencemanager.GetString(_autocapturetimerkey)+""}),BA.ObjectToCharSequence("Select capture method"),(int) (-1),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_apickmethod,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,(int) (0),(int) (1))) {
case 0: {
return "";
 }
case 1: {
mostCurrent._svccapture._isautocapture = anywheresoftware.b4a.keywords.Common.False;
_theintro = "Tap the icon in the notification bar to capture shortcut";
 break; }
case 2: {
mostCurrent._svccapture._isautocapture = anywheresoftware.b4a.keywords.Common.True;
_theintro = "Auto capture shortcut will start after "+_preferencemanager.GetString(_autocapturetimerkey)+"";
 break; }
}
;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_theintro),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._svccapture.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _mcode_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._acode.getObject()));
return "";
}
/**
 * Storage access is requested first; the dialog itself opens in _activity_permissionresult once
 * the result arrives.
 */
public static String  _mexim_click() throws Exception{
mostCurrent._p.CheckAndRequest(processBA,mostCurrent._p.PERMISSION_WRITE_EXTERNAL_STORAGE);
return "";
}
public static String  _mfind_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._afind.getObject()));
return "";
}
/**
 * The help screen reads _helppage, so it is set before the screen is started.
 */
public static String  _mhelp_click() throws Exception{
mostCurrent._ahelp._helppage = "help_main";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._ahelp.getObject()));
return "";
}
public static String  _msettings_click() throws Exception{
 // the settings screen is rebuilt each time before it is shown
_buildsettings();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_settingsscreen.CreateIntent()));
return "";
}
/**
 * Builds three setting groups: exit confirmation, the auto-capture delay in seconds (stored as "5"
 * to "30") and the secret code launch schemes; the value map is cleared and reused for the third
 * group.
 */
public static String  _buildsettings() throws Exception{
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _prefcat1 = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _prefcat2 = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _prefcat3 = null;
anywheresoftware.b4a.objects.collections.Map _valuesmap = null;
_prefcat1 = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_prefcat2 = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_prefcat3 = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_valuesmap = new anywheresoftware.b4a.objects.collections.Map();
_valuesmap.Initialize();
_settingsscreen.Initialize("Settings","");
_prefcat1.Initialize("General");
_prefcat1.AddCheckBox(_confirmexitkey,"Confirm on exit","Press Back twice to exit app","Press Back only once to exit app",_def_askexit,"");
_settingsscreen.AddPreferenceCategory(_prefcat1);
_prefcat2.Initialize("Shortcut Capture");
_valuesmap.Put((Object)("5"),(Object)("5 seconds"));
_valuesmap.Put((Object)("10"),(Object)("10 seconds"));
_valuesmap.Put((Object)("15"),(Object)("15 seconds"));
_valuesmap.Put((Object)("20"),(Object)("20 seconds"));
_valuesmap.Put((Object)("30"),(Object)("30 seconds"));
_prefcat2.AddList2(_autocapturetimerkey,"Auto Capture Timer","Timer for auto capture shortcut",_def_actimer,"",_valuesmap);
_settingsscreen.AddPreferenceCategory(_prefcat2);
_prefcat3.Initialize("Secret Code Launching");
_valuesmap.Clear();
_valuesmap.Put((Object)(_def_launch1),(Object)("Use Android default scheme"));
_valuesmap.Put((Object)(_cus_launch1),(Object)("Use per-code scheme"));
_prefcat3.AddList2(_launchmethodkey,"Launch Method 0 and 1","Scheme for broadcasting secret code",_cus_launch1,"",_valuesmap);
_prefcat3.AddEditText(_launchmethod2key,"Launch Method 2","Prefix and suffix to launch secret code",_def_launch2,"");
_prefcat3.AddEditText(_launchmethod3key,"Launch Method 3","Prefix and suffix to launch secret code",_def_launch3,"");
_settingsscreen.AddPreferenceCategory(_prefcat3);
return "";
}
/**
 * Writes the default for each setting; _activity_create calls this only on the first creation when
 * no preferences exist.
 */
public static String  _savesettings() throws Exception{
_preferencemanager.SetBoolean(_confirmexitkey,_def_askexit);
_preferencemanager.SetString(_autocapturetimerkey,_def_actimer);
_preferencemanager.SetString(_launchmethodkey,_cus_launch1);
_preferencemanager.SetString(_launchmethod2key,_def_launch2);
_preferencemanager.SetString(_launchmethod3key,_def_launch3);
return "";
}
/**
 * When either launch-method 2 or 3 pattern fails _issecretcode, offers a reset that restores only
 * the failing ones, then opens the settings screen whether or not the reset was chosen.
 */
public static String  _validatesettings() throws Exception{
int _result = 0;
if (!_issecretcode(_preferencemanager.GetString(_launchmethod2key)) || !_issecretcode(_preferencemanager.GetString(_launchmethod3key))) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Invalid secret code launching syntax.\n\nThe correct syntax should start with one or more '*' or '#' characters, followed by 'CODE' and ends with one or more '*' or '#' characters.\n\nDo you want to reset it to the default value?"),BA.ObjectToCharSequence("Syntax Error"),"Reset","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (!_issecretcode(_preferencemanager.GetString(_launchmethod2key))) { 
_preferencemanager.SetString(_launchmethod2key,_def_launch2);
 };
if (!_issecretcode(_preferencemanager.GetString(_launchmethod3key))) { 
_preferencemanager.SetString(_launchmethod3key,_def_launch3);
 };
 };
_msettings_click();
 };
return "";
}
/**
 * The whole string must match and case is ignored, so "*#code#*" and "##CODE##" pass while "CODE#"
 * and "*#CODE#*x" fail.
 */
public static boolean  _issecretcode(String _s) throws Exception{
 // one or more '*' or '#', then "code", then one or more '*' or '#'
return anywheresoftware.b4a.keywords.Common.Regex.IsMatch2("(\\*|#)+code(\\*|#)+",anywheresoftware.b4a.keywords.Common.Regex.CASE_INSENSITIVE,_s);
}
/**
 * Handles the long-press popup for the remembered item: ids 1 and 2 move it up or down, 3 adds a
 * home screen icon, 4 renames, 5 deletes and 6 shows its value; moves and renames are saved
 * through _savelist.
 */
public static String  _qact_click(int _position,int _actionid) throws Exception{
int _index = 0;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _draw = null;
String _pstr = "";
int _slash = 0;
String _aaspackage = "";
String _aacomponent = "";
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog1 = null;
int _result = 0;
switch (BA.switchObjectToInt(_actionid,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0: {
_index = mostCurrent._favolist._indexofitem(mostCurrent._selecteditem);
// Moving up needs an index above 0 and moving down an index below size minus 1, so the ends are
// left in place.
if (_index>0) { 
mostCurrent._favolist._swapitems(_index,(int) (_index-1));};
_savelist();
 break; }
case 1: {
_index = mostCurrent._favolist._indexofitem(mostCurrent._selecteditem);
if (_index<Double.parseDouble(mostCurrent._favolist._getsize())-1) { 
mostCurrent._favolist._swapitems(_index,(int) (_index+1));};
_savelist();
 break; }
case 2: {
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_draw = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pstr = BA.ObjectToString(mostCurrent._selecteditem);
// Secret code entries cannot be placed on the home screen; other values are split at the first
// slash into package and component.
if (_pstr.contains("/<") && _pstr.endsWith(">")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sorry, homescreen shortcut for secret code is not available"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_slash = _pstr.indexOf("/");
_aaspackage = _pstr.substring((int) (0),_slash);
_aacomponent = _pstr.substring((int) (_slash+1));
try {
_draw.setObject((android.graphics.drawable.BitmapDrawable)(_pm.GetApplicationIcon(_aaspackage)));
_addhomescreenshortcut(_aaspackage,_aacomponent,mostCurrent._favolist._getitemname(mostCurrent._selecteditem),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_draw.getBitmap()))));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("A shortcut has been added to the Homescreen"),BA.ObjectToCharSequence(mostCurrent._favolist._getitemname(mostCurrent._selecteditem)),mostCurrent.activityBA);
 } 
       catch (Exception e33) {
			processBA.setLastException(e33);
// A failure while adding the icon is shown as a toast with its message.
if (anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);};
 };
 };
 break; }
case 3: {
_inputdialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdialog1.setInput(mostCurrent._favolist._getitemname(mostCurrent._selecteditem));
_result = _inputdialog1.Show("Enter new name for this shortcut:","Rename","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._favolist._renameitem(mostCurrent._selecteditem,_inputdialog1.getInput());
_savelist();
 };
 break; }
case 4: {
// Deletion passes the list index, which _confirmdelete also uses as the index into the stored
// table.
_confirmdelete(mostCurrent._favolist._indexofitem(mostCurrent._selecteditem),mostCurrent._selecteditem);
 break; }
case 5: {
// Shows the raw item value with the item name as title.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._selecteditem),BA.ObjectToCharSequence(mostCurrent._favolist._getitemname(mostCurrent._selecteditem)),mostCurrent.activityBA);
 break; }
}
;
return "";
}
public static String  _qact_dismiss() throws Exception{
return "";
}
/**
 * Rewrites the stored string from the current list order as value/name plus the separator, so
 * swaps and renames in the list become the stored order and labels.
 */
public static String  _savelist() throws Exception{
String _s = "";
int _i = 0;
Object _component = null;
_s = "";
_component = new Object();
{
final int step3 = 1;
final int limit3 = (int) (Double.parseDouble(mostCurrent._favolist._getsize())-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
_component = mostCurrent._favolist._getitemat(_i);
_s = _s+BA.ObjectToString(_component)+"/"+mostCurrent._favolist._getitemname(_component)+_phan_cach;
 }
};
_configmap.Put((Object)(_shortcutskey),(Object)(_s));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_cfg_file,_configmap);
return "";
}
/**
 * Disarms the exit timer after two seconds, so the next Back shows the confirmation toast again.
 */
public static String  _tm1_tick() throws Exception{
_exittimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Called by name from _activity_create through JavaObject; returns null if reading the secure
 * setting throws.
 */
public String getAndroidID() {
	String id = null;
	try {
		id = android.provider.Settings.Secure.getString(BA.applicationContext.getContentResolver(), "android_id");
	} catch (Exception e) {
		e.printStackTrace();
	}
	return id;
}
}
