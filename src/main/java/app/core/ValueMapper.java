package app.core;

import android.content.ContextWrapper;

/**
 * Maps one value to another; the kind picks the mapping. Kind 2 tells from a SKU state whether
 * the product is owned, kind 3 gives the price text of product details, kind 7 the base context
 * of a context wrapper (null at the end of the chain).
 */
public final class ValueMapper implements Function1 {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 2:
                // Pending and unpurchased states, and no state yet, all count as not owned.
                return value == SkuState.SKU_STATE_PURCHASED || value == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED;
            case 3: {
                ProductDetailsInfo details = (ProductDetailsInfo) value;
                if (details == null || details.getOneTimeOffer() == null) {
                    return null;
                }
                return details.getOneTimeOffer().formattedPrice;
            }
            case 7:
                return value instanceof ContextWrapper ? ((ContextWrapper) value).getBaseContext() : null;
            default:
                throw new IllegalArgumentException("No mapping of kind " + kind);
        }
    }
}
