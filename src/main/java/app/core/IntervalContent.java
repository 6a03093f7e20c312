/*
 * An immutable description that all items of one run share; IntervalList stores it together with
 * the run's start and size.
 */
package app.core;

/**
 * One run of lazy items: whether it is a header, its key factory (null for index keys), its span
 * and its content block.
 */
public final class IntervalContent {
    public final boolean header;
    public final DelegatingFunction keyFactory;
    public final Object span;
    public final ComposableBlock content;

    public IntervalContent(boolean header, DelegatingFunction keyFactory, Object span, ComposableBlock content) {
        this.header = header;
        this.keyFactory = keyFactory;
        this.span = span;
        this.content = content;
    }
}
