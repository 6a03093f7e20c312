/*
 * Picks an encoder MIME type and mode for a video track, then creates one encoder session and its
 * input surface. It chooses a rotation so the encoded frames are landscape wherever the allowed
 * rotations permit. The constructor fixes mimeType and level, and configureOutput uses them,
 * stores the session and surface info, and sends the resulting settings to the sink. Later
 * configureOutput calls return the stored surface, released makes the call return null, and
 * signalEndOfInput acts on whichever session is active.
 */
package app.core;

import android.media.metrics.LogSessionId;
import android.util.Pair;

import java.util.List;
import java.util.Objects;

public final class CodecSession {
    public final EncoderFactory factory;
    public final TrackFormat format;
    public final ValueList supportedRotations;
    public final List<String> candidates;
    public final EncoderSettings settings;
    public final FirebaseClient sink;
    public SurfaceInfo output;
    public volatile EncoderSession activeSession;
    public volatile int rotation;
    public volatile boolean released;
    public final String mimeType;
    public final int level;
    private final LogSessionId logSessionId;

    /**
     * The MIME type comes from the settings type if one is set, otherwise HEVC when
     * TextTrim.matches the track type, otherwise the track type itself. Example: with mode 0, HDR
     * color, no encoder for that type but one for HEVC, the result is mimeType video/hevc and
     * level 0. With neither encoder, the type stays and level becomes 2.
     */
    public CodecSession(EncoderFactory factory, TrackFormat format, ValueList supportedRotations, ValueList candidates, EncoderSettings settings, FirebaseClient sink, LogSessionId safeLogSessionId) {
        ColorSpec drmInitData = format.colorInfo;
        // A null colorInfo fails here, before any field is assigned.
        Checks.checkArgument(drmInitData != null);
        this.factory = factory;
        this.format = format;
        this.supportedRotations = supportedRotations;
        this.candidates = candidates;
        this.settings = settings;
        this.sink = sink;
        this.logSessionId = safeLogSessionId;
        String mime = format.sampleMimeType;
        // Throws NullPointerException when the track has no sample MIME type.
        mime.getClass();
        String requestedMime = settings.mimeType;
        if (requestedMime != null) {
            mime = requestedMime;
        } else if (TextTrim.matches(mime)) {
            mime = "video/hevc";
        }
        int mode = settings.mode;
        if (mode == 0 && ColorSpec.isHdr(drmInitData) && EncoderLookup.findEncoders(mime, drmInitData).isEmpty()) {
            // Prefer HEVC when it has an encoder, otherwise keep the type and switch the mode
            if (EncoderLookup.findEncoders("video/hevc", drmInitData).isEmpty()) {
                mode = 2;
            } else {
                mime = "video/hevc";
            }
        }
        Pair pair = Pair.create(mime, Integer.valueOf(mode));
        this.mimeType = (String) pair.first;
        this.level = ((Integer) pair.second).intValue();
    }

    /**
     * Rotation example: 720x1280 is swapped to 1280x720 with rotation 90. A track rotated 270 has
     * the same parity as 90, so rotation becomes 270. If neither 270 nor (270+180)%360=90 is
     * supported, the first supported value is used and the size is swapped back to 720x1280.
     */
    public SurfaceInfo configureOutput(int width, int height) throws EncoderFailure {
        int swap;
        if (this.released) {
            return null;
        }
        SurfaceInfo existing = this.output;
        if (existing != null) {
            return existing;
        }
        if (width < height) {
            this.rotation = 90;
            swap = height;
            height = width;
            width = swap;
        }
        if (this.format.rotationDegrees % 180 == this.rotation % 180) {
            this.rotation = this.format.rotationDegrees;
        }
        if (!this.supportedRotations.contains(this.rotation)) {
            int i = (this.rotation + 180) % 360;
            if (this.supportedRotations.contains(i)) {
                this.rotation = i;
            } else {
                this.rotation = ((Integer) this.supportedRotations.get(0)).intValue();
                swap = height;
                height = width;
                width = swap;
            }
        }
        TrackFormatBuilder builder = new TrackFormatBuilder();
        builder.width = width;
        builder.height = height;
        builder.rotationDegrees = 0;
        builder.frameRate = this.format.frameRate;
        builder.sampleMimeType = TextTrim.normalize(this.mimeType);
        ColorSpec colorSpec;
        // HDR input is replaced with the default color only when level is non-zero, and a NONE
        // color is always replaced with the default.
        if (ColorSpec.isHdr(this.format.colorInfo) && this.level != 0) {
            colorSpec = ColorSpec.DEFAULT;
        } else if (ColorSpec.NONE.equals(this.format.colorInfo)) {
            colorSpec = ColorSpec.DEFAULT;
        } else {
            colorSpec = Objects.requireNonNull(this.format.colorInfo);
        }
        builder.colorInfo = colorSpec;
        builder.codecs = this.format.codecs;
        TrackFormat requested = new TrackFormat(builder);
        TrackFormatBuilder encoderBuilder = requested.buildUpon();
        // Only the encoder's copy takes the type MimeSelector picks, so requested still holds
        // mimeType for the comparisons below.
        encoderBuilder.sampleMimeType = TextTrim.normalize(MimeSelector.select(requested, this.candidates));
        this.activeSession = this.factory.createEncoder(new TrackFormat(encoderBuilder), this.logSessionId);
        TrackFormat actual = this.activeSession.configuredFormat;
        EncoderSettingsBuilder settingsBuilder = this.settings.buildUpon();
        // Every difference between the requested and configured formats is written back into the
        // settings that reach the sink.
        if (this.settings.mode != this.level) {
            settingsBuilder.mode = this.level;
        }
        if (!Objects.equals(requested.sampleMimeType, actual.sampleMimeType)) {
            settingsBuilder.setMimeType(actual.sampleMimeType);
        }
        // With a non-zero rotation only a width change is recorded, and with rotation 0 only a
        // height change.
        if (this.rotation != 0) {
            if (requested.width != actual.width) {
                settingsBuilder.dimension = actual.width;
            }
        } else if (requested.height != actual.height) {
            settingsBuilder.dimension = actual.height;
        }
        this.sink.update(settingsBuilder.build());
        this.output = new SurfaceInfo(Objects.requireNonNull(this.activeSession.inputSurface), actual.width, actual.height, this.rotation, true);
        // If release was flagged while the encoder was being built, the session is released here,
        // yet the surface info is still stored and returned.
        if (this.released) {
            this.activeSession.release();
        }
        return this.output;
    }

    /**
     * Does nothing before configureOutput has created a session. Runtime failures from the codec
     * are recorded and rethrown through session.wrapException.
     */
    public void signalEndOfInput() throws EncoderFailure {
        if (this.activeSession != null) {
            EncoderSession session = this.activeSession;
            // Short pause when no input has reached the encoder yet
            if (!session.inputStarted.get()) {
                try {
                    Thread.sleep(30L);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and still goes on to signal end of input.
                    Thread.currentThread().interrupt();
                }
            }
            EventLogger.log(session.logTag, session.logLabel);
            try {
                session.codec.signalEndOfInputStream();
            } catch (RuntimeException e) {
                ExceptionLogger.record(e);
                throw session.wrapException(e);
            }
        }
    }
}
