/*
 * Accepts the id of the stored document an item was read from.
 */
package app.core;

/**
 * An item read from a stored document, which takes the document's id after it is made from the
 * document's fields.
 */
public interface BoundView {
    void setId(String id);
}
