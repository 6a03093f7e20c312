/*
 * Four purchase states, in order from not bought, through pending, to bought and acknowledged.
 */
package app.core;

/**
 * The purchase state of one product, as held in the billing manager's per-SKU flows.
 */
public enum SkuState {
    SKU_STATE_UNPURCHASED,
    SKU_STATE_PENDING,
    SKU_STATE_PURCHASED,
    SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
}
