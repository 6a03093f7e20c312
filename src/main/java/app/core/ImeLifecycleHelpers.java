/*
 * Looks up three private InputMethodManager fields once by reflection in the constructor, then
 * reads or clears them on any manager passed in. A lookup or access that fails, for example when
 * the field is absent on the running platform, leaves that field missing, so every method returns
 * null or false instead of throwing.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import java.lang.reflect.Field;

/**
 * Reads an InputMethodManager's hidden fields (its lock, served view and next served view), so
 * that a destroyed activity's view can be let go. Fields that cannot be read give null or false.
 */
public final class ImeLifecycleHelpers {
    private final Field lockField;
    private final Field servedViewField;
    private final Field nextServedViewField;

    public ImeLifecycleHelpers() {
        this.lockField = find("mH");
        this.servedViewField = find("mServedView");
        this.nextServedViewField = find("mNextServedView");
    }

    /**
     * Catches both the checked reflection failures and runtime ones such as SecurityException and
     * returns null, so the helper still gets built.
     */
    private static Field find(String name) {
        try {
            Field field = InputMethodManager.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * A null field means the lookup failed in the constructor; that case and any access error both
     * give null.
     */
    private static Object read(Field field, InputMethodManager imm) {
        if (field == null) {
            return null;
        }
        try {
            return field.get(imm);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    /** The object the manager locks on, or null. */
    public Object lockFor(InputMethodManager imm) {
        return read(lockField, imm);
    }

    /** The view the manager serves, or null. */
    public View viewFor(InputMethodManager imm) {
        Object view = read(servedViewField, imm);
        // The instance check keeps a value that is not a View, or null, from being cast.
        return view instanceof View ? (View) view : null;
    }

    /** Clears the next served view; true when it could be cleared. */
    public boolean isActiveFor(InputMethodManager imm) {
        if (nextServedViewField == null) {
            return false;
        }
        try {
            // Setting the field to null drops the manager's reference to the next view it would
            // serve.
            nextServedViewField.set(imm, null);
            return true;
        } catch (IllegalAccessException | RuntimeException e) {
            return false;
        }
    }
}
