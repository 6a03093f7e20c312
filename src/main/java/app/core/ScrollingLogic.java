package app.core;

/**
 * The scrolling of a scrollable area: {@code j} is the scroll scope of the scroll now running,
 * set when the scroll starts, and {@code k} the scope that the scroll's own block is run in.
 */
public final class ScrollingLogic {

    /** The scope of the running scroll, which moves the content. */
    public ScrollSession j;

    /** The scope handed to the block of each scroll. */
    public ScrollSession k;
}
