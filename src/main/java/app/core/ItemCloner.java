/*
 * Duplicates canvas items by reflection. Fields that are neither static nor final are copied one
 * by one, and lists and maps go into new containers, so the copy's collections are separate while
 * their elements stay shared.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Copies canvas items for duplication: a view state shifted by an offset, and an item DTO under a
 * new id with a given view state.
 */
public final class ItemCloner {
    private ItemCloner() {
    }

    /** A copy of {@code state} moved by (dx, dy); a null state gives a state with only that offset. */
    public static ViewState2 offset(ViewState2 state, float dx, float dy) {
        ViewState2 copy = new ViewState2();
        if (state != null) {
            // Only fields declared on ViewState2 itself are copied, not inherited ones.
            copyFields(state, copy, ViewState2.class);
            // Without this clone, the matrix array would be shared with the source, since
            // copyFields copies array references as they are.
            copy.setMatrixValues(state.getMatrixValues() != null ? state.getMatrixValues().clone() : null);
            copy.setRelativeLayoutRules(state.getRelativeLayoutRules() != null
                    ? new ArrayList<>(state.getRelativeLayoutRules()) : null);
        }
        // A missing position counts as 0: a posX of null with a dx of 20 gives 20.
        copy.setPosX((copy.getPosX() != null ? copy.getPosX() : 0f) + dx);
        copy.setPosY((copy.getPosY() != null ? copy.getPosY() : 0f) + dy);
        return copy;
    }

    /**
     * A copy of {@code item} of the same class with every field copied (lists and maps into new
     * ones), then the given id and view state.
     */
    public static BaseItemDTO copy(BaseItemDTO item, UUID id, ViewState2 state) {
        BaseItemDTO copy;
        try {
            // The item's class needs a no-argument constructor; without one, the reflective
            // failure becomes an IllegalStateException that names the class.
            copy = item.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + item.getClass().getSimpleName(), e);
        }
        // Walks up from the item's class, so the fields of every superclass up to, but not
        // including, Object are copied.
        for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            copyFields(item, copy, c);
        }
        // Set after the field copy, so they overwrite the id and state copied from the source.
        copy.setViewId(id);
        copy.setViewState(state);
        return copy;
    }

    private static void copyFields(Object from, Object to, Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Final fields keep whatever the new instance's constructor gave them.
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(from);
                if (value instanceof List) {
                    // Any List becomes an ArrayList and any Map a HashMap, so the copy's
                    // collection types can differ from the source's.
                    value = new ArrayList<>((Collection<?>) value);
                } else if (value instanceof Map) {
                    value = new HashMap<>((Map<?, ?>) value);
                }
                field.set(to, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
