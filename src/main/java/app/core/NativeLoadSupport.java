/*
 * Uses reflection to reach two hidden platform hooks and returns null whenever a lookup or call
 * fails. This lets callers fall back when a hook is missing.
 */
package app.core;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Method;

/**
 * Reaches the platform's native loader: Runtime.nativeLoad, which loads a library with a given
 * search path, and the class loader's library search path. Either is null where the platform
 * does not have it.
 */
public final class NativeLoadSupport {
    private NativeLoadSupport() {
    }

    public static Method getNativeLoadRuntimeMethod() {
        try {
            // The lookup needs the exact parameter types: library path, class loader and search
            // path. setAccessible lets the non-public method be invoked.
            Method method = Runtime.class.getDeclaredMethod("nativeLoad", String.class, ClassLoader.class, String.class);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }

    public static String getClassLoaderLdLoadLibrary() {
        ClassLoader loader = SoLoader.class.getClassLoader();
        try {
            // getLdLibraryPath is looked up on the runtime class of SoLoader's class loader, so a
            // loader without it yields null.
            Method method = loader.getClass().getMethod("getLdLibraryPath");
            return (String) method.invoke(loader);
        } catch (ReflectiveOperationException | SecurityException e) {
            return null;
        }
    }
}
