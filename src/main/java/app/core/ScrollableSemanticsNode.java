/*
 * Publishes scroll semantics for a scrollable container: a traversal group, an index-for-key
 * callback, a vertical or horizontal scroll range, an optional scroll-to-index action, a
 * viewport-length action and collection info. The constructor builds `endHandler` and calls
 * `initScrollHandlers`, which sets `scrollAxisRange` and `startHandler`. Because of this order,
 * the uninitialised-property branches in `applySemantics` are not reached for a constructed node.
 * Every semantics flag override returns false.
 */
package app.core;

public final class ScrollableSemanticsNode extends ModifierNode implements SemanticsProvider {
    public Supplier2 owner;
    public LayoutInfo params;
    public Orientation orientation;
    public boolean reverse;
    public ScrollAxisRange scrollAxisRange;
    public NodeCallback startHandler;
    public final NodeCallback endHandler;

    public ScrollableSemanticsNode(Supplier2 owner, LayoutInfo params, Orientation orientation, boolean reverse) {
        this.owner = owner;
        this.params = params;
        this.orientation = orientation;
        this.reverse = reverse;
        this.endHandler = new NodeCallback(this, 0);
        initScrollHandlers();
    }

    @Override
    public final boolean shouldClearDescendantSemantics() {
        return false;
    }

    @Override
    public final boolean shouldMergeDescendantSemantics() {
        return false;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    public final void initScrollHandlers() {
        NodeValueProvider axisValueFunction = new NodeValueProvider(this, 1);
        NodeValueProvider maxValueFunction = new NodeValueProvider(this, 2);
        this.scrollAxisRange = new ScrollAxisRange(axisValueFunction, maxValueFunction);
        // The scroll-to-index handler exists only when `reverse` is true; otherwise it is null and
        // the action is not published.
        this.startHandler = this.reverse ? new NodeCallback(this, 1) : null;
    }

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        SemanticsHelpers.markTraversalGroup(receiver);
        receiver.set(SemanticsKeys.INDEX_FOR_KEY, this.endHandler);
        // Only the range key for the current orientation is set; the other one is left untouched.
        if (this.orientation == Orientation.Vertical) {
            ScrollAxisRange range = this.scrollAxisRange;
            if (range != null) {
                SemanticsKeys.VERTICAL_SCROLL_RANGE.setValue(receiver, range);
            } else {
                Preconditions.throwUninitializedProperty("scrollAxisRange");
                throw null;
            }
        } else {
            ScrollAxisRange range2 = this.scrollAxisRange;
            if (range2 != null) {
                SemanticsKeys.HORIZONTAL_SCROLL_RANGE.setValue(receiver, range2);
            } else {
                Preconditions.throwUninitializedProperty("scrollAxisRange");
                throw null;
            }
        }
        if (this.startHandler != null) {
            receiver.set(SemanticsActionKeys.SCROLL_TO_INDEX, new LabeledAction(null, this.startHandler));
        }
        NodeValueProvider viewportLength = new NodeValueProvider(this, 0);
        receiver.set(SemanticsActionKeys.GET_VIEWPORT_LENGTH, new LabeledAction(null, new LambdaAdapter(11, viewportLength)));
        // Vertical layouts report GridInfo(-1, 1) and horizontal ones the swapped pair (1, -1).
        GridInfo gridInfo = this.params.isVertical ? new GridInfo(-1, 1) : new GridInfo(1, -1);
        SemanticsKeys.COLLECTION_INFO.setValue(receiver, gridInfo);
    }
}
