/*
 * Pairs an image controller with the id of one of its sources; both are fixed at construction.
 */
package app.core;

/** Listens to one image source of a controller and forwards its progress. */
public final class ProgressSubscriber {
    public final ImageController controller;
    public final String sourceId;

    public ProgressSubscriber(ImageController controller, String sourceId) {
        this.controller = controller;
        this.sourceId = sourceId;
    }
}
