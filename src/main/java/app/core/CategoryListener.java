/*
 * A callback that receives the picked category object.
 */
package app.core;

/**
 * Told when a category is picked.
 */
public interface CategoryListener {
    void dispatch(CategoryType category);
}
