package app.core;

import kotlinx.coroutines.flow.Flow;

/**
 * A cold stream of values that a collector receives in order.
 */
public interface FlowSource extends Flow<Object> {
}
