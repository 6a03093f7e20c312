/*
 * Small static collection helpers.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * Small collection helpers.
 */
public final class Std_Base {
    private Std_Base() {
    }

    public static List listOf(Object element) {
        // The returned list is immutable and always has size one, even when the element is null.
        return Collections.singletonList(element);
    }
}
