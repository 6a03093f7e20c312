/*
 * Thin subclass of media3 TrackSelectionParameters whose protected constructor lets app classes
 * such as TrackParams build instances from a builder.
 */
package app.core;

import androidx.media3.common.TrackSelectionParameters;

/**
 * The track selection settings of a player (media3's TrackSelectionParameters): which tracks are
 * preferred, overridden or turned off.
 */
public class TrackSelectionParams extends TrackSelectionParameters {
    protected TrackSelectionParams(TrackSelectionParameters.Builder builder) {
        super(builder);
    }
}
