package app.core;

import com.google.common.util.concurrent.ListenableFuture;

/** The future result of a worker's work. */
public interface WorkFuture extends ListenableFuture {
}
