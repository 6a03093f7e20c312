/*
 * Holds one target's node and registry for its whole lifetime. activeChild is the only field that
 * changes, and it starts null, so a new host has no focused child.
 */
package app.core;

/**
 * The focus state of one focus target: the target node, its focused child (null for none), and
 * the registration to let go of once the target is inactive.
 */
public final class FocusStateHost {
    public final FocusNode node;
    public FocusNode activeChild;
    public final Releasable registry;

    public FocusStateHost(FocusNode node, Releasable registry) {
        this.node = node;
        this.registry = registry;
    }
}
