// Stand-in for the Compose runtime's composer, which is not on the class path (Compose for Android
// is not served): it runs the composables with their remembered state and keeps plain Android
// views as its layout nodes.
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The composer that the composable functions are written against, in its plainest form. Every
 * group runs (nothing is skipped); each group keeps the values remembered in it, in call order, and
 * its child groups, matched by key and position on the next run, so a branch that comes or goes
 * brings or drops its own values. A node group holds a {@link UiNode}, an Android view placed in
 * the view of the enclosing node. A change of state ({@link #invalidateAll()}) composes the whole
 * content again on the main thread.
 */
public class Composer {
    /** The value of a slot that holds nothing yet. */
    public static final Object EMPTY = ComposerDefaults.EMPTY;
    /** The key of a node group. */
    private static final int NODE_KEY = 125;
    private static final ArrayList<Composer> ACTIVE = new ArrayList<>();

    /** True while the group being composed is new, so every value in it is new. */
    public boolean inserting = true;
    /** The hash of the keys of the groups around the current position. */
    public int compoundKeyHash;
    /** The composition locals in scope; none are kept apart from {@link #provided}. */
    public CompositionLocalMap localMap;
    /** The values that the host provides for composition locals (its context, view...). */
    public final HashMap<CompositionLocals.Local, Object> provided = new HashMap<>();

    private final Group root = new Group(0);
    private Group group = root;
    private final ArrayList<Group> groups = new ArrayList<>();
    private final ArrayList<Boolean> insertingStack = new ArrayList<>();
    /** The node whose view takes the views of the nodes composed now. */
    public UiNode node;
    private UiNode rootNode;
    private final ArrayList<UiNode> nodes = new ArrayList<>();
    private boolean justRead;
    private Function2 content;
    private boolean pending;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Composes content into rootNode now, and again after each change of state until disposed. */
    public void setContent(UiNode rootNode, Function2 content) {
        this.rootNode = rootNode;
        this.content = content;
        synchronized (ACTIVE) {
            if (!ACTIVE.contains(this)) {
                ACTIVE.add(this);
            }
        }
        compose();
    }

    /** Runs the content from the top, in the groups and with the values of the runs before. */
    public void compose() {
        pending = false;
        group = root;
        root.reset();
        nodes.clear();
        node = rootNode;
        rootNode.cursor = 0;
        inserting = root.isNew;
        content.invoke(this, 1);
        trim(root);
        root.isNew = false;
    }

    /** Drops every group, telling what they remembered that it is forgotten. */
    public void dispose() {
        synchronized (ACTIVE) {
            ACTIVE.remove(this);
        }
        forget(root);
        root.children.clear();
        root.slots.clear();
    }

    /** Composes again, on the main thread, every composition that is on screen. */
    public static void invalidateAll() {
        // Composes every active composition again from its top, where Compose's runtime recomposes
        // only the scopes that read the state that changed.
        synchronized (ACTIVE) {
            for (Composer composer : ACTIVE) {
                composer.invalidate();
            }
        }
    }

    /** Composes this composition again on the main thread, once for any number of calls. */
    public void invalidate() {
        if (!pending && content != null) {
            pending = true;
            handler.post(this::compose);
        }
    }

    /** Whether the group must run: always, as nothing is remembered as unchanged between runs. */
    public boolean shouldExecute(int changedBit, boolean changed) {
        return true;
    }

    /** Whether the value differs from the one remembered in the next slot; stores it there. */
    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old == EMPTY || !java.util.Objects.equals(old, value)) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    /** Like {@link #changed(Object)}, comparing by identity. */
    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        if (old != value) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    /** The value in the next slot of the current group, or {@link #EMPTY}. */
    public Object rememberedValue() {
        Group g = group;
        if (g.slotIndex == g.slots.size()) {
            g.slots.add(EMPTY);
        }
        justRead = true;
        return g.slots.get(g.slotIndex++);
    }

    /** Stores the value in the slot just read, or in the next slot when none was read. */
    public void updateRememberedValue(Object value) {
        Group g = group;
        if (justRead) {
            g.slots.set(g.slotIndex - 1, value);
        } else if (g.slotIndex < g.slots.size()) {
            g.slots.set(g.slotIndex++, value);
        } else {
            g.slots.add(value);
            g.slotIndex++;
        }
        justRead = false;
    }

    /** Hands a value to a node setter for the current node. */
    public void apply(Object value, Object setter) {
        ((NodeSetter) setter).set(node, value);
    }

    /** The value the host provides for the composition local, else the local's default. */
    public Object consume(CompositionLocals.Local local) {
        // Reads one map shared by the whole composition, so a value put into provided reaches
        // every later composable until it is put back, where Compose keeps a provided value to the
        // content inside its provider.
        return provided.containsKey(local) ? provided.get(local) : local.defaultValue;
    }

    public CompositionLocalMap currentLocalMap() {
        return localMap;
    }

    /** The same as {@link #currentLocalMap()}. */
    public CompositionLocalMap currentLocals() {
        return localMap;
    }

    /** Opens the child group of the current group that has this key at this position. */
    public void startGroup(int key) {
        justRead = false;
        Group parent = group;
        Group child = null;
        if (parent.childIndex < parent.children.size()) {
            child = parent.children.get(parent.childIndex);
            if (child.key != key) {
                // Another branch ran here before: its values and nodes go.
                forget(child);
                child = new Group(key);
                parent.children.set(parent.childIndex, child);
            }
        } else {
            child = new Group(key);
            parent.children.add(child);
        }
        parent.childIndex++;
        child.reset();
        groups.add(parent);
        insertingStack.add(inserting);
        inserting = inserting || child.isNew;
        group = child;
        compoundKeyHash = Integer.rotateLeft(compoundKeyHash, 3) ^ key;
    }

    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    public void endReplaceGroup() {
        end(false);
    }

    /** Closes the current group; a node group also closes its node. */
    public void end(boolean isNode) {
        justRead = false;
        Group g = group;
        trim(g);
        g.isNew = false;
        if (g.node != null) {
            node = nodes.remove(nodes.size() - 1);
        }
        group = groups.remove(groups.size() - 1);
        inserting = insertingStack.remove(insertingStack.size() - 1);
        compoundKeyHash = Integer.rotateRight(compoundKeyHash ^ g.key, 3);
    }

    /**
     * Does nothing, where Compose's composer moves its reading position past the rest of the
     * current group.
     */
    public void skipToGroupEnd() {
    }

    public void startNode() {
        startGroup(NODE_KEY);
    }

    public void startReusableNode() {
        startGroup(NODE_KEY);
    }

    /** Makes the node of the new node group with factory (a {@link NodeFactory}) and enters it. */
    public void createNode(Object factory) {
        UiNode child = (UiNode) ((NodeFactory) factory).create(null).invoke();
        node.insert(child);
        group.node = child;
        enter(child);
    }

    /** Enters the node that the node group made on an earlier run. */
    public void useNode() {
        node.cursor++;
        enter(group.node);
    }

    private void enter(UiNode child) {
        nodes.add(node);
        node = child;
        child.cursor = 0;
    }

    /** Composes content into another root node (a dialog's), inside the current group. */
    public void composeInto(UiNode rootNode, Runnable content) {
        nodes.add(node);
        node = rootNode;
        rootNode.cursor = 0;
        content.run();
        node = nodes.remove(nodes.size() - 1);
    }

    /** Drops the child groups that did not run this time. */
    private void trim(Group g) {
        while (g.children.size() > g.childIndex) {
            forget(g.children.remove(g.children.size() - 1));
        }
    }

    private static void forget(Group g) {
        for (Group child : g.children) {
            forget(child);
        }
        for (Object value : g.slots) {
            if (value instanceof Forgettable) {
                ((Forgettable) value).onForgotten();
            }
        }
        if (g.node != null) {
            g.node.remove();
        }
    }

    /** A remembered value that is told when its group leaves the composition. */
    public interface Forgettable {
        void onForgotten();
    }

    /** A group of the composition: its key, remembered values, child groups and node. */
    private static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        UiNode node;
        boolean isNew = true;
        int slotIndex;
        int childIndex;

        Group(int key) {
            this.key = key;
        }

        void reset() {
            slotIndex = 0;
            childIndex = 0;
        }
    }
}
