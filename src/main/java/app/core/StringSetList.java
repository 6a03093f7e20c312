/*
 * A mutable list of a string set's strings; as a list, it keeps order and duplicates.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The strings of a stored string set, in stored order.
 */
public final class StringSetList extends ArrayList<String> {

    public StringSetList() {
    }

    public StringSetList(Collection<String> strings) {
        super(strings);
    }
}
