package app.core;

import java.util.concurrent.Executor;

/** An executor for background work. */
public interface WorkExecutor extends Executor {
}
