package app.core;

/** A node that other nodes of the same kind find by its key while traversing the tree. */
public interface TraversableKeyHolder {

    /** The traverse key. */
    Object getResult();
}
