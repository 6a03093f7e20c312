/*
 * A sorted map over a TreeNode tree ordered by comparator. Lookups walk the tree through findNode,
 * while size, emptiness and end keys come from the tree itself. Iterators start at the first key
 * or at a given one, and remove and subMap return new TreeMapView instances built from the tree
 * operations' results.
 */
package app.core;

import java.util.Comparator;
import java.util.Iterator;

public final class TreeMapView extends AbstractTreeMap {
    public final TreeNode nodes;
    public final Comparator comparator;

    public TreeMapView(TreeNode nodes, Comparator comparator) {
        this.nodes = nodes;
        this.comparator = comparator;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return findNode(obj) != null;
    }

    @Override
    public final Object get(Key key) {
        TreeNode findNode = findNode(key);
        if (findNode != null) {
            return findNode.getValue();
        }
        return null;
    }

    @Override
    public final Comparator comparator() {
        return this.comparator;
    }

    @Override
    public final boolean isEmpty() {
        return this.nodes.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // A null start key iterates from the beginning; tailIterator passes its key instead.
        return new TreeNodeIterator(this.nodes, null, this.comparator);
    }

    @Override
    public final Object firstKey() {
        return this.nodes.first().getKey();
    }

    @Override
    public final Object lastKey() {
        return this.nodes.last().getKey();
    }

    @Override
    public final AbstractTreeMap subMap(Object item, Object obj) {
        return new TreeMapView(
                ((ValueTreeNode) this.nodes.subTree(item, obj, this.comparator)).copyNode(2, null, null),
                this.comparator);
    }

    @Override
    public final Iterator tailIterator(Object obj) {
        return new TreeNodeIterator(this.nodes, obj, this.comparator);
    }

    @Override
    public final AbstractTreeMap remove(Object item) {
        // An absent key returns this same map, so no tree is rebuilt.
        if (!containsKey(item)) {
            return this;
        }
        TreeNode treeNode = this.nodes;
        Comparator comparator = this.comparator;
        return new TreeMapView(treeNode.remove(item, comparator).copy(2, null, null), comparator);
    }

    @Override
    public final int size() {
        return this.nodes.size();
    }

    // Walks down the tree, going left or right by the comparator, until the key is found.
    public final TreeNode findNode(Object key) {
        TreeNode treeNode = this.nodes;
        // Relies on smaller keys sitting left: with keys 3, 5 and 8 rooted at 5, finding 8
        // compares positive and moves right, while finding 4 goes left to 3, then right to an
        // empty node and returns null.
        while (!treeNode.isEmpty()) {
            int compare = this.comparator.compare(key, treeNode.getKey());
            if (compare < 0) {
                treeNode = treeNode.left();
            } else if (compare == 0) {
                return treeNode;
            } else {
                treeNode = treeNode.right();
            }
        }
        return null;
    }
}
