/*
 * A HashMap from each node to its dependency list; kind is only stored.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * For each node of a graph, the list of nodes it depends on.
 */
public final class DependencyMap extends HashMap<Object, ArrayList<Object>> {
    public final int kind;

    public DependencyMap(int kind) {
        this.kind = kind;
    }

    /** Records that node depends on dependency. */
    public void addDependency(Object node, Object dependency) {
        // computeIfAbsent creates the list on first use and the dependency is always appended, so
        // a repeated dependency is kept twice.
        computeIfAbsent(node, k -> new ArrayList<>()).add(dependency);
    }
}
