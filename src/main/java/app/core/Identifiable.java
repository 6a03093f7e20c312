package app.core;

/**
 * compose and withTransform return Identifiable, so calls can be chained.
 */
public interface Identifiable {
    Identifiable compose(Identifiable other);

    /** The element found under the key, or null: the same lookup as {@link #get(ItemKey)}. */
    default Keyed createEffect(ItemKey filter) {
        return get(filter);
    }

    <R> R apply(R map, Function2<R, Keyed, R> function2);

    /** The element found under the key, or null. */
    <E extends Keyed> E get(ItemKey<E> key);

    Identifiable withTransform(ItemKey filter);
}
