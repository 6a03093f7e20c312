/*
 * Builds a JSON array from signal entries. The entries are assembled once from a SignalSource's
 * results and enriched with values, labels and a collected flag looked up in SignalStorage. Every
 * read and write of entries and loaded happens under lock, and loaded limits loading to a single
 * pass. If the source is not ready when JSON is requested, an empty array is returned and a
 * listener is attached to the source's global executor future, to run on its fallback executor.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;

public final class EntryCollector {
    public final Object lock = new Object();
    public final ArrayList entries;
    public final SignalSource cache;
    public final SignalStorage storage;
    public boolean loaded;

    public EntryCollector(SignalSource cache, SignalStorage storage) {
        this.cache = cache;
        this.storage = storage;
        this.entries = new ArrayList();
    }

    public final JSONArray toJsonArray() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        synchronized (this.lock) {
            if (!this.loaded) {
                SignalSource signalSource = this.cache;
                if (!signalSource.ready) {
                    // Not ready yet: load the entries once the source has finished
                    InitializationCallbackStub signalResponseCallback = new InitializationCallbackStub(0, this);
                    SignalSource signalSource2 = this.cache;
                    TaskRunnable6 obj = new TaskRunnable6(signalSource2, 7, signalResponseCallback);
                    Executor executor = signalSource2.fallbackExecutor;
                    // The listener is registered while lock is held, but it runs later on the
                    // fallback executor.
                    signalSource2.globalExecutor.future.addListener(obj, executor);
                    // The caller gets an empty array now; entries appear only on a later call
                    // after loading.
                    return jsonArray;
                }
                // The source is ready, so entries are loaded synchronously and then serialized in
                // the same call.
                loadEntries(signalSource.read());
            }
            Iterator<SignalEntry> it = this.entries.iterator();
            while (it.hasNext()) {
                jsonArray.put(it.next().toJson());
            }
            return jsonArray;
        }
    }

    public final void loadEntries(List<ParcelableResult> list) {
        synchronized (this.lock) {
            // A second load, whether from the deferred listener or a direct call, is ignored, so
            // entries are never duplicated.
            if (this.loaded) {
                return;
            }
            Iterator<ParcelableResult> it = list.iterator();
            while (it.hasNext()) {
                ParcelableResult next = it.next();
                String value = "";
                // A value is filled in only when the INCLUDE_VALUES flag is on and the record and
                // its value exist; otherwise it stays the empty string.
                if ((Boolean) ConfigHolder.INSTANCE.registry.get(FlagKeys.INCLUDE_VALUES)) {
                    SignalRecord record = this.storage.find(next.key);
                    if (record != null) {
                        Object recordValue = record.value;
                        if (recordValue != null) {
                            value = recordValue.toString();
                        }
                    }
                }
                boolean z = false;
                SignalRecord find;
                // The flag is true only when INCLUDE_FLAG is on, a record exists and that record
                // is marked collected.
                if ((Boolean) ConfigHolder.INSTANCE.registry.get(FlagKeys.INCLUDE_FLAG) && (find = this.storage.find(next.key)) != null && find.collected) {
                    z = true;
                }
                // The label is looked up regardless of flags. A missing record or label gives the
                // empty string.
                SignalRecord labelRecord = this.storage.find(next.key);
                String label = "";
                if (labelRecord != null) {
                    Object recordLabel = labelRecord.label;
                    if (recordLabel != null) {
                        label = recordLabel.toString();
                    }
                }
                // The ready boolean is stored as 1 or 0.
                this.entries.add(new SignalEntry(next.key, value, label, next.ready ? 1 : 0, next.tag, next.code, z));
            }
            this.loaded = true;
        }
    }
}
