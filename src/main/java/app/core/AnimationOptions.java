/*
 * Wraps a clickable node as a zero-argument function that accessibility code can invoke.
 */
package app.core;

import kotlin.jvm.functions.Function0;

/**
 * An action exposed to accessibility services, chosen by kind: kind 0 clicks the clickable node it
 * was made for, when enabled, and answers whether it did.
 */
public final class AnimationOptions implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public AnimationOptions(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // owner must be a ClickableNode, or this throws ClassCastException.
        ClickableNode node = (ClickableNode) owner;
        if (!node.enabled || node.onClick == null) {
            return Boolean.FALSE;
        }
        // The click is sent with a null View.
        node.onClick.onClick(null);
        return Boolean.TRUE;
    }
}
