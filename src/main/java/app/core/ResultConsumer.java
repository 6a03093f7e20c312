/*
 * Value consumer whose behavior is chosen by mode. Mode 0 forwards a TaskInput to a TaskQueue as a
 * DispatchTask, and any other mode turns one Cursor row into an IndexEntry added to an
 * IndexManager. first and second hold the collaborators for the mode and are cast on every call,
 * so they must match the mode given to the constructor.
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResultConsumer implements ValueConsumer {
    public final int mode;
    public final Object first;
    public final Object second;

    public ResultConsumer(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.mode;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                TaskOwner owner = (TaskOwner) first;
                TaskQueue queue = (TaskQueue) second;
                TaskInput input = (TaskInput) value;
                queue.submit(new DispatchTask(owner, 25, input));
                return;
            default:
                IndexManager indexManager = (IndexManager) first;
                HashMap states = (HashMap) second;
                // Reads the cursor's current row without moving it: column 0 is the id, 1 the name
                // and 2 the encoded index blob.
                Cursor cursor = (Cursor) value;
                try {
                    int indexId = cursor.getInt(0);
                    String name = cursor.getString(1);
                    QueryParamsBuilder queryParamsBuilder = (QueryParamsBuilder) indexManager.serializer;
                    IndexProto proto = IndexProto.parse(cursor.getBlob(2));
                    queryParamsBuilder.getClass();
                    ArrayList segments = QueryParamsBuilder.toSegments(proto);
                    // An id that is absent from states gets IndexEntry.INITIAL.
                    IndexState state = states.containsKey(Integer.valueOf(indexId)) ? (IndexState) states.get(Integer.valueOf(indexId)) : IndexEntry.INITIAL;
                    indexManager.addIndex(new IndexEntry(indexId, name, segments, state));
                    return;
                } catch (ProtoParseException e) {
                    // A blob that cannot be parsed ends in Checks.fail instead of the row being
                    // skipped.
                    Checks.fail("Failed to decode index: " + e);
                    throw null;
                }
        }
    }
}
