package app.core;

import android.os.Build;

import java.util.Locale;

public abstract class RobolectricDetector {

    public static final int TEST_MODE;

    static {
        TEST_MODE = 0;
        // Locale.ROOT keeps the lowercasing independent of the device language.
        String fingerprint = Build.FINGERPRINT.toLowerCase(Locale.ROOT);
        // The comparison result is not used; the mode always stays 0.
        fingerprint.equals("robolectric");
    }
}
