// Stand-in for the B4A runtime's RuntimePermissions: asks for a dangerous permission and reports the answer as
// Activity_PermissionResult(Permission, Result).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/**
	 * Only this permission constant is here, while B4A's RuntimePermissions has constants for the
	 * other dangerous permissions too.
	 */
	public final String PERMISSION_WRITE_EXTERNAL_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

	public void CheckAndRequest(BA ba, String permission) {
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
			return;
		}
		BA activityBA = ba.sharedProcessBA.activityBA.get();
		activityBA.activity.requestPermissions(new String[] { permission }, 1);
	}

	public String GetSafeDirDefaultExternal(String subFolder) {
		File dir = BA.applicationContext.getExternalFilesDir(null);
		if (dir == null)
			dir = BA.applicationContext.getFilesDir();
		dir = new File(dir, subFolder);
		dir.mkdirs();
		return dir.getPath();
	}
}
