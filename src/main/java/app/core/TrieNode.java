/*
 * A trie keyed by the codes of a CodeSequence and stored in sparse arrays. insert walks the codes
 * from index to end inclusive, creates missing children along the way, and stores the sequence on
 * the node for its last code.
 */
package app.core;

import android.util.SparseArray;

public final class TrieNode {
    public final SparseArray children;
    /**
     * Null unless some inserted sequence ends at this node.
     */
    public CodeSequence value;

    public TrieNode(int initialCapacity) {
        this.children = new SparseArray<>(initialCapacity);
    }

    public final void insert(CodeSequence value, int index, int end) {
        int key = value.codeAt(index);
        SparseArray nodes = this.children;
        TrieNode child;
        if (nodes == null) {
            child = null;
        } else {
            child = (TrieNode) nodes.get(key);
        }
        if (child == null) {
            child = new TrieNode(1);
            nodes.put(value.codeAt(index), child);
        }

        // With index 0 and end 2, codes 0, 1 and 2 each add one level below this node, and the
        // node for code 2 holds value.
        if (end > index) {
            child.insert(value, index + 1, end);
            return;
        }
        child.value = value;
    }
}
