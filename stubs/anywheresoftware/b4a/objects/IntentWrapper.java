// Stand-in for the B4A runtime's IntentWrapper: an Intent built from an action, a URI, a component and extras.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public final String ACTION_MAIN = Intent.ACTION_MAIN;

	public void Initialize(String action, String uri) {
		Intent i = new Intent();
		if (action.length() > 0)
			i.setAction(action);
		if (uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	/** "package/class", where a class that starts with '.' is in that package. */
	public void SetComponent(String component) {
		getObject().setComponent(ComponentName.unflattenFromString(component));
	}

	public void setAction(String action) {
		getObject().setAction(action);
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof String)
			getObject().putExtra(name, (String) value);
		else
			getObject().putExtra(name, (Parcelable) value);
	}
}
