// Stand-in for the B4A runtime's PreferenceCategoryWrapper: a titled group of settings, built when the screen shows.
package anywheresoftware.b4a.objects.preferenceactivity;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import java.util.ArrayList;
import java.util.function.Function;

import anywheresoftware.b4a.objects.collections.Map;

public class PreferenceCategoryWrapper {
	String title;
	final ArrayList<Function<Context, Preference>> items = new ArrayList<Function<Context, Preference>>();

	public void Initialize(String title) {
		this.title = title;
		items.clear();
	}

	private static <P extends Preference> P init(P p, String key, String title, String summary, Object defaultValue) {
		p.setKey(key);
		p.setTitle(title);
		p.setSummary(summary);
		p.setDefaultValue(defaultValue);
		return p;
	}

	/**
	 * Here, as in AddList2 and AddEditText, the dependency argument is ignored, so no setting is
	 * tied to another one; the B4A preference library makes the setting depend on the preference
	 * with that key.
	 */
	public void AddCheckBox(String key, String title, String summaryOn, String summaryOff, boolean defaultValue, String dependency) {
		items.add(c -> {
			CheckBoxPreference p = init(new CheckBoxPreference(c), key, title, null, defaultValue);
			p.setSummaryOn(summaryOn);
			p.setSummaryOff(summaryOff);
			return p;
		});
	}

	/** A choice among the map's values; the key of the chosen one is stored. */
	public void AddList2(String key, String title, String summary, String defaultValue, String dependency, Map values) {
		final String[] keys = new String[values.getSize()], names = new String[values.getSize()];
		int i = 0;
		for (java.util.Map.Entry<Object, Object> e : values.getObject().entrySet()) {
			keys[i] = String.valueOf(e.getKey());
			names[i++] = String.valueOf(e.getValue());
		}
		items.add(c -> {
			ListPreference p = init(new ListPreference(c), key, title, summary, defaultValue);
			p.setEntries(names);
			p.setEntryValues(keys);
			return p;
		});
	}

	public void AddEditText(String key, String title, String summary, String defaultValue, String dependency) {
		items.add(c -> init(new EditTextPreference(c), key, title, summary, defaultValue));
	}
}
