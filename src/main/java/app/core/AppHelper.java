/*
 * Gathers many unrelated callback roles in one final class, and a kind number fixed at
 * construction is read only by accepts. The largest part is a preferences serializer: parseFrom
 * reads a protobuf message into a MutablePreferences map, turning each stored value case into a
 * boxed Java value, and writeTo does the reverse, choosing each entry's value field from its
 * runtime type. filterSupportedProtocols feeds encodeProtocols, which writes the remaining names
 * as length-prefixed bytes. Other methods adjust card shadow padding, collapse repeated stack
 * frames, and start Firestore queries that hand their results to callbacks. getInstance creates
 * one shared instance on first use, under a lock.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.cardview.widget.CardView;

import com.google.firebase.firestore.FirebaseFirestore;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

public final class AppHelper implements Accumulator, SizeEstimator, ItemKey, ProtoCodec, Serializer, Codec, Resolver, Listener, Mapper, Decoder, Transform, Renderer, Binder, Formatter, Converter, SubtitleFactory {
    /**
     * Stays null until the first getInstance call, which stores an instance of kind 0 here.
     */
    public static AppHelper instance;
    public static final Holder instance1 = new Holder();
    /**
     * Prebuilt instances that differ only in kind; accepts is the only shown method that reads
     * kind, and it returns true on both of its paths.
     */
    public static final AppHelper instance2 = new AppHelper(2);
    public static final AppHelper instance3 = new AppHelper(3);
    public static final AppHelper instance4 = new AppHelper(4);
    public static final AppHelper instance6 = new AppHelper(6);
    public static final AppHelper instance7 = new AppHelper(7);
    /**
     * Set once by a constructor: the given number, or 22 for the no-argument constructor.
     */
    public final int kind;

    public AppHelper(int i) {
        this.kind = i;
    }

    /**
     * Fixes kind at 22 and reads two static fields into locals that are not kept.
     */
    public AppHelper() {
        this.kind = 22;
        MergingPublisher mergingPublisher = Collectors.publisher;
        Tags tags = Tags.DEFAULT;
    }

    /**
     * Only checks that the message is non-null; the shown body writes nothing.
     */
    public static void log(String str) {
        Checks.checkNotNullArgument("message", str);
    }

    /**
     * Synchronized, so two threads making the first call at the same time still share one
     * instance.
     */
    public static synchronized AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper(0);
        }
        return instance;
    }

    // Logs "SimpleClassName: methodName" of the caller's caller.
    public static void logCaller() {
        // Index 0 is this method's frame and index 1 is its direct caller, so index 2 is the frame
        // of whoever called that caller.
        StackTraceElement stackTrace = new Exception().getStackTrace()[2];
        Checks.checkNotNull("lastStacktrace", stackTrace);
        String className = stackTrace.getClassName();
        Checks.checkNotNull("lastStacktrace.className", className);
        // The class part is the element CollectionUtils.first takes from the class name split at
        // each '.', and the text goes through log, which only checks it for null.
        log((String) CollectionUtils.first(StringUtils2.splitChars(className, new char[]{'.'})) + ": " + stackTrace.getMethodName());
    }

    @Override
    public Object createAccumulator() {
        return new SumAccumulator(true);
    }

    /**
     * Puts the card radius in the first and third positions and the padding in the second, with 0
     * in the fourth.
     */
    public static Insets defaultRadiusInsets() {
        float radius = CardDefaults.radius;
        float padding = CardDefaults.padding;
        return new Insets(radius, padding, radius, 0);
    }

    /**
     * First brings the background's padding and its two flags in line with the view, redrawing
     * only on a change. It then sets the shadow padding: all zero when compat padding is off,
     * otherwise values computed from the background's padding and radius.
     */
    public void updatePadding(CardDelegate delegate, float padding) {
        RoundRectBackground background = (RoundRectBackground) delegate.background;
        CardView view = (CardView) delegate.cardView;
        boolean useCompatPadding = view.getUseCompatPadding();
        boolean preventCornerOverlap = view.getPreventCornerOverlap();
        // All three values are compared, so a call that changes nothing causes no bounds update or
        // redraw.
        if (padding != background.padding || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.padding = padding;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            // Bounds are recomputed before invalidateSelf so the redraw uses the new padding.
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding no space is reserved for the shadow, so every side gets 0.
        if (!view.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        RoundRectBackground current = (RoundRectBackground) delegate.background;
        float currentPadding = current.padding;
        float radius = current.radius;
        // Math.ceil rounds the fractional padding up to whole pixels, so for example 3.2 becomes
        // 4.
        int horizontal = (int) Math.ceil(ShadowMath.horizontalPadding(currentPadding, radius, view.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(ShadowMath.verticalPadding(currentPadding, radius, view.getPreventCornerOverlap()));
        // The horizontal value goes to the first and third sides and the vertical value to the
        // second and fourth.
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    // Drops HTTP/1.0 and returns the names of the remaining protocols.
    public static ArrayList filterSupportedProtocols(List list) {
        // Two passes: the first keeps every protocol except HTTP_1_0, and the second maps the kept
        // protocols to their protocol strings, in input order.
        Checks.checkNotNullParameter("protocols", list);
        Iterable iterable = (Iterable) list;
        ArrayList supported = new ArrayList<>();
        for (Object protocol : iterable) {
            // Every element is cast to HttpVersion, so an element of another type fails with
            // ClassCastException, and only the HTTP_1_0 constant is dropped.
            if ((HttpVersion) protocol != HttpVersion.HTTP_1_0) {
                supported.add(protocol);
            }
        }
        // The capacity comes from Lists.collectionSizeOrDefault on the filtered list, with 10 as
        // the fallback passed in.
        ArrayList names = new ArrayList<>(Lists.collectionSizeOrDefault(supported, 10));
        int size = supported.size();
        int i = 0;
        while (i < size) {
            Object protocol = supported.get(i);
            i++;
            // Adds the protocol string the element carries, not the element itself.
            names.add(((HttpVersion) protocol).protocol);
        }
        return names;
    }

    /**
     * Each remaining name is written as one length byte followed by its UTF-8 text, so a name "ab"
     * becomes the byte 2 and then 'a', 'b'. An empty or all-HTTP_1_0 list gives an empty array.
     */
    public static byte[] encodeProtocols(List list) throws EOFException {
        Checks.checkNotNullParameter("protocols", list);
        Buffer2 buffer2 = new Buffer2();
        ArrayList names = filterSupportedProtocols(list);
        int size = names.size();
        int i = 0;
        while (i < size) {
            String str = (String) names.get(i);
            i++;
            // The length comes from str.length(), the count of chars, and is written before the
            // text so a reader knows where each name ends.
            buffer2.writeByte(str.length());
            buffer2.writeUtf8(str);
        }
        // Reads back every byte written, so the array holds the whole encoded list.
        return buffer2.readByteArray(buffer2.size);
    }

    @Override
    public boolean accepts(double d) {
        // Returns true for every value, whatever the kind.
        switch (this.kind) {
            case 14:
                return true;
            default:
                return true;
        }
    }

    @Override
    public Class getInputStreamType() {
        return InputStream.class;
    }

    @Override
    public Object newInstance() {
        // A new preferences object built with flag true, the same flag that parseFrom gives its
        // result.
        return new MutablePreferences(true);
    }

    @Override
    public int sizeOf(ContentType contentType) {
        // Counts one for any content type.
        return 1;
    }

    /**
     * Parses the proto from the stream, then copies each map entry into a working
     * MutablePreferences under a StringKey of its name, with a boxed value chosen by the entry's
     * value case. It returns a new MutablePreferences holding MapUtils.copyOf of that map, flagged
     * true.
     */
    @Override
    public Object parseFrom(FileInputStream fileInputStream) {
        try {
            PreferencesProto parseFrom;
            try {
                // A parse failure is turned into a FailureException carrying the original as its
                // cause.
                parseFrom = PreferencesProto.parseFrom(fileInputStream);
            } catch (InvalidProtoException e) {
                throw new FailureException("Unable to parse preferences proto.", e);
            }
            // The pair array has length 0, so the loop below never enters its body.
            PreferencePair[] preferencePairArr = new PreferencePair[0];
            MutablePreferences mutablePreferences = new MutablePreferences(false);
            PreferencePair[] copyOf = Arrays.copyOf(preferencePairArr, 0);
            Checks.checkNotNullParameter("pairs", copyOf);
            if (mutablePreferences.mutated.get()) {
                throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
            }
            for (PreferencePair preferencePair : copyOf) {
                throw null;
            }
            // Every entry of the parsed map is converted; an entry whose case is not handled stops
            // the whole parse with an exception.
            Map unmodifiableMap = parseFrom.getPreferencesMap();
            Checks.checkNotNullExpressionValue("preferencesProto.preferencesMap", unmodifiableMap);
            for (Map.Entry entry : (Set<Map.Entry>) unmodifiableMap.entrySet()) {
                String str = (String) entry.getKey();
                PreferenceValue preferenceValue = (PreferenceValue) entry.getValue();
                Checks.checkNotNullExpressionValue("name", str);
                Checks.checkNotNullExpressionValue("value", preferenceValue);
                // A value case of 0 goes straight to -1, the "Value case is null" failure.
                int valueCase = preferenceValue.valueCase();
                // Any other case number is looked up in ValueCaseSwitch.cases; results 1 to 7
                // choose the Java type stored, while 8 and any unlisted result throw.
                switch (valueCase == 0 ? -1 : ValueCaseSwitch.cases[StringUtils.ordinalOf(valueCase)]) {
                    case -1:
                        throw new FailureException("Value case is null.", null);
                    case 1:
                        mutablePreferences.set(new StringKey(str), Boolean.valueOf(preferenceValue.getBoolean()));
                        break;
                    case 2:
                        mutablePreferences.set(new StringKey(str), Float.valueOf(preferenceValue.getFloat()));
                        break;
                    case 3:
                        mutablePreferences.set(new StringKey(str), Double.valueOf(preferenceValue.getDouble()));
                        break;
                    case 4:
                        mutablePreferences.set(new StringKey(str), Integer.valueOf(preferenceValue.getInteger()));
                        break;
                    case 5:
                        mutablePreferences.set(new StringKey(str), Long.valueOf(preferenceValue.getLong()));
                        break;
                    case 6:
                        StringKey stringKey = new StringKey(str);
                        String v = preferenceValue.getString();
                        Checks.checkNotNullExpressionValue("value.string", v);
                        mutablePreferences.set(stringKey, v);
                        break;
                    case 7:
                        StringKey stringKey2 = new StringKey(str);
                        StringSetList k = preferenceValue.getStringSet().getStrings();
                        Checks.checkNotNullExpressionValue("value.stringSet.stringsList", k);
                        // The list of strings is stored as the set that CollectionUtils.toSet
                        // returns.
                        mutablePreferences.set(stringKey2, CollectionUtils.toSet(k));
                        break;
                    case 8:
                        throw new FailureException("Value not set.", null);
                    default:
                        throw new IllegalStateFailure(0, 0);
                }
            }
            unmodifiableMap = Collections.unmodifiableMap(mutablePreferences.map);
            Checks.checkNotNullExpressionValue("unmodifiableMap(preferencesMap)", unmodifiableMap);
            // The result is built from the working map after all entries have been set.
            return new MutablePreferences(MapUtils.copyOf(unmodifiableMap), true);
        } catch (Throwable e) {
            // Rethrows any failure, checked or not, as it is, through sneakyThrow, without
            // wrapping.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void writeTo(Object t2, StreamAdapter streamAdapter) throws IOException {
        Map unmodifiableMap = Collections.unmodifiableMap(((MutablePreferences) t2).map);
        Checks.checkNotNullExpressionValue("unmodifiableMap(preferencesMap)", unmodifiableMap);
        Builder newBuilder = PreferencesProto.newBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) unmodifiableMap.entrySet()) {
            StringKey stringKey = (StringKey) entry.getKey();
            Object value = entry.getValue();
            String str = stringKey.text;
            // Float and Double, and Integer and Long, are separate classes, so each boxed number
            // matches exactly one branch and keeps its width.
            if (value instanceof Boolean) {
                Builder newBuilder2 = PreferenceValue.newBuilder();
                boolean booleanValue = ((Boolean) value).booleanValue();
                // Each setter writes into the builder's message directly, so ensureMutable is
                // called on that builder first.
                newBuilder2.ensureMutable();
                PreferenceValue.setBoolean((PreferenceValue) newBuilder2.message, booleanValue);
                value = (PreferenceValue) newBuilder2.build();
            } else if (value instanceof Float) {
                Builder newBuilder3 = PreferenceValue.newBuilder();
                float floatValue = ((Number) value).floatValue();
                newBuilder3.ensureMutable();
                PreferenceValue.setFloat((PreferenceValue) newBuilder3.message, floatValue);
                value = (PreferenceValue) newBuilder3.build();
            } else if (value instanceof Double) {
                Builder newBuilder4 = PreferenceValue.newBuilder();
                double doubleValue = ((Number) value).doubleValue();
                newBuilder4.ensureMutable();
                PreferenceValue.setDouble((PreferenceValue) newBuilder4.message, doubleValue);
                value = (PreferenceValue) newBuilder4.build();
            } else if (value instanceof Integer) {
                Builder newBuilder5 = PreferenceValue.newBuilder();
                int intValue = ((Number) value).intValue();
                newBuilder5.ensureMutable();
                PreferenceValue.setInt((PreferenceValue) newBuilder5.message, intValue);
                value = (PreferenceValue) newBuilder5.build();
            } else if (value instanceof Long) {
                Builder newBuilder6 = PreferenceValue.newBuilder();
                long longValue = ((Number) value).longValue();
                newBuilder6.ensureMutable();
                PreferenceValue.setLong((PreferenceValue) newBuilder6.message, longValue);
                value = (PreferenceValue) newBuilder6.build();
            } else if (value instanceof String) {
                Builder newBuilder7 = PreferenceValue.newBuilder();
                String str2 = (String) value;
                newBuilder7.ensureMutable();
                PreferenceValue.setString((PreferenceValue) newBuilder7.message, str2);
                value = (PreferenceValue) newBuilder7.build();
            } else if (value instanceof Set) {
                Builder newBuilder8 = PreferenceValue.newBuilder();
                SetBuilder newBuilder9 = StringSetProto.newBuilder();
                Iterable iterable = (Iterable) ((Set) value);
                newBuilder9.ensureMutable();
                // Adds the set's strings in the order the set iterates them.
                StringSetProto.addAllStrings((StringSetProto) newBuilder9.message, iterable);
                newBuilder8.ensureMutable();
                PreferenceValue.setStringSet((PreferenceValue) newBuilder8.message, newBuilder9);
                value = (PreferenceValue) newBuilder8.build();
            } else {
                // Any value type outside the seven handled ones stops the write, and the message
                // names that class.
                throw new IllegalStateException(Checks.stringPlus("PreferencesSerializer does not support type: ", value.getClass().getName()));
            }
            newBuilder.ensureMutable();
            // Entries are keyed by the key's text, so two keys with the same text end up in one
            // map entry.
            PreferencesProto.mutablePreferencesMap((PreferencesProto) newBuilder.message).put(str, (PreferenceValue) value);
        }
        PreferencesProto protoMessage = (PreferencesProto) newBuilder.build();
        // The writer's buffer matches the message size but is capped at 4096: a 100-byte message
        // gets 100 bytes, a 10000-byte message gets 4096.
        int size = protoMessage.size();
        Logger logger = ProtoWriter.logger;
        if (size > 4096) {
            size = 4096;
        }
        ProtoWriter protoWriter = new ProtoWriter(streamAdapter, size);
        protoMessage.writeTo(protoWriter);
        // Bytes still held in the writer's buffer are pushed to the stream adapter here.
        if (protoWriter.pending > 0) {
            protoWriter.flushBuffer();
        }
    }

    @Override
    public boolean isValid(Object obj) {
        // Accepts every object.
        return true;
    }

    // Collapses directly repeating runs of frames (e.g. deep recursion), keeping at most ten copies of a run.
    @Override
    public StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] stackTraceElementArr) {
        // Maps a frame to the last index at which it started a step of the loop.
        HashMap hashMap = new HashMap<>();
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[stackTraceElementArr.length];
        int count = 0;
        // The number of copies of the current run already in the output; it starts at 1 because
        // the first copy was taken frame by frame.
        int repeats = 1;
        int last;
        for (int index = 0; index < stackTraceElementArr.length; index = last + 1) {
            StackTraceElement stackTraceElement = stackTraceElementArr[index];
            // A frame seen before may start a repeat whose period is the distance back to that
            // sighting.
            Integer previous = (Integer) hashMap.get(stackTraceElement);
            collapse: {
                if (previous != null) {
                    int start = previous;
                    int period = index - start;
                    // The repeat is tested only if a full period of frames remains from index
                    // onward, so the comparison stays inside the array.
                    if (index + period <= stackTraceElementArr.length) {
                        int offset = 0;
                        while (true) {
                            // All frames of the period matched: the stretch from index repeats the
                            // stretch before it.
                            if (offset >= period) {
                                int length = index - previous.intValue();
                                if (repeats < 10) {
                                    System.arraycopy(stackTraceElementArr, index, stackTraceElementArr2, count, length);
                                    count += length;
                                    repeats++;
                                }
                                // last points at the run's final frame, so the loop's last + 1
                                // resumes just after the run, copied or not.
                                length--;
                                last = length + index;
                                break collapse;
                            }
                            if (!stackTraceElementArr[start + offset].equals(stackTraceElementArr[index + offset])) {
                                break;
                            }
                            offset++;
                        }
                    }
                }
                // No repeat here: the single frame is copied and the run count starts again at 1.
                stackTraceElementArr2[count] = stackTraceElementArr[index];
                count++;
                repeats = 1;
                last = index;
            }
            // Only the frame at index is recorded, not the frames inside a run that was skipped.
            hashMap.put(stackTraceElement, index);
        }
        StackTraceElement[] stackTraceElementArr3 = new StackTraceElement[count];
        System.arraycopy(stackTraceElementArr2, 0, stackTraceElementArr3, 0, count);
        // When nothing was dropped, the input array itself is returned.
        return count < stackTraceElementArr.length ? stackTraceElementArr3 : stackTraceElementArr;
    }

    @Override
    public Reader createParser(ContentType contentType) {
        // Throws for every content type; supports answers false for every type, which matches
        // this.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public Object createExecutorService(ComponentContainer componentContainer) {
        // Fetches the Executor registered under the RetainedMarker qualifier and wraps it in an
        // AdExecutor.
        Object executor = componentContainer.get(new QualifiedType(RetainedMarker.class, Executor.class));
        Checks.checkNotNullExpressionValue("c.get(Qualified.qualifie\u2026a, Executor::class.java))", executor);
        return new AdExecutor((Executor) executor);
    }

    @Override
    public boolean supports(ContentType contentType) {
        return false;
    }

    @Override
    public int getSerializedSize(Object obj) {
        // Reports 5 for any object.
        return 5;
    }

    @Override
    public int writeBytes(Output output, int i, Object obj, int i2) {
        output.write((byte[]) obj, i2, i);
        return i2 + i;
    }

    public int mapCode(int i) {
        // 7 maps to 6; every other code maps to 3.
        return i != 7 ? 3 : 6;
    }

    @Override
    public void onStatus(String str, int i, String str2) {
    }

    @Override
    public Object newInputStream(byte[] bArr) {
        return new ByteArrayInputStream(bArr);
    }

    @Override
    public void logResult(int i, Object obj) {
        // Codes 1 to 8, 10 and 11 get a name; 9 and any other code give an empty string.
        String str = i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 10 ? i != 11 ? "" : "RESULT_DELETE_SKIP_FILE_SUCCESS" : "RESULT_INSTALL_SKIP_FILE_SUCCESS" : "RESULT_PARSE_EXCEPTION" : "RESULT_IO_EXCEPTION" : "RESULT_BASELINE_PROFILE_NOT_FOUND" : "RESULT_DESIRED_FORMAT_UNSUPPORTED" : "RESULT_NOT_WRITABLE" : "RESULT_UNSUPPORTED_ART_VERSION" : "RESULT_ALREADY_INSTALLED" : "RESULT_INSTALL_SUCCESS";
        // Only codes 6, 7 and 8 are logged, as errors with obj as the throwable; every other code
        // is dropped without output.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
    }

    @Override
    public Object apply(FailureException failureException) {
        // Never returns normally: the given exception is thrown, caught and rethrown as it is.
        try {
            throw failureException;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /** The mapping role: a failure handed in is rethrown, as apply(FailureException) does. */
    @Override
    public Object apply(Object input) {
        // An input that is not a FailureException fails the cast with ClassCastException.
        return apply((FailureException) input);
    }

    @Override
    public Resource2 readBuffer(Resource2 t2, Options options) {
        ByteBuffer asReadOnlyBuffer = ((FrameSource) ((Wrapper) t2.get()).inner.source).decoder.buffer.asReadOnlyBuffer();
        AtomicReference pool = BufferPools.pool;
        ArrayWindow arrayWindow = null;
        if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
            arrayWindow = new ArrayWindow(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit());
        }
        // The backing array is reused only when the window covers all of it: offset 0 and limit
        // equal to the array length.
        byte[] bArr = (arrayWindow == null || arrayWindow.offset != 0 || arrayWindow.limit != arrayWindow.array.length) ? null : asReadOnlyBuffer.array();
        if (bArr == null) {
            // Copies through a second view, so setting its position to 0 leaves the first view's
            // position as it was.
            ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
            byte[] bArr2 = new byte[asReadOnlyBuffer2.limit()];
            ((Buffer) asReadOnlyBuffer2).position(0);
            asReadOnlyBuffer2.get(bArr2);
            bArr = bArr2;
        }
        return new CompressedBitmap(bArr);
    }

    public static boolean isDalvik() {
        // Compares with the constant first, so a missing property gives false.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    // Loads the active, non-deleted documents of the given collection.
    /** Runs the task on a new background thread with the given name. */
    public static void runAsync(String name, Runnable task) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }

    public static void observeActiveItems(String name, Callback5 callback) {
        PendingResult task = FirebaseFirestore.b().a(name).h("isDeleted", Boolean.FALSE).h("isActive", Boolean.TRUE).c().a();
        // Success results run on Pools.smallPool; a failure goes to its own QueryListener, and
        // both listeners report to the same callback.
        QueryListener listener = new QueryListener(callback);
        task.addOnSuccessListener(Pools.smallPool, listener);
        task.addOnFailureListener(new QueryListener(callback));
    }

    // Loads up to "i" active, non-deleted entries of the "items" collection below the given document.
    public static void observeItems(String str, String str2, Class cls, int i, Predicate predicate, Callback6 callback) {
        // The query reads the "items" path under the document str2 of the collection at path str,
        // keeps entries not deleted and active, and takes at most i of them.
        DocumentRef document = new QueryBuilder(DocumentPath.of(str), FirebaseFirestore.b()).document(str2);
        ItemQuery query = new QueryBuilder(document.key.path.append(DocumentPath.of("items")), document.firestore).where("isDeleted", Boolean.FALSE).where("isActive", Boolean.TRUE)
                .compile().limit(i);
        // A null predicate skips the extra filter.
        PendingTask task = (predicate != null ? query.filter(predicate) : query).get();
        // Success results run on Pools.smallPool through DispatchTask5, which is given cls;
        // failures go through a CallbackAdapter2 to the same callback.
        DispatchTask5 successListener = new DispatchTask5(cls, 15, callback);
        task.addOnSuccessListener(Pools.smallPool, successListener);
        task.addOnFailureListener(new CallbackAdapter2(8, callback));
    }

    /**
     * The cast to T is erased at runtime, so the throwable leaves as it is without a throws
     * clause. The return type lets callers write "throw sneakyThrow(e)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
