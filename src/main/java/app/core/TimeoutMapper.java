/*
 * Waits on the context's operation for the stored timeout, converted by DurationConverter. It
 * returns an empty Optional when the wait ends normally and Optional.of(FAILED) when the wait
 * throws OperationException.
 */
package app.core;

import java.util.Optional;

public final class TimeoutMapper implements ContextFunction {
    public final long value;

    public TimeoutMapper(long timeout) {
        this.value = timeout;
    }

    @Override
    public Object apply(Object upstream) {
        OperationContext context = (OperationContext) upstream;
        long value = this.value;

        try {
            context.operation.waitFor(DurationConverter.convert(value));
            return Optional.empty();
        } catch (OperationException e) {
            // Other exceptions are not caught here and propagate to the caller.
            return Optional.of(OperationStatus.FAILED);
        }
    }
}
