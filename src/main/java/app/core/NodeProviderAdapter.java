/*
 * Exposes a NodeHost as a framework AccessibilityNodeProvider. Node creation and focus lookups ask
 * the host for a NodeWrapper and return its info, or null when the host has none. Actions are
 * forwarded unchanged, and text search always returns null.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class NodeProviderAdapter extends AccessibilityNodeProvider {
    public final NodeHost host;

    public NodeProviderAdapter(NodeHost input) {
        this.host = input;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int input) {
        NodeWrapper node = this.host.getNode(input);
        if(node == null) {
            return null;
        }

        return node.info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String input, int input2) {
        this.host.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int input) {
        NodeWrapper node = this.host.getFocusedNode(input);
        if(node == null) {
            return null;
        }

        return node.info;
    }

    @Override
    public final boolean performAction(int input, int input2, Bundle input3) {
        // The host's boolean is returned as the framework's handled result.
        return this.host.performAction(input, input2, input3);
    }
}
