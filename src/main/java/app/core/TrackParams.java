/*
 * Wraps media3 track selection parameters in the app's subclass so TrackParamsBuilder can edit
 * them.
 */
package app.core;

import androidx.media3.common.TrackSelectionParameters;

/**
 * Track selection settings as a player hands them out, ready to be changed through a
 * {@link TrackParamsBuilder}.
 */
public final class TrackParams extends TrackSelectionParams {
    public TrackParams(TrackSelectionParameters.Builder builder) {
        super(builder);
    }

    /** The same settings as parameters. */
    public static TrackParams of(TrackSelectionParameters parameters) {
        // Returns the same object when it is already a TrackParams. Otherwise it copies the
        // settings through buildUpon into a new instance and leaves the argument unchanged.
        return parameters instanceof TrackParams ? (TrackParams) parameters : new TrackParams(parameters.buildUpon());
    }
}
