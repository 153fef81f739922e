/*
 * Activity that lists the Android secret codes declared by installed apps and lets the user launch
 * them or save them as favorites. The Android callbacks near the top pass lifecycle, menu, key and
 * permission events to the BA event runtime. onCreate sets up a root layout and polls until it is
 * measured. afterFirstLayout then builds the activity BA, runs the globals and raises
 * activity_create and activity_resume. The static event subs below share state through mostCurrent
 * and main's lists: _getappsbytype fills _applist, _loadcodelist reads each app's manifest through
 * _readmanifestcodes into _codelist, and _populatelist sorts that list into the ListView. A row
 * click stores the chosen code in _selectedcode and anchors a QuickAction popup, and _qact_click
 * then launches, explores or saves the code as a favorite.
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
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class acode extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause,
	 * and every static event sub below reaches the views through it, so those subs need a live,
	 * resumed instance.
	 */
	public static acode mostCurrent;
	/**
	 * Set once the root layout has a measured size; WaitForLayout stops polling when it sees true,
	 * and onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to that
	 * event as the first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA shared by all instances; only the first onCreate of the process creates it,
	 * so it outlives individual activity instances.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it is still alive, so two copies do not stay open.
     */
    public static WeakReference<Activity> previousOne;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spntype = null;
public anywheresoftware.b4a.objects.LabelWrapper _cntcode = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvwcode = null;
/**
 * Subtracted from the counter label's width in _activity_create; _globals sets it to 0 dip.
 */
public static int _listoffset = 0;
public de.amberhome.quickaction.QuickAction _quickaction = null;
/**
 * Code, prefix and package of the last clicked row, written by _lvwcode_itemclick and read by
 * every quick action in _qact_click.
 */
public org.fennofen.shortcutmaster.main._secret_code_info _selectedcode = null;
public org.fennofen.shortcutmaster.main _main = null;
public org.fennofen.shortcutmaster.afind _afind = null;
public org.fennofen.shortcutmaster.aacts _aacts = null;
public org.fennofen.shortcutmaster.aapps _aapps = null;
public org.fennofen.shortcutmaster.svccapture _svccapture = null;
public org.fennofen.shortcutmaster.ahelp _ahelp = null;
public org.fennofen.shortcutmaster.mcode _mcode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the event subs and
		// records the display density used for dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.acode");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (acode).");
				p.finish();
			}
		}
        // Events are held as paused until afterFirstLayout has built the activity BA.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the weak link to an older activity BA; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The same WaitForLayout is handed to the starter helper, and when the helper returns true
        // the first poll is posted here 5 ms later.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms on the UI handler until the root layout reports a non-zero width. It then
	 * runs afterFirstLayout once, so activity_create always sees real view sizes.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// keep polling until the root layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			} else {
				// Copies the measured size into the layout params, so the root keeps these exact
				// pixel dimensions; for example, a 1080x1920 root stays 1080x1920.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while polling; a stale instance must not
        // raise create events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.acode");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for the views this instance will load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only on the first creation, and CREATE then hands the
        // runtime this instance's context before the activity wrapper is rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "org.fennofen.shortcutmaster.acode", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then the "globals" event that runs _globals and
        // creates the view wrappers that activity_create then fills through LoadLayout.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (acode) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event, so only the first activity_create in the process receives true.
		isFirst = false;
		// activity_create may have started another screen that became current; in that case this
		// instance skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acode) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Refreshes the options menu so the items added during activity_create appear; this is
        // called through reflection and only on API 11 or later, and any failure is printed and
        // ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler sub for it exists;
            // reflection errors are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    	getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were registered means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Show-as-action is applied through reflection and only on API 11 or later, for items
            // flagged addToBar.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, so an item added as "mSortApp" raises
			// "msortapp_click", which reaches _msortapp_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises its own event and consumes the selection; any other item
    // goes to the default handling.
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
    // The hook result is ignored, and the menu is always shown.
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
       // The event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item's title as sender; the click is always reported as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class to callers that start this screen, as _mhelp_click does with ahelp's
     * getObject.
     */
    public static Class<?> getObject() {
		return acode.class;
	}
    /**
     * Cached lookups for the key handler subs; null means the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, Back is posted to the handler and consumed at once, so the
            // default Back never runs here; the posted run decides later whether to finish.
            if (keyCode == KeyEvent.KEYCODE_BACK && 
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Any other key is handled inline, and only a consumed key stops the default
                // handling.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from activity_keypress consumes the key. A false result for Back
         * finishes the activity, and a false result for any other key returns false so the caller
         * falls back to the default behaviour.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key; only false lets the
			// default handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has run has no activity wrapper and no
        // event to raise.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (acode) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Once mostCurrent is cleared, static subs that reach it fail until the next onResume sets
        // it again.
        mostCurrent = null;
        // Kept only when the activity is not finishing, so a new instance's onCreate can close
        // this one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance is destroyed, so a later onCreate finds nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted instead of raised inline; during the first creation activityBA is
        	// still null and afterFirstLayout raises resume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent); 
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that only runs if the instance it was created for is still current when the
     * handler reaches it; the weak reference does not keep a closed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            acode mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (acode) Resume **");
            // Checked again after unpausing, in case the current instance changed in between.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The runtime receives the full result; the hook gets only the two codes and not the data
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which runs _globals for this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        // permissions and grantResults are parallel arrays, so each name is paired with whether
        // its entry equals PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per requested permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Loads the package's main class by name and calls its static initializeProcessGlobals; any
 * failure is wrapped in a RuntimeException, which aborts the creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * Builds the screen. The layout must load before the SetLayout calls that resize its views. The
 * menu and quick actions are registered, then the app list, code list and ListView are filled,
 * reusing main's lists when they already match the spinner's type.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("uicode.bal",mostCurrent.activityBA);
mostCurrent._selectedcode.Initialize();
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Sort by App"),"mSortApp");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Sort by Code"),"mSortCode");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Help"),"mHelp");
mostCurrent._quickaction.Initialize(processBA,"QACT");
mostCurrent._quickaction.setAnimateTrack(anywheresoftware.b4a.keywords.Common.True);
// Action ids 0 to 5 are the _actionid values that _qact_click switches on; every action is added
// as selected and not sticky.
_addquickaction((int) (0),"Launch 0",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_launch_0.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_addquickaction((int) (1),"Launch 1",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_launch_1.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_addquickaction((int) (2),"Launch 2",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_launch_2.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_addquickaction((int) (3),"Launch 3",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_launch_3.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_addquickaction((int) (4),"Explore",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_launch_4.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_addquickaction((int) (5),"Favorite",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_favorite.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
// Spinner fixed at the top left, 230 by 50 dip.
mostCurrent._spntype.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (230)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The counter label takes the remaining width on the spinner's row; for example, with a 1080 px
// activity at density 3, the spinner is 690 px and the label is 1080 - 0 - 690 = 390 px.
mostCurrent._cntcode.SetLayout(mostCurrent._spntype.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (mostCurrent._activity.getWidth()-_listoffset-mostCurrent._spntype.getWidth()),mostCurrent._spntype.getHeight());
// The list fills everything below the spinner at full width.
mostCurrent._lvwcode.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._spntype.getHeight(),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-mostCurrent._spntype.getHeight()));
// Leaves room for the row image plus a 10 dip gap beside the second label.
mostCurrent._lvwcode.getTwoLinesAndBitmap().SecondLabel.setWidth((int) (mostCurrent._lvwcode.getWidth()-mostCurrent._lvwcode.getTwoLinesAndBitmap().ImageView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._spntype.setTextSize((float) (16));
mostCurrent._cntcode.setTextSize((float) (16));
mostCurrent._lvwcode.getTwoLinesAndBitmap().Label.setTextSize((float) (16));
mostCurrent._lvwcode.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (14));
// The row height grows by one second-label height before that label is doubled; for example, a 60
// px row with a 20 px label becomes an 80 px row with a 40 px label, so the two statements must
// stay in this order.
mostCurrent._lvwcode.getTwoLinesAndBitmap().setItemHeight((int) (mostCurrent._lvwcode.getTwoLinesAndBitmap().getItemHeight()+mostCurrent._lvwcode.getTwoLinesAndBitmap().SecondLabel.getHeight()*1.0));
mostCurrent._lvwcode.getTwoLinesAndBitmap().SecondLabel.setHeight((int) (mostCurrent._lvwcode.getTwoLinesAndBitmap().SecondLabel.getHeight()*2.0));
mostCurrent._lvwcode.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// Positions 0, 1 and 2 are the type values that _getappsbytype understands.
mostCurrent._spntype.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"User apps","System apps","All apps"}));
// restore the last chosen app type, "All apps" by default
mostCurrent._spntype.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._main._configmap.GetDefault((Object)(mostCurrent._main._apptypekey),(Object)(2)))));
// The app list in main is reused when already loaded; only an uninitialized list is rebuilt.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._applist.IsInitialized())) { 
mostCurrent._main._applist = _getappsbytype(mostCurrent._spntype.getSelectedIndex());};
// Manifests are read again only when no code list exists or it was built for another app type.
if (mostCurrent._main._codelist.IsInitialized()!=anywheresoftware.b4a.keywords.Common.True || mostCurrent._main._codelisttype!=mostCurrent._spntype.getSelectedIndex()) { 
_loadcodelist(mostCurrent._spntype.getSelectedIndex());};
// The first display is always sorted by code.
_populatelist(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Stores favorites as one config string of "package/code/label" entries, each followed by main's
 * separator. An entry with the same package and code gets its label replaced; otherwise a new
 * entry is appended. The map is written to internal storage at once.
 */
public static String  _savefavorite(String _pkg,String _code,String _label) throws Exception{
String[] _tmplist = null;
boolean _ischanged = false;
int _i = 0;
String _tmpstr = "";
_tmplist = new String[(int) (0)];
java.util.Arrays.fill(_tmplist,"");
_ischanged = false;
_i = 0;
_tmpstr = BA.ObjectToString(mostCurrent._main._configmap.GetDefault((Object)(mostCurrent._main._shortcutskey),(Object)("")));
if ((_tmpstr).equals("") == false) { 
// The backslash makes the first character of the separator match literally when used as a regex.
_tmplist = anywheresoftware.b4a.keywords.Regex.Split("\\"+mostCurrent._main._phan_cach,_tmpstr);
// replace the label of an existing shortcut for the same package and code
{
final int step195 = 1;
final int limit195 = (int) (_tmplist.length-1);
_i = (int) (0) ;
for (;(step195 > 0 && _i <= limit195) || (step195 < 0 && _i >= limit195);_i = ((int)(0 + _i + step195))  ) {
// Matching on "package/code/" means only the label differs between a stored entry and its
// replacement.
if (_tmplist[_i].startsWith(_pkg+"/"+_code+"/")) { 
_tmplist[_i] = _pkg+"/"+_code+"/"+_label;
_ischanged = mostCurrent.__c.True;
// Only the first matching entry is updated.
if (true) break;
 };
 }
};
 };
if (_ischanged) { 
// The whole string is rebuilt from the split entries, each followed by the separator again.
_tmpstr = "";
{
final int step200 = 1;
final int limit200 = (int) (_tmplist.length-1);
_i = (int) (0) ;
for (;(step200 > 0 && _i <= limit200) || (step200 < 0 && _i >= limit200);_i = ((int)(0 + _i + step200))  ) {
_tmpstr = _tmpstr+_tmplist[_i]+mostCurrent._main._phan_cach;
 }
};
 }else {
// _tmpstr still holds the stored string here, so the new entry is appended; with nothing stored it
// becomes the only entry.
_tmpstr = _tmpstr+_pkg+"/"+_code+"/"+_label+mostCurrent._main._phan_cach;
 };
mostCurrent._main._configmap.Put((Object)(mostCurrent._main._shortcutskey),(Object)(_tmpstr));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._cfg_file,mostCurrent._main._configmap);
return "";
}
/**
 * Wraps a bitmap in a drawable and adds an action item with the given id to the shared quick
 * action popup; the id is what _qact_click later receives.
 */
public static String  _addquickaction(int _id,String _text,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,boolean _selected,boolean _sticky) throws Exception{
de.amberhome.quickaction.ActionItem _aitem = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bicon = null;
_aitem = new de.amberhome.quickaction.ActionItem();
_bicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bicon.Initialize(_icon.getObject());
_aitem.Initialize(_id,_text,_bicon.getObject());
_aitem.setSelected(_selected);
_aitem.setSticky(_sticky);
mostCurrent._quickaction.AddActionItem(_aitem);
return "";
}
/**
 * Sorts the shared code list in place, ascending and case-insensitive, then rebuilds the list
 * view. The sort order stays in main._codelist for later calls.
 */
public static String  _populatelist(boolean _sortbycode) throws Exception{
org.fennofen.shortcutmaster.main._secret_code_info _tmpobj = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _picon = null;
int _i = 0;
String _tmpstr = "";
_tmpobj = new org.fennofen.shortcutmaster.main._secret_code_info();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_picon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// DoEvents lets the progress dialog draw before the sort and list rebuild block the UI thread.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sorting..."));
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_sortbycode) { 
mostCurrent._main._codelist.SortTypeCaseInsensitive("Code",anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._main._codelist.SortTypeCaseInsensitive("AppLabel",anywheresoftware.b4a.keywords.Common.True);};
mostCurrent._lvwcode.Clear();
{
final int step287 = 1;
final int limit287 = (int) (mostCurrent._main._codelist.getSize()-1);
_i = (int) (0) ;
for (;(step287 > 0 && _i <= limit287) || (step287 < 0 && _i >= limit287);_i = ((int)(0 + _i + step287))  ) {
_tmpobj = (org.fennofen.shortcutmaster.main._secret_code_info)(mostCurrent._main._codelist.Get(_i));
// An app whose icon cannot be read still gets a row, with a null bitmap.
try {
_picon.setObject((android.graphics.drawable.BitmapDrawable)(_pm.GetApplicationIcon(_tmpobj.Package)));
 } 
       catch (Exception e292) {
			processBA.setLastException(e292);
_picon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
// Codes with the "android_secret_code" scheme show only the app label; any other scheme is
// appended in angle brackets.
if (_tmpobj.Prefix.equals("android_secret_code")) { 
_tmpstr = _pm.GetApplicationLabel(_tmpobj.Package);}
else {
_tmpstr = _pm.GetApplicationLabel(_tmpobj.Package)+" <"+_tmpobj.Prefix+">";};
// the item value carries code, prefix and package separated by new lines
mostCurrent._lvwcode.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_tmpobj.Code),BA.ObjectToCharSequence(_tmpstr+"\n"+_tmpobj.Receiver),(android.graphics.Bitmap)(_picon.getBitmap()),(Object)(_tmpobj.Code+"\n"+_tmpobj.Prefix+"\n"+_tmpobj.Package));
 }
};
// The counter shows the number of rows, for example "42 code(s)".
mostCurrent._cntcode.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._lvwcode.getSize())+" code(s)"));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Adds one entry to main._codelist for every data host in a receiver intent filter that declares
 * the SECRET_CODE action. The attributes are read from the package's compiled manifest through an
 * XmlResourceParser.
 */
public static String  _readmanifestcodes(org.fennofen.shortcutmaster.main._app_info _appinfo) throws Exception{
// Three reflection targets are chained: r1 becomes the target package's context, r2 its asset
// manager, r3 the manifest parser.
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r2 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r3 = null;
int _eventtype = 0;
String _tagname = "";
// Nesting flags: each one is set only when its parent flag is set, so an entry is recorded only
// for a data tag inside an intent-filter inside a receiver inside the application.
boolean _isapp = false;
boolean _isrcv = false;
boolean _isfilter = false;
boolean _issecretcode = false;
int _i = 0;
String _attrname = "";
String _attrvalue = "";
String _rcvname = "";
String _schemeval = "";
org.fennofen.shortcutmaster.main._secret_code_info _tmpobj = null;
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r3 = new anywheresoftware.b4a.agraham.reflection.Reflection();
// open the binary AndroidManifest.xml of the target package
_r1.Target = _r1.GetContext(processBA);
// a package that is no longer installed has no manifest to read
try {
// Flag value 0 is passed to createPackageContext.
_r1.Target = _r1.RunMethod3("createPackageContext",_appinfo.PackageName,"java.lang.String",BA.NumberToString(0),"java.lang.int");
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
return "";
 };
_r2.Target = _r1.RunMethod("getAssets");
_r3.Target = _r2.RunMethod2("openXmlResourceParser","AndroidManifest.xml","java.lang.String");
// The switch below maps START_DOCUMENT, START_TAG, END_TAG and TEXT to cases 0 to 3, and TEXT is ignored.
_eventtype = (int)(BA.ObjectToNumber(_r3.RunMethod("getEventType")));
// walk the manifest until END_DOCUMENT, collecting receivers that handle SECRET_CODE
while (_eventtype!=org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
switch (BA.switchObjectToInt(_eventtype,org.xmlpull.v1.XmlPullParser.START_DOCUMENT,org.xmlpull.v1.XmlPullParser.START_TAG,org.xmlpull.v1.XmlPullParser.END_TAG,org.xmlpull.v1.XmlPullParser.TEXT)) {
case 0: 
 break;
case 1: 
// start tag
_tagname = BA.ObjectToString(_r3.RunMethod("getName"));
switch (BA.switchObjectToInt(_tagname,"application","receiver","intent-filter","action","data")) {
case 0: 
_isapp = anywheresoftware.b4a.keywords.Common.True;
 break;
case 1: 
// The receiver name is read from its "name" attribute; a receiver without one keeps the previous
// value.
if (_isapp==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step52 = 1;
final int limit52 = (int) (BA.ObjectToNumber(_r3.RunMethod("getAttributeCount"))-1);
_i = (int) (0) ;
for (;(step52 > 0 && _i <= limit52) || (step52 < 0 && _i >= limit52);_i = ((int)(0 + _i + step52))  ) {
_attrname = BA.ObjectToString(_r3.RunMethod2("getAttributeName",BA.NumberToString(_i),"java.lang.int"));
_attrvalue = BA.ObjectToString(_r3.RunMethod2("getAttributeValue",BA.NumberToString(_i),"java.lang.int"));
if (_attrname.equals("name")) { 
_rcvname = _attrvalue;};
 }
};
 };
_isrcv = _isapp;
 break;
case 2: 
_isfilter = _isrcv;
 break;
// An action tag marks the current filter as SECRET_CODE; any other action names leave the flag
// unchanged.
case 3: 
if (_isfilter==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step66 = 1;
final int limit66 = (int) (BA.ObjectToNumber(_r3.RunMethod("getAttributeCount"))-1);
_i = (int) (0) ;
for (;(step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66);_i = ((int)(0 + _i + step66))  ) {
_attrname = BA.ObjectToString(_r3.RunMethod2("getAttributeName",BA.NumberToString(_i),"java.lang.int"));
_attrvalue = BA.ObjectToString(_r3.RunMethod2("getAttributeValue",BA.NumberToString(_i),"java.lang.int"));
if (_attrname.equals("name") && _attrvalue.equals("android.provider.Telephony.SECRET_CODE")) { 
_issecretcode = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 };
 break;
// Within a data tag the scheme is remembered first, and each host seen after the filter's
// SECRET_CODE action becomes one entry with the last scheme and receiver name.
case 4: 
if (_isfilter==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step74 = 1;
final int limit74 = (int) (BA.ObjectToNumber(_r3.RunMethod("getAttributeCount"))-1);
_i = (int) (0) ;
for (;(step74 > 0 && _i <= limit74) || (step74 < 0 && _i >= limit74);_i = ((int)(0 + _i + step74))  ) {
_attrname = BA.ObjectToString(_r3.RunMethod2("getAttributeName",BA.NumberToString(_i),"java.lang.int"));
_attrvalue = BA.ObjectToString(_r3.RunMethod2("getAttributeValue",BA.NumberToString(_i),"java.lang.int"));
if (_attrname.equals("scheme")) { 
_schemeval = _attrvalue;
 }else if(_attrname.equals("host") && _issecretcode==anywheresoftware.b4a.keywords.Common.True) { 
_tmpobj = new org.fennofen.shortcutmaster.main._secret_code_info();
_tmpobj.Initialize();
_tmpobj.Code = _attrvalue;
_tmpobj.Prefix = _schemeval;
_tmpobj.Receiver = _rcvname;
_tmpobj.Package = _appinfo.PackageName;
_tmpobj.AppLabel = _appinfo.AppLabel;
mostCurrent._main._codelist.Add((Object)(_tmpobj));
 };
 }
};
 };
 break;
}
;
 break;
// End tags clear the matching flag; a closing intent-filter also resets the SECRET_CODE mark so it
// does not carry over to the next filter.
case 2: 
// end tag
_tagname = BA.ObjectToString(_r3.RunMethod("getName"));
switch (BA.switchObjectToInt(_tagname,"application","receiver","intent-filter","action","data")) {
case 0: 
_isapp = false;
 break;
case 1: 
_isrcv = false;
 break;
case 2: 
_isfilter = false;
_issecretcode = false;
 break;
}
;
 break;
}
;
// Advances the parser; the loop ends when next returns END_DOCUMENT.
_eventtype = (int)(BA.ObjectToNumber(_r3.RunMethod("next")));
 }
;
// The parser is closed only after a full walk.
_r3.RunMethod("close");
return "";
}
/**
 * Returns the row view for a list position by subtracting the first visible position; for example,
 * with row 10 at the top, position 12 maps to child 2.
 */
public static anywheresoftware.b4a.objects.ConcreteViewWrapper  _getlistitemview(anywheresoftware.b4a.objects.ListViewWrapper _list,int _pos) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_ref.Target = (Object)(_list.getObject());
// child views only exist for the visible rows
_pos = (int) (_pos-(int)(BA.ObjectToNumber(_ref.RunMethod("getFirstVisiblePosition"))));
_cvw.setObject((android.view.View)(_ref.RunMethod2("getChildAt",BA.NumberToString(_pos),"java.lang.int")));
return _cvw;
}
/**
 * Creates fresh wrappers for this instance; it runs through the "globals" event before
 * activity_create loads the layout into them.
 */
public static String  _globals() throws Exception{
mostCurrent._spntype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cntcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lvwcode = new anywheresoftware.b4a.objects.ListViewWrapper();
_listoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
mostCurrent._quickaction = new de.amberhome.quickaction.QuickAction();
mostCurrent._selectedcode = new org.fennofen.shortcutmaster.main._secret_code_info();
return "";
}
/**
 * Lists installed packages with labels. Type 0 keeps user apps, 1 system apps, and 2 every app.
 * The test compares the FLAG_SYSTEM bit of ApplicationInfo.flags with the type, so only 0 and 1
 * filter.
 */
public static anywheresoftware.b4a.objects.collections.List  _getappsbytype(int _type) throws Exception{
Object[] _args = null;
String[] _types = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r2 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _pkg = null;
int _noofapps = 0;
anywheresoftware.b4a.objects.collections.List _tmplist = null;
int _i = 0;
org.fennofen.shortcutmaster.main._app_info _tmpobj = null;
// Single-element argument and type arrays for the reflected getApplicationLabel(ApplicationInfo)
// call.
_args = new Object[(int) (1)];
{
int d0 = _args.length;
for (int i0 = 0;i0 < d0;i0++) {
_args[i0] = new Object();
}
}
;
_types = new String[(int) (1)];
java.util.Arrays.fill(_types,"");
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_pkg = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r1.Target = _r1.GetContext(processBA);
_r1.Target = _r1.RunMethod("getPackageManager");
// Lists every installed package, with flag value 0.
_r2.Target = _r1.RunMethod2("getInstalledPackages",BA.NumberToString(0),"java.lang.int");
_noofapps = 0;
_noofapps = (int)(BA.ObjectToNumber(_r2.RunMethod("size")));
_tmplist = new anywheresoftware.b4a.objects.collections.List();
_tmplist.Initialize();
{
final int step16 = 1;
final int limit16 = (int) (_noofapps-1);
_i = (int) (0) ;
for (;(step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16);_i = ((int)(0 + _i + step16))  ) {
// DoEvents runs once per package so the UI stays responsive during a long scan.
anywheresoftware.b4a.keywords.Common.DoEvents();
_tmpobj = new org.fennofen.shortcutmaster.main._app_info();
_pkg.Target = _r2.RunMethod2("get",BA.NumberToString(_i),"java.lang.int");
_tmpobj.PackageName = BA.ObjectToString(_pkg.GetField("packageName"));
// packageName must be read before the target is switched to the ApplicationInfo, whose flags and
// label are used below.
_pkg.Target = _pkg.GetField("applicationInfo");
// type 2 takes every app, otherwise the FLAG_SYSTEM bit must equal the type
if (_type==2) { 
_args[(int) (0)] = _pkg.Target;
_types[(int) (0)] = "android.content.pm.ApplicationInfo";
_tmpobj.AppLabel = BA.ObjectToString(_r1.RunMethod4("getApplicationLabel",_args,_types));
_tmplist.Add((Object)(_tmpobj));
 }else {
if (anywheresoftware.b4a.keywords.Common.Bit.And((int)(BA.ObjectToNumber(_pkg.GetField("flags"))),android.content.pm.ApplicationInfo.FLAG_SYSTEM)==_type) { 
_args[(int) (0)] = _pkg.Target;
_types[(int) (0)] = "android.content.pm.ApplicationInfo";
_tmpobj.AppLabel = BA.ObjectToString(_r1.RunMethod4("getApplicationLabel",_args,_types));
_tmplist.Add((Object)(_tmpobj));
 };
 };
 }
};
return _tmplist;
}
/**
 * Rebuilds main._codelist from the manifests of every app in main._applist. The type is stored
 * in _codelisttype, and _activity_create compares against it to skip a reload.
 */
public static String  _loadcodelist(int _type) throws Exception{
org.fennofen.shortcutmaster.main._app_info _tmpobj = null;
int _i = 0;
_tmpobj = new org.fennofen.shortcutmaster.main._app_info();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading, please wait..."));
// Initialize empties the shared code list before the manifests are read again.
mostCurrent._main._codelist.Initialize();
// With no app list the code list stays empty, yet the type is still recorded below.
if (mostCurrent._main._applist.IsInitialized()) { 
{
final int step10 = 1;
final int limit10 = (int) (mostCurrent._main._applist.getSize()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10);_i = ((int)(0 + _i + step10))  ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
_tmpobj = (org.fennofen.shortcutmaster.main._app_info)(mostCurrent._main._applist.Get(_i));
_readmanifestcodes(_tmpobj);
 }
};
 };
mostCurrent._main._codelisttype = _type;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Recovers the selection from the row value built in _populatelist. Exactly three
 * newline-separated parts fill code, prefix and package; any other count clears all three. The
 * quick action popup is then anchored at the clicked row's view.
 */
public static String  _lvwcode_itemclick(int _position,Object _value) throws Exception{
String[] _tmplist = null;
anywheresoftware.b4a.objects.ListViewWrapper _list1 = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _item = null;
_tmplist = new String[(int) (0)];
java.util.Arrays.fill(_tmplist,"");
// For example, "123\nandroid_secret_code\npkg" gives Code "123", Prefix "android_secret_code" and
// Package "pkg".
_tmplist = anywheresoftware.b4a.keywords.Regex.Split("\n",BA.ObjectToString(_value));
if (_tmplist.length==3) { 
mostCurrent._selectedcode.Code = _tmplist[(int) (0)];
mostCurrent._selectedcode.Prefix = _tmplist[(int) (1)];
mostCurrent._selectedcode.Package = _tmplist[(int) (2)];
 }else {
mostCurrent._selectedcode.Code = "";
mostCurrent._selectedcode.Prefix = "";
mostCurrent._selectedcode.Package = "";
 };
// The sender is the ListView that raised the click, wrapped again so _getlistitemview can reach
// its rows.
_list1 = (anywheresoftware.b4a.objects.ListViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ListViewWrapper(), (anywheresoftware.b4a.objects.ListViewWrapper.SimpleListView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_item = _getlistitemview(_list1,_position);
mostCurrent._quickaction.Show((android.view.View)(_item.getObject()));
return "";
}
public static String  _lvwcode_itemlongclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _mhelp_click() throws Exception{
// The help page must be set before the help activity starts.
mostCurrent._ahelp._helppage = "help_code";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._ahelp.getObject()));
return "";
}
public static String  _msortapp_click() throws Exception{
_populatelist(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _msortcode_click() throws Exception{
_populatelist(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Dispatches the quick action ids registered in _activity_create: ids 0 to 3 hand the selected
 * code to mcode, 4 opens aacts for the code's package, and 5 saves a named favorite.
 */
public static String  _qact_click(int _position,int _actionid) throws Exception{
org.fennofen.shortcutmaster.main._app_info _tmpobj = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog1 = null;
anywheresoftware.b4a.objects.collections.List _l = null;
String _tmpstr = "";
String _code = "";
int _s1 = 0;
int _rslt = 0;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_tmpobj = new org.fennofen.shortcutmaster.main._app_info();
_inputdialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_l = new anywheresoftware.b4a.objects.collections.List();
_tmpstr = "";
_rslt = 0;
switch (_actionid) {
case 0: {
mostCurrent._mcode._launchviashell(mostCurrent.activityBA,mostCurrent._selectedcode);
 break; }
case 1: {
mostCurrent._mcode._launchviaintent(mostCurrent.activityBA,mostCurrent._selectedcode);
 break; }
case 2: {
mostCurrent._mcode._copyanddialcode(mostCurrent.activityBA,mostCurrent._selectedcode);
 break; }
case 3: {
mostCurrent._mcode._copyanddialaltcode(mostCurrent.activityBA,mostCurrent._selectedcode);
 break; }
case 4: {
// aacts reads the selected package and its label from its _appinfo field.
_tmpobj = new org.fennofen.shortcutmaster.main._app_info();
_tmpobj.PackageName = mostCurrent._selectedcode.Package;
_tmpobj.AppLabel = _pm.GetApplicationLabel(mostCurrent._selectedcode.Package);
mostCurrent._aacts._appinfo = _tmpobj;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._aacts.getObject()));
 break; }
case 5: {
// Four launch methods; the names of methods 2 and 3 come from preferences and are shown
// lowercased.
_l.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Method 0 (Root required)","Method 1 (Broadcasting)","Method 2 ("+mostCurrent._main._preferencemanager.GetString(mostCurrent._main._launchmethod2key).toLowerCase()+")","Method 3 ("+mostCurrent._main._preferencemanager.GetString(mostCurrent._main._launchmethod3key).toLowerCase()+")"}));
_rslt = anywheresoftware.b4a.keywords.Common.InputList(_l,BA.ObjectToCharSequence("Choose launch method:"),(int) (-1),mostCurrent.activityBA);
// InputList returns the chosen index, or CANCEL, which ends the action with nothing saved.
if (_rslt != DialogResponse.CANCEL) { 
// The stored code records scheme, code and method; for example, scheme "android_secret_code", code
// "123" and method 1 give "<android_secret_code:123:1>".
_code = "<"+mostCurrent._selectedcode.Prefix+":"+mostCurrent._selectedcode.Code+":"+BA.NumberToString(_rslt)+">";
// suggested shortcut name for the chosen launch method
_tmpstr = "";
switch (_rslt) {
case 0: {
_tmpstr = "Secret Code: "+mostCurrent._selectedcode.Code;
 break; }
case 1: {
_tmpstr = "Secret Code: "+mostCurrent._selectedcode.Code;
 break; }
// The preference template is uppercased, and its first "CODE" is replaced by the code; for
// example, "Dial code" becomes "DIAL CODE" and then "DIAL 123".
case 2: {
_tmpstr = mostCurrent._main._preferencemanager.GetString(mostCurrent._main._launchmethod2key).toUpperCase();
_s1 = _tmpstr.indexOf("CODE");
_tmpstr = _tmpstr.substring((int) (0),_s1)+mostCurrent._selectedcode.Code+_tmpstr.substring((int) (_s1+4));
 break; }
case 3: {
_tmpstr = mostCurrent._main._preferencemanager.GetString(mostCurrent._main._launchmethod3key).toUpperCase();
_s1 = _tmpstr.indexOf("CODE");
_tmpstr = _tmpstr.substring((int) (0),_s1)+mostCurrent._selectedcode.Code+_tmpstr.substring((int) (_s1+4));
 break; }
}
;
_inputdialog1.setInput(_tmpstr);
_rslt = _inputdialog1.Show(mostCurrent._selectedcode.Prefix+": "+mostCurrent._selectedcode.Code+"\nLaunch method: "+BA.NumberToString(_rslt)+"\n\nEnter the name for this shortcut:","["+_pm.GetApplicationLabel(mostCurrent._selectedcode.Package)+"]","Add","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// An empty input keeps the suggested name.
if (_inputdialog1.getInput().equals("") == false) { 
_tmpstr = _inputdialog1.getInput();
 };
if (_rslt == DialogResponse.POSITIVE) { 
// The name may not contain "/" or main's separator, because _savefavorite stores entries as
// "package/code/label" joined by that separator.
if ((_tmpstr.contains("/")==anywheresoftware.b4a.keywords.Common.False) && (_tmpstr.contains(mostCurrent._main._phan_cach)==anywheresoftware.b4a.keywords.Common.False)) { 
_savefavorite(mostCurrent._selectedcode.Package,_code,_tmpstr);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("A shortcut has been added to the Favorites"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("The shortcut name must not contain '/' or '|' character."),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
 };
 };
 };
 break; }
}
;
return "";
}
public static String  _qact_dismiss() throws Exception{
return "";
}
/**
 * Changing the app type rebuilds the app list, rereads every manifest, redisplays the list sorted
 * by code and persists the chosen type, which _activity_create restores next time.
 */
public static String  _spntype_itemclick(int _position,Object _value) throws Exception{
mostCurrent._main._applist.Clear();
mostCurrent._main._applist = _getappsbytype(_position);
mostCurrent._main._codelist.Clear();
_loadcodelist(_position);
_populatelist(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._configmap.Put((Object)(mostCurrent._main._apptypekey),(Object)(_position));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._cfg_file,mostCurrent._main._configmap);
return "";
}
}
