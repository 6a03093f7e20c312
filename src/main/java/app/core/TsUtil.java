/*
 * Static helpers with no shared state: a PCR reader for transport stream packets, a theme
 * attribute lookup that throws when the attribute is missing, three dialog text lambdas with
 * distinct keys, and a class lookup that passes its argument through.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;
import androidx.media3.common.C;

/**
 * Small helpers: reading the program clock reference (PCR) of an MPEG transport stream packet,
 * resolving a theme attribute that a component needs, the dashboard dialogs' titles and text, and
 * the key a navigator is registered under.
 */
public final class TsUtil {
    /** The value of a time that is not known. */
    public static final long TIME_UNSET = C.TIME_UNSET;

    private TsUtil() {
    }

    /**
     * The PCR of the packet that starts at startOfPacket in packetBuffer, in 90 kHz units, when
     * the packet belongs to pcrPid and its adaptation field carries one; else TIME_UNSET.
     */
    public static long readPcrFromPacket(ParsableByteArray packetBuffer, int startOfPacket, int pcrPid) {
        packetBuffer.setPosition(startOfPacket);
        // The four header bytes plus the adaptation field length byte are the least needed before
        // any check.
        if (packetBuffer.bytesLeft() < 5) {
            return TIME_UNSET;
        }
        // The four header bytes are read as one int with the sync byte highest, so the masks below
        // pick the error bit, the 13-bit PID and the adaptation field flag.
        int header = packetBuffer.readInt();
        // A packet that reports a transport error is not read.
        if ((header & 0x800000) != 0) {
            return TIME_UNSET;
        }
        // Example: header 0x47010030 has no error bit, PID 256 and the adaptation field flag
        // (0x20) set.
        int pid = (header & 0x1FFF00) >> 8;
        boolean hasAdaptationField = (header & 0x20) != 0;
        if (pid != pcrPid || !hasAdaptationField) {
            return TIME_UNSET;
        }
        int adaptationFieldLength = packetBuffer.readUnsignedByte();
        // A length of at least 7 means the field holds the flags byte and the PCR bytes; the
        // bytesLeft check keeps a short buffer from being read past its end.
        if (adaptationFieldLength >= 7 && packetBuffer.bytesLeft() >= 7) {
            int flags = packetBuffer.readUnsignedByte();
            if ((flags & 0x10) != 0) {
                // The 33-bit base of the PCR; the 6-bit reserved part and the 9-bit extension
                // that follow it are not used.
                long pcr = 0;
                for (int i = 0; i < 4; i++) {
                    pcr = (pcr << 8) | packetBuffer.readUnsignedByte();
                }
                // The four bytes give the top 32 bits of the base, and the high bit of the fifth
                // byte gives its lowest bit. For example, bytes 00 00 00 01 80 give (1 << 1) | 1 =
                // 3.
                return (pcr << 1) | (packetBuffer.readUnsignedByte() >> 7);
            }
        }
        return TIME_UNSET;
    }

    /**
     * The value of the theme attribute attr in context's theme. componentName names the
     * component that needs it in the error when the theme lacks it.
     */
    public static TypedValue resolveAttribute(int attr, Context context, String componentName) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so an attribute that points at another resource yields the final
        // value rather than the reference.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(componentName + " needs the theme attribute "
                    + context.getResources().getResourceName(attr) + "; give it in the app theme.");
        }
        return value;
    }

    /** The titles and text of the dashboard's rename and delete dialogs. */
    public static final ComposableLambda renameTitle = new ComposableLambda(-1321455510,
            new ResourceTextContent(com.brarolor.audiostatusmaker.R.string.project_rename_title), false);
    public static final ComposableLambda deleteTitle = new ComposableLambda(-1321455511,
            new ResourceTextContent(com.brarolor.audiostatusmaker.R.string.project_delete_title), false);
    public static final ComposableLambda deleteText = new ComposableLambda(-1321455512,
            new ResourceTextContent(com.brarolor.audiostatusmaker.R.string.project_delete_text), false);

    /** The class that stands for type in a navigator registry. */
    public static Class classOf(Class type) {
        return type;
    }
}
