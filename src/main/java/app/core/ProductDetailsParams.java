package app.core;

/**
 * The product and offer that a purchase flow is launched for, taken from a filled
 * CaptureCallback (mode 8, the params builder).
 */
public final class ProductDetailsParams {
    public final ProductDetailsInfo productDetails;
    public final String offerToken;

    public ProductDetailsParams(CaptureCallback builder) {
        this.productDetails = (ProductDetailsInfo) builder.productDetails;
        this.offerToken = (String) builder.offerToken;
    }
}
