/*
 * Holds a thumbnail source as an AbstractFunction target.
 */
package app.core;

public final class TargetHolder {
    public final AbstractFunction target;
    public TargetHolder(ThumbnailSource thumbnailSource) {
        // Throws ClassCastException if the source is not an AbstractFunction.
        target = (AbstractFunction) thumbnailSource;
    }
}
