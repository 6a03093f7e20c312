/*
 * Translates numeric ISO colour codes into the player's constants. Any code without a case gives
 * -1, so callers can tell an unknown code from a real value.
 */
package app.core;

/** Maps the ISO colour codes of a container onto the player's colour constants. */
public final class ColorMapping {
    private ColorMapping() {
    }

    /** ISO transfer characteristics to a colour transfer; -1 when unknown. */
    public static int toColorTransfer(int isoTransfer) {
        // Several ISO codes share one constant; for example, 6 and 7 give 3, the same as 1.
        switch (isoTransfer) {
            case 1:
            case 6:
            case 7:
                return 3; // SDR
            case 4:
                return 10; // gamma 2.2
            case 13:
                return 2; // sRGB
            case 16:
                return 6; // ST 2084
            case 18:
                return 7; // HLG
            default:
                return -1;
        }
    }

    /** ISO colour primaries to a colour space; -1 when unknown. */
    public static int toColorSpace(int isoPrimaries) {
        switch (isoPrimaries) {
            case 1:
                return 1; // BT.709
            case 4:
            case 5:
            case 6:
            case 7:
                return 2; // BT.601
            case 9:
                return 6; // BT.2020
            default:
                return -1;
        }
    }
}
