/*
 * Mixes static screen, logging and check helpers with a small base type for results. register
 * records the content view's starting padding and pads it again on every insets pass. create gives
 * an always-present Maybe holding a context. The checks throw before a bad index or radix reaches
 * callers, and registerEffect keeps one effect per owner in a weak map under the map's own lock.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.common.base.Preconditions;

/**
 * Shared helpers of the app's screens and parsers.
 *
 * <ul>
 * <li>{@link #register(Activity)} (also setup and attach) keeps a screen's content clear of the
 * system bars: the content view is padded by the bars' insets.</li>
 * <li>{@link #instance} is the shared debug logger that {@link ContextLoggerSupplier} builds once
 * through {@link #create(Context)}.</li>
 * <li>The index and radix checks throw like Guava's and Kotlin's.</li>
 * <li>An instance is a parse or load result that a receiver reads: {@link #deliver(Object)} takes
 * a value and {@link #read(LoadError)} an error; the base ignores both.</li>
 * </ul>
 */
public class LoggerRegistry {

    /** The shared debug logger, once built. */
    public static volatile Maybe instance;

    /** The kind of result of a subclass. */
    public final int variant;

    public LoggerRegistry() {
        // A result made without a kind gets variant 0.
        this(0);
    }

    public LoggerRegistry(int variant) {
        this.variant = variant;
    }

    /** Takes a loaded value. */
    public void deliver(Object result) {
    }

    /** Takes a load error. */
    public void read(LoadError error) {
    }

    // ---- Screens ----

    /**
     * The saved state handle that a view model initializer gives the view model it makes: it
     * starts from the default arguments of the screen that asks for it.
     */
    public static androidx.lifecycle.SavedStateHandle loggerFactory(InitializerScope scope) {
        // A new map, so the handle does not share storage with the default arguments.
        java.util.Map<String, Object> state = new java.util.HashMap<>();
        // With no default arguments the handle starts empty.
        if (scope.defaultArgs != null) {
            for (String key : scope.defaultArgs.keySet()) {
                state.put(key, scope.defaultArgs.get(key));
            }
        }
        return new androidx.lifecycle.SavedStateHandle(state);
    }

    /** Pads the activity's content by the system bars' insets. */
    public static void register(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // With no content view there is nothing to pad, and no listener is set.
        if (content == null) {
            return;
        }
        // Read once, before the listener exists, so each pass adds the bars to the original
        // padding. A top of 8 with a 24-pixel status bar becomes 32 on every pass, not 32, then
        // 56.
        final int left = content.getPaddingLeft();
        final int top = content.getPaddingTop();
        final int right = content.getPaddingRight();
        final int bottom = content.getPaddingBottom();
        content.setOnApplyWindowInsetsListener((view, insets) -> {
            android.graphics.Insets bars = insets.getInsets(android.view.WindowInsets.Type.systemBars());
            view.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            // Returned unconsumed, so child views still receive the same insets.
            return insets;
        });
        // Asks for an insets pass now, so the padding applies even if insets were dispatched
        // before the listener was set.
        content.requestApplyInsets();
    }

    /** {@link #register(Activity)}. */
    public static void setup(Activity activity) {
        register(activity);
    }

    /** {@link #register(Activity)}. */
    public static void attach(Activity activity) {
        register(activity);
    }

    // ---- Debug logger ----

    /** A present logger that writes through the given (application) context. */
    public static Maybe create(final Context context) {
        return new Maybe() {
            @Override
            public Object getValue() {
                // The value is the context itself, and isPresent always answers true.
                return context;
            }

            @Override
            public boolean isPresent() {
                return true;
            }
        };
    }

    // ---- Checks ----

    /** The radix, when it is from 2 to 36. */
    public static int checkRadix(int radix) {
        // Character.MIN_RADIX is 2 and MAX_RADIX is 36, so radix 37 throws with "radix 37 was not
        // in valid range 2..36".
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range "
                    + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    /** The index, when it is from 0 to size - 1. */
    public static int checkElementIndex(int index, int size) {
        // Guava throws IndexOutOfBoundsException for index 3 with size 3, and
        // IllegalArgumentException for a negative size.
        return Preconditions.checkElementIndex(index, size);
    }

    /** The index, when it is from 0 to size. */
    public static int checkPositionIndex(int index, int size) {
        // Unlike the element check, index 3 with size 3 passes here.
        return Preconditions.checkPositionIndex(index, size);
    }

    /** Passes when 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        // Throws IndexOutOfBoundsException for start 2 with end 1, or for an end past size.
        Preconditions.checkPositionIndexes(start, end, size);
    }

    /** The effect registered last for each owner; an owner that is gone drops its effect. */
    public static final java.util.Map<Object, BinaryCombiner> effects = new java.util.WeakHashMap<>();

    /** Registers the effect with its owner, replacing the one registered before. */
    public static void registerEffect(ValueOwner owner, UiComposer composer, BinaryCombiner effect) {
        // WeakHashMap is not thread-safe, so every put holds the map's lock; other code reaching
        // the map needs the same lock.
        synchronized (effects) {
            // A later effect for the same owner replaces the earlier one, and the entry goes once
            // the owner is only weakly reachable.
            effects.put(owner, effect);
        }
    }
}
