/*
 * Two constants, one of which RateUsManager.getState hands back.
 */
package o;

/**
 * Which rating prompt comes first: the app's own rate dialog, or the store's in-app review.
 */
public enum RateUsState {
    RATEUSDIALOG,
    INAPPREVIEW
}
