package app.core;

/**
 * compose and withTransform return Identifiable, so calls can be chained.
 */
public interface Identifiable {
    Identifiable compose(Identifiable other);

    Keyed createEffect(ItemKey filter);

    Object apply(Object map, Function2 function2);

    Identifiable withTransform(ItemKey filter);
}
