/*
 * Keeps names in a TreeSet, so they are unique, sorted and printed in that order.
 */
package app.core;

import java.util.Set;
import java.util.TreeSet;

/**
 * A sorted set of names, such as the names an existence filter found unchanged.
 */
public final class NameSet {
    public final Set<String> names = new TreeSet<>();

    @Override
    public String toString() {
        return this.names.toString();
    }
}
