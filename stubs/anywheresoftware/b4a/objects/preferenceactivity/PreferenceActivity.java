// Stand-in for the B4A runtime's preference activity: shows the screen that CreateIntent last opened.
package anywheresoftware.b4a.objects.preferenceactivity;

import android.os.Bundle;
import android.preference.PreferenceScreen;

public class PreferenceActivity extends android.preference.PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		PreferenceScreenWrapper.shown.build(this, screen);
		setPreferenceScreen(screen);
	}
}
