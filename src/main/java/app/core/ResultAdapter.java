/*
 * Feeds loader callbacks to a ResultTarget: errors are wrapped before reaching onError, and
 * results reach onResult together with the stored label.
 */
package app.core;

import java.util.Objects;

public final class ResultAdapter extends LoggerRegistry {
    public final String label;
    public final ResultTarget target;

    public ResultAdapter(ResultTarget target, String label) {
        super(5);
        this.label = label;
        // A null target fails construction here, after the label has been assigned.
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override
    public final void read(LoadError error) {
        target.onError(ResultTarget.wrapError(error));
    }

    @Override
    public final void deliver(Object result) {
        String tag = this.label;
        // A result that is not a ResultLevel throws ClassCastException before the target is
        // called.
        ResultLevel level = (ResultLevel) result;
        this.target.onResult(tag, level);
    }
}
