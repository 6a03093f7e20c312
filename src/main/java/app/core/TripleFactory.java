/*
 * Combines two providers and a third value into one provider whose every get builds a fresh
 * three-element array.
 */
package app.core;

/**
 * A provider of the three values of its sources, taken together as one array.
 */
public final class TripleFactory implements Provider2 {
    public final Provider2 first;
    public final Provider2 second;
    public final Object third;
    public final int kind;

    public TripleFactory(Provider2 first, Provider2 second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The third source is resolved first: a provider is asked on each call, and a plain value
        // goes in as is. Only after that are first and second asked.
        Object thirdValue = third instanceof Provider2 ? ((Provider2) third).get() : third;
        return new Object[]{first.get(), second.get(), thirdValue};
    }
}
