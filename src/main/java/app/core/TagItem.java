/*
 * Holds one Tenor tag as a row of the list.
 */
package app.core;

import com.tenor.android.core.model.impl.Tag;

/**
 * A row of the featured tags list.
 */
public final class TagItem {
    public final Tag tag;

    public TagItem(Tag tag) {
        this.tag = tag;
    }
}
