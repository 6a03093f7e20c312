/*
 * Dispatches on kind, and only kind 0 acts. It drives a ClickableNode's press lifecycle through
 * the node's pressPosition field. A press records and emits a PressStart. A release emits
 * PressRelease and may click. A cancel emits PressCancel. Each of these clears the pending press
 * afterwards.
 */
package app.core;

/**
 * The gesture handling of a pointer input node, by kind: kind 0 is a clickable node's tap, which
 * releases the press on a release event and cancels it when the gesture is cancelled.
 */
public final class PointerInputBlock {
    public final int kind;
    public final Object owner;

    public PointerInputBlock(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onEvent(PointerScope scope, PointerEventData event) {
        if (kind != 0) {
            return;
        }
        ClickableNode node = (ClickableNode) owner;
        InteractionStream source = node.interactionSource;
        if (event.type == 1) {
            node.pressPosition = new PressStart(event.position);
            if (source != null) {
                source.emit(node.pressPosition);
            }
        } else if (event.type == 2 && node.pressPosition != null) {
            if (source != null) {
                source.emit(new PressRelease(node.pressPosition));
            }
            // Cleared before onClick runs, so a click handler sees no pending press; the release
            // is emitted even when the node is disabled.
            node.pressPosition = null;
            if (node.enabled && node.onClick != null) {
                node.onClick.onClick(null);
            }
        }
    }

    public void onCancel() {
        if (kind == 0) {
            ClickableNode node = (ClickableNode) owner;
            if (node.pressPosition != null && node.interactionSource != null) {
                node.interactionSource.emit(new PressCancel(node.pressPosition));
            }
            node.pressPosition = null;
        }
    }
}
