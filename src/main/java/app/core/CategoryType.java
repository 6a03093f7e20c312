/*
 * An immutable wrapper around a category's name.
 */
package app.core;

/**
 * A category of items, by its name.
 */
public final class CategoryType {
    public final String name;

    public CategoryType(String name) {
        this.name = name;
    }
}
