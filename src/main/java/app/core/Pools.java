/*
 * Holds two shared executors: a MultiModeExecutor built with 5, and the DirectExecutor singleton.
 */
package app.core;

public abstract class Pools {

    public static final MultiModeExecutor smallPool = new MultiModeExecutor(5);
    public static final DirectExecutor largePool = DirectExecutor.INSTANCE;


}
