package app.core;

/**
 * The coroutine scope a flow's producer runs in.
 */
public interface FlowScope extends kotlinx.coroutines.CoroutineScope {
}
