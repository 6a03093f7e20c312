package app.core;

import java.util.AbstractList;

/** The items of a paged list loaded so far, as the list shows them. */
public abstract class ItemSnapshotList<E> extends AbstractList<E> {
}
