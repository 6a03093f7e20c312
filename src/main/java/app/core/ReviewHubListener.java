/*
 * Callbacks for the review hub's buttons. Implementers must supply every method except
 * onItemSelected, which forwards a tap on the share row to shareWithTarget with the same platform
 * code.
 */
package app.core;

/**
 * Receives the actions of the review hub ({@link ReviewHubFragment}): saving the status, sharing
 * it to one app or through the system chooser, removing the watermark, going back to the editor
 * and starting another status. The export controller of the editor is the one listener.
 */
public interface ReviewHubListener {

    /** Saves the status to the gallery. */
    void saveStatus();

    /** Shares the status to the platform with the given code (1 WhatsApp ... 6 other). */
    void shareWithTarget(int platformCode);

    /** Shares the status through the system chooser. */
    void shareOther();

    /** Renders the status again without the watermark. */
    void saveToGallery();

    /** Closes the hub and returns to the editor. */
    void reset();

    /** Closes the hub and starts a new status. */
    void makeAnother();

    /** A tap on an app of the hub's share row: shares to that platform. */
    default void onItemSelected(int platformCode) {
        // The platform code passes through unchanged, so overriding shareWithTarget alone changes
        // what a tap on the row does.
        shareWithTarget(platformCode);
    }
}
