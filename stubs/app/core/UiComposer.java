// Stand-in for the Compose runtime's composer under the member names that the navigation host and
// the editor's composables use; Compose is not on the class path.
package app.core;

/**
 * The {@link Composer} under the other member names the files use: restart and movable groups,
 * locals read with {@link #readLocal}, and the remembered value under several names. Restart
 * scopes are not kept: a change of state composes the whole content again.
 */
public class UiComposer extends Composer {

    /** Never skipping: every group runs. */
    public boolean isSkipping() {
        return false;
    }

    public Object getRememberedValue() {
        return rememberedValue();
    }

    public Object getRemembered() {
        return rememberedValue();
    }

    public void setRememberedValue(Object value) {
        updateRememberedValue(value);
    }

    public void putRemembered(Object value) {
        updateRememberedValue(value);
    }

    /** The same as {@link #consume}. */
    public Object readLocal(CompositionLocals.Local local) {
        return consume(local);
    }

    /** The restart scope of the group being composed: a new one each time, as none is kept. */
    public RestartScope currentRecomposeScope() {
        return new RestartScope();
    }

    public void startRestartGroup(int key) {
        startGroup(key);
    }

    /** Closes the restart group; no scope is kept, so none is handed back. */
    public RestartScope endRestartGroup() {
        end(false);
        return null;
    }

    /** Starts a group that is found by key among its siblings. */
    public void startMovableGroup(Object dataKey, int key, Object objectKey, int flags) {
        startGroup(key ^ java.util.Objects.hashCode(objectKey));
    }

    public void endGroup(boolean isNode) {
        end(isNode);
    }

    public void skipGroup() {
    }
}
