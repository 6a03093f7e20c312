// Stand-in for Compose UI's TextAlign, which is not on the class path.
package app.core;

import android.view.Gravity;

/**
 * The alignment of text in its view: 1 left, 2 right, 3 centre, 5 start, 6 end.
 */
public final class TextAlign {
    public final int value;

    public TextAlign(int value) {
        this.value = value;
    }

    /** The Android gravity of this alignment. */
    public int gravity() {
        switch (value) {
            case 1:
                return Gravity.LEFT;
            case 2:
                return Gravity.RIGHT;
            case 3:
                return Gravity.CENTER_HORIZONTAL;
            case 6:
                return Gravity.END;
            // Justify (4) and any unknown value fall back to start here, with no justification.
            default:
                return Gravity.START;
        }
    }
}
