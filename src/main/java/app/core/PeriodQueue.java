/*
 * Keeps the player's queued periods and three notable period keys in untyped fields, which are
 * cast on use to ImmutableList2 and EventKey. createState picks the queued key whose period falls
 * in the player's current window. updateTimeline rebuilds periodMap so that every key the timeline
 * holds maps to it. Both rely on windowOf, which finds a key's window by its period uid.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The media periods the player has queued, with the timeline each belongs to: currentKey is the
 * period playing now, playingKey the one the player reported last, lastKey the last one queued.
 */
public final class PeriodQueue {
    public Object window;
    public Object periods;
    public Object periodMap;
    public Object currentKey;
    public Object playingKey;
    public Object lastKey;

    /**
     * The queued period that lies in the player's current window, or playingKey when none does. An
     * empty timeline has no current period.
     */
    public static EventKey createState(PlayerHolder player, ImmutableList2 periods, EventKey playingKey, Window window) {
        Timeline timeline = TimelineView.of(player);
        // With an empty timeline there is no current period at all, not even playingKey.
        if (timeline.isEmpty()) {
            return null;
        }
        int windowIndex = player.getCurrentWindowIndexInternal();
        // The first match in queue order wins. For example, with queue [A in window 0, B in window
        // 1] and current window 1, B is returned.
        for (int i = 0; i < periods.size(); i++) {
            EventKey key = (EventKey) periods.get(i);
            if (windowOf(timeline, key) == windowIndex) {
                return key;
            }
        }
        return playingKey;
    }

    /** Maps each queued, playing and current period that the timeline holds to that timeline. */
    public void updateTimeline(Timeline timeline) {
        // A fresh map on each call, so keys the new timeline lacks drop out of periodMap.
        Map map = new HashMap();
        ImmutableList2 list = (ImmutableList2) this.periods;
        for (int i = 0; i < list.size(); i++) {
            put(map, (EventKey) list.get(i), timeline);
        }
        put(map, (EventKey) this.playingKey, timeline);
        put(map, (EventKey) this.lastKey, timeline);
        put(map, (EventKey) this.currentKey, timeline);
        this.periodMap = new EntryMap(map);
    }

    private static void put(Map map, EventKey key, Timeline timeline) {
        if (key != null && windowOf(timeline, key) != -1) {
            map.put(key, timeline);
        }
    }

    private static int windowOf(Timeline timeline, EventKey key) {
        int index = timeline.getIndexOfPeriod(key.periodId.periodUid);
        // Gives -1 when the timeline lacks the uid, and otherwise the window of the period found.
        return index == -1 ? -1 : timeline.getPeriod(index, new Period(), false).windowIndex;
    }
}
