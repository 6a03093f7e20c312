/*
 * Pairs a written version with the results of its field transforms and never holds a null list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to one write: the version it wrote and the values of its field transforms
 * (empty when the write had none).
 */
public final class MutationResult {
    public final DocVersion version;
    public final List transformResults;

    public MutationResult(DocVersion version, List transformResults) {
        this.version = version;
        // A null list becomes a new empty list, so callers can iterate without a null check.
        this.transformResults = transformResults != null ? transformResults : new ArrayList();
    }
}
