/*
 * Looks up public methods by name through a cache keyed by class and name, and reads fields or
 * invokes methods reflectively. getMethodsByName collects every public method, inherited ones
 * included, whose name matches, and stores the result as an unmodifiable set; getSingleMethod and
 * invokeMethod build on it and accept a name only when it has exactly one match.
 */
package com.sybelio.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ReflectionUtils {
	// Cache key is "<class name>::<method name>"
	private static Map<String, Set<Method>> methodCache = new HashMap<String, Set<Method>>();

	private ReflectionUtils() {
	}

	public static Set<Method> getMethodsByName(Class<?> clazz, String methodName) {
		Set<Method> methods;
		String cacheKey = clazz.getName().concat("::").concat(methodName);

		// A name with no match is cached as an empty set as well, so repeated failed lookups skip
		// the scan.
		if (methodCache.containsKey(cacheKey)) {
			methods = methodCache.get(cacheKey);
		} else {
			methods = new HashSet<Method>();
			for (Method method : clazz.getMethods()) {
				if (method.getName().equals(methodName)) {
					methods.add(method);
				}
			}
			methods = Collections.unmodifiableSet(methods);
			methodCache.put(cacheKey, methods);
		}
		return methods;
	}

	public static Method findMethod(Class<?> clazz, String methodName) throws NoSuchMethodException {
		return getSingleMethod(clazz, methodName);
	}

	public static Method getSingleMethod(Class<?> clazz, String methodName)
			throws NoSuchMethodException {
		Set<Method> methods = getMethodsByName(clazz, methodName);

		// Overloads share a name, so two overloads of foo make this throw just as a missing foo
		// does.
		if (methods.size() == 1) {
			return methods.iterator().next();
		}

		throw new NoSuchMethodException(methodName + " zero or not exactly" + " one");
	}

	public static Object getFieldValue(Field field, Object targetState)
			throws IllegalArgumentException, IllegalAccessException {
		// After a successful read the earlier accessible flag is put back, leaving the field's
		// flag as it was found.
		boolean accessible = field.isAccessible();
		field.setAccessible(true);
		Object value = field.get(targetState);
		field.setAccessible(accessible);
		return value;
	}

	public static void invokeMethod(Object object, String methodName, Object... args)
			throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		// The lookup uses the runtime class, so public methods inherited by it count; the invoked
		// method's return value is discarded.
		Method method = getSingleMethod(object.getClass(), methodName);
		method.setAccessible(true);
		method.invoke(object, args);
	}
}
