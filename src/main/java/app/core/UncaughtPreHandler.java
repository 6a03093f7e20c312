package app.core;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * On API 26 and 27, passes the exception on to the thread's uncaught exception pre-handler, which
 * is looked up once by reflection and then cached.
 */
public final class UncaughtPreHandler extends AbstractContextElement implements ExceptionHandlerElement {
    // Holds this object until the lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public UncaughtPreHandler() {
        super(ContextKeys.EXCEPTION_HANDLER);
    }

    @Override
    public final void dispatchUncaught(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        if (26 <= sdkInt && sdkInt < 28) {
            Object cached = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            // The instance itself marks "not looked up yet", because null is a valid cached result
            // meaning no usable method. A failed lookup is never retried.
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    // The method is invoked with a null receiver, so only a public static one is
                    // kept.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable lookupError) {
                    method = null;
                }
                // Threads racing here each perform the same lookup, so whichever volatile write
                // lands last is equivalent.
                _preHandler = method;
            }
            Object preHandler;
            if (method != null) {
                preHandler = method.invoke(null, null);
            } else {
                preHandler = null;
            }
            // The instanceof test also rejects a null result.
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
