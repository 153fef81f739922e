/*
 * Shows every activity class declared by one chosen package, and lets the user launch an entry,
 * save it as a favorite or place it on the home screen. Android lifecycle callbacks are forwarded
 * to a process-wide BA object, which raises named events such as activity_create, activity_pause
 * and activity_keypress; the static underscore methods further down are the handlers those events
 * reach. Creation happens in two phases: onCreate installs an empty layout, and WaitForLayout
 * polls until that layout has a size. Then afterFirstLayout builds the activity-level BA, runs the
 * globals and raises create and resume. The static mostCurrent and previousOne track the live
 * instance so that late callbacks from a replaced instance are dropped, and the package to list is
 * read from the static _appinfo, which must be set before this activity starts.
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

public class aacts extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground; set by onCreate and onResume and cleared by onPause. The static
	 * handlers reach views through it, so they assume it is non-null while they run.
	 */
	public static aacts mostCurrent;
	/**
	 * Reset to false by each onCreate and set once WaitForLayout has measured the layout, which
	 * ends the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in the process has been raised; it is handed to that
	 * handler as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate on the application context, so it outlives each
	 * instance; every event and hook goes through it.
	 */
	public static BA processBA;
	BA activityBA;
    anywheresoftware.b4a.objects.ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * so one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * Cached existence check for the activity_keypress handler: null until the first key press,
	 * then fixed for this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list stays null until an item is added, and onCreateOptionsMenu treats null as
		// having no menu at all.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// First instance in the process: create the shared BA, load its handler table and record
		// the display density for layout scaling.
		if (processBA == null) {
              processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.aacts");
              processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (aacts).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to any earlier instance's activity BA; afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // This method schedules the first 5 ms poll only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}

	/**
	 * Reposts itself every 5 ms on the main handler while the root layout still has zero width. It
	 * gives up without reposting once the work is done or when no instance is current.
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
			// Copies the measured size into the layout params as fixed pixel values before the
			// create handler lays out views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll waited; only the current one
        // continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.aacts");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "org.fennofen.shortcutmaster.aacts", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: _globals creates the view wrappers that _activity_create uses, so both
        // globals steps run before activity_create is raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (aacts) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while the create handler ran, this instance skips the resume
		// step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (aacts) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so the code still loads on API levels without this method; a
        // failure is only printed.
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
            // The home button is enabled only when a handler for it exists, and it is reached by
            // reflection for the same API-level reason.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        }
        // A hook that returns true takes over menu building completely.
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
			// For example, an eventName of Save becomes save, so a click raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is routed here, because items added in onCreateOptionsMenu carry their
    // own click listeners.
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
		return aacts.class;
	}
    /**
     * A null or true result from activity_keypress consumes the key. A false result on Back
     * finishes the activity, and a false result on any other key hands it to the default handling.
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
    		// On API 18 and above, Back is posted for later and reported as consumed at once; the
    		// handler's result then only decides whether finish runs.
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
			// The keyup result works like keypress: null or true consumes the key, and false falls
			// through to the default.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Pauses before afterFirstLayout, when _activity is still null, and pauses of an instance
		// already replaced raise no events.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (aacts) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing this makes any ResumeMessage still queued for this instance do nothing.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the static reference no matter which instance it pointed to.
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
     * Posted by onResume. It raises activity_resume only when the instance it was made for is
     * still mostCurrent, checked once before and once after the paused flag is cleared.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			aacts mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (aacts) Resume **");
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
    // Raises one event per permission. For example, two permissions with only the first granted
    // give (first, true) and then (second, false).
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
public static void initializeProcessGlobals() {
    try {
        // Runs the process globals of the package's main class, found by name; any failure becomes
        // an unchecked exception that aborts afterFirstLayout.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The package whose activities are listed; the app list sets it just before starting this
 * activity.
 */
public static org.fennofen.shortcutmaster.main._app_info _appinfo = null;
/**
 * The chosen activity as "package/activityClass".
 */
public static String _selecteditem = "";
public anywheresoftware.b4a.objects.LabelWrapper _cntacts = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvwacts = null;
public de.amberhome.quickaction.QuickAction _quickaction = null;
public org.fennofen.shortcutmaster.main _main = null;
public org.fennofen.shortcutmaster.mcode _mcode = null;
/**
 * Builds the QuickAction popup with action ids 1 to 3, which _qact_click switches on. It places a
 * 50 dip header at the top with the list filling the rest, then adds one row per declared
 * activity.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String[] _names = null;
int _i = 0;
mostCurrent._activity.LoadLayout("uiacts.bal",mostCurrent.activityBA);
mostCurrent._quickaction.Initialize(processBA,"QACT");
_addactionitem((int) (1),"Launch","menu_launch.png");
_addactionitem((int) (2),"Favorite","menu_favorite.png");
_addactionitem((int) (3),"Homescreen","menu_home.png");
// For example, at density 2 in a 1080 by 1920 pixel activity, the header is 100 pixels tall and
// the list starts at y 100 with a height of 1820.
mostCurrent._cntacts.SetLayout((int) (0),(int) (0),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._lvwacts.SetLayout((int) (0),mostCurrent._cntacts.getHeight(),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-mostCurrent._cntacts.getHeight()));
mostCurrent._cntacts.setTextSize((float) (16));
mostCurrent._lvwacts.getTwoLinesLayout().Label.setTextSize((float) (16));
mostCurrent._lvwacts.getTwoLinesLayout().SecondLabel.setTextSize((float) (14));
_names = _getactivitynames(_appinfo.PackageName);
{
final int step10 = 1;
final int limit10 = (int) (_names.length-1);
for (_i = (int) (0); _i <= limit10; _i = _i + step10) {
// Each row shows the short class name above the full name. Its value is package/class, for example
// com.example/com.example.Main, which the item click copies into _selecteditem.
mostCurrent._lvwacts.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._main._getshortclassname(_names[_i])),BA.ObjectToCharSequence(_names[_i]),(Object)(_appinfo.PackageName+"/"+_names[_i]));
 }
};
// The count comes from the list itself, so a package with no activities shows 0 activity(s).
mostCurrent._cntacts.setText(BA.ObjectToCharSequence(_appinfo.AppLabel+": "+BA.NumberToString(mostCurrent._lvwacts.getSize())+" activity(s)"));
return "";
}
/**
 * Nothing to save or restore; all state is rebuilt in _activity_create.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _addactionitem(int _id,String _caption,String _iconfile) throws Exception{
de.amberhome.quickaction.ActionItem _item = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bm = null;
_item = new de.amberhome.quickaction.ActionItem();
_bm = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The icon is read by file name from the assets folder.
_bm.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_iconfile).getObject());
_item.Initialize(_id,_caption,(android.graphics.drawable.Drawable)(_bm.getObject()));
// Items appear in the popup in the order they are added.
mostCurrent._quickaction.AddActionItem(_item);
return "";
}
/**
 * The class names of the package's activities; none when it declares none or is no longer installed.
 */
public static String[]  _getactivitynames(String _packagename) throws Exception{
android.content.pm.ActivityInfo[] _activities = null;
String[] _names = null;
int _i = 0;
try { 
// Without GET_ACTIVITIES, the returned package info leaves its activities field empty.
_activities = mostCurrent.activityBA.context.getPackageManager().getPackageInfo(_packagename,android.content.pm.PackageManager.GET_ACTIVITIES).activities;
 } 
       catch (Exception e4) {
			// A lookup failure is recorded and leaves _activities null, which yields an empty
			// array below.
			processBA.setLastException(e4);
 };
// A null activities field, or a failed lookup, gives a zero-length result instead of an exception.
_names = new String[(_activities==null ? 0 : _activities.length)];
for (_i = (int) (0); _i < _names.length; _i++) {
_names[_i] = _activities[_i].name;
}
return _names;
}
/**
 * Creates fresh wrappers for each new instance before the create handler uses them.
 */
public static String  _globals() throws Exception{
mostCurrent._cntacts = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lvwacts = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._quickaction = new de.amberhome.quickaction.QuickAction();
return "";
}
public static String  _launchtarget(String _target) throws Exception{
String _res = "";
String _uppertarget = "";
anywheresoftware.b4a.objects.IntentWrapper _it = null;
// The target is upper-cased once so that the checks below ignore case; for example,
// com.example/.FactoryReset contains both FACTORY and RESET and triggers the prompt.
_uppertarget = _target.toUpperCase();
 // warn before launching anything that looks like a factory reset
if ((_uppertarget.contains("FACTORY") || _uppertarget.contains("HARD")) && (_uppertarget.contains("RESET") || _uppertarget.contains("FORMAT"))) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Launching this item may Factory Reset your device without any confirmation.\n\nAre you sure you want to launch it?"),BA.ObjectToCharSequence("Warning"),"Launch","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)!=anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
return "";};
 };
_it = new anywheresoftware.b4a.objects.IntentWrapper();
try { 
// A MAIN action aimed at the explicit component named by the package/class string.
_it.Initialize("android.intent.action.MAIN","");
_it.SetComponent(_target);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_it.getObject()));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
// _res stays empty when the launch succeeds and holds the exception message when it fails.
_res = anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage();
 };
 // retry through a root shell when permission is denied
if (_res.toUpperCase().contains("PERMISSION DENIAL")) { 
_res = mostCurrent._mcode._runshellcommand(mostCurrent.activityBA,"am start -a android.intent.action.MAIN -n "+_target,anywheresoftware.b4a.keywords.Common.True);
 };
// Any non-empty _res is shown as a long toast: either the launch error or the output of the shell
// retry.
if ((_res).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_res),anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _lvwacts_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.ListViewWrapper.SimpleListView _list = null;
_selecteditem = BA.ObjectToString(_value);
// The sender is the list that raised the click. For example, position 12 with first visible row 9
// gives child index 3 as the popup anchor.
_list = (anywheresoftware.b4a.objects.ListViewWrapper.SimpleListView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
 // the popup is anchored on the row, which is a child view only while it is visible
mostCurrent._quickaction.Show(_list.getChildAt((int) (_position-_list.getFirstVisiblePosition())));
return "";
}
/**
 * Both statics start empty; _appinfo is replaced by the app list before this screen opens.
 */
public static String  _process_globals() throws Exception{
_appinfo = new org.fennofen.shortcutmaster.main._app_info();
_selecteditem = "";
return "";
}
/**
 * Action 1 launches _selecteditem, action 2 saves a favorite, and any other id adds a home-screen
 * shortcut. Both shortcut paths first ask for a name.
 */
public static String  _qact_click(int _position,int _actionid) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bm = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog1 = null;
int _p = 0;
String _packname = "";
String _activename = "";
int _ans = 0;
String _name = "";
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_bm = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_inputdialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// The string is split at its first slash. For example, com.example/com.example.Main gives _p 11,
// the package com.example and the activity com.example.Main.
_p = _selecteditem.indexOf("/");
_packname = _selecteditem.substring((int) (0),_p);
_activename = _selecteditem.substring((int) (_p+1));
if (_actionid==1) { 
_launchtarget(_selecteditem);
return "";
 };
// The dialog is pre-filled with the short class name.
_inputdialog1.setInput(mostCurrent._main._getshortclassname(_activename));
_ans = _inputdialog1.Show(_selecteditem+"\n\nEnter the name for this shortcut:","["+_appinfo.AppLabel+"]","Add","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 // an empty name falls back to the short class name
_name = (_inputdialog1.getInput().equals("") ? mostCurrent._main._getshortclassname(_activename) : _inputdialog1.getInput());
// The name is worked out before the answer is checked, but it is used only after a positive
// answer.
if (_ans!=anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
return "";
 };
if (_actionid==2) { 
 // favorites are stored as package/class/name joined by main's separator
if (_name.contains("/") || _name.contains(mostCurrent._main._phan_cach)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("The shortcut name must not contain '/' or '|' character."),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
 }else {
mostCurrent._main._saveshortcut(_packname,_activename,_name);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("A shortcut has been added to the Favorites"),anywheresoftware.b4a.keywords.Common.False);
 };
 }else { 
try { 
// If the icon cannot be found or is not a bitmap drawable, the error is recorded and the wrapper
// holds a null bitmap instead.
_bm.setObject((android.graphics.drawable.BitmapDrawable)(_pm.GetApplicationIcon(_packname)));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
_bm.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
// The package icon, or the null bitmap, is passed on as the shortcut image.
mostCurrent._main._addhomescreenshortcut(_packname,_activename,_name,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),_bm.getBitmap())));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("A shortcut has been added to the Homescreen"),BA.ObjectToCharSequence(_name),mostCurrent.activityBA);
 };
return "";
}
}
