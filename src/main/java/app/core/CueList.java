/*
 * An immutable holder of a raw, untyped list of cues, set once by the constructor.
 */
package app.core;

import java.util.List;

/** The subtitle cues that the player shows (none once it stops). */
public final class CueList {
    public final List cues;

    public CueList(List cues) {
        this.cues = cues;
    }
}
