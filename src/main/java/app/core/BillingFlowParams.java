package app.core;

import java.util.List;

/**
 * The parameters of a purchase flow: the products to buy, extra products, the proration of a
 * subscription change, and whether the product details name a package.
 */
public final class BillingFlowParams {

    /** The kind of parameters. */
    public final int variant;
    public boolean packageBound;
    public Object prorationConfig;
    public List<Object> extraProducts;
    public ImmutableList3 productList;

    public BillingFlowParams(int variant, byte unused) {
        this.variant = variant;
    }
}
