package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's details of one product, read from its JSON: its id and its one-time offer with the
 * price.
 */
public final class ProductDetailsInfo {
    public final JSONObject json;
    public final String productId;

    public ProductDetailsInfo(String originalJson) throws JSONException {
        this.json = new JSONObject(originalJson);
        this.productId = this.json.optString("productId");
        if (this.productId.isEmpty()) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
    }

    /**
     * The one-time purchase offer, or null when the JSON has none.
     */
    public Offer getOneTimeOffer() {
        JSONObject offer = this.json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer != null ? new Offer(offer) : null;
    }

    /**
     * The offer a purchase flow is launched with; for a one-time product that is its one-time
     * offer.
     */
    public Offer getOfferDetails() {
        return getOneTimeOffer();
    }

    /**
     * One offer of a product: its formatted price, price in micros, currency and offer token.
     */
    public static final class Offer {
        public final String formattedPrice;
        public final Long priceMicros;
        public final String currency;
        public final String token;

        public Offer(JSONObject offer) {
            this.formattedPrice = offer.optString("formattedPrice");
            this.priceMicros = Long.valueOf(offer.optLong("priceAmountMicros"));
            this.currency = offer.optString("priceCurrencyCode");
            String offerToken = offer.optString("offerIdToken", offer.optString("offerToken"));
            this.token = offerToken.isEmpty() ? null : offerToken;
        }
    }
}
