/*
 * Holds the kept-key set as given, without copying it, so later changes to the set show here.
 */
package app.core;

import java.util.Set;

/**
 * What a local query runs with: the keys of the documents that stay in its result whatever the
 * filter says (those with local changes not yet written).
 */
public final class QueryContext {
    public final Set keptKeys;

    public QueryContext(Set keptKeys) {
        this.keptKeys = keptKeys;
    }
}
