/*
 * Stateless singleton factory: compose opens and closes an empty group and returns the default
 * state, and createNode wraps the input in a NoOpNode.
 */
package app.core;

public final class NoOpFactory implements ComposableFactory {
    public static final NoOpFactory INSTANCE = new NoOpFactory();

    @Override
    public final boolean equals(Object obj) {
        // Equality is identity, and the constant hash code stays consistent with it.
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return -1;
    }

    @Override // app.core.ComposableFactory
    public final ComposedState compose(NodeInput input, GroupComposer composer) {
        composer.startGroup(1257603829);
        composer.endGroup(false);
        return BillingOptions.DEFAULT;
    }

    @Override // app.core.ComposableFactory
    public final FactoryNode createNode(NodeInput input) {
        return new NoOpNode(input);
    }
}
