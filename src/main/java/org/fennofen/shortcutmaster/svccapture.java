/*
 * Runs as a background service that samples the foreground activity on a timer. _process_globals
 * creates the static timer, notification and history list, and _service_create configures them, so
 * the globals must exist first. After that the timer raises TM2 events into _tm2_tick. In normal
 * mode each tick pushes the top activity onto a history of at most ten entries, and a notification
 * opens main. In auto-capture mode the first tick stops the timer and opens main directly.
 */
package org.fennofen.shortcutmaster;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;

public class svccapture extends Service {
	/**
	 * Starts the service for a received broadcast and passes that intent as an extra for the start
	 * sub.
	 */
	public static class svccapture_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (svccapture) OnReceive **"); 
			Intent in = new Intent(context, svccapture.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    static svccapture mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return svccapture.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
  		if (processBA == null) {
			// processBA is static, so this setup runs once per process even if the service is
			// recreated. main's process globals are initialised by reflection before the subs are
			// loaded.
			processBA = new BA(this, null, null, "org.fennofen.shortcutmaster", "org.fennofen.shortcutmaster.svccapture");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "org.fennofen.shortcutmaster.svccapture", processBA, _service, Common.Density);
		}
        // When the starter defers, service_create is raised later from onStartCommand instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (svccapture) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If the starter is not ready, create and start are queued together until layout finishes,
    	// which keeps service_create ahead of service_start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (svccapture) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so the system does not restart the service after killing it.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (svccapture) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The start intent is wrapped and passed only when service_start declares a parameter.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (svccapture) Destroy **");
		// service_destroy runs while processBA.service is still set.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {return null;}
public Common __c = null;
public main _main = null;
public afind _afind = null;
public aacts _aacts = null;
public aapps _aapps = null;
public acode _acode = null;
public static Timer _tmr = null;
public static boolean _isautocapture = false;
public static NotificationWrapper _notif = null;
public static String _last_top_activity = "";
public static List _lst_his = null;
public static int _max_his = 0;
public ahelp _ahelp = null;
public mcode _mcode = null;
public static String  _gettopactivity() throws Exception{
Reflection _ref = null;
JavaObject _am = null;
JavaObject _res = null;
JavaObject _comp = null;
_ref = new Reflection();
_am = new JavaObject();
_res = new JavaObject();
_comp = new JavaObject();
_ref.Target = (Object)(_ref.GetContext(processBA));
_am.setObject((Object)(_ref.RunMethod2("getSystemService","activity","java.lang.String")));
// Asks for at most one task; its topActivity is flattened to "package/class".
_res.setObject((Object)(_am.RunMethod("getRunningTasks",new Object[]{(Object)(1)})));
_comp.setObject((Object)(_res.RunMethodJO("get",new Object[]{(Object)(0)}).GetField("topActivity")));
return BA.ObjectToString(_comp.RunMethod("flattenToString",(Object[])(Common.Null)));
}
public static String  _process_globals() throws Exception{
_tmr = new Timer();
_isautocapture = false;
_notif = new NotificationWrapper();
_last_top_activity = "";
_lst_his = new List();
_max_his = (int) (10);
return "";
}
public static String  _service_create() throws Exception{
int _interval = 0;
if (_isautocapture) { 
// The stored interval is in seconds.
_interval = (int) (Double.parseDouble(main._preferencemanager.GetString(main._autocapturetimerkey))*1000.0);
 }else {
_interval = (int) (1000);
 };
// A stored "2.5" gives 2500 ms, and a non-numeric value makes parseDouble throw. Manual mode ticks
// every second.
_tmr.Initialize(processBA,"TM2",(long) (_interval));
_tmr.setEnabled(true);
// The notification is silent and ongoing and is cancelled when tapped; it is shown only from
// service_start.
_notif.Initialize();
_notif.setIcon("capture");
_notif.setLight(false);
_notif.setSound(false);
_notif.setVibrate(false);
_notif.setAutoCancel(true);
_notif.setOnGoingEvent(true);
_notif.setInsistent(false);
// The history is cleared on each service creation, so it covers one service lifetime only.
_lst_his.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
_tmr.setEnabled(false);
// Id 1 matches the Notify call in service_start.
_notif.Cancel((int) (1));
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Auto-capture shows no notification; main is opened from the first tick instead.
if (_isautocapture==false) { 
_notif.SetInfoNew(processBA,BA.ObjectToCharSequence("Capture shortcut"),BA.ObjectToCharSequence("Tap here to capture"),main.getObject());
_notif.Notify((int) (1));
 };
return "";
}
public static String  _tm2_tick() throws Exception{
_last_top_activity = _gettopactivity();
if (_isautocapture) { 
// The timer is stopped before main is started, so main opens only once per auto-capture run.
_tmr.setEnabled(false);
Common.StartActivity(processBA,(Object)(main.getObject()));
 }else {
// The newest activity goes to index 0, and repeats are kept, so staying on one screen fills the
// list with the same entry.
_lst_his.InsertAt((int) (0),(Object)(_last_top_activity));
// Keep at most max_his entries, dropping the oldest.
if (_lst_his.getSize()>_max_his) { 
// With max_his 10, the eleventh insert makes the size 11 and removes index 10, the oldest entry.
_lst_his.RemoveAt((int) (_lst_his.getSize()-1));
 };
 };
return "";
}
}
