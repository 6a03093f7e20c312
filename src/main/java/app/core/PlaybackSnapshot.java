package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A snapshot at timeUs: a state code with the pending, ready, failed and cancelled work, and, as
 * the player's playback info, the timeline it plays and the period it plays in (timeUs is then the
 * position in that period and state the playback state).
 */
public final class PlaybackSnapshot {
  public MediaTimeline timeline;
  public TimelinePeriod periodId;
  public final long timeUs;
  public final int state;
  public final List pending;
  public final List ready;
  public final List failed;
  public final List cancelled;

  public PlaybackSnapshot(
      long timeUs, int state, ArrayList pending, List ready, List failed, List cancelled) {

    this.timeUs = timeUs;
    this.state = state;

    // These are read-only views, not copies. Later changes to the passed lists show through, and a
    // null list throws.
    this.pending = Collections.unmodifiableList(pending);
    this.ready = Collections.unmodifiableList(ready);
    this.failed = Collections.unmodifiableList(failed);
    this.cancelled = Collections.unmodifiableList(cancelled);
  }
}
