package app.core;

/**
 * Supplies the item provider of a lazy list, read anew each time.
 */
public interface ProviderSupplier extends Supplier2 {
}
