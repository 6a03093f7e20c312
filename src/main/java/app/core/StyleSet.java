/*
 * Compares two song card styles key by key, taking the selectors in array order and stopping at
 * the first key that tells them apart; when every key ties the result is 0.
 */
package app.core;

import java.util.Comparator;

/**
 * Orders song card styles by a list of keys, as Kotlin's {@code compareBy} does: the first
 * selector whose values differ decides, and a null value sorts first.
 */
public final class StyleSet implements Comparator<Object> {
    public final int kind;
    public final ValueFunction[] selectors;

    public StyleSet(int kind, ValueFunction[] selectors) {
        this.kind = kind;
        this.selectors = selectors;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public int compare(Object a, Object b) {
        for (ValueFunction selector : selectors) {
            Comparable first = (Comparable) selector.apply(a);
            Comparable second = (Comparable) selector.apply(b);
            // The identity test catches two nulls, and the same instance, before either value is
            // dereferenced.
            if (first == second) {
                continue;
            }
            if (first == null) {
                return -1;
            }
            if (second == null) {
                return 1;
            }
            // Non-null keys compare by natural order, so a selector must return mutually
            // Comparable values; e.g. keys (2, "b") against (2, "a") tie on 2, then
            // "b".compareTo("a") gives a positive result.
            int result = first.compareTo(second);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
