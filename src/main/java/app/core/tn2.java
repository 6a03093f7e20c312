package app.core;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector that a transformed flow hands its values to.
 */
public interface tn2 extends FlowCollector<Object> {
}
