/*
 * Element node built with its id and the value 2 for BaseElement, holding a timestamp and two
 * child lists, leaves and containers. findLeaf and findContainer each scan one list in order and
 * return the first child whose id equals the target, or null when none does. A duplicated id
 * therefore yields the earlier child.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class GroupNode extends BaseElement {
    
    public final long timestamp;
    /** all leaf nodes */
    public final ArrayList leaves;
    /** all container nodes */
    public final ArrayList containers;

    public GroupNode(int id, long timestamp) {
        super(id, 2);
        this.timestamp = timestamp;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append(BaseElement.describe(this.id)).append(" leaves: ").append(Arrays.toString(leaves.toArray()))
                .append(" containers: ").append(Arrays.toString(containers.toArray()));
        return buf.toString();
    }

    public LeafNode findLeaf(int targetId) {
        ArrayList leaves = this.leaves;
        int size = leaves.size();
        for (int i = 0; i < size; i++) {
            // The lists are raw, so an entry of another type in leaves fails here with
            // ClassCastException.
            LeafNode state = (LeafNode) leaves.get(i);
            if (state.id == targetId) {
                return state;
            }
        }
        return null;
    }

    public GroupNode findContainer(int targetId) {
        ArrayList containers = this.containers;
        int size = containers.size();
        for (int i = 0; i < size; i++) {
            GroupNode state = (GroupNode) containers.get(i);
            if (state.id == targetId) {
                return state;
            }
        }
        return null;
    }
}
