package app.core;

/**
 * Creates a Supplier2 for a given QualifiedType.
 */
public interface NodeFactory {
    Supplier2 create(QualifiedType qualifier);
}
