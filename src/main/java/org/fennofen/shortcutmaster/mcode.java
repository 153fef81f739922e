/*
 * Launches Android secret codes for a chosen entry in one of three ways: a SECRET_CODE broadcast
 * sent from a shell, the same broadcast sent directly, or a dial format stored in preferences that
 * is copied to the clipboard and opened in the dialer. Every launcher first joins the entry's
 * Package and Prefix in uppercase and asks for confirmation when the result looks like a factory
 * reset. The broadcast launchers take the URI scheme from a stored preference. The shell launcher
 * runs through _runshellcommand, which can run the command as root through su.
 */
package org.fennofen.shortcutmaster;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.phone.Phone;

import b4a.util.BClipboard;

public class mcode {
	private static mcode mostCurrent = new mcode();
	public Common __c = null;
	public main _main = null;
	public afind _afind = null;
	public aacts _aacts = null;
	public aapps _aapps = null;
	public acode _acode = null;
	public svccapture _svccapture = null;
	public ahelp _ahelp = null;
	/**
	 * A code module wraps no object, so this always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
// Part of the dial format before the "CODE" placeholder, as a tel: URI.
public static String  _getdialprefix(BA _ba,String _url) throws Exception{
String _s = "";
_s = _url.toUpperCase();
return "tel:"+_s.substring(0,_s.indexOf("CODE")).replace("#","%23");
}
// Part of the dial format after the "CODE" placeholder.
public static String  _getdialsuffix(BA _ba,String _url) throws Exception{
String _s = "";
_s = _url.toUpperCase();
return _s.substring(_s.indexOf("CODE")+4).replace("#","%23");
}
public static String  _launchviashell(BA _ba,main._secret_code_info _info) throws Exception{
String _s = "";
String _mthd = "";
String _errormsg = "";
// For example "COM.X/HARDRESET" contains both HARD and RESET, so it triggers the prompt.
_s = (_info.Package+"/"+_info.Prefix).toUpperCase();
// Ask before launching codes that look like a factory reset.
if ((_s.contains("FACTORY") || _s.contains("HARD")) && (_s.contains("RESET") || _s.contains("FORMAT"))) { 
if (Common.Msgbox2(BA.ObjectToCharSequence("Launching this item may Factory Reset your device without any confirmation.\n\nAre you sure you want to launch it?"),BA.ObjectToCharSequence("Warning"),"Launch","Cancel","",(Bitmap) Common.Null,_ba)!=DialogResponse.POSITIVE) { 
return "";
 };
 };
// The preference holds the URI scheme. When it equals the custom-launch value, the entry's own
// Prefix is used instead, so the data becomes "<Prefix>://<Code>".
_mthd = main._preferencemanager.GetString(main._launchmethodkey);
if (_mthd.equals(main._cus_launch1)) { 
_mthd = _info.Prefix;};
try {
// The first try runs without root. Failures come back as error output, and when an exception is
// thrown its message takes the place of that output.
_errormsg = _runshellcommand(_ba,"am broadcast -a android.provider.Telephony.SECRET_CODE -d "+_mthd+"://"+_info.Code,false);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_errormsg = Common.LastException(_ba).getMessage();
 };
// Without the permission, retry as root.
if (_errormsg.toUpperCase().contains("PERMISSION DENIAL")) { 
// The root retry quotes the URI because su reads the command from a script file that the shell
// parses.
_errormsg = _runshellcommand(_ba,"am broadcast -a android.provider.Telephony.SECRET_CODE -d "+_quoteshellarg(_mthd+"://"+_info.Code),true);
 };
// Any error text left over is shown as a long toast; an empty string means nothing went wrong.
if ((_errormsg).equals("") == false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_errormsg),true);};
return "";
}
public static String  _launchviaintent(BA _ba,main._secret_code_info _info) throws Exception{
IntentWrapper _intent1 = null;
Phone _phone1 = null;
String _s = "";
String _mthd = "";
_intent1 = new IntentWrapper();
_phone1 = new Phone();
_s = (_info.Package+"/"+_info.Prefix).toUpperCase();
// Ask before launching codes that look like a factory reset.
if ((_s.contains("FACTORY") || _s.contains("HARD")) && (_s.contains("RESET") || _s.contains("FORMAT"))) { 
if (Common.Msgbox2(BA.ObjectToCharSequence("Launching this item may Factory Reset your device without any confirmation.\n\nAre you sure you want to launch it?"),BA.ObjectToCharSequence("Warning"),"Launch","Cancel","",(Bitmap) Common.Null,_ba)!=DialogResponse.POSITIVE) { 
return "";
 };
 };
_mthd = main._preferencemanager.GetString(main._launchmethodkey);
if (_mthd.equals(main._cus_launch1)) { 
_mthd = _info.Prefix;};
// Sent from the app itself, so there is no root fallback; a failure only shows a toast that begins
// with "Launch 1".
_intent1.Initialize("android.provider.Telephony.SECRET_CODE",_mthd+"://"+_info.Code);
try {
_phone1.SendBroadcastIntent(_intent1.getObject());
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Launch 1: "+Common.LastException(_ba).getMessage()),true);
 };
return "";
}
public static String  _copyanddialcode(BA _ba,main._secret_code_info _info) throws Exception{
IntentWrapper _intent1 = null;
BClipboard _bc = null;
String _s = "";
_intent1 = new IntentWrapper();
_s = (_info.Package+"/"+_info.Prefix).toUpperCase();
// Ask before launching codes that look like a factory reset.
if ((_s.contains("FACTORY") || _s.contains("HARD")) && (_s.contains("RESET") || _s.contains("FORMAT"))) { 
if (Common.Msgbox2(BA.ObjectToCharSequence("Launching this item may Factory Reset your device without any confirmation.\n\nAre you sure you want to launch it?"),BA.ObjectToCharSequence("Warning"),"Launch","Cancel","",(Bitmap) Common.Null,_ba)!=DialogResponse.POSITIVE) { 
return "";
 };
 };
_bc = new BClipboard();
_bc.clrText(_ba);
// Every CODE in the uppercased format is replaced, e.g. "*#*#code#*#*" with code 1234 gives
// "*#*#1234#*#*".
_bc.setText(_ba,main._preferencemanager.GetString(main._launchmethod2key).toUpperCase().replace("CODE",_info.Code));
_s = _getdialprefix(_ba,main._preferencemanager.GetString(main._launchmethod2key));
// Builds prefix + raw code + suffix, e.g. "tel:*%23*%231234%23*%23". ACTION_DIAL only fills the
// number into the dialer.
_s = _s+_info.Code+_getdialsuffix(_ba,main._preferencemanager.GetString(main._launchmethod2key));
_intent1.Initialize("android.intent.action.DIAL",_s);
Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,_intent1.getObject());
return "";
}
/**
 * Works the same as _copyanddialcode, but reads the format from launchmethod3key.
 */
public static String  _copyanddialaltcode(BA _ba,main._secret_code_info _info) throws Exception{
IntentWrapper _intent1 = null;
BClipboard _bc = null;
String _s = "";
_intent1 = new IntentWrapper();
_s = (_info.Package+"/"+_info.Prefix).toUpperCase();
// Ask before launching codes that look like a factory reset.
if ((_s.contains("FACTORY") || _s.contains("HARD")) && (_s.contains("RESET") || _s.contains("FORMAT"))) { 
if (Common.Msgbox2(BA.ObjectToCharSequence("Launching this item may Factory Reset your device without any confirmation.\n\nAre you sure you want to launch it?"),BA.ObjectToCharSequence("Warning"),"Launch","Cancel","",(Bitmap) Common.Null,_ba)!=DialogResponse.POSITIVE) { 
return "";
 };
 };
_bc = new BClipboard();
_bc.clrText(_ba);
_bc.setText(_ba,main._preferencemanager.GetString(main._launchmethod3key).toUpperCase().replace("CODE",_info.Code));
_s = _getdialprefix(_ba,main._preferencemanager.GetString(main._launchmethod3key));
_s = _s+_info.Code+_getdialsuffix(_ba,main._preferencemanager.GetString(main._launchmethod3key));
_intent1.Initialize("android.intent.action.DIAL",_s);
Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,_intent1.getObject());
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
// Wraps a value in single quotes so the shell passes it as one literal argument.
private static String _quoteshellarg(String _s) {
// Each embedded quote becomes '\'' (close the quote, add an escaped quote, reopen), so a'b becomes
// 'a'\''b'.
return "'"+_s.replace("'","'\\''")+"'";
}
// Runs a command and returns its error output; as root it goes through su with a script in the cache dir.
public static String  _runshellcommand(BA _ba,String _cmd,boolean _root) throws Exception{
Phone _ph = null;
StringBuilderWrapper _result = null;
StringBuilderWrapper _errors = null;
String _runfile = "";
String _cmdfile = "";
_ph = new Phone();
_result = new StringBuilderWrapper();
_errors = new StringBuilderWrapper();
if (_root) { 
_runfile = Common.File.Combine(Common.File.getDirInternalCache(),"run");
_cmdfile = Common.File.Combine(Common.File.getDirInternalCache(),"cmd");
// The run script feeds the cmd file to su as standard input, and the trailing exit ends the root
// shell. Each root call overwrites both files.
Common.File.WriteString(Common.File.getDirInternalCache(),"run","su < "+_cmdfile);
Common.File.WriteString(Common.File.getDirInternalCache(),"cmd",_cmd+"\nexit");
_result.Initialize();
_errors.Initialize();
_ph.Shell("sh",new String[]{_runfile},_result.getObject(),_errors.getObject());
 }else {
_result.Initialize();
_errors.Initialize();
_ph.Shell(_cmd,(String[])(Common.Null),_result.getObject(),_errors.getObject());
 };
// Only the error output is returned; the standard output collected in _result is discarded.
return _errors.ToString();
}
}
