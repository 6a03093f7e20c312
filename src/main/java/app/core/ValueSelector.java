package app.core;

import java.util.Collection;

/**
 * Selects one wanted value from what a camera supports: the value when it is among the supported
 * ones (a collection or a SupportedRange), else null.
 */
public final class ValueSelector implements UnaryFunction {
    public final int kind;
    public final Object value;

    public ValueSelector(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /** The wanted value when the supported values hold it, else null. */
    public Object select(Object supported) {
        if (supported instanceof Collection) {
            return ((Collection<?>) supported).contains(value) ? value : null;
        }
        if (supported instanceof SupportedRange && value instanceof Number) {
            return ((SupportedRange) supported).contains(((Number) value).intValue()) ? value : null;
        }
        return null;
    }

    @Override
    public Object test(Object supported) {
        return select(supported);
    }
}
