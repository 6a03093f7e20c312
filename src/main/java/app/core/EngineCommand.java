/*
 * A Runnable that carries one command code, its callback and a wait flag, and passes all three to
 * PlaybackEngine.handleCommand.
 */
package app.core;

/**
 * One command for a {@link PlaybackEngine}, run on the engine's executor.
 */
public final class EngineCommand implements Runnable {
    public final int code;
    public final PlaybackEngine engine;
    public final NoOpCallback callback;
    public final boolean wait;

    public EngineCommand(int code, PlaybackEngine engine, NoOpCallback callback, boolean wait) {
        this.code = code;
        this.engine = engine;
        this.callback = callback;
        this.wait = wait;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this task, not on the thread that posted it.
        engine.handleCommand(code, callback, wait);
    }
}
