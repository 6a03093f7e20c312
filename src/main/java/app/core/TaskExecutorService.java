package app.core;

import java.util.concurrent.ExecutorService;

/**
 * An executor service for background tasks.
 */
public interface TaskExecutorService extends ExecutorService {
}
