package app.core;

/**
 * One stage of a session, with its phase. UNSET_TIME marks a time that is not known.
 */
public final class Stage {
    public static final long UNSET_TIME = -9223372036854775807L;
    public int phase = 1;
}
