/*
 * The fragment tracks its own resumed state in lifecycleState, so a purchase flow that finishes
 * late shows only while the page is in front. The remaining fields hold the offer and the tap
 * state that the buy flow reads.
 */
package app.core;

/**
 * The premium offer page. A tap on its buy button reports the offer and starts the purchase flow,
 * waiting for the product details when they have not arrived yet.
 */
public class PremiumFragment extends BaseFragment {

    /** The lifecycle state from which a late purchase flow may still be shown (resumed). */
    public static final int STATE_RESUMED = 7;

    /** The offer that this page shows. */
    public PremiumOffer offer = new PremiumOffer("premium", "open", "default");

    /** Set once the buy button was tapped. */
    public boolean purchaseTapped;

    /** Waits for the product details after a tap; made on the first tap. */
    public ViewAnimationRunner purchaseRunner;

    /** {@link #STATE_RESUMED} while the page is resumed, lower otherwise. */
    public int lifecycleState;

    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume, so the page counts as resumed only once the base class has
        // resumed.
        lifecycleState = STATE_RESUMED;
    }

    @Override
    public void onPause() {
        // Set before super.onPause, so checks made during the pause already see the page as not in
        // front.
        lifecycleState = STATE_RESUMED - 1;
        super.onPause();
    }

    /** Whether the page is still in front (resumed), so that a held purchase tap may go on. */
    public final boolean isGateInFront() {
        // Example: after onPause the state is 6, so this gives false; after onResume it is 7 and
        // gives true.
        return lifecycleState >= STATE_RESUMED;
    }

    /** getString(resId). */
    public final String getStringRes(int resId) {
        return getString(resId);
    }
}
