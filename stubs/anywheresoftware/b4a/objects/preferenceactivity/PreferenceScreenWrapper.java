// Stand-in for the B4A runtime's PreferenceScreenWrapper: the settings screen that CreateIntent opens.
package anywheresoftware.b4a.objects.preferenceactivity;

import android.content.Intent;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.function.Function;

import anywheresoftware.b4a.BA;

public class PreferenceScreenWrapper {
	static PreferenceScreenWrapper shown;
	private String title;
	private final ArrayList<PreferenceCategoryWrapper> categories = new ArrayList<PreferenceCategoryWrapper>();

	/**
	 * The summary argument is ignored in this stub, unlike B4A, whose preference screen shows it.
	 */
	public void Initialize(String title, String summary) {
		this.title = title;
		categories.clear();
	}

	public void AddPreferenceCategory(PreferenceCategoryWrapper category) {
		categories.add(category);
	}

	public Intent CreateIntent() {
		shown = this;
		return new Intent(BA.applicationContext, PreferenceActivity.class);
	}

	void build(android.app.Activity activity, PreferenceScreen screen) {
		activity.setTitle(title);
		for (PreferenceCategoryWrapper c : categories) {
			PreferenceCategory pc = new PreferenceCategory(activity);
			pc.setTitle(c.title);
			screen.addPreference(pc);
			for (Function<android.content.Context, android.preference.Preference> item : c.items)
				pc.addPreference(item.apply(activity));
		}
	}
}
