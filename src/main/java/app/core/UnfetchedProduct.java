/*
 * Immutable pair of a product id and the store's status code, both set once in the constructor.
 */
package app.core;

/**
 * A product whose details the store could not return, with the status code it gave.
 */
public final class UnfetchedProduct {
    public final String productId;
    public final int statusCode;

    public UnfetchedProduct(String productId, int statusCode) {
        this.productId = productId;
        this.statusCode = statusCode;
    }
}
