/*
 * Creates Convertible objects from their ElementTag tag string. A static map from tag to class
 * name, built before first use, drives createFromTag, which loads the class by name and calls its
 * declared no-arg constructor. A duplicate tag, or a tagged class without the expected
 * constructor, aborts class initialization, so no lookup can run.
 */
package com.ralrerix.bde.io;

import com.ralrerix.bde.exception.ConvertibleFactoryException;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.reflections.Reflections;

public class ConvertibleFactory {

	private static Map<String, String> mapTagClazz;

	static {
		mapTagClazz = new HashMap<String, String>();
		initTags();
	}

	public static <T extends Convertible> T createFromTag(String tag)
			throws ConvertibleFactoryException {
		String className = mapTagClazz.get(tag);
		if (className == null)
			throw new ConvertibleFactoryException("Expression " + tag
					+ " is not supported yet. (no corrsponding implementation)");

		try {
			Class clazz = Class.forName(className);
			Constructor constructor = clazz.getDeclaredConstructor();
			// Accessibility is forced so that protected no-arg constructors, like those of the
			// expression classes, can be called.
			constructor.setAccessible(true);
			T instance = (T) constructor.newInstance();
			return instance;
		} catch (Exception e) {
			// Any reflection failure, including a constructor that throws, is rethrown keeping
			// only the original message.
			throw new ConvertibleFactoryException(e.getMessage());
		}
	}

	/**
	 * Scans classes under com.ralrerix.bde for ElementTag and maps each tag to its class
	 * name; this runs once in the static initializer.
	 */
	private static void initTags() {
		Reflections reflections = new Reflections("com.ralrerix.bde");
		Set<Class<?>> clazzWithElementTags = reflections
				.getTypesAnnotatedWith(ElementTag.class);

		for (Iterator<Class<?>> itr = clazzWithElementTags.iterator(); itr
				.hasNext();) {
			Class<?> clazz = itr.next();
			try {
				// A nested class must declare a constructor taking its enclosing class, while a
				// top-level class needs a no-arg one. A missing constructor stops initialization
				// with a RuntimeException.
				Class enclosing = clazz.getEnclosingClass();
				if (enclosing != null)
					clazz.getDeclaredConstructor(enclosing);
				else
					clazz.getDeclaredConstructor();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				throw new RuntimeException("Class " + clazz.getName()
						+ " has a tag but doesn't have a default constructor!");
			}

			String clazzName = clazz.getName();
			ElementTag elementTag = clazz.getAnnotation(ElementTag.class);
			if (elementTag != null) {
				String tag = clazz.getAnnotation(ElementTag.class).tag();
				// Two classes sharing one tag stop initialization rather than letting one of them
				// silently win.
				if (mapTagClazz.containsKey(tag))
					throw new RuntimeException(
							"We have following two classes with same tag:\n"
									+ clazzName + "\n"
									+ mapTagClazz.get(tag) + "\n");
				else {
					mapTagClazz.put(tag, clazzName);
				}
			}
		}
	}

	private static void printAllClassTags() {
		for (Map.Entry<String, String> entry : mapTagClazz.entrySet()) {
			System.out.println("Class: " + entry.getValue() + "\t\t\t\tTag: "
					+ entry.getKey());
		}
	}

	public static void main(String[] args) {
		printAllClassTags();
	}

}
