// Stand-in for Play Billing's Purchase: a purchase record read from its JSON, with the signature
// the store sent. Play Billing is not on the class path; this holds only the members the app calls.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One purchase as the store reports it: the signed JSON (a), its signature (b) and the parsed
 * JSON (c). Two purchases are equal when their signed JSON and signature are equal.
 */
public final class Purchase {
    /** The original JSON that the signature covers. */
    public final String a;
    /** The store's signature of {@link #a}. */
    public final String b;
    /** {@link #a} parsed. */
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /**
     * The product ids of this purchase: the "productIds" array, or the single "productId".
     */
    public ArrayList<String> a() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = this.c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (this.c.has("productId")) {
            products.add(this.c.optString("productId"));
        }
        return products;
    }

    /**
     * The purchase token, read from "token" or else "purchaseToken"; null when neither is set.
     */
    public String b() {
        String token = this.c.optString("token", this.c.optString("purchaseToken"));
        // This stub gives null when neither key is set, while Play Billing's getPurchaseToken
        // returns the empty string that optString yields.
        return token.isEmpty() ? null : token;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Purchase)) {
            return false;
        }
        Purchase purchase = (Purchase) other;
        return this.a.equals(purchase.a) && String.valueOf(this.b).equals(String.valueOf(purchase.b));
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + this.a;
    }
}
