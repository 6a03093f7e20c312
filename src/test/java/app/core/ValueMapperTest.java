/*
 * Builds each ValueMapper by its number and calls apply directly, with no billing client involved.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The premium screen's mappings: the billing manager's premium state follows the product's SKU
 * state (mapping 2), and the shop shows the premium product's price (mapping 3).
 */
@RunWith(RobolectricTestRunner.class)
public class ValueMapperTest {

    @Test
    public void onlyAPurchaseMakesThePremiumStateTrue() {
        ValueMapper premium = new ValueMapper(2);
        assertEquals(true, premium.apply(SkuState.SKU_STATE_PURCHASED));
        assertEquals(true, premium.apply(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED));
        assertEquals(false, premium.apply(SkuState.SKU_STATE_PENDING));
        assertEquals(false, premium.apply(SkuState.SKU_STATE_UNPURCHASED));
        // A null state maps to false rather than throwing.
        assertEquals(false, premium.apply(null));
    }

    @Test
    public void theShopShowsTheOfferPriceOrNothingWithoutAnOffer() throws Exception {
        ValueMapper price = new ValueMapper(3);
        // ProductDetailsInfo is built from raw JSON, and the price comes out exactly as
        // formattedPrice holds it. Without oneTimePurchaseOfferDetails the mapping gives an empty
        // string, not null.
        assertEquals("$2.99", price.apply(new ProductDetailsInfo("{\"productId\":\"premium\","
                + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$2.99\"}}")));
        assertEquals("", price.apply(new ProductDetailsInfo("{\"productId\":\"premium\"}")));
    }
}
