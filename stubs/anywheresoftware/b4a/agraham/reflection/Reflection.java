// Stand-in for the Reflection library: calls methods and reads fields of Target by name; argument types are
// given by name, with "java.lang.int" for int.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		// Only int, boolean and long map to primitives in this stub; other names such as
		// java.lang.float go to Class.forName and throw, unlike the Reflection library, which
		// accepts such names.
		switch (name) {
		case "java.lang.int":
			return int.class;
		case "java.lang.boolean":
			return boolean.class;
		case "java.lang.long":
			return long.class;
		default:
			return Class.forName(name);
		}
	}

	private static Object value(String text, Class<?> type) {
		if (type == int.class)
			return Integer.parseInt(text);
		if (type == boolean.class)
			return Boolean.parseBoolean(text);
		if (type == long.class)
			return Long.parseLong(text);
		return text;
	}

	/** Finds the method in the class or a public supertype, where it can be called from here. */
	public static Method findMethod(Class<?> c, String name, Class<?>[] types) throws NoSuchMethodException {
		ArrayDeque<Class<?>> todo = new ArrayDeque<Class<?>>();
		todo.add(c);
		while (!todo.isEmpty()) {
			Class<?> k = todo.poll();
			try {
				Method m = k.getDeclaredMethod(name, types);
				if ((Modifier.isPublic(k.getModifiers()) && Modifier.isPublic(m.getModifiers())) || m.trySetAccessible())
					return m;
			} catch (NoSuchMethodException e) {
				// look further up
			}
			if (k.getSuperclass() != null)
				todo.add(k.getSuperclass());
			todo.addAll(java.util.Arrays.asList(k.getInterfaces()));
		}
		throw new NoSuchMethodException(c.getName() + "." + name);
	}

	public static Object invoke(Object target, String name, Class<?>[] types, Object[] args) throws Exception {
		try {
			return findMethod(target.getClass(), name, types).invoke(target, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	public Object RunMethod(String method) throws Exception {
		return invoke(Target, method, new Class<?>[0], new Object[0]);
	}

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> t = type(type);
		return invoke(Target, method, new Class<?>[] { t }, new Object[] { value(arg, t) });
	}

	public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
		Class<?> t1 = type(type1), t2 = type(type2);
		return invoke(Target, method, new Class<?>[] { t1, t2 }, new Object[] { value(arg1, t1), value(arg2, t2) });
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] t = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			t[i] = type(types[i]);
		return invoke(Target, method, t, args);
	}

	public Object GetField(String field) throws Exception {
		return Target.getClass().getField(field).get(Target);
	}

	public Object GetStaticField(String className, String field) throws Exception {
		Field f = Class.forName(className).getField(field);
		return f.get(null);
	}
}
