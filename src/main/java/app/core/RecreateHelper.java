/*
 * Looks up, by reflection when the class loads, two overloads of ActivityThread's
 * performStopActivity and makes them callable; callers must check each one for null before
 * invoking it.
 */
package app.core;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * The hidden ActivityThread methods that stop an activity, looked up once; each is null where the
 * platform lacks it.
 */
public final class RecreateHelper {
    public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method performStop = find(IBinder.class, boolean.class);

    private RecreateHelper() {
    }

    private static Method find(Class<?>... parameters) {
        // Any failure, whether a missing class, a missing method or an access error, yields null
        // instead of failing class initialisation.
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
