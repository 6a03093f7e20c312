/*
 * Provides one holder class that plays many unrelated roles, each picked by the constructor used
 * and stored in two untyped slots, `value` and `target`. The roles include a map of pooled keys
 * whose grouped items are kept on a circular most-recent-first list, and a serializer between
 * document-database model objects and their protocol messages. Others run dependency queries on a
 * work database, cache Glide request managers and hex hashes, and act as export, network, ad,
 * sticker and loader callbacks that forward results elsewhere. Only `toString` and the
 * constructors read `kind`. Every other method casts the slots straight to the types its own role
 * stores, so calling a method on a holder built for a different role throws `ClassCastException`.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.keenencharles.unsplash.api.ErrorResponse;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing all of these callback interfaces lets the same class be handed to whichever API
 * wants one of them. Only the callback matching the constructor that was used has meaningful slot
 * contents, and the two no-op lifecycle methods do nothing for any role.
 */
public final class TaggedHolder implements ViewAdapterProvider, ExecutorWrapper, LoadListener, ExportCallback, ViewAttacher, GestureState, ErrorListener, ResponseCallback, ProgressListener, ResultHandler, HtmlLoadListener, ListenerRegistry, ValueAcceptor, LifecycleListener {
    /**
     * Set once per constructor. The values assigned in this file are 0, 2, 3, 8, 9, 11, 13, 14,
     * 15, 16, 17, 18, 19 and 25, plus whatever number is passed to the int, database and generic
     * constructors. Only kind 8 changes the behaviour of `toString`.
     */
    public final int kind;
    /**
     * Secondary slot whose type depends on the role. Examples are the key-to-node `HashMap` for
     * kind 8, the registered observer for kind 0, the cached root-path string for kind 13, the
     * extension-missing flag for kind 18 and the `ItemDetail` for kind 15.
     */
    public Object target;
    /**
     * Static slot used only by `clearContentObserver`, which unregisters the observer of the
     * holder stored here and then resets this field to null while holding the class lock.
     */
    public static TaggedHolder instance;
    /**
     * Primary slot whose type also depends on the role. Examples are the sentinel list head for
     * kind 8, the `DatabaseId` for the serializer, the work database for the dependency queries
     * and a `WeakReference` to the activity for kind 15.
     */
    public Object value;

    @Override
    public final void attachView() {
        ((PhotoEditor) this.target).bringToFront((FrameLayout) this.value);
    }

    @Override
    public final String toString() {
        String concat;
        switch (this.kind) {
            case 8:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                boolean hasEntries = false;
                // The loop starts at `head.next` and stops on reaching the head again, so it
                // relies on the list being circular. It walks from the most recently polled groups
                // toward the least recent ones.
                for (ListNode listNode = ((ListNode) this.value).next; !listNode.equals((ListNode) this.value); listNode = listNode.next) {
                    sb.append('{');
                    sb.append(listNode.value);
                    sb.append(':');
                    ArrayList arrayList = listNode.items;
                    // A node whose item list was never created counts as 0 items instead of
                    // throwing.
                    sb.append(arrayList != null ? arrayList.size() : 0);
                    sb.append("}, ");
                    hasEntries = true;
                }
                // The trailing ", " left by the last entry is cut off, but only when at least one
                // entry was written, so an empty list keeps its opening text intact.
                if (hasEntries) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                concat = sb.toString();
                break;
            default:
                concat = super.toString();
                break;
        }
        return concat;
    }

    /**
     * Kind 0 registers an observer on the media-store URI with descendant notifications turned on.
     * The observer is kept in `target` so `clearContentObserver` can unregister it later, and the
     * `Context` stays strongly referenced in `value`.
     */
    public TaggedHolder(Context context) {
        this.kind = 0;
        this.value = context;
        ContentChangeObserver contentChangeObserver = new ContentChangeObserver(null);
        this.target = contentChangeObserver;
        context.getContentResolver().registerContentObserver(MediaStoreUris.CONTENT_URI, true, contentChangeObserver);
    }

    /**
     * Kind 9: `value` holds the map from `RequestKey` to request manager that
     * `getOrCreateRequestManager` reads and fills, and `target` holds the factory that builds
     * missing managers.
     */
    public TaggedHolder(RequestManagerFactory requestManagerFactory) {
        this.kind = 9;
        this.value = new HashMap();
        this.target = requestManagerFactory;
    }

    /**
     * Only kinds 3, 8, 14 and 25 get initial state here. Kind 16 returns with both slots still at
     * their default null, and any other number sets both slots to null explicitly.
     */
    public TaggedHolder(int i) {
        this.kind = i;
        switch (i) {
            case 3:
                // Kind 3: the state flow starts at the pair (`Integer.MIN_VALUE`, null). Each
                // `emitNextValue` adds one to the counter, so two emissions of the same payload
                // still produce unequal pairs. The counter wraps back to negative after 2^32
                // emissions. `target` exposes the flow read-only.
                StateFlow stateFlow = FlowKt.MutableStateFlow(new Pair(Integer.MIN_VALUE, (Object) null));
                this.value = stateFlow;
                this.target = new ReadonlyStateFlow(stateFlow, 0);
                return;
            case 8:
                // Kind 8: this null-keyed node is the sentinel head of the circular group list,
                // and the `HashMap` in `target` maps each pooled key to its node. The list
                // operations below unlink and relink nodes without null checks, so a new
                // `ListNode` must start with non-null `prev` and `next`.
                this.value = new ListNode((Object) null);
                this.target = new HashMap();
                return;
            case 14:
                // Kind 14: the `IdGenerator` is the hash cache that `getOrComputeHash` locks on.
                // The object from `CacheFactory` is the pool that `computeHash` acquires
                // `DigestHolder`s from and releases them back to.
                this.value = new IdGenerator(1000L, 1);
                this.target = CacheFactory.create(10, new CacheListener(27));
                return;
            case 16:
                return;
            case 25:
                // Kind 25 starts from the shared default holder: `value` is a new `ResultSource`
                // built from the default's source, and `target` is a copy of the default's long
                // array.
                TaggedHolder taggedHolder = FlowUtils.defaultHolder;
                this.value = new ResultSource((ResultSource) taggedHolder.value);
                // `Arrays.copyOf` always yields length 10, truncating a longer array or padding a
                // shorter one with zeros, so later writes never touch the default holder's array.
                this.target = Arrays.copyOf((long[]) taggedHolder.target, 10);
                return;
            default:
                this.value = null;
                this.target = null;
                return;
        }
    }

    /**
     * Kind 13 is the serializer: `value` holds the `DatabaseId` used by every instance method
     * below, and `target` caches the canonical string of that database's root path.
     */
    public TaggedHolder(DatabaseId databaseId) {
        this.kind = 13;
        this.value = databaseId;
        this.target = databaseRootPath(databaseId).canonicalString();
    }

    @Override
    public final void onStart() {
    }

    /**
     * Builds a field reference message from the path's canonical string. Throughout this file,
     * each write to `builder.message` is preceded by `ensureMutable` on that builder, and new
     * setters must keep that order.
     */
    public static FieldReferenceProto fieldPathToProto(FieldPath fieldPath) {
        MessageBuilder builder = FieldReferenceProto.newBuilder();
        String canonicalString = fieldPath.canonicalString();
        builder.ensureMutable();
        FieldReferenceProto.setFieldPath((FieldReferenceProto) builder.message, canonicalString);
        return (FieldReferenceProto) builder.build();
    }

    /**
     * Converts a query filter recursively. A composite filter with exactly one child returns that
     * child's message unwrapped; for example, AND of [a < 5] becomes just the field filter for a <
     * 5. A composite with zero children still produces a composite message with no filters. Any
     * other filter class ends in an assertion failure.
     */
    public static FilterProto filterToProto(QueryFilter queryFilter) {
        if (!(queryFilter instanceof FieldFilter)) {
            if (queryFilter instanceof CompositeFilter) {
                CompositeFilter compositeFilter = (CompositeFilter) queryFilter;
                ArrayList arrayList = new ArrayList(Collections.unmodifiableList(compositeFilter.filters).size());
                for (Iterator iterator = Collections.unmodifiableList(compositeFilter.filters).iterator(); iterator.hasNext();) {
                    QueryFilter filter = (QueryFilter) iterator.next();
                    arrayList.add(filterToProto(filter));
                }
                if (arrayList.size() == 1) {
                    return (FilterProto) arrayList.get(0);
                }
                MessageBuilder compositeBuilder = CompositeFilterProto.newBuilder();
                // Proto enum number 0 of the composite operator maps to AND and 1 maps to OR; any
                // other number fails.
                int protoEnumNumber = EnumUtils.protoEnumNumber(compositeFilter.op);
                CompositeOp compositeOp = CompositeOp.AND;
                switch (protoEnumNumber) {
                    case 0:
                        break;
                    case 1:
                        compositeOp = CompositeOp.OR;
                        break;
                    default:
                        // `Assertions.fail` is followed by `throw null` so the branch ends
                        // abruptly even if `fail` returned; throwing null raises a
                        // `NullPointerException`. The same pairing recurs below.
                        Assertions.fail("Unrecognized composite filter type.", new Object[0]);
                        throw null;
                }
                compositeBuilder.ensureMutable();
                CompositeFilterProto.setOp((CompositeFilterProto) compositeBuilder.message, compositeOp);
                compositeBuilder.ensureMutable();
                CompositeFilterProto.addAllFilters((CompositeFilterProto) compositeBuilder.message, arrayList);
                MessageBuilder filterBuilder = FilterProto.newBuilder();
                filterBuilder.ensureMutable();
                FilterProto.setCompositeFilter((FilterProto) filterBuilder.message, (CompositeFilterProto) compositeBuilder.build());
                return (FilterProto) filterBuilder.build();
            }
            Assertions.fail("Unrecognized filter type %s", queryFilter.toString());
            throw null;
        }
        FieldFilter fieldFilter = (FieldFilter) queryFilter;
        FieldOperator fieldOperator = fieldFilter.op;
        FieldPath fieldPath = fieldFilter.field;
        ProtoValue protoValue = fieldFilter.value;
        FieldOperator equal = FieldOperator.EQUAL;
        // Only EQUAL and NOT_EQUAL against NaN or null become unary filters; for example, x == NaN
        // becomes IS_NAN and x != null becomes IS_NOT_NULL. Other operators with such values fall
        // through to an ordinary field filter.
        if (fieldOperator == equal || fieldOperator == FieldOperator.NOT_EQUAL) {
            MessageBuilder unaryBuilder = UnaryFilterProto.newBuilder();
            FieldReferenceProto fieldReference = fieldPathToProto(fieldPath);
            unaryBuilder.ensureMutable();
            UnaryFilterProto.setField((UnaryFilterProto) unaryBuilder.message, fieldReference);
            ProtoValue nanValue = ProtoValues.nanValue;
            // The NaN test runs before the null test, so a value whose double reading is NaN is
            // always sent as a NaN check. Value type case 1 is the case this code maps to the
            // IS_NULL and IS_NOT_NULL operators.
            if (protoValue != null && Double.isNaN(protoValue.getDoubleValue())) {
                UnaryOp unaryOp = fieldOperator == equal ? UnaryOp.IS_NAN : UnaryOp.IS_NOT_NAN;
                unaryBuilder.ensureMutable();
                UnaryFilterProto.setOp((UnaryFilterProto) unaryBuilder.message, unaryOp);
                MessageBuilder filterBuilder = FilterProto.newBuilder();
                filterBuilder.ensureMutable();
                FilterProto.setUnaryFilter((FilterProto) filterBuilder.message, (UnaryFilterProto) unaryBuilder.build());
                return (FilterProto) filterBuilder.build();
            }
            if (protoValue != null && protoValue.getValueTypeCase() == 1) {
                UnaryOp unaryOp = fieldOperator == equal ? UnaryOp.IS_NULL : UnaryOp.IS_NOT_NULL;
                unaryBuilder.ensureMutable();
                UnaryFilterProto.setOp((UnaryFilterProto) unaryBuilder.message, unaryOp);
                MessageBuilder filterBuilder = FilterProto.newBuilder();
                filterBuilder.ensureMutable();
                FilterProto.setUnaryFilter((FilterProto) filterBuilder.message, (UnaryFilterProto) unaryBuilder.build());
                return (FilterProto) filterBuilder.build();
            }
        }
        MessageBuilder fieldFilterBuilder = FieldFilterProto.newBuilder();
        FieldReferenceProto fieldReference = fieldPathToProto(fieldPath);
        fieldFilterBuilder.ensureMutable();
        FieldFilterProto.setField((FieldFilterProto) fieldFilterBuilder.message, fieldReference);
        FieldOp fieldOp;
        // The mapping goes by the declaration order of `FieldOperator`, so reordering that enum
        // silently changes the operator sent. `protoToFilter` maps `FieldOp` ordinals in a
        // different order (1 to 10), and both mappings must stay in step for a round trip.
        switch (fieldOperator.ordinal()) {
            case 0:
                fieldOp = FieldOp.LESS_THAN;
                break;
            case 1:
                fieldOp = FieldOp.LESS_THAN_OR_EQUAL;
                break;
            case 2:
                fieldOp = FieldOp.EQUAL;
                break;
            case 3:
                fieldOp = FieldOp.NOT_EQUAL;
                break;
            case 4:
                fieldOp = FieldOp.GREATER_THAN;
                break;
            case 5:
                fieldOp = FieldOp.GREATER_THAN_OR_EQUAL;
                break;
            case 6:
                fieldOp = FieldOp.ARRAY_CONTAINS;
                break;
            case 7:
                fieldOp = FieldOp.ARRAY_CONTAINS_ANY;
                break;
            case 8:
                fieldOp = FieldOp.IN;
                break;
            case 9:
                fieldOp = FieldOp.NOT_IN;
                break;
            default:
                Assertions.fail("Unknown operator %d", fieldOperator);
                throw null;
        }
        fieldFilterBuilder.ensureMutable();
        FieldFilterProto.setOp((FieldFilterProto) fieldFilterBuilder.message, fieldOp);
        fieldFilterBuilder.ensureMutable();
        FieldFilterProto.setValue((FieldFilterProto) fieldFilterBuilder.message, protoValue);
        MessageBuilder filterBuilder = FilterProto.newBuilder();
        filterBuilder.ensureMutable();
        FilterProto.setFieldFilter((FilterProto) filterBuilder.message, (FieldFilterProto) fieldFilterBuilder.build());
        return (FilterProto) filterBuilder.build();
    }

    /**
     * Appends "documents" and the resource path to the database root. For project p, database d
     * and path rooms/r1, the segments are projects, p, databases, d, documents, rooms, r1.
     */
    public static String documentPath(DatabaseId databaseId, ResourcePath resourcePath) {
        return ((ResourcePath) ((ResourcePath) databaseRootPath(databaseId).child("documents")).concat(resourcePath)).canonicalString();
    }

    /**
     * Copies seconds and nanos field by field. `protoToSnapshotVersion` turns a 0/0 message back
     * into `SnapshotVersion.NONE`, not into a timestamp.
     */
    public static TimestampProto versionToProto(Timestamp timestamp) {
        MessageBuilder builder = TimestampProto.newBuilder();
        long seconds = timestamp.seconds;
        builder.ensureMutable();
        TimestampProto.setSeconds((TimestampProto) builder.message, seconds);
        int nanos = timestamp.nanos;
        builder.ensureMutable();
        TimestampProto.setNanos((TimestampProto) builder.message, nanos);
        return (TimestampProto) builder.build();
    }

    /**
     * The root path always has four segments: "projects", the project id, "databases" and the
     * database id. `pathFromString` and `decodeDocumentKey` check these same positions 0 to 3.
     */
    public static ResourcePath databaseRootPath(DatabaseId databaseId) {
        List segments = Arrays.asList(new String[]{"projects", databaseId.projectId, "databases", databaseId.databaseId});
        ResourcePath empty = ResourcePath.EMPTY;
        if (segments.isEmpty()) {
            return ResourcePath.EMPTY;
        }
        return new ResourcePath(segments);
    }

    /**
     * Parses and validates the full name, then requires segment 1 to equal this serializer's
     * project and segment 3 to equal its database. For example,
     * "projects/p/databases/d/documents/rooms/r1" decoded on a serializer for p and d yields the
     * key rooms/r1, while a name from project q fails the first check.
     */
    public Key decodeDocumentKey(String str) {
        ResourcePath pathFromString = pathFromString(str);
        String segment = pathFromString.segment(1);
        DatabaseId databaseId = (DatabaseId) this.value;
        Assertions.check(segment.equals(databaseId.projectId), "Tried to deserialize key from different project.", new Object[0]);
        Assertions.check(pathFromString.segment(3).equals(databaseId.databaseId), "Tried to deserialize key from different database.", new Object[0]);
        return new Key(documentKeyFromPath(pathFromString));
    }

    /**
     * Requires more than four segments with "documents" at position 4, and keeps everything after
     * it. A name ending exactly at "documents" passes the check and yields an empty path. The
     * sublist is copied into a new list, so the key does not share the parsed path's list.
     */
    public static ResourcePath documentKeyFromPath(ResourcePath resourcePath) {
        boolean valid = false;
        if (resourcePath.segments.size() > 4 && resourcePath.segment(4).equals("documents")) {
            valid = true;
        }
        Assertions.check(valid, "Tried to deserialize invalid key %s", resourcePath);
        return new ResourcePath(new ArrayList(resourcePath.segments.subList(5, resourcePath.segments.size())));
    }

    /**
     * Synchronized on the class, so concurrent clears are serialized. The observer is unregistered
     * only when both the stored context and the observer are non-null, but the static field is
     * reset to null in every case.
     */
    public static synchronized void clearContentObserver() {
        TaggedHolder holder = instance;
        if (holder != null) {
            Context context = (Context) holder.value;
            if (context != null && holder.target != null) {
                context.getContentResolver().unregisterContentObserver((ContentChangeObserver) instance.target);
            }
        }
        instance = null;
    }

    /**
     * Decodes through `ImageDecoder` with a `SizeListener` built from the two size arguments and
     * the options. Any result that is not an `AnimatedImageDrawable` is turned into an
     * `IOException` naming the drawable, so callers never receive a static image from this path.
     */
    public static CompressedBitmap decodeAnimatedDrawable(ImageDecoder.Source source, int i, int i2, Options options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new SizeListener(i, i2, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new CompressedBitmap(0, (AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    public static QueryFilter protoToFilter(FilterProto filterProto) {
        FieldOperator fieldOperator;
        // The filter type case ordinal selects the branch: 0 is composite, 1 is a field filter and
        // 2 is unary; anything else fails.
        int ordinal = filterProto.getFilterTypeCase().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                FieldFilterProto fieldFilter = filterProto.getFieldFilter();
                FieldPath fromServerFormat = FieldPath.fromServerFormat(fieldFilter.getField().getFieldPath());
                FieldOp op = fieldFilter.getOp();
                // `FieldOp` ordinal 0 has no case and ends in the assertion failure, so only
                // ordinals 1 to 10 are accepted.
                switch (op.ordinal()) {
                    case 1:
                        fieldOperator = FieldOperator.LESS_THAN;
                        break;
                    case 2:
                        fieldOperator = FieldOperator.LESS_THAN_OR_EQUAL;
                        break;
                    case 3:
                        fieldOperator = FieldOperator.GREATER_THAN;
                        break;
                    case 4:
                        fieldOperator = FieldOperator.GREATER_THAN_OR_EQUAL;
                        break;
                    case 5:
                        fieldOperator = FieldOperator.EQUAL;
                        break;
                    case 6:
                        fieldOperator = FieldOperator.NOT_EQUAL;
                        break;
                    case 7:
                        fieldOperator = FieldOperator.ARRAY_CONTAINS;
                        break;
                    case 8:
                        fieldOperator = FieldOperator.IN;
                        break;
                    case 9:
                        fieldOperator = FieldOperator.ARRAY_CONTAINS_ANY;
                        break;
                    case 10:
                        fieldOperator = FieldOperator.NOT_IN;
                        break;
                    default:
                        Assertions.fail("Unhandled FieldFilter.operator %d", op);
                        throw null;
                }
                return FieldFilter.create(fromServerFormat, fieldOperator, fieldFilter.getValue());
            } else if (ordinal == 2) {
                UnaryFilterProto unaryFilter = filterProto.getUnaryFilter();
                FieldPath fromServerFormat = FieldPath.fromServerFormat(unaryFilter.getField().getFieldPath());
                // Unary ordinals 1 to 4 expand back into EQUAL or NOT_EQUAL against the shared NaN
                // or null value, reversing what `filterToProto` does for those comparisons.
                switch (unaryFilter.getOp().ordinal()) {
                    case 1:
                        return FieldFilter.create(fromServerFormat, FieldOperator.EQUAL, ProtoValues.nanValue);
                    case 2:
                        return FieldFilter.create(fromServerFormat, FieldOperator.EQUAL, ProtoValues.nullValue);
                    case 3:
                        return FieldFilter.create(fromServerFormat, FieldOperator.NOT_EQUAL, ProtoValues.nanValue);
                    case 4:
                        return FieldFilter.create(fromServerFormat, FieldOperator.NOT_EQUAL, ProtoValues.nullValue);
                    default:
                        Assertions.fail("Unrecognized UnaryFilter.operator %d", unaryFilter.getOp());
                        throw null;
                }
            } else {
                Assertions.fail("Unrecognized Filter.filterType %d", filterProto.getFilterTypeCase());
                throw null;
            }
        } else {
            // Children are converted recursively first. Unlike `filterToProto`, a composite with a
            // single child stays a composite here, so a round trip can change the filter's shape.
            CompositeFilterProto compositeFilter = filterProto.getCompositeFilter();
            ArrayList arrayList = new ArrayList();
            Iterator iterator = compositeFilter.getFiltersList().iterator();
            while (iterator.hasNext()) {
                arrayList.add(protoToFilter((FilterProto) iterator.next()));
            }
            int compositeOp;
            // Composite operator ordinals 1 and 2 pass through as the same integers for
            // `CompositeFilter`; any other ordinal fails.
            switch (compositeFilter.getOp().ordinal()) {
                case 1:
                    compositeOp = 1;
                    break;
                case 2:
                    compositeOp = 2;
                    break;
                default:
                    Assertions.fail("Only AND and OR composite filter types are supported.", new Object[0]);
                    throw null;
            }
            return new CompositeFilter(compositeOp, arrayList);
        }
    }

    /**
     * Accepts a name only if it has at least four segments with "projects" at position 0 and
     * "databases" at position 2. For example, "projects/p/databases/d" passes and "projects/p"
     * fails the check.
     */
    public static ResourcePath pathFromString(String str) {
        ResourcePath fromString = ResourcePath.fromString(str);
        boolean valid = false;
        if (fromString.segments.size() >= 4 && fromString.segment(0).equals("projects") && fromString.segment(2).equals("databases")) {
            valid = true;
        }
        Assertions.check(valid, "Tried to deserialize invalid key %s", fromString);
        return fromString;
    }

    /**
     * A timestamp of exactly 0 seconds and 0 nanos is read as `SnapshotVersion.NONE`, so the epoch
     * itself cannot be represented as a real version.
     */
    public static SnapshotVersion protoToSnapshotVersion(TimestampProto timestampProto) {
        if (timestampProto.getSeconds() == 0 && timestampProto.getNanos() == 0) {
            return SnapshotVersion.NONE;
        }
        return new SnapshotVersion(new Timestamp(timestampProto.getSeconds(), timestampProto.getNanos()));
    }

    public final String serializeDocumentName(Key key) {
        return documentPath((DatabaseId) this.value, key.path);
    }

    /**
     * Writes one of four operations: Set and Patch both write the full document name and fields,
     * Delete and Verify write only the name, and any other mutation class fails. Field transforms
     * are then appended in list order, and a precondition is attached only when it has an update
     * time or an exists flag.
     */
    public final WriteProto mutationToProto(Mutation mutation) {
        FieldTransformProto fieldTransformProto;
        MessageBuilder writeBuilder = WriteProto.newBuilder();
        if (mutation instanceof SetMutation) {
            Key key = mutation.key;
            ObjectValue objectValue = ((SetMutation) mutation).value;
            MessageBuilder documentBuilder = DocumentProto.newBuilder();
            String documentName = serializeDocumentName(key);
            documentBuilder.ensureMutable();
            DocumentProto.setName((DocumentProto) documentBuilder.message, documentName);
            Map fieldsMap = objectValue.toProto().getMapValue().getFieldsMap();
            documentBuilder.ensureMutable();
            DocumentProto.mutableFields((DocumentProto) documentBuilder.message).putAll(fieldsMap);
            DocumentProto documentProto = (DocumentProto) documentBuilder.build();
            writeBuilder.ensureMutable();
            WriteProto.setUpdate((WriteProto) writeBuilder.message, documentProto);
        } else if (mutation instanceof PatchMutation) {
            Key key = mutation.key;
            PatchMutation patchMutation = (PatchMutation) mutation;
            ObjectValue objectValue = patchMutation.value;
            MessageBuilder documentBuilder = DocumentProto.newBuilder();
            String documentName = serializeDocumentName(key);
            documentBuilder.ensureMutable();
            DocumentProto.setName((DocumentProto) documentBuilder.message, documentName);
            Map fieldsMap = objectValue.toProto().getMapValue().getFieldsMap();
            documentBuilder.ensureMutable();
            DocumentProto.mutableFields((DocumentProto) documentBuilder.message).putAll(fieldsMap);
            DocumentProto documentProto = (DocumentProto) documentBuilder.build();
            writeBuilder.ensureMutable();
            WriteProto.setUpdate((WriteProto) writeBuilder.message, documentProto);
            // The mask lists the canonical string of every masked path in `HashSet` iteration
            // order, so the order of paths in the message is not stable. A Patch always gets a
            // mask, which `protoToMutation` uses to rebuild it as a Patch and not as a Set.
            FieldMask fieldMask = patchMutation.mask;
            MessageBuilder maskBuilder = DocumentMaskProto.newBuilder();
            for (FieldPath fieldPath : (HashSet<FieldPath>) fieldMask.fields) {
                String canonicalString = fieldPath.canonicalString();
                maskBuilder.ensureMutable();
                DocumentMaskProto.addFieldPaths((DocumentMaskProto) maskBuilder.message, canonicalString);
            }
            DocumentMaskProto documentMaskProto = (DocumentMaskProto) maskBuilder.build();
            writeBuilder.ensureMutable();
            WriteProto.setUpdateMask((WriteProto) writeBuilder.message, documentMaskProto);
        } else if (mutation instanceof DeleteMutation) {
            String documentName = serializeDocumentName(mutation.key);
            writeBuilder.ensureMutable();
            WriteProto.setDelete((WriteProto) writeBuilder.message, documentName);
        } else if (mutation instanceof VerifyMutation) {
            String documentName = serializeDocumentName(mutation.key);
            writeBuilder.ensureMutable();
            WriteProto.setVerify((WriteProto) writeBuilder.message, documentName);
        } else {
            Assertions.fail("unknown mutation type %s", mutation.getClass());
            throw null;
        }
        ArrayList fieldTransforms = mutation.fieldTransforms;
        int size = fieldTransforms.size();
        for (int i = 0; i < size; i++) {
            FieldTransform fieldTransform = (FieldTransform) fieldTransforms.get(i);
            TransformOperation transformOperation = fieldTransform.transform;
            FieldPath fieldPath = fieldTransform.fieldPath;
            // Each transform gets the field path plus exactly one operation: server timestamp,
            // append-missing elements, remove-all elements or increment. An unknown transform
            // class fails the whole serialization.
            if (transformOperation instanceof ServerTimestampOperation) {
                MessageBuilder transformBuilder = FieldTransformProto.newBuilder();
                String canonicalString = fieldPath.canonicalString();
                transformBuilder.ensureMutable();
                FieldTransformProto.setFieldPath((FieldTransformProto) transformBuilder.message, canonicalString);
                transformBuilder.ensureMutable();
                FieldTransformProto.setSetToServerValue((FieldTransformProto) transformBuilder.message);
                fieldTransformProto = (FieldTransformProto) transformBuilder.build();
            } else if (transformOperation instanceof ArrayUnionOperation) {
                ArrayUnionOperation arrayUnionOperation = (ArrayUnionOperation) transformOperation;
                MessageBuilder transformBuilder = FieldTransformProto.newBuilder();
                String canonicalString = fieldPath.canonicalString();
                transformBuilder.ensureMutable();
                FieldTransformProto.setFieldPath((FieldTransformProto) transformBuilder.message, canonicalString);
                MessageBuilder arrayBuilder = ArrayValueProto.newBuilder();
                Object elements = arrayUnionOperation.elements;
                arrayBuilder.ensureMutable();
                ArrayValueProto.addAllValues((ArrayValueProto) arrayBuilder.message, (List) elements);
                ArrayValueProto arrayValueProto = (ArrayValueProto) arrayBuilder.build();
                transformBuilder.ensureMutable();
                FieldTransformProto.setAppendMissingElements((FieldTransformProto) transformBuilder.message, arrayValueProto);
                fieldTransformProto = (FieldTransformProto) transformBuilder.build();
            } else if (transformOperation instanceof ArrayRemoveOperation) {
                ArrayRemoveOperation arrayRemoveOperation = (ArrayRemoveOperation) transformOperation;
                MessageBuilder transformBuilder = FieldTransformProto.newBuilder();
                String canonicalString = fieldPath.canonicalString();
                transformBuilder.ensureMutable();
                FieldTransformProto.setFieldPath((FieldTransformProto) transformBuilder.message, canonicalString);
                MessageBuilder arrayBuilder = ArrayValueProto.newBuilder();
                Object elements = arrayRemoveOperation.elements;
                arrayBuilder.ensureMutable();
                ArrayValueProto.addAllValues((ArrayValueProto) arrayBuilder.message, (List) elements);
                ArrayValueProto arrayValueProto = (ArrayValueProto) arrayBuilder.build();
                transformBuilder.ensureMutable();
                FieldTransformProto.setRemoveAllFromArray((FieldTransformProto) transformBuilder.message, arrayValueProto);
                fieldTransformProto = (FieldTransformProto) transformBuilder.build();
            } else if (transformOperation instanceof NumericIncrementOperation) {
                NumericIncrementOperation numericIncrementOperation = (NumericIncrementOperation) transformOperation;
                MessageBuilder transformBuilder = FieldTransformProto.newBuilder();
                String canonicalString = fieldPath.canonicalString();
                transformBuilder.ensureMutable();
                FieldTransformProto.setFieldPath((FieldTransformProto) transformBuilder.message, canonicalString);
                ProtoValue protoValue = numericIncrementOperation.operand;
                transformBuilder.ensureMutable();
                FieldTransformProto.setIncrement((FieldTransformProto) transformBuilder.message, protoValue);
                fieldTransformProto = (FieldTransformProto) transformBuilder.build();
            } else {
                Assertions.fail("Unknown transform: %s", transformOperation);
                throw null;
            }
            writeBuilder.ensureMutable();
            WriteProto.addUpdateTransforms((WriteProto) writeBuilder.message, fieldTransformProto);
        }
        Precondition precondition = mutation.precondition;
        SnapshotVersion snapshotVersion = precondition.updateTime;
        Boolean bool = precondition.exists;
        if (snapshotVersion != null || bool != null) {
            Assertions.check((snapshotVersion == null && bool == null) ? false : true, "Can't serialize an empty precondition", new Object[0]);
            MessageBuilder preconditionBuilder = PreconditionProto.newBuilder();
            SnapshotVersion updateTime = precondition.updateTime;
            // When both an update time and an exists flag are set, only the update time is
            // written, because it is checked first.
            if (updateTime != null) {
                TimestampProto timestampProto = versionToProto(updateTime.timestamp);
                preconditionBuilder.ensureMutable();
                PreconditionProto.setUpdateTime((PreconditionProto) preconditionBuilder.message, timestampProto);
            } else if (bool != null) {
                boolean booleanValue = bool.booleanValue();
                preconditionBuilder.ensureMutable();
                PreconditionProto.setExists((PreconditionProto) preconditionBuilder.message, booleanValue);
            } else {
                Assertions.fail("Unknown Precondition", new Object[0]);
                throw null;
            }
            PreconditionProto preconditionProto = (PreconditionProto) preconditionBuilder.build();
            writeBuilder.ensureMutable();
            WriteProto.setCurrentDocument((WriteProto) writeBuilder.message, preconditionProto);
        }
        return (WriteProto) writeBuilder.build();
    }

    /**
     * Rebuilds a mutation in three steps: precondition, transforms, then operation. A missing
     * precondition, or precondition case 2, gives `Precondition.NONE`; case 0 carries the exists
     * flag and case 1 the update time.
     */
    public final Mutation protoToMutation(WriteProto writeProto) {
        Precondition precondition;
        boolean hasPrecondition = writeProto.hasPrecondition();
        if (hasPrecondition) {
            PreconditionProto preconditionProto = writeProto.getPrecondition();
            switch (EnumUtils.protoEnumNumber(preconditionProto.getConditionTypeCase())) {
                case 0:
                    precondition = new Precondition((SnapshotVersion) null, preconditionProto.getExists());
                    break;
                case 1:
                    precondition = new Precondition(protoToSnapshotVersion(preconditionProto.getUpdateTime()), (Boolean) null);
                    break;
                case 2:
                    precondition = Precondition.NONE;
                    break;
                default:
                    Assertions.fail("Unknown precondition", new Object[0]);
                    throw null;
            }
        } else {
            precondition = Precondition.NONE;
        }
        ArrayList arrayList = new ArrayList();
        for (FieldTransformProto fieldTransformProto : (Iterable<FieldTransformProto>) writeProto.getUpdateTransformsList()) {
            // Transform cases 0, 1, 4 and 5 map to server timestamp, increment, array union and
            // array remove. Cases 2 and 3 and any others end in the assertion failure.
            switch (EnumUtils.protoEnumNumber(fieldTransformProto.getTransformTypeCase())) {
                case 0:
                    // Only the REQUEST_TIME server value is accepted for a server-timestamp
                    // transform.
                    Assertions.check(fieldTransformProto.getSetToServerValue() == ServerValue.REQUEST_TIME, "Unknown transform setToServerValue: %s", fieldTransformProto.getSetToServerValue());
                    arrayList.add(new FieldTransform(FieldPath.fromServerFormat(fieldTransformProto.getFieldPath()), ServerTimestampOperation.INSTANCE));
                    break;
                case 1:
                    FieldPath fromServerFormat = FieldPath.fromServerFormat(fieldTransformProto.getFieldPath());
                    ProtoValue increment = fieldTransformProto.getIncrement();
                    NumericIncrementOperation numericIncrementOperation = new NumericIncrementOperation();
                    boolean isNumber = false;
                    // An increment operand must be a double or an integer value; any other value
                    // type fails the check before the operand is stored.
                    if (ProtoValues.isDouble(increment) || ProtoValues.isInteger(increment)) {
                        isNumber = true;
                    }
                    Assertions.check(isNumber, "NumericIncrementTransformOperation expects a NumberValue operand", new Object[0]);
                    numericIncrementOperation.operand = increment;
                    arrayList.add(new FieldTransform(fromServerFormat, numericIncrementOperation));
                    break;
                case 4:
                    arrayList.add(new FieldTransform(FieldPath.fromServerFormat(fieldTransformProto.getFieldPath()), new ArrayUnionOperation((ProtoList) fieldTransformProto.getAppendMissingElements().getValuesList())));
                    break;
                case 5:
                    arrayList.add(new FieldTransform(FieldPath.fromServerFormat(fieldTransformProto.getFieldPath()), new ArrayRemoveOperation((ProtoList) fieldTransformProto.getRemoveAllFromArray().getValuesList())));
                    break;
                default:
                    Assertions.fail("Unknown FieldTransform proto: %s", fieldTransformProto);
                    throw null;
            }
        }
        // Operation ordinal 0 is an update: it becomes a `PatchMutation` when an update mask is
        // present and a `SetMutation` otherwise. Ordinals 1 and 2 are delete and verify.
        switch (writeProto.getOperationCase().ordinal()) {
            case 0:
                if (writeProto.hasUpdateMask()) {
                    Key key = decodeDocumentKey(writeProto.getUpdate().getName());
                    ObjectValue fromProto = ObjectValue.fromProto(writeProto.getUpdate().getFields());
                    DocumentMaskProto updateMask = writeProto.getUpdateMask();
                    int fieldPathsCount = updateMask.getFieldPathsCount();
                    // Repeated paths in the mask collapse into one entry because they go into a
                    // set.
                    HashSet hashSet = new HashSet(fieldPathsCount);
                    for (int i = 0; i < fieldPathsCount; i++) {
                        hashSet.add(FieldPath.fromServerFormat(updateMask.getFieldPaths(i)));
                    }
                    return new PatchMutation(key, fromProto, new FieldMask(hashSet), precondition, arrayList);
                }
                Key key = decodeDocumentKey(writeProto.getUpdate().getName());
                ObjectValue fromProto = ObjectValue.fromProto(writeProto.getUpdate().getFields());
                return new SetMutation(key, fromProto, precondition, arrayList);
            case 1:
                return new DeleteMutation(decodeDocumentKey(writeProto.getDelete()), precondition);
            case 2:
                return new VerifyMutation(decodeDocumentKey(writeProto.getVerify()), precondition);
            default:
                Assertions.fail("Unknown mutation operation: %d", writeProto.getOperationCase());
                throw null;
        }
    }

    /**
     * Builds the query request against this serializer's database. A collection-group query needs
     * an even segment count (root or a document) and uses that path as the parent, selecting all
     * descendants. Any other query needs an odd count; for example, rooms/r1/messages gives the
     * parent ".../documents/rooms/r1" and the collection id "messages".
     */
    public final RunQueryRequestProto queryToProto(Query query) {
        DatabaseId databaseId = (DatabaseId) this.value;
        MessageBuilder requestBuilder = RunQueryRequestProto.newBuilder();
        MessageBuilder queryBuilder = StructuredQueryProto.newBuilder();
        ResourcePath resourcePath = query.path;
        long limit = query.limit;
        List list = query.filters;
        Bound endAt = query.endAt;
        Bound startAt = query.startAt;
        String str = query.collectionGroup;
        if (str != null) {
            Assertions.check(resourcePath.segments.size() % 2 == 0, "Collection Group queries should be within a document path or root.", new Object[0]);
        } else {
            Assertions.check(resourcePath.segments.size() % 2 != 0, "Document queries with filters are not supported.", new Object[0]);
        }
        if (str != null) {
            String parent = documentPath(databaseId, resourcePath);
            requestBuilder.ensureMutable();
            RunQueryRequestProto.setParent((RunQueryRequestProto) requestBuilder.message, parent);
            MessageBuilder selectorBuilder = CollectionSelectorProto.newBuilder();
            selectorBuilder.ensureMutable();
            CollectionSelectorProto.setCollectionId((CollectionSelectorProto) selectorBuilder.message, str);
            selectorBuilder.ensureMutable();
            CollectionSelectorProto.setAllDescendants((CollectionSelectorProto) selectorBuilder.message);
            CollectionSelectorProto collectionSelectorProto = (CollectionSelectorProto) selectorBuilder.build();
            queryBuilder.ensureMutable();
            StructuredQueryProto.setFrom((StructuredQueryProto) queryBuilder.message, collectionSelectorProto);
        } else {
            String parent = documentPath(databaseId, (ResourcePath) resourcePath.parent());
            requestBuilder.ensureMutable();
            RunQueryRequestProto.setParent((RunQueryRequestProto) requestBuilder.message, parent);
            MessageBuilder selectorBuilder = CollectionSelectorProto.newBuilder();
            String lastSegment = resourcePath.lastSegment();
            selectorBuilder.ensureMutable();
            CollectionSelectorProto.setCollectionId((CollectionSelectorProto) selectorBuilder.message, lastSegment);
            CollectionSelectorProto collectionSelectorProto = (CollectionSelectorProto) selectorBuilder.build();
            queryBuilder.ensureMutable();
            StructuredQueryProto.setFrom((StructuredQueryProto) queryBuilder.message, collectionSelectorProto);
        }
        // All query filters are combined under composite operator 1. `filterToProto` unwraps the
        // composite again when it holds a single filter, and no where clause is written when the
        // list is empty.
        if (list.size() > 0) {
            FilterProto filterProto = filterToProto(new CompositeFilter(1, list));
            queryBuilder.ensureMutable();
            StructuredQueryProto.setWhere((StructuredQueryProto) queryBuilder.message, filterProto);
        }
        Iterator it = query.orderBy.iterator();
        while (it.hasNext()) {
            OrderBy orderBy = (OrderBy) it.next();
            MessageBuilder orderBuilder = OrderByProto.newBuilder();
            // Direction value 1 becomes ASCENDING; every other direction value becomes DESCENDING.
            if (EnumUtils.isEqualTo(orderBy.direction, 1)) {
                orderBuilder.ensureMutable();
                OrderByProto.setDirection((OrderByProto) orderBuilder.message, Direction.ASCENDING);
            } else {
                orderBuilder.ensureMutable();
                OrderByProto.setDirection((OrderByProto) orderBuilder.message, Direction.DESCENDING);
            }
            FieldReferenceProto fieldReferenceProto = fieldPathToProto(orderBy.field);
            orderBuilder.ensureMutable();
            OrderByProto.setField((OrderByProto) orderBuilder.message, fieldReferenceProto);
            OrderByProto orderByProto = (OrderByProto) orderBuilder.build();
            queryBuilder.ensureMutable();
            StructuredQueryProto.addOrderBy((StructuredQueryProto) queryBuilder.message, orderByProto);
        }
        // A limit of -1 means no limit is written. Any other value is cast to int, so 2147483648
        // would wrap to -2147483648.
        if (limit != -1) {
            MessageBuilder limitBuilder = LimitProto.newBuilder();
            int i = (int) limit;
            limitBuilder.ensureMutable();
            LimitProto.setLimit((LimitProto) limitBuilder.message, i);
            LimitProto limitProto = (LimitProto) limitBuilder.build();
            queryBuilder.ensureMutable();
            StructuredQueryProto.setLimit((StructuredQueryProto) queryBuilder.message, limitProto);
        }
        if (startAt != null) {
            MessageBuilder cursorBuilder = CursorProto.newBuilder();
            List values = startAt.values;
            cursorBuilder.ensureMutable();
            CursorProto.addAllValues((CursorProto) cursorBuilder.message, values);
            // For the start cursor, `before` equals `inclusive`. For the end cursor it is the
            // opposite, so an inclusive end sends `before` = false and an exclusive end sends
            // true.
            boolean before = startAt.inclusive;
            cursorBuilder.ensureMutable();
            CursorProto.setBefore((CursorProto) cursorBuilder.message, before);
            CursorProto cursorProto = (CursorProto) cursorBuilder.build();
            queryBuilder.ensureMutable();
            StructuredQueryProto.setStartAt((StructuredQueryProto) queryBuilder.message, cursorProto);
        }
        if (endAt != null) {
            MessageBuilder cursorBuilder = CursorProto.newBuilder();
            List values = endAt.values;
            cursorBuilder.ensureMutable();
            CursorProto.addAllValues((CursorProto) cursorBuilder.message, values);
            boolean before = endAt.inclusive ^ true;
            cursorBuilder.ensureMutable();
            CursorProto.setBefore((CursorProto) cursorBuilder.message, before);
            CursorProto cursorProto = (CursorProto) cursorBuilder.build();
            queryBuilder.ensureMutable();
            StructuredQueryProto.setEndAt((StructuredQueryProto) queryBuilder.message, cursorProto);
        }
        StructuredQueryProto structuredQueryProto = (StructuredQueryProto) queryBuilder.build();
        requestBuilder.ensureMutable();
        RunQueryRequestProto.setStructuredQuery((RunQueryRequestProto) requestBuilder.message, structuredQueryProto);
        return (RunQueryRequestProto) requestBuilder.build();
    }

    @Override
    public final void onFailed(Exception exc) {
        Activity activity = (Activity) ((WeakReference) this.value).get();
        if (activity != null) {
            String str = null;
            String message = exc != null ? exc.getMessage() : null;
            String reason = "other";
            if (message == null) {
                Pattern pattern = ErrorClassifier.GENERIC_PATTERN;
            } else {
                Matcher matcher = ErrorClassifier.ERROR_CODE_PATTERN.matcher(message);
                if (matcher.find()) {
                    reason = matcher.group(1);
                }
            }
            ItemDetail itemDetail = (ItemDetail) this.target;
            if (itemDetail != null) {
                str = itemDetail.category;
            }
            MediaScanner.logStatusExport(activity, "failed", reason, str);
        }
    }

    @Override
    public final void onExportFinished(ExportResult exportResult) {
        Activity activity = (Activity) ((WeakReference) this.value).get();
        if (activity != null) {
            StatusType mediaKind = (StatusType) exportResult.mediaKind;
            String format = null;
            if (mediaKind != null) {
                if (mediaKind == StatusType.IMAGE) {
                    format = "photo";
                } else {
                    format = "video";
                }
            }
            ItemDetail itemDetail = (ItemDetail) this.target;
            int width = itemDetail != null ? itemDetail.width : 0;
            int height = itemDetail != null ? itemDetail.height : 0;
            AtomicBoolean initialized = MediaScanner.initialized;
            try {
                Bundle bundle = new Bundle();
                bundle.putString("export_mode", "wysiwyg");
                bundle.putInt("width", width);
                bundle.putInt("height", height);
                if (format != null) {
                    bundle.putString("format", format);
                }
                FirebaseAnalytics.getInstance(activity).logEvent("status_exported", bundle);
            } catch (Exception e) {
                MediaScanner.reportError(e);
            }
            MediaScanner.logStatusExport(activity, "success", (String) null, format);
        }
        // A collected activity fails the `instanceof` test, so the preview is skipped. It is also
        // skipped when the activity is finishing or destroyed, the controller or its container is
        // missing, or no file path was saved.
        if ((activity instanceof EditStatusActivity) && !activity.isFinishing() && !activity.isDestroyed()) {
            StatusExportController statusExportController = ((EditStatusActivity) activity).exportController;
            if (statusExportController != null && statusExportController.container != null) {
                String savedPath = (String) exportResult.savedPath;
                if (savedPath != null) {
                    StatusType mediaKind = (StatusType) exportResult.mediaKind;
                    // The preview treats an unknown media kind as `VIDEO`.
                    if (mediaKind == null) {
                        mediaKind = StatusType.VIDEO;
                    }
                    // The cached flag is read and cleared before use, so it applies to one preview
                    // only. When no flag is cached, the value comes from the pro-watermark config
                    // setting combined with no interstitial being pending.
                    Boolean bool = statusExportController.cachedFlag;
                    statusExportController.cachedFlag = null;
                    statusExportController.showPreview(savedPath, mediaKind, bool != null ? bool.booleanValue() : MyApplication.proWatermarkEnabledInConfig() && !MyApplication.interstitialPending);
                }
            }
        }
    }

    /**
     * Kind 8 lookup. It finds or creates the node for the key and moves it right after the head,
     * marking it most recently used, and then pops the last item of that group (LIFO) or returns
     * null. When a node already exists, the caller's key is recycled because the map keeps its own
     * equal key. A new node is added to the map even when it has nothing to return.
     */
    public final Object pollLruEntry(PoolableKey poolableKey) {
        HashMap hashMap = (HashMap) this.target;
        ListNode listNode = (ListNode) hashMap.get(poolableKey);
        if (listNode == null) {
            listNode = new ListNode(poolableKey);
            hashMap.put(poolableKey, listNode);
        } else {
            poolableKey.recycle();
        }
        // The unlink step also runs on brand-new nodes, so it depends on a new `ListNode` having
        // non-null links.
        ListNode previous = listNode.prev;
        previous.next = listNode.next;
        listNode.next.prev = previous;
        ListNode head = (ListNode) this.value;
        listNode.prev = head;
        listNode.next = head.next;
        listNode.next.prev = listNode;
        listNode.prev.next = listNode;
        ArrayList arrayList = listNode.items;
        if ((arrayList != null ? arrayList.size() : 0) > 0) {
            ArrayList items = listNode.items;
            return items.remove(items.size() - 1);
        }
        return null;
    }

    public final ArrayList getDependentWorkIds(String str) {
        ArrayList arrayList;
        androidx.room.RoomDatabase roomDatabase = (WorkDatabase_Impl) this.value;
        TreeMap treeMap = SqlQuery.QUERY_POOL;
        SqlQuery acquire = SuspendUtils.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(acquire);
        try {
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    public final GlideRequestManager getOrCreateRequestManager(Context context, com.bumptech.glide.Glide glide, RequestKey requestKey, FragmentHost fragmentHost, boolean z) {
        GlideUtil.assertMainThread();
        GlideUtil.assertMainThread();
        HashMap hashMap = (HashMap) this.value;
        GlideRequestManager glideRequestManager = (GlideRequestManager) hashMap.get(requestKey);
        if (glideRequestManager == null) {
            RequestTracker requestTracker = new RequestTracker(requestKey);
            GlideRequestManager created = ((RequestManagerFactory) this.target).build(glide, requestTracker, new FragmentTargetFactory(this, fragmentHost), context);
            hashMap.put(requestKey, created);
            requestTracker.addListener(new RequestCleanup(this, requestKey));
            if (z) {
                created.pauseRequests();
            }
            return created;
        }
        return glideRequestManager;
    }

    public final String getOrComputeHash(Digestible digestible) {
        String str;
        synchronized (((IdGenerator) this.value)) {
            str = (String) ((IdGenerator) this.value).get(digestible);
        }
        if (str == null) {
            str = computeHash(digestible);
        }
        synchronized (((IdGenerator) this.value)) {
            ((IdGenerator) this.value).put(digestible, str);
        }
        return str;
    }

    public final boolean hasNoPendingDependencies(String str) {
        boolean result = false;
        androidx.room.RoomDatabase roomDatabase = (WorkDatabase_Impl) this.value;
        TreeMap treeMap = SqlQuery.QUERY_POOL;
        SqlQuery acquire = SuspendUtils.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(acquire);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Adds an item to the key's group. A new group node is linked just before the head, at the
     * least-recent end, which `evictLeastRecent` scans first; an existing group keeps its position
     * and the duplicate key is recycled. The item list is created on first use.
     */
    public final void addLruEntry(PoolableKey poolableKey, Object obj) {
        ListNode listNode;
        HashMap hashMap = (HashMap) this.target;
        ListNode existing = (ListNode) hashMap.get(poolableKey);
        if (existing == null) {
            ListNode created = new ListNode(poolableKey);
            created.prev = created;
            created.prev = ((ListNode) this.value).prev;
            created.next = (ListNode) this.value;
            created.next.prev = created;
            created.prev.next = created;
            hashMap.put(poolableKey, created);
            listNode = created;
        } else {
            poolableKey.recycle();
            listNode = existing;
        }
        if (listNode.items == null) {
            listNode.items = new ArrayList();
        }
        listNode.items.add(obj);
    }

    /**
     * Scans from the least-recent end toward the head and returns the last item of the first group
     * that has one. Empty groups met on the way are unlinked, removed from the map and have their
     * keys recycled. For example, with head→A(1 item)→B(0 items)→head, B is dropped and A's item
     * is returned; null means every group was empty.
     */
    public final Object evictLeastRecent() {
        ListNode head = (ListNode) this.value;
        ListNode listNode = head.prev;
        while (!listNode.equals(head)) {
            Object key = listNode.value;
            ArrayList arrayList = listNode.items;
            Object obj = null;
            if ((arrayList != null ? arrayList.size() : 0) > 0) {
                ArrayList items = listNode.items;
                obj = items.remove(items.size() - 1);
            }
            if (obj != null) {
                return obj;
            }
            // Unlinking leaves the removed node's own `prev` untouched, which is what lets the
            // loop step on to the previous node afterwards.
            ListNode previous = listNode.prev;
            previous.next = listNode.next;
            listNode.next.prev = previous;
            ((HashMap) this.target).remove(key);
            ((PoolableKey) key).recycle();
            listNode = listNode.prev;
        }
        return null;
    }

    /**
     * Replaces the state with the counter plus one and the new payload; for example, (5, x)
     * becomes (6, obj). The compare-and-set result is ignored, so if another thread changes the
     * value between the read and the swap, this emission is dropped.
     */
    public final void emitNextValue(Object obj) {
        StateFlow stateFlow = (StateFlow) this.value;
        Object current = stateFlow.getValue();
        stateFlow.compareAndSet(current, new Pair(Integer.valueOf(((Number) ((Pair) current).first).intValue() + 1), obj));
    }

    /**
     * Kind 18: looks up the extension constructor while holding the flag's lock, unless an earlier
     * lookup already hit `ClassNotFoundException` and set the flag. After that, every call returns
     * null at once. The lookup is repeated on each call while the flag is false. Other lookup
     * errors become `RuntimeException`, and errors while constructing become
     * `IllegalStateException`.
     */
    public final Extractor createExtractor(Object... objArr) {
        Constructor constructor = null;
        synchronized (((AtomicBoolean) this.target)) {
            if (!((AtomicBoolean) this.target).get()) {
                try {
                    constructor = ((ExtractorFactory) this.value).getConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) this.target).set(true);
                } catch (Exception e2) {
                    throw new RuntimeException("Error instantiating extension", e2);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (Extractor) constructor.newInstance(objArr);
        } catch (Exception e3) {
            throw new IllegalStateException("Unexpected error creating extractor", e3);
        }
    }

    @Override
    public final Object createWebViewAdapter() {
        SessionConfig sessionConfig = (SessionConfig) this.value;
        int i = sessionConfig.major;
        int i2 = sessionConfig.minor;
        StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 1 + String.valueOf(i2).length());
        sb.append(i);
        sb.append(".");
        sb.append(i2);
        String version = sb.toString();
        if (!TextUtils.isEmpty("Google")) {
            if (TextUtils.isEmpty(version)) {
                throw new IllegalArgumentException("Version is null or empty");
            }
            ProductBuilder partner = new ProductBuilder("Google", version);
            WebView webView = (WebView) this.target;
            return new WebViewAdapter(partner, webView);
        }
        throw new IllegalArgumentException("Name is null or empty");
    }

    @Override
    public final void onError(Exception exc) {
        ((StatusReporter) this.value).onError(exc);
    }

    @Override
    public final void onMessage(String str) {
        ((StatusReporter) this.value).onMessage(str);
    }

    @Override
    public final void acceptValue(Object obj) {
        ResultEntry resultEntry = (ResultEntry) this.value;
        ((ResultReceiver) obj).deliver((ResultOrigin) resultEntry.source, resultEntry.index, (Throwable) this.target);
    }

    @Override
    public final void onSuccess() {
        ((TaggedHolder) this.value).emitNextValue(KotlinUnit.INSTANCE);
    }

    @Override
    public final void onLoadError(LoadError loadError) {
        String str = (String) this.value;
        String error = loadError.toString();
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 21 + String.valueOf(error).length());
        sb.append("Failed to load URL: ");
        sb.append(str);
        sb.append("\n");
        sb.append(error);
        FutureUtils.logError(sb.toString());
        ((LoadCallback) this.target).onLoaded(null);
    }

    @Override
    public final void onStickerUriError(Exception exc) {
        EditStatusActivity activity = (EditStatusActivity) this.target;
        String string = activity.getString(R.string.general_error);
        int i = EditStatusActivity.requestCode;
        activity.reportError("onStickerUriError.general_error", false, string, "generic");
    }

    @Override
    public final Object wrapExecutor(Task task) {
        Executor executor = (Executor) this.target;
        return executor != null ? new ExecutorTask(executor, task) : task;
    }

    @Override
    public final Type getType() {
        return (Type) this.value;
    }

    @Override
    public final void onComplete() {
        ((ViewStateHolder) this.target).emitter.emitNextValue(Boolean.TRUE);
    }

    @Override
    public final void onFirstFrame() {
        PhotoEditor.toggleItemSelection((PhotoEditor) this.target, (FrameLayout) this.value);
    }

    @Override
    public final void onProgress(float f) {
        ((EditStatusActivity) ((StatusEditorController) this.target).host).runOnUiThread(new ProgressUpdater(this, f, 1));
    }

    /**
     * Borrows a `DigestHolder` from the pool in `target`, feeds the object into its digest and
     * hex-encodes the bytes into a shared buffer. For byte 175, the characters come from indexes
     * 10 and 15 of the hex table. The holder goes back to the pool even if hashing throws.
     */
    public final String computeHash(Digestible digestible) {
        String str;
        AccountInfo accountInfo = (AccountInfo) this.target;
        DigestHolder digestHolder = (DigestHolder) accountInfo.acquire();
        try {
            digestible.updateDigest(digestHolder.digest);
            byte[] digest = digestHolder.digest.digest();
            char[] buffer = GlideUtil.hexBuffer;
            // The buffer is shared, so filling it and copying it into the string both happen under
            // its lock. The whole buffer becomes the string, so its length must be exactly twice
            // the digest length.
            synchronized (buffer) {
                for (int i = 0; i < digest.length; i++) {
                    int b = digest[i] & 255;
                    char[] hexChars = GlideUtil.hexChars;
                    int index = i * 2;
                    buffer[index] = hexChars[b >>> 4];
                    buffer[index + 1] = hexChars[b & 15];
                }
                str = new String(buffer);
            }
            return str;
        } finally {
            ((AccountInfo) this.target).release(digestHolder);
        }
    }

    @Override
    public final void onFailure(ResponseCallbackCall apiCall, Throwable th) {
        ((ResponseSink) this.target).onMessage(th.getMessage() != null ? th.getMessage() : "Network error");
    }

    @Override
    public final void onResponse(ResponseCallbackCall apiCall, ApiResponse apiResponse) {
        Object body = apiResponse.body;
        HttpResponse rawResponse = apiResponse.httpResponse;
        if (rawResponse.isSuccessful() && body != null) {
            ((ResponseSink) this.value).onMessage(body);
            return;
        }
        ResponseSink responseSink = (ResponseSink) this.target;
        int statusCode = rawResponse.statusCode;
        String detail = null;
        try {
            ResponseBody responseBody = apiResponse.errorBody;
            if (responseBody != null) {
                // Any failure while reading the error body is swallowed, leaving the detail null,
                // so the status message is used instead.
                detail = TextDecoding.decodeUtf8(responseBody.readBytes()).toString();
            }
        } catch (Exception e) {
        }
        parse:
        {
            if (detail != null && detail.length() != 0) {
                try {
                    // A non-empty "errors" JSON array becomes the detail, its entries joined with
                    // ", ", and the labelled break skips the `ErrorResponse` attempt. Bodies that
                    // are not JSON, or that have no such array, fall through to the typed decode.
                    JSONArray errors = new JSONObject(detail).optJSONArray("errors");
                    if (errors != null && errors.length() > 0) {
                        detail = CollectionUtils.join(IntRanges.range(0, errors.length()), ", ", null, (String) null, new DelegatingFunction(15, errors), 30);
                        break parse;
                    }
                } catch (Exception e2) {
                }
                try {
                    // When the body decodes to an `ErrorResponse` that has a description, the
                    // description replaces the raw body. Otherwise the raw body text stays as the
                    // detail.
                    ErrorResponse errorResponse = (ErrorResponse) new JsonDecoder(1).fromJson(ErrorResponse.class, detail);
                    if (errorResponse != null) {
                        String description = errorResponse.getDescription();
                        if (description != null) {
                            detail = description;
                        }
                    }
                } catch (Exception e3) {
                }
            } else {
                detail = rawResponse.statusMessage;
                // An empty status message becomes "no detail" so the output never ends with a bare
                // colon.
                if (detail.length() == 0) {
                    detail = "no detail";
                }
            }
        }
        responseSink.onMessage("HTTP " + statusCode + ": " + detail);
    }

    @Override
    public final Object onLoadedValue(String str) {
        Context context = (Context) this.value;
        if (context != null) {
            if (SdkChecker.isSupported()) {
                boolean alreadyUnlocked = SdkChecker.userUnlocked;
                boolean unlocked = true;
                if (!alreadyUnlocked) {
                    synchronized (SdkChecker.class) {
                        if (!SdkChecker.userUnlocked) {
                            int attempt = 1;
                            while (true) {
                                if (attempt <= 2) {
                                    // When no `UserManager` can be obtained, the loop breaks with
                                    // `unlocked` still true, so loading goes ahead.
                                    if (SdkChecker.userManager == null) {
                                        SdkChecker.userManager = context.getSystemService(UserManager.class);
                                    }
                                    UserManager userManager = SdkChecker.userManager;
                                    if (userManager == null) {
                                        break;
                                    }
                                    try {
                                        // Only a user that is running and not unlocked counts as
                                        // locked; a user that is not running is treated as
                                        // unlocked.
                                        if (!UserChecks.isUserUnlocked(userManager) && userManager.isUserRunning(android.os.Process.myUserHandle())) {
                                            unlocked = false;
                                        }
                                    } catch (NullPointerException e) {
                                        Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                                        SdkChecker.userManager = null;
                                        attempt++;
                                        continue;
                                    }
                                } else {
                                    unlocked = false;
                                }
                                // The cached `UserManager` is released once the user is known to
                                // be unlocked, since later calls skip the check.
                                if (unlocked) {
                                    SdkChecker.userManager = null;
                                }
                                break;
                            }
                            if (unlocked) {
                                SdkChecker.userUnlocked = unlocked;
                            }
                        }
                    }
                }
                if (!unlocked) {
                    return null;
                }
            }
            try {
                UploadSession session = new UploadSession(29);
                session.value = this;
                session.target = str;
                Object result;
                try {
                    result = session.load();
                } catch (SecurityException e) {
                    // Retry with the caller's identity cleared
                    long identity = Binder.clearCallingIdentity();
                    try {
                        result = session.load();
                    } finally {
                        Binder.restoreCallingIdentity(identity);
                    }
                }
                return (String) result;
            } catch (IllegalStateException e) {
                Log.e("GservicesLoader", "Unable to read GServices for: " + str, e);
            } catch (SecurityException e2) {
                Log.e("GservicesLoader", "Unable to read GServices for: " + str, e2);
            } catch (NullPointerException e3) {
                Log.e("GservicesLoader", "Unable to read GServices for: " + str, e3);
            }
        }
        return null;
    }

    @Override
    public final void onUriLoaded(Uri uri) {
        EditStatusActivity editStatusActivity = (EditStatusActivity) this.target;
        Sticker sticker = (Sticker) this.value;
        String stickerId = sticker.stickerId;
        String mimeType = sticker.mimeType;
        String subtype = null;
        if (mimeType != null) {
            String[] split = mimeType.split("/");
            if (split.length >= 3) {
                subtype = split[1];
            }
        }
        MediaScanner.logStickerSelected(editStatusActivity, stickerId, subtype, "remote", sticker.isFlipped);
        editStatusActivity.editorHolder.editor.addImageFromUri(uri, ImageType.SVG);
    }

    @Override
    public final void onResult(AdError adError) {
        try {
            String canonicalName = ((MediationHolder) this.target).adapter.getClass().getCanonicalName();
            int code = adError.code;
            String message = (String) adError.message;
            String domain = (String) adError.domain;
            StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17 + String.valueOf(message).length() + 16 + String.valueOf(domain).length());
            sb.append(canonicalName);
            sb.append("failed to load mediation ad: ErrorCode = ");
            sb.append(code);
            sb.append(". ErrorMessage = ");
            sb.append(message);
            sb.append(". ErrorDomain = ");
            sb.append(domain);
            FutureUtils.logWarning(sb.toString());
            AdListener listener = (AdListener) this.value;
            listener.setResponseInfo(adError.getResponseInfo());
            listener.reportFailure(code, message);
            listener.reportErrorCode(code);
        } catch (RemoteException e) {
            FutureUtils.logException("", e);
        }
    }

    @Override
    public final void onHtmlLoaded(String str, int i, String str2, boolean z) {
        HtmlBridge htmlBridge = (HtmlBridge) this.value;
        Map map = (Map) this.target;
        HashMap message = new HashMap();
        message.put("messageType", "htmlLoaded");
        message.put("id", (String) map.get("id"));
        htmlBridge.bridge.send(message);
    }

    @Override
    public final void removeListener(PendingResult pendingResult) {
        ListenerHolder listenerHolder = (ListenerHolder) this.value;
        ResultCallback resultCallback = (ResultCallback) this.target;
        synchronized (listenerHolder.lock) {
            listenerHolder.listeners.remove(resultCallback);
        }
    }

    /**
     * Kind 18 starts with the extension-missing flag cleared, so the first `createExtractor` call
     * attempts the lookup.
     */
    public TaggedHolder(ExtractorFactory extractorFactory) {
        this.kind = 18;
        this.value = extractorFactory;
        this.target = new AtomicBoolean(false);
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * Kind 19 keeps the URL for the error text in `value` and the callback that `onLoadError`
     * completes with null in `target`.
     */
    public TaggedHolder(ContextHolder contextHolder, String str, LoadCallback loadCallback) {
        this.kind = 19;
        this.value = str;
        this.target = loadCallback;
    }

    /**
     * The parameter order is target before value, the reverse of the next constructor, so swapping
     * arguments between the two silently exchanges the slots.
     */
    public TaggedHolder(int kind, Object target, Object value, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Used by roles that supply both slots directly, with value first; `kind` is taken as given,
     * with no checks.
     */
    public TaggedHolder(Object value, int kind, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    /**
     * Both branches keep the database in `value` for the two dependency queries. Kind 17 builds
     * its insert adapter with 7, and every other kind uses 0.
     */
    public TaggedHolder(WorkDatabase_Impl database, int i) {
        this.kind = i;
        switch (i) {
            case 17:
                this.value = database;
                this.target = new EntityInsertAdapter(database, 7);
                return;
            default:
                this.value = database;
                this.target = new EntityInsertAdapter(database, 0);
                return;
        }
    }

    /**
     * The activity is held weakly, so this holder does not keep it alive. The export callbacks
     * must handle `get()` returning null after the activity is collected.
     */
    public TaggedHolder(Activity activity, ItemDetail itemDetail) {
        this.kind = 15;
        this.value = new WeakReference(activity);
        this.target = itemDetail;
    }

    /**
     * Kind 2 takes the registry singleton and checks it before the default policy. Either being
     * null fails the check before the holder is fully set up.
     */
    public TaggedHolder(String defaultPolicy) {
        this.kind = 2;
        PolicyRegistry registry = PolicyRegistry.getInstance();
        Assertions.checkNotNull("registry", registry);
        this.value = registry;
        Assertions.checkNotNull("defaultPolicy", defaultPolicy);
        this.target = defaultPolicy;
    }

    /**
     * Only `retryEventBus` is null-checked. The view-state holder goes unchecked into `target`,
     * where `onComplete` reads its emitter.
     */
    public TaggedHolder(ViewStateHolder viewStateHolder, TaggedHolder retryEventBus) {
        this.kind = 11;
        ParamChecks.checkNotNull("retryEventBus", retryEventBus);
        this.target = viewStateHolder;
        this.value = retryEventBus;
    }
}
