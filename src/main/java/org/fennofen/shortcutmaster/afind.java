/*
 * Lets the user search the activities of installed apps and then launch one, save it as a
 * favorite, or add it as a home-screen shortcut. onCreate builds an empty layout and posts
 * WaitForLayout, which retries until the layout has a width and then calls afterFirstLayout;
 * afterFirstLayout creates the per-instance context, runs the globals and raises activity_create
 * and activity_resume. The static mostCurrent points at the live instance, is cleared in onPause,
 * and is how the static handlers such as _activity_create, _btnfind_click and _qact_click reach
 * the views. Installed apps are held in main._applist, and the favorites and the chosen app type
 * live in main._configmap, which is written to main._cfg_file. Each result row carries the value
 * "package/activity"; clicking a row stores it in _selecteditem and opens the quick-action popup,
 * and _qact_click then acts on that value.
 */
package org.fennofen.shortcutmaster;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class afind extends Activity implements B4AActivity{

	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, set in onPause; a later
     * onCreate finishes it and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Set in onCreate and onResume and nulled in onPause; WaitForLayout, ResumeMessage and the
     * static handlers all read it, so it is null while no instance is in front.
     */
    public static afind mostCurrent;
	/**
	 * False after each onCreate until WaitForLayout has seen a measured layout, which makes
	 * afterFirstLayout run once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in the process has been raised, and passed to it
	 * as the first-time flag.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static and created only by the first instance in the process, so later instances reuse it.
	 */
	public static BA processBA;
    /**
     * Created in afterFirstLayout; onResume relies on it still being null while creation is
     * pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this; 
  
		// Only the first instance in the process sets up processBA and the device scale from
		// display density; later instances instead finish a lingering paused instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.afind");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps an instance from finishing itself when the weak reference
			// still points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (afind).");
				p.finish();
			}
		}
        // The instance stays marked paused until afterFirstLayout unpauses it just before raising
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
        // Clears the shared activity context so nothing uses an old instance's context until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resetting this lets WaitForLayout do its work again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout check is posted only when startFromActivity returns true, with a 5 ms
        // delay so the layout can be measured first.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then copies the measured height and
	 * width into its LayoutParams and calls afterFirstLayout once. It stops without reposting when
	 * the work is already done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout is not measured yet, so the check is posted again.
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
	/**
	 * Runs the create-then-resume sequence in a fixed order: the activity context and its shared
	 * weak reference, the activity wrapper, the process globals, _globals, activity_create, and
	 * then the resume steps. An instance that is no longer current does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.afind");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets ViewWrapper.lastId before any view of this instance is made by activity_create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation, then CREATE is raised with
        // the context objects and the activity wrapper is re-initialised for them.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "org.fennofen.shortcutmaster.afind", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The process globals of main are set up first, then this screen's _globals, which creates
        // the view wrappers that _activity_create lays out, so _globals must come before
        // activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (afind) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can run DoEvents through _getappsbytype, so this instance may have
		// stopped being current by now; resume is then skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (afind) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection so that the menu is
        // rebuilt with the items added during create; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Creates the list on first use; the items only become visible when onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled by reflection, and only when a handler named
            // activity_actionbarhomeclick exists; a failure is printed and the menu is still
            // built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the whole menu, and the stored items are then
		// skipped.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no stored items, returning false tells Android not to show the menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar ask to be shown in the action bar when there is
                    // room; the call is made by reflection because it exists from API 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event name is the lowercased item event name plus "_click"; the "mHelp"
			// item from _activity_create raises "mhelp_click", the name of the handler
			// _mhelp_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home item raises activity_actionbarhomeclick and is consumed; every other
    // item goes to the default handling.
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
    // The hook runs on every prepare, and the method always returns true so the menu is always
    // shown.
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
       // The focus event is raised only when a handler named activity_windowfocuschanged exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The menu item's title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return afind.class;
	}
	/**
	 * Null means not checked yet; each flag is filled on the first key event and then reused.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above the Back key is consumed at once and its event is posted to run
            // later. Any other key is handled immediately and falls through to the default
            // handling when runDirectly returns false.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
			    android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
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
	/**
	 * Raises activity_keypress for one key code, either directly or later through run, which
	 * ignores the result.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. For example, a false result for Back
			// finishes the activity and still consumes the key, while a false result for another
			// key leaves it unhandled.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Works like onKeyDown, but has no special Back handling and never posts the event to run
        // later.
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
		// Storing the new intent makes later getIntent calls return it instead of the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // No pause event is raised while creation has not finished, because _activity is still
        // null then, and none is raised for an instance that is not current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);

            BA.LogInfo("** Activity (afind) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            // The user-closed flag passed to activity_pause is isFinishing, so it is true when the
            // activity is finishing.
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            processBA.setActivityPaused(true);
            mostCurrent = null;
		// An instance that is only paused is remembered, so that the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The destroy of any instance clears the reference.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly, so a queued message does not keep the activity alive. It raises
     * activity_resume only if that same instance is still current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            afind mostCurrent = afind.mostCurrent;
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (afind) Resume **");
            // Compares the local copy taken at the start of run with the static field before
            // raising the event.
            if (mostCurrent == afind.mostCurrent)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The full result goes to processBA, but the hook receives only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the event named globals, the name of the _globals handler below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode, 
    String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult. PERMISSION_GRANTED is reported
        // as true, anything else as false. grantResults must be at least as long as
        // permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // The events are raised one by one, each with a null sender.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
	/**
	 * Calls the static initializeProcessGlobals of the package's main class by reflection; any
	 * failure, such as a missing class, is rethrown unchecked and stops creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the "package/activity" value of the last clicked row and is read by _qact_click.
 */
public static String _selecteditem = "";
public anywheresoftware.b4a.objects.SpinnerWrapper _spntype = null;
public anywheresoftware.b4a.objects.LabelWrapper _cntfind = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvwfind = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtfind = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfind = null;
/**
 * Set to 0 dip in _globals and used as the margin in the layout arithmetic of _activity_create.
 */
public static int _leftmargin = 0;
/**
 * The popup shown over a clicked row; its three action ids, 1 to 3, are matched in _qact_click.
 */
public de.amberhome.quickaction.QuickAction _quickaction = null;
public org.fennofen.shortcutmaster.main _main = null;
public org.fennofen.shortcutmaster.aacts _aacts = null;
public org.fennofen.shortcutmaster.aapps _aapps = null;
public org.fennofen.shortcutmaster.acode _acode = null;
public org.fennofen.shortcutmaster.svccapture _svccapture = null;
public org.fennofen.shortcutmaster.ahelp _ahelp = null;
public org.fennofen.shortcutmaster.mcode _mcode = null;
/**
 * Loads the layout, adds the Help menu item and builds the popup, then places the views by hand.
 * The spinner is 230x50 dip at the top left, the count label fills the rest of that row, the list
 * fills the space down to 50 dip above the bottom, and the text box and a 100-dip button share the
 * bottom row.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("uifind.bal",mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Help"),"mHelp");
mostCurrent._quickaction.Initialize(processBA,"QACT");
mostCurrent._quickaction.setAnimateTrack(Common.True);
_addactionitem((int) (1),"Launch",Common.LoadBitmap(File.getDirAssets(),"menu_launch.png"),Common.True,Common.False);
_addactionitem((int) (2),"Favorite",Common.LoadBitmap(File.getDirAssets(),"menu_favorite.png"),Common.True,Common.False);
_addactionitem((int) (3),"Homescreen",Common.LoadBitmap(File.getDirAssets(),"menu_home.png"),Common.True,Common.False);
mostCurrent._spntype.SetLayout((int) (0),(int) (0),Common.DipToCurrent((int) (230)),Common.DipToCurrent((int) (50)));
// For example, with an activity width of 400 px, density 1 and a margin of 0, the label starts at
// x=230 and is 170 px wide.
mostCurrent._cntfind.SetLayout(mostCurrent._spntype.getWidth(),(int) (0),(int) (mostCurrent._activity.getWidth()-_leftmargin-mostCurrent._spntype.getWidth()),mostCurrent._spntype.getHeight());
mostCurrent._lvwfind.SetLayout((int) (0),mostCurrent._spntype.getHeight(),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-mostCurrent._spntype.getHeight()-Common.DipToCurrent((int) (50))));
// Continuing that example, the text box is 400-0-100 = 300 px wide and the button starts at x=300.
mostCurrent._edtfind.SetLayout(_leftmargin,(int) (mostCurrent._lvwfind.getTop()+mostCurrent._lvwfind.getHeight()),(int) (mostCurrent._activity.getWidth()-_leftmargin*3-Common.DipToCurrent((int) (100))),Common.DipToCurrent((int) (50)));
mostCurrent._btnfind.SetLayout((int) (mostCurrent._edtfind.getWidth()+_leftmargin*2),mostCurrent._edtfind.getTop(),Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (50)));
mostCurrent._spntype.setTextSize((float) (16));
mostCurrent._cntfind.setTextSize((float) (16));
mostCurrent._edtfind.setTextSize((float) (16));
mostCurrent._btnfind.setTextSize((float) (16));
mostCurrent._lvwfind.getTwoLinesLayout().Label.setTextSize((float) (16));
mostCurrent._lvwfind.getTwoLinesLayout().SecondLabel.setTextSize((float) (14));
mostCurrent._lvwfind.getTwoLinesLayout().setItemHeight((int) (mostCurrent._lvwfind.getTwoLinesLayout().getItemHeight()+mostCurrent._lvwfind.getTwoLinesLayout().SecondLabel.getHeight()*0.6));
mostCurrent._lvwfind.getTwoLinesLayout().SecondLabel.setHeight((int) (mostCurrent._lvwfind.getTwoLinesLayout().SecondLabel.getHeight()*1.6));
mostCurrent._lvwfind.setFastScrollEnabled(Common.True);
mostCurrent._spntype.AddAll(Common.ArrayToList(new String[]{"User apps","System apps","All apps"}));
// Restores the saved app type, with index 2, "All apps", as the default.
mostCurrent._spntype.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._main._configmap.GetDefault((Object)(mostCurrent._main._apptypekey),(Object)(2)))));
// The app list is loaded only if main has not loaded it yet, so later creations reuse it.
if (mostCurrent._main._applist.IsInitialized()==Common.False) { 
mostCurrent._main._applist = _getappsbytype(mostCurrent._spntype.getSelectedIndex());
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Wraps the bitmap in a drawable and adds an action item; the id given here is the action id that
 * _qact_click receives.
 */
public static String  _addactionitem(int _id,String _caption,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,boolean _select,boolean _sticky) throws Exception{
de.amberhome.quickaction.ActionItem _tempactionitem = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bm = null;
_tempactionitem = new de.amberhome.quickaction.ActionItem();
_bm = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bm.Initialize((android.graphics.Bitmap)(_icon.getObject()));
_tempactionitem.Initialize(_id,_caption,(android.graphics.drawable.Drawable)(_bm.getObject()));
_tempactionitem.setSelected(_select);
_tempactionitem.setSticky(_sticky);
mostCurrent._quickaction.AddActionItem(_tempactionitem);
return "";
}
/**
 * Builds an intent for the component "package/class" and broadcasts it with the launcher
 * install-shortcut action, adding the shortcut name and icon as extras.
 */
public static String  _addhomescreenshortcut(String _packagename,String _classname,String _name,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _shortcutintent = null;
anywheresoftware.b4a.objects.IntentWrapper _installintent = null;
anywheresoftware.b4a.phone.Phone _p = null;
_shortcutintent = new anywheresoftware.b4a.objects.IntentWrapper();
_installintent = new anywheresoftware.b4a.objects.IntentWrapper();
_p = new anywheresoftware.b4a.phone.Phone();
_shortcutintent.Initialize("","");
_shortcutintent.SetComponent(_packagename+"/"+_classname);
_installintent.Initialize("","");
_installintent.PutExtra("android.intent.extra.shortcut.INTENT",_shortcutintent.getObject());
_installintent.PutExtra("android.intent.extra.shortcut.NAME",_name);
_installintent.PutExtra("android.intent.extra.shortcut.ICON",_icon.getObject());
_installintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
_p.SendBroadcastIntent(_installintent.getObject());
return "";
}
public static String  _testshortcutbroadcast() throws Exception{
// Runs an am broadcast command as root and shows the command's error output in a message box.
Common.Msgbox(BA.ObjectToCharSequence(_runshellcommand("am broadcast -a com.android.launcher.action.INSTALL_SHORTCUT --es Intent.EXTRA_SHORTCUT_NAME \"Abc Xyz\" --esn Intent.EXTRA_SHORTCUT_ICON_RESOURCE com.android.settings/.DisplaySettings",Common.True)),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
return "";
}
/**
 * Lists a row for every activity of every app in main._applist whose activity name or app label
 * contains the search text, ignoring case. A matching label therefore adds all of that app's
 * activities: with the text "cam", an app labelled "Camera" that has 3 activities adds 3 rows.
 */
public static String  _btnfind_click() throws Exception{
main._app_info _app = null;
String[] _tmp = null;
int _i = 0;
String _str = "";
int _j = 0;
_app = new main._app_info();
_tmp = new String[(int) (0)];
java.util.Arrays.fill(_tmp,"");
_hidekeyboard();
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Searching, please wait..."));
mostCurrent._lvwfind.Clear();
// Both sides are compared in upper case.
_str = mostCurrent._edtfind.getText().toUpperCase();
if (mostCurrent._main._applist.IsInitialized()) { 
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._main._applist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// DoEvents on each app keeps the screen and the progress dialog responsive during the scan.
Common.DoEvents();
_app = (main._app_info)(mostCurrent._main._applist.Get(_i));
// Gives null for a package that cannot be read or has no activities, and such packages add no
// rows.
_tmp = _getactivitynames(_app.PackageName);
if (_tmp!= null) { 
{
final int step9 = 1;
final int limit9 = (int) (_tmp.length-1);
_j = (int) (0) ;
for (;_j <= limit9 ;_j = _j + step9 ) {
if (_tmp[_j].toUpperCase().contains(_str) || _app.AppLabel.toUpperCase().contains(_str)) { 
// The row value "package/activity" is what _lvwfind_itemclick stores and _qact_click splits.
mostCurrent._lvwfind.AddTwoLines2(BA.ObjectToCharSequence(_app.AppLabel),BA.ObjectToCharSequence(_tmp[_j]),(Object)(_app.PackageName+"/"+_tmp[_j]));
 };
 }
};
 };
 }
};
 };
mostCurrent._cntfind.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._lvwfind.getSize())+" item(s)"));
Common.ProgressDialogHide();
return "";
}
public static String  _edtfind_textchanged(String _old,String _new) throws Exception{
// The Find button is enabled only while the text is not empty.
if ((_new).equals("")) { 
mostCurrent._btnfind.setEnabled(Common.False);}
else {
mostCurrent._btnfind.setEnabled(Common.True);};
return "";
}
/**
 * Returns the activities field of the package info. It can be null, and callers check for that; a
 * package that is no longer installed gives null too.
 */
public static Object[]  _getactivities(String _packagename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _helper = null;
_helper = new anywheresoftware.b4a.agraham.reflection.Reflection();
_helper.Target = (Object)(_helper.GetContext(processBA));
_helper.Target = _helper.RunMethod("getPackageManager");
try { 
// Any failure, such as a package that is no longer installed, is stored as the last exception and
// gives null.
_helper.Target = _helper.RunMethod3("getPackageInfo",_packagename,"java.lang.String",BA.NumberToString(android.content.pm.PackageManager.GET_ACTIVITIES),"java.lang.int");
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
return null;
 };
return (Object[])(_helper.GetField("activities"));
}
/**
 * Returns the class name of each activity, in the order the package info lists them, or null when
 * _getactivities gives null.
 */
public static String[]  _getactivitynames(String _packagename) throws Exception{
Object[] _activities = null;
anywheresoftware.b4a.agraham.reflection.Reflection _helper = null;
String[] _list = null;
int _i = 0;
_activities = new Object[(int) (0)];
java.util.Arrays.fill(_activities,new Object());
_helper = new anywheresoftware.b4a.agraham.reflection.Reflection();
_activities = _getactivities(_packagename);
if (_activities!= null) { 
_list = new String[_activities.length];
java.util.Arrays.fill(_list,"");
{
final int step5 = 1;
final int limit5 = (int) (_activities.length-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_helper.Target = _activities[_i];
_list[_i] = BA.ObjectToString(_helper.GetField("name"));
 }
};
 };
return _list;
}
/**
 * Returns the text after the last dot, so "com.x.ui.Main" gives "Main"; with no dot, lastIndexOf
 * gives -1 and the whole string comes back.
 */
public static String  _getshortclassname(String _classname) throws Exception{
return _classname.substring(_classname.lastIndexOf(".")+1);
}
/**
 * Turns a list position into a child index by subtracting the first visible position. For example,
 * position 12 with row 10 at the top gives child 2.
 */
public static anywheresoftware.b4a.objects.ConcreteViewWrapper  _getlistitemview(anywheresoftware.b4a.objects.ListViewWrapper _list,int _index) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _helper = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvswr = null;
_helper = new anywheresoftware.b4a.agraham.reflection.Reflection();
_cvswr = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_helper.Target = _list.getObject();
// the list only has child views for the visible rows
_cvswr.setObject((android.view.View)(_helper.RunMethod2("getChildAt",BA.NumberToString(_index-(int)(BA.ObjectToNumber(_helper.RunMethod("getFirstVisiblePosition")))),"java.lang.int")));
return _cvswr;
}
/**
 * Creates fresh view and popup wrappers on each creation; it must run before _activity_create,
 * which sets these wrappers up.
 */
public static String  _globals() throws Exception{
mostCurrent._spntype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cntfind = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lvwfind = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._edtfind = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnfind = new anywheresoftware.b4a.objects.ButtonWrapper();
_leftmargin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
mostCurrent._quickaction = new de.amberhome.quickaction.QuickAction();
_selecteditem = "";
return "";
}
public static String  _hidekeyboard() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// DoEvents runs before and after hiding the keyboard.
anywheresoftware.b4a.keywords.Common.DoEvents();
_p.HideKeyboard(mostCurrent._activity);
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Asks for confirmation when the upper-cased target contains FACTORY or HARD together with RESET
 * or FORMAT; "com.x/.FactoryReset" matches, for example. After that it starts the component, and
 * any message left at the end is shown as a toast.
 */
public static String  _launchtarget(String _target) throws Exception{
String _res = "";
String _uppertarget = "";
int _answer = 0;
_uppertarget = _target.toUpperCase();
if ((_uppertarget.contains("FACTORY") || _uppertarget.contains("HARD")) && (_uppertarget.contains("RESET") || _uppertarget.contains("FORMAT"))) { 
_answer = Common.Msgbox2(BA.ObjectToCharSequence("Launching this item may Factory Reset your device without any confirmation.\n\nAre you sure you want to launch it?"),BA.ObjectToCharSequence("Warning"),"Launch","Cancel","",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_answer!=DialogResponse.POSITIVE) { 
return "";};
 };
_res = _startcomponent(_target);
// on a permission denial, retry through a root shell
switch (BA.switchObjectToInt(Common.True,(_res).equals(""),_res.toUpperCase().contains("PERMISSION DENIAL"),_res.toUpperCase().contains("NOT EXIST"),_res.toUpperCase().contains("NOTFOUNDEXCEPTION"))) {
case 1: {
// The target is single-quoted so that the shell passes it as one argument.
_res = _runshellcommand("am start -a android.intent.action.MAIN -n "+_shellquote(_target),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
if ((_res).equals("") == false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_res),Common.True);};
return "";
}
/**
 * Wraps the text in single quotes and turns each quote into '\'' (close, escaped quote, reopen),
 * so a'b becomes 'a'\''b'.
 */
private static String _shellquote(String _arg) {
return "'"+_arg.replace("'","'\\''")+"'";
}
/**
 * Returns an empty string when the activity starts, and otherwise the message of the exception
 * that was thrown.
 */
public static String  _startcomponent(String _component) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _it = null;
String _res = "";
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_res = "";
try { 
_it.Initialize("android.intent.action.MAIN","");
_it.SetComponent(_component);
Common.StartActivity(processBA,(Object)(_it.getObject()));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
_res = Common.LastException(mostCurrent.activityBA).getMessage();
 };
return _res;
}
/**
 * Type 0 keeps apps without FLAG_SYSTEM, type 1 keeps system apps and type 2 keeps all, matching
 * the spinner order. Because FLAG_SYSTEM is bit 0, the masked flags are either 0 or 1 and can be
 * compared to the type directly.
 */
public static anywheresoftware.b4a.objects.collections.List  _getappsbytype(int _itype) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _helper = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r2 = null;
anywheresoftware.b4a.objects.collections.List _result = null;
Object[] _args = null;
String[] _types = null;
int _count = 0;
int _i = 0;
main._app_info _app = null;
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
_helper = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading, please wait..."));
_helper.Target = (Object)(_helper.GetContext(processBA));
_helper.Target = _helper.RunMethod("getPackageManager");
// Flag 0 asks for basic package info only.
_r.Target = _helper.RunMethod2("getInstalledPackages",BA.NumberToString(0),"java.lang.int");
_count = (int) (BA.ObjectToNumber(_r.RunMethod("size")));
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
final int step12 = 1;
final int limit12 = (int) (_count-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
Common.DoEvents();
_app = new main._app_info();
// _r2 first holds the package info and then its applicationInfo, which gives the flags and the
// label.
_r2.Target = _r.RunMethod2("get",BA.NumberToString(_i),"java.lang.int");
_app.PackageName = BA.ObjectToString(_r2.GetField("packageName"));
_r2.Target = _r2.GetField("applicationInfo");
// type 2 lists all apps; otherwise the system flag must equal the type
if (_itype==2) { 
_args[(int) (0)] = _r2.Target;
_types[(int) (0)] = "android.content.pm.ApplicationInfo";
_app.AppLabel = BA.ObjectToString(_helper.RunMethod4("getApplicationLabel",_args,_types));
_result.Add((Object)(_app));
 }else {
if (Bit.And((int) (BA.ObjectToNumber(_r2.GetField("flags"))),android.content.pm.ApplicationInfo.FLAG_SYSTEM)==_itype) { 
_args[(int) (0)] = _r2.Target;
_types[(int) (0)] = "android.content.pm.ApplicationInfo";
_app.AppLabel = BA.ObjectToString(_helper.RunMethod4("getApplicationLabel",_args,_types));
_result.Add((Object)(_app));
 };
 };
 }
};
Common.ProgressDialogHide();
return _result;
}
public static String  _lvwfind_itemclick(int _position,Object _value) throws Exception{
// Stores the row value and anchors the popup on the row view found from the sending list.
mostCurrent._selecteditem = BA.ObjectToString(_value);
mostCurrent._quickaction.Show((android.view.View)(_getlistitemview((anywheresoftware.b4a.objects.ListViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ListViewWrapper(), (anywheresoftware.b4a.objects.ListViewWrapper.SimpleListView)(Common.Sender(mostCurrent.activityBA))),_position).getObject()));
return "";
}
public static String  _lvwfind_itemlongclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _mhelp_click() throws Exception{
// Sets the help page name before the help activity starts.
mostCurrent._ahelp._helppage = "help_find";
Common.StartActivity(processBA,(Object)(mostCurrent._ahelp.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Splits _selecteditem at its first '/', so "com.a/com.a.Main" gives the package "com.a" and the
 * activity "com.a.Main". It then launches the activity (action 1), saves a favorite (2) or adds a
 * home-screen shortcut (3). The name dialog is filled with the short class name, and an empty
 * input falls back to that name.
 */
public static String  _qact_click(int _position,int _actionid) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bm = null;
int _p = 0;
String _packname = "";
String _activename = "";
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog1 = null;
int _ans = 0;
String _name = "";
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_bm = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_p = _selecteditem.indexOf("/");
_packname = _selecteditem.substring((int) (0),_p);
_activename = _selecteditem.substring((int) (_p+1));
_inputdialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdialog1.setInput(_getshortclassname(_activename));
switch (_actionid) {
case 1: {
_launchtarget(_selecteditem);
 break; }
case 2: {
_ans = _inputdialog1.Show(_packname+"/"+_activename+"\n\nEnter the name for this shortcut:","["+_pm.GetApplicationLabel(_packname)+"]","Add","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null));
_name = BA.ObjectToString((_inputdialog1.getInput().equals("")?(Object)(_getshortclassname(_activename)):(Object)(_inputdialog1.getInput())));
if (_ans==DialogResponse.POSITIVE) { 
// Favorites are stored as "package/class/name" entries joined by main._phan_cach, so a name
// containing either character would break the stored format.
if (_name.contains("/") || _name.contains(mostCurrent._main._phan_cach)) { 
Common.Msgbox(BA.ObjectToCharSequence("The shortcut name must not contain '/' or '|' character."),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
 }else {
_savefavorite(_packname,_activename,_name);
Common.ToastMessageShow(BA.ObjectToCharSequence("A shortcut has been added to the Favorites"),Common.False);
 };
 };
 break; }
case 3: {
_ans = _inputdialog1.Show(_packname+"/"+_activename+"\n\nEnter the name for this shortcut:","["+_pm.GetApplicationLabel(_packname)+"]","Add","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null));
_name = BA.ObjectToString((_inputdialog1.getInput().equals("")?(Object)(_getshortclassname(_activename)):(Object)(_inputdialog1.getInput())));
if (_ans==DialogResponse.POSITIVE) { 
try { 
// If the app icon cannot be read, the failure is recorded and the drawable is initialised with a
// null bitmap instead.
_bm.setObject((android.graphics.drawable.BitmapDrawable)(_pm.GetApplicationIcon(_packname)));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
_bm.Initialize((android.graphics.Bitmap)(Common.Null));
 };
_addhomescreenshortcut(_packname,_activename,_name,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),_bm.getBitmap())));
Common.Msgbox(BA.ObjectToCharSequence("A shortcut has been added to the Homescreen"),BA.ObjectToCharSequence(_name),mostCurrent.activityBA);
 };
 break; }
}
;
return "";
}
/**
 * Returns only the error output; the standard output is collected but dropped. As root, it writes
 * a "run" script that feeds the "cmd" file to su, with "exit" after the command, and runs that
 * script with sh. Otherwise the command runs directly with no argument list.
 */
public static String  _runshellcommand(String _command,boolean _asroot) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _err = null;
String _runfile = "";
String _cmdfile = "";
_p = new anywheresoftware.b4a.phone.Phone();
_out = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_err = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
if (_asroot) { 
// a script file feeds the command file to su
_runfile = "";
_cmdfile = "";
_runfile = File.Combine(File.getDirInternalCache(),"run");
_cmdfile = File.Combine(File.getDirInternalCache(),"cmd");
File.WriteString(File.getDirInternalCache(),"run","su < "+_cmdfile);
File.WriteString(File.getDirInternalCache(),"cmd",_command+"\nexit");
_out.Initialize();
_err.Initialize();
_p.Shell("sh",new String[]{_runfile},(java.lang.StringBuilder)(_out.getObject()),(java.lang.StringBuilder)(_err.getObject()));
 }else {
_out.Initialize();
_err.Initialize();
_p.Shell(_command,(String[])(Common.Null),(java.lang.StringBuilder)(_out.getObject()),(java.lang.StringBuilder)(_err.getObject()));
 };
return _err.ToString();
}
/**
 * Keeps favorites as one string of "package/class/description" entries, each followed by
 * main._phan_cach. An entry with the same package and class gets the new description in place;
 * otherwise the entry is appended. The map is then written to the config file.
 */
public static String  _savefavorite(String _packagename,String _classname,String _description) throws Exception{
boolean _ischanged = false;
int _i1 = 0;
String[] _list = null;
String _s = "";
_ischanged = Common.False;
_i1 = 0;
_list = new String[(int) (0)];
java.util.Arrays.fill(_list,"");
_s = BA.ObjectToString(mostCurrent._main._configmap.GetDefault((Object)(mostCurrent._main._shortcutskey),(Object)("")));
if ((_s).equals("") == false) { 
// The backslash escapes the separator's first character so the regex matches it literally.
_list = Regex.Split("\\"+mostCurrent._main._phan_cach,_s);
{
final int step4 = 1;
final int limit4 = (int) (_list.length-1);
_i1 = (int) (0) ;
for (;_i1 <= limit4 ;_i1 = _i1 + step4 ) {
// The trailing '/' in the prefix keeps "pkg/Main" from matching an entry for "pkg/MainX".
if (_list[_i1].startsWith(_packagename+"/"+_classname+"/")) { 
_list[_i1] = _packagename+"/"+_classname+"/"+_description;
_ischanged = Common.True;
break;
 };
 }
};
 };
if (_ischanged) { 
_s = "";
{
final int step12 = 1;
final int limit12 = (int) (_list.length-1);
_i1 = (int) (0) ;
for (;_i1 <= limit12 ;_i1 = _i1 + step12 ) {
// Rebuilding adds a separator after each entry, keeping the same format as the appended case.
_s = _s+_list[_i1]+mostCurrent._main._phan_cach;
 }
};
 }else {
_s = _s+(_packagename+"/"+_classname+"/"+_description+mostCurrent._main._phan_cach);
 };
mostCurrent._main._configmap.Put((Object)(mostCurrent._main._shortcutskey),(Object)(_s));
File.WriteMap(File.getDirInternal(),mostCurrent._main._cfg_file,mostCurrent._main._configmap);
return "";
}
/**
 * Reloads the app list for the chosen type, repeats the search when the button is enabled (that
 * is, when the search text is not empty), and saves the type index to the config file.
 */
public static String  _spntype_itemclick(int _position,Object _value) throws Exception{
mostCurrent._main._applist.Clear();
mostCurrent._main._applist = _getappsbytype(_position);
if (mostCurrent._btnfind.getEnabled()) { 
_btnfind_click();};
mostCurrent._main._configmap.Put((Object)(mostCurrent._main._apptypekey),(Object)(_position));
File.WriteMap(File.getDirInternal(),mostCurrent._main._cfg_file,mostCurrent._main._configmap);
return "";
}
}
