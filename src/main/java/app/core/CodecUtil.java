/*
 * Answers whether a platform codec can decode a type with the required secure and tunneling
 * features, by scanning the codec's supported types and querying the capabilities of the first one
 * that matches.
 */
package app.core;

import android.media.MediaCodecInfo;

/**
 * Checks of the platform's codecs.
 */
public final class CodecUtil {
    private CodecUtil() {
    }

    /**
     * Whether codec is a decoder of mimeType (or of the requirements' type when mimeType is null)
     * with the secure and tunneling features that the requirements ask for.
     */
    public static boolean isSupported(MediaCodecInfo codec, String mimeType, CodecRequirements requirements) {
        // Encoders are never accepted, whatever types they list.
        if (codec.isEncoder()) {
            return false;
        }
        String wanted = mimeType != null ? mimeType : requirements.mimeType;
        for (String type : codec.getSupportedTypes()) {
            // Names are compared ignoring case, so video/AVC matches video/avc.
            if (!type.equalsIgnoreCase(wanted)) {
                continue;
            }
            // Only the first matching type is judged: a failed feature check returns false at once
            // instead of trying later entries.
            MediaCodecInfo.CodecCapabilities capabilities = codec.getCapabilitiesForType(type);
            if (requirements.secure && !capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) {
                return false;
            }
            if (requirements.tunneling && !capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback)) {
                return false;
            }
            return true;
        }
        return false;
    }
}
