// Stand-in for the licence server's checker: it always refuses. CheckAccess raises <event>_DontAllow after it
// returns, as the server's answer would; no key, setting or date gives an allow.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class LicenseCheckerWrapper {
	private String event;

	public void Initialize(String eventName, String deviceId, String publicKey, byte[] salt) {
		event = eventName.toLowerCase(BA.cul);
	}

	/** The variable would be set on an allow, which this checker never gives. */
	public void SetVariableAndValue(String variable, String value) {
	}

	public void CheckAccess(BA ba) {
		ba.raiseEventFromUI(this, event + "_dontallow");
	}
}
