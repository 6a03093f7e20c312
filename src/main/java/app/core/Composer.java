package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The composer that the composable functions of the dashboard are written against. Compose is
 * not part of this build, so this is its plainest form: every group runs (nothing is skipped),
 * remembered values live in a list of slots read and written in call order, and nodes and
 * composition locals are not kept. {@link #EMPTY} is the value of a slot that holds nothing yet.
 */
public class Composer {
    /** The value of a slot that holds nothing yet. */
    public static final Object EMPTY = new Object();

    /** True while the composition is first built, so every value is new. */
    public boolean inserting = true;
    /** The hash of the keys of the groups around the current position. */
    public int compoundKeyHash;
    /** The composition locals in scope; none are provided in this build. */
    public CompositionLocalMap localMap;
    /** The values that the host provides for composition locals (its context, view...). */
    public final HashMap<CompositionLocals.Local, Object> provided = new HashMap<>();
    private final ArrayList<Object> slots = new ArrayList<>();
    private int slot;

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

    /** The value in the next slot, or {@link #EMPTY}. */
    public Object rememberedValue() {
        if (slot < slots.size()) {
            return slots.get(slot++);
        }
        slots.add(EMPTY);
        slot++;
        return EMPTY;
    }

    /** Stores the value in the slot that {@link #rememberedValue()} read last. */
    public void updateRememberedValue(Object value) {
        if (slot == 0) {
            slots.add(value);
            slot = 1;
        } else {
            slots.set(slot - 1, value);
        }
    }

    /** Hands a value to a node setter; nodes are not kept in this build. */
    public void apply(Object value, Object setter) {
    }

    /** The value the host provides for the composition local, else the local's default. */
    public Object consume(CompositionLocals.Local local) {
        return provided.containsKey(local) ? provided.get(local) : local.defaultValue;
    }

    public CompositionLocalMap currentLocalMap() {
        return localMap;
    }

    /** The same as {@link #currentLocalMap()}. */
    public CompositionLocalMap currentLocals() {
        return localMap;
    }

    public void startGroup(int key) {
    }

    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    public void endReplaceGroup() {
    }

    public void end(boolean isNode) {
    }

    public void skipToGroupEnd() {
    }

    public void startNode() {
    }

    public void startReusableNode() {
    }

    public void createNode(Object factory) {
    }

    public void useNode() {
    }
}
