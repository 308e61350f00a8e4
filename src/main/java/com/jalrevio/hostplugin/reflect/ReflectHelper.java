/*
 * Reads, writes and invokes hidden framework members by class name. Each public method first
 * resolves the class with classOf, then findField or findMethod walks up the superclass chain and
 * makes the member accessible. A lookup or access failure is printed; the getters and invokers
 * then return null, and setFieldValue does nothing. An InvocationTargetException goes through
 * rethrow, so the target's own exception reaches the caller.
 */
package com.jalrevio.hostplugin.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection on framework classes by name. Fields and methods are looked up in the class and its
 * superclasses, hidden ones included. A lookup that fails is printed and gives null; an exception
 * thrown by an invoked method is thrown on to the caller.
 */
public class ReflectHelper {

    public static Class<?> loadClass(String className) {
        try {
            // Class.forName uses this class's loader. A null result makes the caller's field or
            // method lookup fail, and that failure is printed there.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    // The object's own class when it carries that name (proxy classes are not found by name).
    private static Class<?> classOf(String className, Object obj) {
        if (obj != null && obj.getClass().getName().equals(className)) {
            return obj.getClass();
        }
        return loadClass(className);
    }

    private static Field findField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        // The walk stops at the first class that declares the name, so a subclass member hides a
        // member of the same name higher up.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(clazz + "." + fieldName);
    }

    private static Method findMethod(Class<?> clazz, String methodName, Class[] types) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, types);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        // This line is reached only when no class in the chain declares the method. getMethod also
        // finds public methods inherited from interfaces, or throws NoSuchMethodException.
        return clazz.getMethod(methodName, types);
    }

    /**
     * A RuntimeException cause is returned for the caller to throw, and an Error is thrown here,
     * both unchanged. A checked cause is wrapped, because these methods declare no checked
     * exceptions.
     */
    private static RuntimeException rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException(cause);
    }

    public static Object getFieldValue(String className, Object obj, String fieldName) {
        try {
            // For a static field obj is null, classOf loads the class by name, and get reads the
            // static value.
            return findField(classOf(className, obj), fieldName).get(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object getStaticFieldValue(String className, String fieldName) {
        return getFieldValue(className, null, fieldName);
    }

    /**
     * The argument order here is (className, fieldName, obj), which differs from getFieldValue's
     * (className, obj, fieldName).
     */
    public static void setFieldValue(String className, String fieldName, Object obj, Object value) {
        try {
            findField(classOf(className, obj), fieldName).set(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object invokeMethod(String className, String methodName, Object obj, Class[] types, Object[] args) {
        try {
            return findMethod(classOf(className, obj), methodName, types).invoke(obj, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeStaticMethod(String className, String methodName, Class[] types, Object[] args) {
        return invokeMethod(className, methodName, null, types, args);
    }

    public static Object newInstance(String className, Class[] types, Object[] args) {
        try {
            // Only the named class's own declared constructors are searched. If loadClass gives
            // null, the NullPointerException is caught below, printed, and the method returns
            // null.
            Constructor<?> constructor = loadClass(className).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
