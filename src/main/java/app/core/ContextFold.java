/*
 * Folds that a context runs over its elements, chosen by mode: mode 0 builds a text, and any other
 * mode rebuilds the context by adding one element per step.
 */
package app.core;

/**
 * The folds that a {@link CombinedContext} runs over its elements. Mode 0 joins the elements'
 * texts with ", "; mode 18 adds each element to the context folded so far, replacing an element
 * under the same key.
 */
public final class ContextFold<R> implements Function2<R, Keyed, R> {

    private final int mode;

    public ContextFold(int mode) {
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public R combine(R acc, Keyed element) {
        // In mode 0 an empty accumulator takes the element's text alone, so "a" then "b" gives "a,
        // b" with no leading separator.
        if (mode == 0) {
            String text = (String) acc;
            return (R) (text.isEmpty() ? element.toString() : text + ", " + element);
        }
        // Every mode other than 0 is the adding step, applied to what withTransform gives for the
        // element's key.
        Identifiable removed = ((Identifiable) acc).withTransform(element.getKey());
        // When that is EmptyContext, the element is returned alone rather than wrapped together
        // with an empty context.
        return (R) (removed == EmptyContext.INSTANCE ? element : new CombinedContext(element, removed));
    }
}
