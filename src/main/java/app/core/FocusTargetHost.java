/*
 * Mutable bookkeeping for sending focus changes, kept in two node sets, a weak focused-node
 * reference and two plain fields.
 */
package app.core;

import java.lang.ref.WeakReference;

/**
 * Collects the focus changes to send out: the focus targets whose state must be worked out again
 * (pending) and the focus listeners to tell (targets), with the focused node, the registration to
 * let go of once they are sent, and whether a send is outstanding.
 */
public final class FocusTargetHost {
    public final NodeSet pending = new NodeSet();
    public final NodeSet targets = new NodeSet();
    /**
     * The reference is weak, so holding the host does not keep the focused node alive. It starts
     * empty and gives null until it is replaced.
     */
    public WeakReference<FocusNode> nodeRef = new WeakReference<>(null);
    public Releasable registry;
    /**
     * Starts false, meaning no send is outstanding.
     */
    public boolean changed;

    public FocusTargetHost(Releasable registry) {
        this.registry = registry;
    }
}
