package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the values a flow emits, in order. Made with a target, each value is also handed to
 * the target with the two texts and then to the block.
 */
public class ValueCollector implements FlowCollector<Object> {
    public final List<Object> values = new ArrayList<>();
    public final CoroutineScope scope;
    public final CollectTarget target;
    public final String primaryText;
    public final String secondaryText;
    public final UnaryFunction block;

    public ValueCollector() {
        this(null, null, null, null, null);
    }

    public ValueCollector(CoroutineScope scope, CollectTarget target, String primaryText, String secondaryText,
            UnaryFunction block) {
        this.scope = scope;
        this.target = target;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.block = block;
    }

    public void collect(Object value) {
        values.add(value);
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        collect(value);
        if (target != null) {
            target.onCollected(value, primaryText, secondaryText);
        }
        if (block != null) {
            block.test(value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
