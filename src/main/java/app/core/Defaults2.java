/*
 * Declares a default flags constant of zero for other code to read.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

public abstract class Defaults2 {
    public static final int DEFAULT_FLAGS = 0;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }
}
