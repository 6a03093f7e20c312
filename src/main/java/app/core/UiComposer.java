package app.core;

import java.util.ArrayList;

/**
 * The composer that the navigation host and the editor's composables are written against, under
 * the member names they use. Compose is not part of this build, so this is its plainest form, as
 * {@link Composer} is: every group runs, remembered values live in a list of slots read and written
 * in call order ({@link ComposerDefaults#EMPTY} marks an empty slot), and nodes, composition locals and
 * restart scopes are not kept.
 */
public class UiComposer {
    public boolean inserting = true;
    public int compoundKeyHash;
    /** The composition locals in scope; none are provided in this build. */
    public CompositionLocalMap locals;
    private final ArrayList<Object> slots = new ArrayList<>();
    private int slot;

    public boolean shouldExecute(int changedBit, boolean changed) {
        return true;
    }

    /** Never skipping: every group runs. */
    public boolean isSkipping() {
        return false;
    }

    /** Whether the value differs from the one remembered in the next slot; stores it there. */
    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old == ComposerDefaults.EMPTY || !java.util.Objects.equals(old, value)) {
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

    /** The value in the next slot, or {@link ComposerDefaults#EMPTY}. */
    public Object rememberedValue() {
        if (slot < slots.size()) {
            return slots.get(slot++);
        }
        slots.add(ComposerDefaults.EMPTY);
        slot++;
        return ComposerDefaults.EMPTY;
    }

    public Object getRememberedValue() {
        return rememberedValue();
    }

    public Object getRemembered() {
        return rememberedValue();
    }

    /** Stores the value in the slot that was read last. */
    public void updateRememberedValue(Object value) {
        if (slot == 0) {
            slots.add(value);
            slot = 1;
        } else {
            slots.set(slot - 1, value);
        }
    }

    public void setRememberedValue(Object value) {
        updateRememberedValue(value);
    }

    public void putRemembered(Object value) {
        updateRememberedValue(value);
    }

    /** The value of the composition local in scope: its default, as none is provided. */
    public Object consume(CompositionLocals.Local local) {
        return local.defaultValue;
    }

    public CompositionLocalMap currentLocals() {
        return locals;
    }

    /**
     * The restart scope of the group being composed: a new one each time, as no scope is kept
     * between compositions, so a group is never recomposed on its own.
     */
    public RestartScope currentRecomposeScope() {
        return new RestartScope();
    }

    public void startRestartGroup(int key) {
    }

    public RestartScope endRestartGroup() {
        return null;
    }

    public void startGroup(int key) {
    }

    /** Starts a group that keeps its state when it moves among its siblings, found by dataKey. */
    public void startMovableGroup(Object dataKey, int key, Object objectKey, int flags) {
    }

    public void endGroup(boolean isNode) {
    }

    public void startReplaceGroup(int key) {
    }

    public void end(boolean isNode) {
    }

    public void skipGroup() {
    }

    public void skipToGroupEnd() {
    }

    public void startNode() {
    }

    public void createNode(Object factory) {
    }

    public void useNode() {
    }
}
