/*
 * Abstract serializable holder that exposes an optional value and whether one is present.
 */
package app.core;

import java.io.Serializable;

public abstract class Maybe implements Serializable {
    public abstract Object getValue();

    public abstract boolean isPresent();
}
