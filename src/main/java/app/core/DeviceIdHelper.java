/*
 * Reads the secure Android id, hashes its UTF-8 bytes with MD5 and formats each digest byte as two
 * upper-case hex digits.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The id of this device that a test device list names: the MD5 of its Android id, in upper-case
 * hex ("emulator" stands in for a missing id).
 */
public final class DeviceIdHelper {

    public static String hashedDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            // MD5 gives 16 bytes, so a successful result is always 32 characters long.
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The %X conversion shows a negative byte as unsigned, so -1 becomes "FF", and %02
                // pads 5 to "05"; Locale.US keeps the digits ASCII.
                hex.append(String.format(Locale.US, "%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Null comes back only when the platform offers no MD5, so callers have to handle a
            // null id.
            return null;
        }
    }
}
