/*
 * Adds no state or behaviour to ViewHolderBase, which holds the given host weakly.
 */
package app.core;

import android.view.View;

/**
 * A row of a Tenor list that hands its events on to its host screen.
 */
public class ViewHolderDelegate extends ViewHolderBase {
    public ViewHolderDelegate(View itemView, Object host) {
        super(itemView, host);
    }
}
