/*
 * Fixes TRACE_OFFSET at 0. When the class loads, it builds a marker stack frame and looks up two
 * canonical class names. Each lookup runs in a try, so a thrown Throwable becomes a value from
 * AppHelpers.toFailure instead of ending class loading.
 */
package app.core;

public abstract class StackTraceNames {
    public static final int TRACE_OFFSET;

    static {
        TRACE_OFFSET = 0;
        Throwable e = new Exception();
        String simpleName = Assertions.class.getSimpleName();
        StackTraceElement stackTrace = e.getStackTrace()[0];
        // The marker frame takes its class "_COROUTINE." plus the simple name of Assertions, and
        // the file name and line of the initializer's own top frame.
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTrace.getFileName(), stackTrace.getLineNumber());
        Object continuationName;
        try {
            continuationName = ContinuationBase.class.getCanonicalName();
        } catch (Throwable th) {
            continuationName = AppHelpers.toFailure(th);
        }
        // A non-null result from NullSafe.orNull selects the fixed name; otherwise the lookup
        // result itself is kept.
        String continuationClass = (String) (NullSafe.orNull(continuationName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : continuationName);
        Object recoveryName;
        try {
            recoveryName = StackTraceNames.class.getCanonicalName();
        } catch (Throwable th) {
            recoveryName = AppHelpers.toFailure(th);
        }
        String recoveryClass = (String) (NullSafe.orNull(recoveryName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryName);
    }
}
