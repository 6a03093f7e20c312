package app.core;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Takes the values a suspending producer emits, one at a time.
 */
public interface ValueYieldScope extends FlowCollector<Object> {
}
