/*
 * Gives each item read from a stored document a writable id, so the reader can set it after
 * building the item.
 */
package app.core;

/**
 * The base of the items read from stored documents: the id of the document each came from.
 */
public abstract class Base2 implements BoundView {
    /**
     * Null until setId is called.
     */
    public String id;

    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }
}
