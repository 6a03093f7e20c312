package app.core;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Base of the writers that put one value into a request: a form writer overrides apply, a value
 * writer serializeValue. Its static helpers map a live value, make handlers, convert bounds and
 * hold the lock of the project files.
 */
public abstract class FlowUtils {
    /** Held while a project file is checked and deleted, so no claim slips in between. */
    public static final Object lock = new Object();

    /**
     * Writes the value as a form field; a writer that is not a form writer adds nothing.
     */
    public void apply(FormBuilder form, Object value) {
    }

    /**
     * Writes the value into the sink; a writer that is not a value writer writes nothing.
     */
    public void serializeValue(ValueSink encoder, Object value) {
    }

    /**
     * A live value that follows the source, each value passed through the mapper.
     */
    public static BooleanLiveData transform(ReadableValue source, final Function1 mapper) {
        final BooleanLiveData result = new BooleanLiveData();
        result.addSource(source, new Observer() {
            @Override
            public void onChanged(Object value) {
                result.setValue(mapper.invoke(value));
            }
        });
        return result;
    }

    /**
     * A handler whose messages are not held back by the looper's sync barriers.
     */
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    /**
     * The bounds as a pixel rectangle, each edge cut to a whole pixel.
     */
    public static Rect toRect(Bounds bounds) {
        return new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
    }

    /**
     * An empty map whose keys are compared by identity.
     */
    public static Map newIdentityMap() {
        return new IdentityHashMap();
    }

    /**
     * Marks a point of the start-up trace; tracing is off in this app, so nothing is recorded.
     */
    public static void markTrace() {
    }
}
