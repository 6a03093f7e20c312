/*
 * Kotlin-style helpers over raw lists and iterables: picking elements, copying into a new list or
 * an insertion-ordered set, sorting a copy, and joining elements into text. Each helper reads its
 * input and leaves it unchanged, except joinTo, which appends to the Appendable it is given.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Collection helpers in the manner of the Kotlin standard library.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The first element; throws when there is none. */
    public static Object first(List list) {
        // Checks first, so an empty list throws NoSuchElementException instead of the
        // IndexOutOfBoundsException that list.get would raise.
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** The first element, or null when there is none. */
    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The element n places from the end: 1 is the last one. */
    public static Object fromEnd(int n, List list) {
        // No bounds check: n of 0, or n above the size, throws IndexOutOfBoundsException; with
        // size 5, n of 2 reads index 3.
        return list.get(list.size() - n);
    }

    /** The size of a collection, or the fallback for any other iterable. */
    public static int sizeOrDefault(Iterable items, int fallback) {
        // Only a Collection knows its size without iterating, so any other iterable gets the
        // fallback.
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }

    /** The items, or none for null. */
    public static Iterable orEmpty(Iterable items) {
        return items == null ? Collections.emptyList() : items;
    }

    /** A new list of the items, in order. */
    public static List toList(Iterable items) {
        List list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** A set of the items, keeping the first of equal ones and their order. */
    public static Set toSet(Iterable items) {
        // LinkedHashSet keeps first-insertion order and ignores a later equal item, so b, a, b
        // gives b, a.
        Set set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    /** A new list of the items, sorted by comparator; equal items keep their order. */
    public static List sortedWith(Iterable items, Comparator comparator) {
        List list = toList(items);
        // Sorts the fresh copy, never the caller's iterable.
        Collections.sort(list, comparator);
        return list;
    }

    /**
     * Appends the items to out, separated by ", ", each turned into text by transform (or its
     * own text when transform is not a function); with more than limit items, the rest become
     * "...".
     */
    public static Appendable joinTo(Iterable items, Appendable out, Object transform, int limit) {
        try {
            // count is the number of items written so far; the separator goes before every item
            // after the first, the ellipsis included.
            int count = 0;
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                Object item = it.next();
                if (count > 0) {
                    out.append(", ");
                }
                // A negative limit means no limit. With limit 2 and items a, b, c the text is "a,
                // b, ..."; with exactly two items there is no ellipsis.
                if (limit >= 0 && count >= limit) {
                    out.append("...");
                    break;
                }
                out.append(String.valueOf(transform instanceof Function1 ? ((Function1) transform).invoke(item) : item));
                count++;
            }
            return out;
        } catch (java.io.IOException e) {
            // Appendable.append declares IOException; rethrowing it unchecked means callers need
            // no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The items as text: prefix, the items turned into text by transform (their own text when
     * null) and separated by separator, then postfix. A null prefix or postfix adds nothing; mask
     * is the Kotlin default-argument mask of the call and changes nothing here.
     */
    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        StringBuilder text = new StringBuilder(prefix == null ? "" : prefix);
        boolean firstItem = true;
        for (Object item : items) {
            // The separator only goes between items, so one item gives prefix, item, postfix, and
            // no items give just prefix then postfix.
            if (!firstItem) {
                text.append(separator);
            }
            firstItem = false;
            // StringBuilder.append(Object) uses String.valueOf, so a null item or a null transform
            // result becomes the text "null".
            text.append(transform != null ? transform.invoke(item) : item);
        }
        return text.append(postfix == null ? "" : postfix).toString();
    }
}
