/*
 * Resolves one dependency by its QualifiedType key.
 */
package app.core;

/**
 * The container a component reads its dependencies from, each under its qualified type.
 */
public interface ComponentLookup {
    Object get(QualifiedType type);
}
