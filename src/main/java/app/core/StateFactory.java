/*
 * Static factories for state holders. The cell methods are aliases of mutableStateOf. derived
 * wraps a calculation with reference equality. lazy builds a Kotlin Lazy from either function
 * type. rememberUpdated ties a ValueState to the composer's next remembered slot, so it must be
 * called in the same order on every composition.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Makes the state holders that the screens' composables and helpers keep: changeable cells,
 * derived and lazily made values, the remembered "latest value" state, and a few shared
 * markers. Compose is not part of this build, so the holders are the project's own plain ones.
 */
public final class StateFactory {
    /** The marker a reusable continuation holds while it is claimed. */
    public static final ConsumeParams CLAIMED = new ConsumeParams(0, "CLAIMED");

    private StateFactory() {
    }

    /** A changeable cell holding value, under the default policy. */
    public static MutableStateCell mutableStateOf(Object value) {
        return new MutableStateCell(value, StatePolicy.DEFAULT);
    }

    /** The same as mutableStateOf. */
    public static MutableStateCell create(Object value) {
        return mutableStateOf(value);
    }

    /** The same as mutableStateOf. */
    public static MutableStateCell createState(Object value) {
        return mutableStateOf(value);
    }

    /** The same as mutableStateOf. */
    public static MutableStateCell newState(Object value) {
        return mutableStateOf(value);
    }

    /** A value worked out by calculation, told changed only when it is another object. */
    public static DerivedValue derived(Supplier2 calculation) {
        return new DerivedValue(calculation, EqualityPolicy.REFERENTIAL);
    }

    /** A value made by initializer (a Function0 or a Supplier2) the first time it is read. */
    public static Object lazy(Object mode, Object initializer) {
        // A Supplier2 is adapted to Function0. Anything else is cast to Supplier2 only when the
        // value is first read, so a wrong type fails there with ClassCastException.
        Function0 function = initializer instanceof Function0
                ? (Function0) initializer : () -> ((Supplier2) initializer).get();
        // Only a mode whose text is "NONE" gives an unsynchronized Lazy; null or any other mode,
        // such as PUBLICATION, gives SYNCHRONIZED.
        LazyThreadSafetyMode safety = mode != null && "NONE".equals(mode.toString())
                ? LazyThreadSafetyMode.NONE : LazyThreadSafetyMode.SYNCHRONIZED;
        return LazyKt.lazy(safety, function);
    }

    /** A value made by initializer, held once made. */
    public static LazyValue lazyOf(Supplier2 initializer) {
        return new LazyValue(initializer);
    }

    /** Runs work once its owner is fully built and keeps what it made. */
    public static LazyValue post(Supplier2 work) {
        // Builds the same LazyValue as lazyOf, so both follow its rules.
        return new LazyValue(work);
    }

    /** The first value of a remembered on/off flag: off. */
    public static Object defaultFlag() {
        return Boolean.FALSE;
    }

    public static boolean objectsEqual(Object first, Object second) {
        // Null-safe: two nulls are equal, and a null is unequal to anything else.
        return Objects.equals(first, second);
    }

    /**
     * The state remembered in composer's next slot, holding value: made on the first composition
     * and set to the newest value on each later one, so a long-lived reader calls the latest.
     */
    public static ValueState rememberUpdated(Object value, UiComposer composer) {
        Object remembered = composer.rememberedValue();
        // EMPTY marks a slot never written, that is, the first composition; the new state is
        // stored there so later compositions find it.
        if (remembered == ComposerDefaults.EMPTY) {
            ValueState state = new ValueState(value);
            composer.updateRememberedValue(state);
            return state;
        }
        // Later compositions expect this slot to hold the ValueState; calling rememberUpdated in a
        // different order puts another object here, and the cast throws.
        ValueState state = (ValueState) remembered;
        // Updating keeps the same ValueState object, so readers that captured it see the new
        // value.
        state.setValue(value);
        return state;
    }

    /**
     * Prepares the states of the screen about to open, off the main thread. States are made on
     * demand in this build, so there is nothing to make beforehand.
     */
    public static void prepare(android.content.Context context) {
        // The only effect: getClass throws NullPointerException when context is null.
        context.getClass();
    }
}
