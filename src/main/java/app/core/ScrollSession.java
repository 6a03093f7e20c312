package app.core;

/**
 * One scroll of a list: each delta goes to the list, and completion is told when the scroll ends.
 */
public final class ScrollSession {

    private final DeltaConsumer list;
    public final Object completion;

    public ScrollSession(DeltaConsumer list, Object completion) {
        this.list = list;
        this.completion = completion;
    }

    public void scrollBy(float delta) {
        list.invoke(delta);
    }
}
