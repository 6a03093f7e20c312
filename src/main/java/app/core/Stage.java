/*
 * Holds a stage's changeable phase, starting at 1, and media3's unset-time constant.
 */
package app.core;

import androidx.media3.common.C;

/**
 * One stage of a session, with its phase. UNSET_TIME marks a time that is not known.
 */
public final class Stage {
    public static final long UNSET_TIME = C.TIME_UNSET;
    public int phase = 1;
}
