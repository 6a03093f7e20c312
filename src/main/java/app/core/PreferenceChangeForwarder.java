/*
 * Relays SharedPreferences change callbacks to one of four handlers chosen by the constructor
 * used. kind 0 marks settings out of date when a listener watches the key, and kind 1 stamps
 * watchers of the key. kind 2 reloads a cached value, and kind 3 mirrors watched keys into a
 * JSONObject snapshot. Kinds 0 and 1 scan their registry's list while holding the registry's lock.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreferenceChangeForwarder implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final Object key;
    /**
     * The no-argument constructor leaves this unset; a List of watched keys must be assigned
     * before a non-null key change reaches the snapshot branch, which casts it.
     */
    public Object target;

    public PreferenceChangeForwarder(WatchRegistry registry, String key) {
        this.kind = 1;
        Objects.requireNonNull(registry);
        this.target = registry;
        this.key = key;
    }

    public PreferenceChangeForwarder(ListenerRegistry registry, String key) {
        this.kind = 0;
        Objects.requireNonNull(registry);
        this.target = registry;
        this.key = key;
    }

    public PreferenceChangeForwarder() {
        this.kind = 3;
        this.key = new JSONObject();
    }

    public PreferenceChangeForwarder(String key, PreferenceValueCache cache) {
        this.kind = 2;
        this.target = cache;
        this.key = key;
    }

    /**
     * Under the registry lock, each watch whose map lists the changed key under this file name
     * gets the tracker's sink called with -1 and the current time in milliseconds.
     */
    private final void updateWatchers(SharedPreferences sharedPreferences, String changedKey) {
        WatchRegistry registry = (WatchRegistry) this.target;
        synchronized (registry) {
            ArrayList watches = registry.watches;
            int size = watches.size();
            int i = 0;
            while (i < size) {
                Object item = watches.get(i);
                i++;
                Watch watch = (Watch) item;
                String fileName = (String) this.key;
                WatchRegistry owner = watch.state;
                HashMap hashMap = watch.values;
                owner.getClass();
                // Matching is per file and then per key; for example, a watch holding {"a"} for
                // this file ignores a change to "b".
                if (!hashMap.containsKey(fileName) || !((Set) hashMap.get(fileName)).contains(changedKey)) {
                    continue;
                }
                SectionReaderFactory sectionReaderFactory = owner.tracker;
                ((Clock) sectionReaderFactory.target).getClass();
                long currentTimeMillis = System.currentTimeMillis();
                ((TimestampSink) sectionReaderFactory.extra).record(-1, currentTimeMillis);
            }
        }
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
        switch (this.kind) {
            case 0:
                ListenerRegistry registry = (ListenerRegistry) this.target;
                synchronized (registry) {
                    ArrayList listeners = registry.listeners;
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object item = listeners.get(i);
                        i++;
                        ListenerEntry entry = (ListenerEntry) item;
                        String fileName = (String) this.key;
                        HashMap hashMap = entry.keysByFile;
                        // Each matching entry repeats the same setUpToDate(false) call, so several
                        // matches have the same effect as one.
                        if (!hashMap.containsKey(fileName) || !((Set) hashMap.get(fileName)).contains(changedKey)) {
                            continue;
                        }
                        AppContext.instance.core.settings().setUpToDate(false);
                    }
                }
                return;
            case 1:
                updateWatchers(sharedPreferences, changedKey);
                return;
            case 2:
                PreferenceValueCache cache = (PreferenceValueCache) this.target;
                String prefsName = (String) this.key;
                Context context = cache.context;
                // The changed key is ignored; the whole value is re-read from the named
                // preferences and stored.
                cache.value.set(Prefs.readValue(context, prefsName));
                return;
            default:
                JSONObject snapshot = (JSONObject) this.key;
                // A null key, or a key that is not watched, leaves the snapshot untouched.
                if (changedKey != null && ((List) this.target).contains(changedKey)) {
                    try {
                        Object obj = sharedPreferences.getAll().get(changedKey);
                        // A key removed from the preferences is also removed from the snapshot;
                        // otherwise its current value is copied in.
                        if (obj == null) {
                            snapshot.remove(changedKey);
                        } else {
                            snapshot.put(changedKey, obj);
                        }
                    } catch (JSONException e) {
                        // When put rejects a value, the error is reported and the snapshot keeps
                        // its old entry for that key.
                        AppContext.instance.core.reportError("InspectorSharedPreferenceCollector.onSharedPreferenceChanged", e);
                    }
                }
                return;
        }
    }
}
