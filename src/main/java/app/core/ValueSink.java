package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the values a writer serializes, in order: each value's text, its extra data and its
 * flag.
 */
public class ValueSink {
    public final List<Object[]> values = new ArrayList<>();

    public void writeValue(String text, Object extra, boolean flag) {
        values.add(new Object[]{text, extra, flag});
    }
}
