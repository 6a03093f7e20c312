/*
 * Fluent wrapper over a media3 parameters builder, seeded from an existing TrackParams. Each
 * setter changes the builder and returns this, so calls chain, and build wraps the result in a new
 * TrackParams. The source TrackParams stays unchanged because edits go to the copy that buildUpon
 * made.
 */
package app.core;

import androidx.media3.common.TrackSelectionParameters;

/**
 * Changes a copy of track selection settings (media3's TrackSelectionParameters.Builder).
 */
public final class TrackParamsBuilder {
    private final TrackSelectionParameters.Builder builder;

    public TrackParamsBuilder(TrackParams params) {
        // Works on a copy from buildUpon, so nothing reaches the params passed in.
        this.builder = params.buildUpon();
    }

    /** Drops the overrides of the track type (1 audio, 3 text). */
    public TrackParamsBuilder clearOverridesOfType(int trackType) {
        builder.clearOverridesOfType(trackType);
        return this;
    }

    /**
     * With disabled true, no track of this type is selected; false allows the type again.
     */
    public TrackParamsBuilder setTrackTypeDisabled(int trackType, boolean disabled) {
        builder.setTrackTypeDisabled(trackType, disabled);
        return this;
    }

    /** No preferred subtitle languages. */
    public TrackParamsBuilder clearTextLanguages() {
        // Called with no arguments, the varargs list is empty, which clears the preferred
        // languages.
        builder.setPreferredTextLanguages();
        return this;
    }

    /** No preferred subtitle roles. */
    public TrackParamsBuilder clearTextRoles() {
        // Zero sets no role bits, so no role is preferred.
        builder.setPreferredTextRoleFlags(0);
        return this;
    }

    /** No subtitle selection flags ignored. */
    public TrackParamsBuilder clearTextFlags() {
        // Zero sets no flag bits, so no selection flag is ignored.
        builder.setIgnoredTextSelectionFlags(0);
        return this;
    }

    public TrackParams build() {
        return new TrackParams(builder);
    }
}
