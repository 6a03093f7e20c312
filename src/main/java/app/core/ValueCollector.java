package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the values a flow emits, in order.
 */
public class ValueCollector {
    public final List<Object> values = new ArrayList<>();

    public void collect(Object value) {
        values.add(value);
    }
}
