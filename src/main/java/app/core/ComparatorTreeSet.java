/*
 * A raw TreeSet whose order and duplicate check come only from the supplied comparator.
 */
package app.core;

import java.util.Comparator;
import java.util.TreeSet;

public final class ComparatorTreeSet extends TreeSet {
    public ComparatorTreeSet(Comparator comparator) {
        super(comparator);
    }
}
