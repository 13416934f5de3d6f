package com.zenrivio.utils;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Provides a handy util to use Reflection technique on classes that do not have
 * exposed constructors.
 */
public final class ReflectionFactory {
    /**
     * Private runtime methods found by reflection. Any lookup that fails stays null.
     */
    private static Method constructorIdIntMethod;
    private static Method constructorIdLongMethod;
    private static Method objectInputNewInstance;
    private static Method streamNewInstanceInt;
    private static Method streamNewInstanceLong;

    static {
        try {
            // If this lookup fails, newInstance falls through to the ObjectStreamClass strategies.
            objectInputNewInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
            objectInputNewInstance.setAccessible(true);
        } catch (Exception ignore) {
        }

        try {
            // The int and long variants are looked up separately. Each getConstructorId result is
            // paired with the newInstance of the matching id type.
            streamNewInstanceInt = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
            streamNewInstanceInt.setAccessible(true);
            constructorIdIntMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
            constructorIdIntMethod.setAccessible(true);
        } catch (Exception ignore) {
        }

        try {
            streamNewInstanceLong = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Long.TYPE);
            streamNewInstanceLong.setAccessible(true);
            constructorIdLongMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
            constructorIdLongMethod.setAccessible(true);
        } catch (Exception ignore) {
        }
    }

    /**
     * Perform fields copy from source to target
     * 
     * @param target the object to copy fields to
     * @param source the origin object to copy fields
     */
    public static <T> void copy(T target, T source) throws IllegalAccessException {
        // Shallow copy of the fields declared on source's runtime class only. Superclass fields
        // are not copied, static fields are skipped, and references are shared.
        for (Field f : source.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(target, f.get(source));
            }
        }
    }

    /**
     * Creates a new instance of a class without calling its own constructor.
     * 
     * @param type the class type to be created
     * @param constructorsFrom a Class to extract the constructor
     * @return a new instance of the class
     */
    public static <T> T newInstance(Class<T> type, Class<? super T> constructorsFrom) throws IllegalAccessException,
            InvocationTargetException {
        // Strategies are tried in field order. If every lookup failed, constructorIdLongMethod is
        // null and the last call throws NullPointerException.
        if (objectInputNewInstance != null) {
            return (T) objectInputNewInstance.invoke(null, type, constructorsFrom);
        }

        if (constructorIdIntMethod != null) {
            // These paths ignore constructorsFrom and always use Object's constructor, so none of
            // type's own constructors run.
            int id = (Integer) constructorIdIntMethod.invoke(null, Object.class);
            return (T) streamNewInstanceInt.invoke(null, type, id);
        }

        long id = (Long) constructorIdLongMethod.invoke(null, Object.class);
        return (T) streamNewInstanceLong.invoke(null, type, id);
    }

}
