/*
 * Keeps one response entry per ad adapter, both in a map keyed by resolveKey and in a list that
 * fixes their order. addEntry registers an entry at a chosen list position, and updateEntry later
 * fills in its latency and card spec. selectEntry marks one entry active and clears the results of
 * every entry after it in the list.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterResponseCollector {
    public final String sessionId;
    public AdResponseState sessionConfig = null;
    /**
     * Holds the first payload that updated a known entry; later updates leave it unchanged.
     */
    public EventPayload firstRequest = null;
    public AdapterResponseEntry activeEntry = null;
    /**
     * addEntry skips keys already present, so each key keeps its first entry.
     */
    public final Map entriesByKey = Collections.synchronizedMap(new HashMap());
    public final List orderedEntries = Collections.synchronizedList(new ArrayList());

    public AdapterResponseCollector(String str) {
        this.sessionId = str;
    }

    /**
     * The useInstanceKey flag must be present as a Boolean, or unboxing throws.
     */
    public static String resolveKey(EventPayload eventPayload){
        return ((Boolean) ConfigHolder.instance.flags.get(FlagKeys.useInstanceKey)).booleanValue()
                ? eventPayload.instanceKey
                : eventPayload.adapterKey;
    }

    public final void selectEntry(EventPayload eventPayload) {
        String key = resolveKey(eventPayload);
        int indexOf = this.orderedEntries.indexOf(this.entriesByKey.get(key));
        // An unknown key yields index -1, so the active entry's position is tried instead; if that
        // is absent too, nothing changes.
        if (indexOf < 0 || indexOf >= this.entriesByKey.size()) {
            indexOf = this.orderedEntries.indexOf(this.activeEntry);
        }
        // Example: list [A, B, C] with the key on B gives index 1; B becomes active and C gets
        // latency 0 and no card spec.
        if (indexOf >= 0 && indexOf < this.entriesByKey.size()) {
            this.activeEntry = (AdapterResponseEntry) this.orderedEntries.get(indexOf);
            // Later entries are reset so they no longer carry results
            while (true) {
                indexOf++;
                if (indexOf >= this.orderedEntries.size()) {
                    return;
                }
                AdapterResponseEntry entry = (AdapterResponseEntry) this.orderedEntries.get(indexOf);
                entry.latencyMillis = 0;
                entry.cardSpec = null;
            }
        }
    }

    public final synchronized void addEntry(EventPayload eventPayload, int i) {
        if (!this.entriesByKey.containsKey(resolveKey(eventPayload))) {
            Bundle bundle = new Bundle();
            JSONObject jSONObject = eventPayload.credentials;
            // A key whose getString throws JSONException is left out of the bundle.
            Iterator keys = jSONObject.keys();
            while (keys.hasNext()) {
                String str = (String) keys.next();
                try {
                    bundle.putString(str, jSONObject.getString(str));
                } catch (JSONException unused) {
                }
            }
            String str2 = eventPayload.sourceName;
            String str3 = eventPayload.sourceId;
            String str4 = eventPayload.sourceInstanceName;
            String str5 = eventPayload.sourceInstanceId;
            AdapterResponseEntry entry = new AdapterResponseEntry(eventPayload.adapterClassName, 0, null, bundle, str2, str3, str4, str5);
            try {
                // An index outside 0..size is reported, not thrown, and the key is still mapped
                // below.
                this.orderedEntries.add(i, entry);
            } catch (IndexOutOfBoundsException e) {
                AppContext.instance.errorReporter.report(
                        "AdapterResponseInfoCollector.addAdapterResponseInfoEntryAtLocation",
                        e);
            }
            this.entriesByKey.put(resolveKey(eventPayload), entry);
        }
    }

    public final void updateEntry(EventPayload eventPayload, long j, CardSpec spec, boolean z) {
        if (this.entriesByKey.containsKey(resolveKey(eventPayload))) {
            if (this.firstRequest == null) {
                this.firstRequest = eventPayload;
            }
            AdapterResponseEntry entry = (AdapterResponseEntry) this.entriesByKey.get(resolveKey(eventPayload));
            entry.latencyMillis = j;
            entry.cardSpec = spec;
            // The entry becomes active only when the selectUpdatedEntry flag and z are both true.
            if (
                    ((Boolean) ConfigHolder.instance.flags.get(FlagKeys.selectUpdatedEntry)).booleanValue()
                            && z) {
                this.activeEntry = entry;
            }
        }
    }

    /** The class name of the adapter whose response loaded; null until one did. */
    public String name;
    /** The response of that adapter; null until one loaded. */
    public Object details;
    /** The extras of the whole response. */
    public final Bundle extras = new Bundle();
}
