/*
 * Creates objects by class name through reflection and returns null instead of throwing when a
 * class can't be loaded or built. Null arguments go to the no-argument path. Otherwise each public
 * constructor is tried with the arguments until one of them succeeds.
 */
package com.solririx.utils;

import java.lang.reflect.Constructor;

public class InstanceCreator {
    public InstanceCreator() {
    }

    public static Object createInstance(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            System.out.println("className=" + className);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null params uses createInstance. An empty array still walks the constructors and succeeds
     * with a public no-argument one.
     */
    public static Object getInstance(String clazz, Object[] params) {
        Object obj = null;
        if (params == null)
            return createInstance(clazz);
        Constructor con[] = null;
        try {
            con = Class.forName(clazz).getConstructors();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // getConstructors returns constructors in no fixed order, so when several accept the
        // arguments, the code doesn't determine which one is used.
        for (int i = 0; i < con.length; i++) {
            obj = try2GetInstance(con[i], params);
            if (obj != null)
                return obj;
        }
        return obj;
    }

    /**
     * Every failure yields null, whether wrong argument types or counts or an exception thrown
     * inside the constructor, and the caller then tries the next constructor.
     */
    private static Object try2GetInstance(Constructor con, Object[] params) {
        try {
            return con.newInstance(params);
        } catch (Exception ex) {
            return null;
        }
    }

    public static void main(String[] args) {
        getInstance(InstanceCreator.class.getName(), new Object[]{});
    }
}
