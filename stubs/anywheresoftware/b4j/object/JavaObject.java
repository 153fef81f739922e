// Stand-in for the JavaObject library: calls methods and reads fields of any object by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** The current activity, whose own methods can then be called. */
	public void InitializeContext(BA ba) {
		setObject(ba.sharedProcessBA.activityBA.get().activity);
	}

	public Object RunMethod(String method, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		Class<?>[] types = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> c = args[i].getClass();
			types[i] = c == Integer.class ? int.class : c == Boolean.class ? boolean.class : c == Long.class ? long.class : c;
		}
		return Reflection.invoke(getObject(), method, types, args);
	}

	public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(method, args));
		return jo;
	}

	public Object GetField(String field) throws Exception {
		return getObject().getClass().getField(field).get(getObject());
	}
}
