package app.core;

/**
 * Names one product for a details query (productId and productType "inapp" or "subs"), or a
 * partner by name and version.
 */
public final class ProductBuilder {
    public String productId;
    public String productType;
    public final String name;
    public final String version;

    public ProductBuilder() {
        this.name = null;
        this.version = null;
    }

    public ProductBuilder(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /**
     * Checks that both the product id and its type are set and returns the finished product.
     */
    public final ProductBuilder build() {
        if (this.productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (this.productType == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return this;
    }
}
