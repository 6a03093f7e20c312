/*
 * Null or empty input gives false; any other value is lowercased and judged either as a MIME type
 * or as an extension.
 */
package com.brarolor.audiostatusmaker;

import java.util.Locale;

/**
 * Tells whether a MIME type or a file extension names an audio format the editor can open.
 */
public final class MimeUtils {
    private static final String[] AUDIO_EXTENSIONS = {"mp3", "m4a", "aac", "wav", "ogg", "oga", "flac", "amr", "3gp", "opus"};

    private MimeUtils() {
    }

    /** Takes a MIME type ("audio/mpeg") or an extension ("mp3" or ".mp3"). */
    public static boolean isSupportedAudio(String typeOrExtension) {
        if (typeOrExtension == null || typeOrExtension.isEmpty()) {
            return false;
        }
        // Locale.ROOT keeps lowercasing independent of the device language, so "MP3" always
        // becomes "mp3".
        String value = typeOrExtension.toLowerCase(Locale.ROOT);
        // A slash marks a MIME type: any audio/ subtype passes, as does application/ogg, and the
        // extension list is not consulted.
        if (value.contains("/")) {
            return value.startsWith("audio/") || value.equals("application/ogg");
        }
        // Only one leading dot is dropped, so ".mp3" matches but "..mp3" does not.
        if (value.startsWith(".")) {
            value = value.substring(1);
        }
        for (String extension : AUDIO_EXTENSIONS) {
            if (extension.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
