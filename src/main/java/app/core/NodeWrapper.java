/*
 * Adds an accessibility description to the chain link that is entered first.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The outermost node of a layout node's chain, through which the chain is entered; it carries the
 * accessibility node that describes it.
 */
public class NodeWrapper extends NodeLink {
    public AccessibilityNodeInfo info;
}
