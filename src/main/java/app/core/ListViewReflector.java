/*
 * Looks up three hidden selection methods on AbsListView and AdapterView once, when the class
 * loads, and makes them accessible. available is true only when all three lookups succeed. If a
 * lookup throws NoSuchMethodException, the stack trace is printed and available stays false.
 * Handles found before the failure stay set and later ones stay null. Callers should check
 * available before invoking any handle.
 */
package app.core;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * Reflective handles to hidden list selection methods.
 */
public abstract class ListViewReflector {
    public static final boolean available;

    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;

    static {
        // Locals gather the results because each static final field must be assigned exactly once,
        // after the try block.
        boolean success = false;

        Method positionSelect = null;
        Method setSelectedPositionInt = null;
        Method setNextSelectedPositionInt = null;

        try {
            positionSelect =
                    AbsListView.class.getDeclaredMethod(
                            "positionSelector", int.class, View.class, boolean.class, float.class, float.class);
            positionSelect.setAccessible(true);

            setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            setSelectedPositionInt.setAccessible(true);

            setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            setNextSelectedPositionInt.setAccessible(true);

            // This is reached only after the last lookup succeeds.
            success = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        available = success;

        positionSelectorMethod = positionSelect;
        setSelectedPositionIntMethod = setSelectedPositionInt;
        setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
    }
}
