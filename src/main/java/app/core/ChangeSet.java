/*
 * An ordered list of change actions; the ArrayList keeps them in the order they were added.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of changes to apply to a clip in one go.
 */
public final class ChangeSet {
    public final List<Runnable> changes = new ArrayList<>();
}
