/*
 * Static list helpers: fail always throws UnsupportedOperationException, withoutNulls copies a
 * list without its null elements, and joinToString concatenates elements with a separator.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class CollectionUtilsKt {
    public static final void fail(String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * Builds a new list in the original order and leaves the input untouched. For example, [a,
     * null, b] gives [a, b].
     */
    public static final ArrayList withoutNulls(ArrayList list) {
        ArrayList result = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object obj = list.get(i);
            if (obj != null) {
                result.add(obj);
            }
        }
        return result;
    }

    // Bits of mask select the default separator (1) and no transform (32).
    public static String joinToString(List list, String separator, Invokable transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int count = 0;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object next = list.get(i);
            // The separator goes before every element except the first. For example, [1, 2, 3]
            // with mask 1 gives "1, 2, 3".
            count = count + 1;
            if (count > 1) {
                sb.append((CharSequence) separator);
            }
            // A transform's result is cast to CharSequence. Without a transform, CharSequence and
            // Character are appended directly and everything else goes through String.valueOf, so
            // a null element gives "null".
            if (transform != null) {
                sb.append((CharSequence) transform.invoke(next));
            } else if (next instanceof CharSequence) {
                sb.append((CharSequence) next);
            } else if (next instanceof Character) {
                sb.append(((Character) next).charValue());
            } else {
                sb.append((CharSequence) String.valueOf(next));
            }
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }
}
