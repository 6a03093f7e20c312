/*
 * Pushes modifier nodes onto an array that grows as needed; callers read the first size entries.
 */
package app.core;

import java.util.Arrays;

/**
 * A growing stack of modifier nodes, kept in an array.
 */
public final class NodeStack {
    public ModifierNode[] content;
    public int size;

    public NodeStack(ModifierNode[] content) {
        this.content = content;
    }

    public void add(ModifierNode node) {
        if (size == content.length) {
            // Grows to at least 16 entries, so a zero-length starting array can still grow.
            content = Arrays.copyOf(content, Math.max(16, size * 2));
        }
        content[size++] = node;
    }
}
