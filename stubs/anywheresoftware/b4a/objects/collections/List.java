// Stand-in for the B4A runtime's List: an ArrayList, uninitialized until Initialize.
package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import anywheresoftware.b4a.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Initialize2(List items) {
		setObject(items.getObject());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void InsertAt(int index, Object item) {
		getObject().add(index, item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public int getSize() {
		return getObject().size();
	}

	public void Clear() {
		getObject().clear();
	}

	/** Sorts items of a custom type by one of their fields, as text that ignores case. */
	public void SortTypeCaseInsensitive(final String field, boolean ascending) {
		Collections.sort(getObject(), (a, b) -> {
			try {
				Field f = a.getClass().getField(field);
				return String.valueOf(f.get(a)).compareToIgnoreCase(String.valueOf(f.get(b)));
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
		if (!ascending)
			Collections.reverse(getObject());
	}
}
