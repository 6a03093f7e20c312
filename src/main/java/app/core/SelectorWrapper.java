/*
 * Adapts a SelectorDelegate to the Selector interface by forwarding all six queries (active,
 * selected, selection, enabled, range, layout) to the delegate viewed as a SelectorSource. The
 * instance and writing fields are plain state set by callers, and prepareForWrite() only sets
 * writing.
 */
package app.core;

public final class SelectorWrapper extends ForwardingSelector implements Selector {
    public SelectorWrapper(SelectorDelegate selectorDelegate) {
        super(selectorDelegate);
    }

    /**
     * The message being built when this wraps a request builder (RequestMessage.newBuilder);
     * prepareForWrite marks it as being changed.
     */
    public Object instance;
    public boolean writing;

    public void prepareForWrite() {
        writing = true;
    }

    @Override
    public final boolean isActive() {
        // Each getter casts the delegate to SelectorSource, so a delegate that does not implement
        // it fails with ClassCastException on first use.
        return ((SelectorSource) this.delegate).isActive();
    }

    @Override
    public final boolean isSelected() {
        return ((SelectorSource) this.delegate).isSelected();
    }

    @Override
    public final Selection getSelection() {
        return ((SelectorSource) this.delegate).getSelection();
    }

    @Override
    public final boolean isEnabled() {
        return ((SelectorSource) this.delegate).isEnabled();
    }

    @Override
    public final SelectionRange getRange() {
        return ((SelectorSource) this.delegate).getRange();
    }

    @Override
    public final SelectionLayout getLayout() {
        return ((SelectorSource) this.delegate).getLayout();
    }
}
