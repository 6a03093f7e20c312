/*
 * Gathers static helpers and an abstract boundary-finding base class. The color helpers turn
 * packed ARGB ints into luminance, contrast ratio and alpha-adjusted colors. The attribution
 * helpers keep purchase details in one SharedPreferences file: one writes them with a timestamp
 * and another reads them back only while they are recent. The protocol-buffer decoders read from a
 * byte array and return the next offset. Each leaves its decoded value, and the nesting depth, in
 * a shared DecodeRegisters object that the caller must read before the next decode overwrites it.
 * The table helpers store 1-based entry links in byte, short or int arrays, chosen by size.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.brarolor.audiostatusmaker.MyApplication;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.common.math.IntMath;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public abstract class AppUtils2 implements SegmentFinder {
    /** The shared empty map, for metadata and text values that are absent. */
    public static final Map EMPTY = Collections.emptyMap();

    /**
     * Platform attribute ids for a vector drawable's root element; the group, path and clip-path
     * arrays below hold the ids for those child elements.
     */
    public static final int[] VECTOR_DRAWABLE_ATTRS = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] GROUP_ATTRS = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] CLIP_PATH_ATTRS = {android.R.attr.name, android.R.attr.pathData};
    /**
     * CIE xy chromaticity coordinates of standard white points; D50_XYZ is the D50 white in XYZ
     * with Y normalized to 1.
     */
    public static final Chromaticity WHITE_POINT_C = new Chromaticity(0.31006F, 0.31616F);
    public static final Chromaticity WHITE_POINT_D50 = new Chromaticity(0.34567F, 0.3585F);
    public static final Chromaticity WHITE_POINT_D60 = new Chromaticity(0.32168F, 0.33767F);
    public static final Chromaticity WHITE_POINT_D65 = new Chromaticity(0.31271F, 0.32902F);
    public static final float[] D50_XYZ = {0.964212F, 1.0F, 0.825188F};
    public static final NamedMarker NONE_MARKER = new NamedMarker(3, "NONE");
    public static final NamedMarker PENDING_MARKER = new NamedMarker(3, "PENDING");
    public static final IndexedAction SHARED_ACTION = new IndexedAction(27);
    public static final IndexedCallback SHARED_CALLBACK = new IndexedCallback(18);

    /**
     * On API 34 and above the typed lookup is delegated. Below that, the value is read untyped and
     * returned only if it is an ActivityResultParcel, so an absent key or a value of another type
     * gives null.
     */
    public static Object getParcelableCompat(String str, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34.getParcelable(str, bundle);
        }

        Parcelable parcelable = bundle.getParcelable(str);
        if (ActivityResultParcel.class.isInstance(parcelable)) {
            return parcelable;
        }
        return null;
    }

    // Relative luminance of an sRGB color
    public static double relativeLuminance(int i) {
        // Each 8-bit channel is masked out of the packed int and linearized, and the alpha byte is
        // ignored; the weights 0.2126, 0.7152 and 0.0722 sum to 1, so the result lies in 0..1.
        double red = linearizeChannel(i >> 16 & 0xff);
        double green = linearizeChannel(i >> 8 & 0xff);
        return linearizeChannel(i & 0xff) * 0.0722 + (green * 0.7152 + red * 0.2126);
    }

    public static final double linearizeChannel(int i) {
        // Scales the channel to 0..1, then applies the sRGB transfer curve: a linear segment at or
        // below 0.03928, otherwise a power of 2.4. For example, 0 gives 0 and 255 gives
        // ((1+0.055)/1.055)^2.4 = 1.
        double d = ((double) i) / 255.0d;
        return d <= 0.03928d ? d / 12.92d : Math.pow((d + 0.055d) / 1.055d, 2.4d);
    }

    public static double contrastRatio(int i, int i2) {
        // Argument order does not matter because the larger luminance always goes on top. For
        // white against black this gives (1+0.05)/(0+0.05) = 21, and for two equal colors it gives
        // 1, so results range from 1 to 21.
        double A = relativeLuminance(i);
        double A2 = relativeLuminance(i2);
        return (Math.max(A, A2) + 0.05d) / (Math.min(A, A2) + 0.05d);
    }

    public static boolean recordAttributionIfChanged(MyApplication myApplication, String str, String str2) {
        // A null value counts as changed but is never written, so the stored value stays as it
        // was.
        if (str2 == null) {
            return true;
        }
        try {
            SharedPreferences prefs = myApplication.getApplicationContext().getSharedPreferences("com.example.mediaapp.purchase_attribution", 0);
            // Returns false only when the stored value under key str equals str2; on a first call
            // nothing is stored, getString yields null, and the new value is saved. Any exception
            // reports a change, so callers never treat a failure as a duplicate.
            if (str2.equals(prefs.getString(str, null))) {
                return false;
            }
            prefs.edit().putString(str, str2).apply();
            return true;
        } catch (Exception ignored) {
            return true;
        }
    }

    // Decodes the payload section of a JWT into a map of claims.
    public static Map parseTokenClaims(String str) {
        Preconditions2.checkNotEmpty(str);
        // The limit -1 keeps trailing empty pieces, so "a.b." splits into three parts; only the
        // second piece, the payload, is decoded.
        String[] splitSubsections = str.split("\\.", -1);
        Map emptyMap;
        if (splitSubsections.length < 2) {
            emptyMap = Collections.emptyMap();
            Log.e("FirebaseAppCheck", "Invalid token (too few subsections)", null);
            return emptyMap;
        }
        String payloadStr = splitSubsections[1];
        try {
            // The decoded bytes are read as UTF-8. Empty text, JSON that fails to parse, or a
            // top-level JSON null each end in an empty map, and only the too-few-parts and charset
            // failures are logged.
            String rawJwtPayload = new String(Base64.decode(payloadStr, 11), "UTF-8");
            Map map = null;
            if (!TextUtils.isEmpty(rawJwtPayload)) {
                try {
                    JSONObject jSONObject = new JSONObject(rawJwtPayload);

                    if (jSONObject != JSONObject.NULL) {
                        map = toMap(jSONObject);
                    }
                } catch (Exception e) {
                    emptyMap = Collections.emptyMap();
                    map = emptyMap;
                }
            }
            if (map == null) {
                map = Collections.emptyMap();
            }
            return map;
        } catch (UnsupportedEncodingException e) {
            emptyMap = Collections.emptyMap();
            Log.e("FirebaseAppCheck", "Unable to decode token (charset unknown):\n" + e, null);
            return emptyMap;
        }
    }

    // Keys in the fixed order first, then the remaining keys sorted; up to three distinct colors.
    public static final List pickPaletteColors(Map map, Set set) {
        // Known keys keep this fixed order. Keys from set that are not in it follow in natural
        // sorted order, so {"ink","zeta","accent","beta"} becomes accent, ink, beta, zeta.
        List order = ListUtils.listOf(new String[]{"surface", "paper", "frame", "player", "accent", "ink", "onSurface", "onAccent", "inkWarm", "hole"});
        ArrayList known = new ArrayList<>();
        for (Object next : order) {
            // Set elements are cast to String, so the set must hold only strings.
            if (set.contains((String) next)) {
                known.add(next);
            }
        }

        ArrayList extra = new ArrayList<>();
        for (Object next2 : set) {
            if (!order.contains((String) next2)) {
                extra.add(next2);
            }
        }

        List ordered = CollectionsKt.plus(known, (Iterable) CollectionsKt.sorted(extra));
        ArrayList colors = new ArrayList<>();
        int size = ordered.size();
        int i = 0;
        while (i < size) {
            Object key = ordered.get(i);
            i++;
            // A key without a color in map is skipped rather than ending the scan, so later keys
            // can still fill the three slots.
            Integer num = (Integer) map.get((String) key);
            if (num != null) {
                colors.add(num);
            }
        }

        // Duplicates are dropped in first-seen order before the three are taken, so the same color
        // under two keys uses one slot only.
        return CollectionsKt.take((Iterable) CollectionsKt.distinct(colors), 3);
    }

    public static AppUtils5 getRecentAttribution(MyApplication application) {
        SharedPreferences prefs;
        try {
            prefs = application.getApplicationContext().getSharedPreferences("com.example.mediaapp.purchase_attribution", 0);
            // A missing timestamp reads as 0, so nothing stored and an invalid value both give
            // null.
            long j = prefs.getLong("recorded_at", 0);
            if (j <= 0) {
                return null;
            }
            // 604800000 ms is seven days; older records are ignored but kept in storage.
            if (System.currentTimeMillis() - j > 604800000L) {
                return null;
            }
            // Reads the three strings saveAttribution writes under the same keys; any of them may
            // be null if it was never stored.
            return new AppUtils5(false, prefs.getString("capability", null), prefs.getString("item_id", null), prefs.getString("upsell_source", null));
        } catch (Exception e) {
            return null;
        }
    }

    // Reads a value where an all-ones field escapes into the next, wider field.
    public static int readEscapedBits(BitReader reader, int i, int i2, int i3) {
        // Keeping every width at or below 31 keeps each shift below 32. The checked add throws
        // ArithmeticException when the largest possible sum of the three fields would overflow an
        // int.
        Checks.checkArgument(Math.max(Math.max(i, i2), i3) <= 31);
        int escape = (1 << i) - 1;
        int escape2 = (1 << i2) - 1;
        IntMath.checkedAdd(IntMath.checkedAdd(escape, escape2), 1 << i3);
        // Returns -1 whenever a needed field would run past the end of the input, so callers can
        // tell a short input apart from a real value.
        if (reader.bitsLeft() < i) {
            return -1;
        }
        int k = reader.readBits(i);
        // Only an all-ones first field reads the second, and only an all-ones second field reads
        // the third. With widths 5, 8 and 16, the bits 11111, 11111111 and then 3 in 16 bits give
        // 31+255+3 = 289, while 00110 alone gives 6.
        if (k == escape) {
            if (reader.bitsLeft() < i2) {
                return -1;
            }
            int k2 = reader.readBits(i2);
            k += k2;
            if (k2 == escape2) {
                if (reader.bitsLeft() < i3) {
                    return -1;
                }
                return reader.readBits(i3) + k;
            }
        }
        return k;
    }

    public static int rgb(int i, int i2, int i3) {
        // Each channel is clamped into 0..255 before shifting and alpha is forced to 0xff, so
        // rgb(300, -5, 16) yields 0xFFFF0010.
        return AppHelpers2.clampInt(i, 0, 255) << 16 | 0xff000000 | AppHelpers2.clampInt(i2, 0, 255) << 8 | AppHelpers2.clampInt(i3, 0, 255);
    }

    public static void saveAttribution(Context context, String str, String str2, String str3) {
        try {
            // Writes with apply(), which saves asynchronously; the timestamp is what
            // getRecentAttribution checks for the seven-day window. Any exception is swallowed, so
            // callers get no failure signal.
            context.getApplicationContext().getSharedPreferences("com.example.mediaapp.purchase_attribution", 0).edit().putString("capability", str).putString("item_id", str2).putString("upsell_source", str3).putLong("recorded_at", System.currentTimeMillis()).apply();
        } catch (Exception ignored) {
        }

    }

    public static void second(BitReader reader) {
        boolean j;
        // Skips a fixed 11 bits and then two flag bits. Each set flag adds an optional block of 5
        // or 6 bits, so the call consumes between 13 and 24 bits.
        reader.skipBits(3);
        reader.skipBits(8);
        j = reader.readBit();
        boolean j2 = reader.readBit();
        if (j) {

            reader.skipBits(5);
        }

        if (j2) {

            reader.skipBits(6);
        }

    }

    public static void skipVariableSection(BitReader reader) {
        // The 2-bit type selects the layout. Type 0 is a fixed 6 bits, and types 1 to 3 first read
        // an escaped count whose stored value is one less than the entry total.
        int k = reader.readBits(2);
        if (k == 0) {
            reader.skipBits(6);
            return;
        }
        // Adding 1 turns a short-input -1 into 0, so a truncated count yields zero entries.
        int b = readEscapedBits(reader, 5, 8, 16) + 1;
        if (k == 1) {

            reader.skipBits(b * 7);
            return;
        }
        if (k == 2) {
            // The flag picks the scale and field widths. When it is set the scale is 1 and the
            // last field is 8 bits, so values run 0..255. Otherwise the scale is 5 and the last
            // field is 6 bits, so values run 0..315 in steps of 5.
            boolean j = reader.readBit();
            int i = j ? 1 : 5;
            int i2 = j ? 7 : 5;
            int i3 = j ? 8 : 6;
            for (int i4 = 0; i4 < b; i4++) {
                int k2;
                if (reader.readBit()) {
                    reader.skipBits(7);
                    k2 = 0;
                } else {
                    // The i2-bit field is read only when the 2-bit code is 3, because &&
                    // short-circuits; one more bit follows only if that scaled field is nonzero.
                    if (reader.readBits(2) == 3 && reader.readBits(i2) * i != 0) {
                        reader.skipBit();
                    }

                    k2 = reader.readBits(i3) * i;
                    if (k2 != 0 && k2 != 180) {
                        reader.skipBit();
                    }
                    reader.skipBit();
                }
                // For values other than 0 and 180, a set bit here increments the loop counter an
                // extra time, so this entry uses two of the b slots.
                if (k2 != 0 && k2 != 180 && reader.readBit()) {
                    i4++;
                }

            }

        }
    }

    /**
     * Nested arrays and objects become lists and maps recursively; JSONObject.NULL elements are
     * added as they are, unlike in toMap.
     */
    public static ArrayList toList(JSONArray jsonArray) throws JSONException {
        ArrayList arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object obj = jsonArray.get(i);
            if (obj instanceof JSONArray) {
                obj = toList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = toMap((JSONObject) obj);
            }

            arrayList.add(obj);
        }

        return arrayList;
    }

    /**
     * Every key is copied, with nested JSON converted recursively and JSONObject.NULL mapped to
     * Java null.
     */
    public static StorageFlags toMap(JSONObject jsonObject) throws JSONException {
        StorageFlags flag = new StorageFlags(0);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String str = keys.next();
            Object obj = jsonObject.get(str);

            if (obj instanceof JSONArray) {
                obj = toList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = toMap((JSONObject) obj);
            } else if (obj.equals(JSONObject.NULL)) {
                obj = null;
            }

            flag.put(str, obj);
        }

        return flag;
    }

    // Points are passed as two floats packed into one long (x in the high bits).
    public static final FloatRect transformBounds(Coordinates coordinates) {
        FloatRect bounds = coordinates.bounds();
        float left = bounds.left;
        float top = bounds.top;
        // The float bits of x go in the high 32 bits and those of y in the low 32, masked so sign
        // extension of y cannot overwrite x.
        long l = Float.floatToRawIntBits(left);
        long v = coordinates.transformPoint(Float.floatToRawIntBits(top) & 0xffffffffL | l << 32);
        float right = bounds.right;
        float bottom = bounds.bottom;
        // Only the top-left and bottom-right corners are mapped, and the result is built from
        // those two points alone.
        long v1 = coordinates.transformPoint((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL);
        return new FloatRect(Float.intBitsToFloat((int) (v >> 32)), Float.intBitsToFloat((int) (v & 0xffffffffL)),
                Float.intBitsToFloat((int) (v1 >> 32)), Float.intBitsToFloat((int) (v1 & 0xffffffffL)));
    }

    public static int withAlpha(double d, int i) {
        // The fraction is clamped to 0..1, scaled and truncated, then placed in the top byte over
        // the color's low 24 bits. For example, 0.5 gives alpha 127 (0x7F), and any alpha already
        // in i is replaced.
        return (int) (RangesKt.coerceIn(d, 0.0, 1.0) * 255) << 24 | 0xffffff & i;
    }

    public static int decodeVarint32(byte[] bArr, int i, DecodeRegisters registers) {
        int i2 = i + 1;
        byte b = bArr[i];
        // A non-negative signed byte has its high continuation bit clear, so the whole value fits
        // in that byte. Otherwise the tail decoder continues from the next position.
        if (b >= 0) {
            registers.intValue = b;
            return i2;
        }
        return decodeVarint32Tail(b, bArr, i2, registers);
    }

    // Allocates the smallest array type that can hold bucket indices for the given size.
    public static Object createHashTable(int i) {
        if (i < 2 || i > 1073741824 || Integer.highestOneBit(i) != i) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + i);
        }
        return i <= 256 ? new byte[i] : i <= 65536 ? new short[i] : new int[i];
    }

    public static void checkParse(String str, boolean z) throws MediaParseException {
        if (!z) {
            throw MediaParseException.create(null, str);
        }
    }

    public static void addCallback(CallbackFuture future, String str) {
        TaggedCallback onSuccess = new TaggedCallback(1, str);
        DirectExecutor directExecutor = Executors2.directExecutor;
        future.addListener(new TaskRunner5(future, 0, onSuccess), directExecutor);
    }

    public static int readVarint(int i, Object obj) {
        if (obj instanceof byte[]) {
            return ((byte[]) obj)[i] & 255;
        }
        return obj instanceof short[] ? ((short[]) obj)[i] & 65535 : ((int[]) obj)[i];
    }

    public static int decodeVarint32Tail(int i, byte[] bArr, int i2, DecodeRegisters registers) {
        // Each byte adds 7 more bits. For example, bytes 0x96 0x01 give 0x16 | 1<<7 = 150, and the
        // returned offset is two past the start.
        byte b = bArr[i2];
        int i3 = i2 + 1;
        int value = i & 0x7f;
        if (b >= 0) {
            registers.intValue = value | b << 7;
            return i3;
        }
        value |= (b & 0x7f) << 7;
        int i4 = i2 + 2;
        byte b1 = bArr[i3];
        if (b1 >= 0) {
            registers.intValue = value | b1 << 14;
            return i4;
        }
        value |= (b1 & 0x7f) << 14;
        int i5 = i2 + 3;
        byte b2 = bArr[i4];
        if (b2 >= 0) {
            registers.intValue = value | b2 << 21;
            return i5;
        }
        value |= (b2 & 0x7f) << 21;
        int i6 = i2 + 4;
        byte b3 = bArr[i5];
        if (b3 >= 0) {
            // In the fifth byte only the lowest 4 bits fit in an int; higher bits shift out, so
            // the value keeps its low 32 bits.
            registers.intValue = value | b3 << 28;
            return i6;
        }
        value |= (b3 & 0x7f) << 28;
        // Skip the remaining bytes of an over-long varint
        int i7;
        // Up to five more continuation bytes can follow, for example in a ten-byte varint of a
        // negative number. They are consumed without changing the value, so the returned offset
        // points past the whole varint.
        while (true) {
            i7 = i6 + 1;
            if (bArr[i6] >= 0) {
                break;
            }
            i6 = i7;
        }
        registers.intValue = value;
        return i7;
    }

    public static final ErrorDispatch resolveExceptionHandler(ErrorContext coroutineContext, Throwable exception) {
        ErrorHandler handler;
        // A PriorityException tries both scoped registries, the context's and then its parent's,
        // before the general ones. Any other exception consults only the general handlers of the
        // context and then its parent. The handler passed to the dispatch may be null when no
        // registry has one.
        if (exception instanceof PriorityException) {
            HandlerRegistry scopedHandlers = coroutineContext.scopedHandlers;
            ErrorContextParent parent = coroutineContext.parent;
            handler = (ErrorHandler) scopedHandlers.lookup(coroutineContext);
            if (handler == null) {
                handler = (ErrorHandler) parent.scopedHandlers.lookup(coroutineContext);
            }
            if (handler == null) {
                handler = (ErrorHandler) coroutineContext.handlers.lookup(coroutineContext);
                if (handler == null) {
                    handler = (ErrorHandler) parent.handlers.lookup(coroutineContext);
                }
            }
        } else {
            handler = (ErrorHandler) coroutineContext.handlers.lookup(coroutineContext);
            if (handler == null) {
                handler = (ErrorHandler) coroutineContext.parent.handlers.lookup(coroutineContext);
            }
        }
        return new ErrorDispatch(handler, coroutineContext, exception);
    }

    public static int decodeVarint64(byte[] bArr, int i, DecodeRegisters registers) {
        // The first byte is sign-extended into the long, so j >= 0 means no continuation bit.
        long j = bArr[i];
        int i2 = i + 1;
        if (j >= 0L) {
            registers.longValue = j;
            return i2;
        }
        int i3 = i + 2;
        byte b = bArr[i2];
        // The first two 7-bit groups are combined up front; the loop then adds 7 bits for each
        // further byte until a byte has its high bit clear, and returns the offset after it.
        long value = j & 0x7fL | (long) (b & 0x7f) << 7;
        int shift = 7;
        while (b < 0) {
            b = bArr[i3];
            shift += 7;
            value |= (long) (b & 0x7f) << shift;
            i3++;
        }
        registers.longValue = value;
        return i3;
    }

    public static final MutableState wrapNullFlow(Object obj) {
        // The state flow replaces null with its own marker, so it never stores Java null.
        return new MutableState(obj);
    }

    /**
     * The value is narrowed to the table's element type, so a value that is too wide for a byte or
     * short table loses its high bits.
     */
    public static void writeTableEntry(int i, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[i] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[i] = (short) value;
        } else {
            ((int[]) table)[i] = value;
        }
    }

    public static int decodeFixed32(int i, byte[] bArr) {
        // Little-endian: bytes 01 02 03 04 at i yield 0x04030201.
        return ((bArr[i + 3] & 255) << 24) | (((bArr[i + 1] & 255) << 8) | (bArr[i] & 255) | ((bArr[i + 2] & 255) << 16));
    }

    // Unlinks the matching entry from its bucket chain and returns its index, or -1.
    public static int findEntryIndex(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        // The bucket is the low hash bits; each entries slot packs the hash bits above the mask
        // together with a 1-based link to the next entry, where 0 ends the chain. With mask 7 and
        // hash 0x2B, the bucket is 3 and the stored prefix is 0x28.
        int hash = FileUtils.mixHash(key == null ? 0 : key.hashCode());
        int bucket = hash & mask;
        int next = readVarint(bucket, table);
        if (next != 0) {
            int hashMask = ~mask;
            int hashPrefix = hash & hashMask;
            int previous = -1;

            while (true) {
                int index = next - 1;
                int entry = entries[index];
                next = entry & mask;
                // The cheap hash-prefix comparison runs before equals. Values are compared only
                // when a values array is given, so a null array matches on key alone.
                if ((entry & hashMask) == hashPrefix && Objects.equals(key, keys[index]) && (values == null || Objects.equals(value, values[index]))) {
                    // Removing the chain's first entry means the bucket itself must point to its
                    // successor; any later entry is unlinked by rewriting only the link bits of
                    // its predecessor and keeping that predecessor's hash bits.
                    if (previous == -1) {

                        writeTableEntry(bucket, next, table);
                        return index;

                    }

                    entries[previous] = (entries[previous] & hashMask) | (next & mask);

                    return index;
                }
                if (next == 0) {
                    return -1;
                }
                previous = index;
            }
        }

        return -1;
    }

    public static long decodeFixed64(int i, byte[] bArr) {
        // The same little-endian order extended to eight bytes; each byte is masked as a long
        // before shifting so it does not sign-extend.
        return (bArr[i] & 255L) | ((bArr[i + 1] & 255L) << 8) | ((bArr[i + 2] & 255L) << 16) | ((bArr[i + 3] & 255L) << 24) | ((bArr[i + 4] & 255L) << 32) | ((bArr[i + 5] & 255L) << 40) | ((bArr[i + 6] & 255L) << 48) | ((bArr[i + 7] & 255L) << 56);
    }

    public static final PaintWrapper newPaintWrapper() {
        return new PaintWrapper(new Paint(7));
    }

    public static int maxBitrateForEncoding(int i) {
        // Each listed code maps to a fixed constant: 6 and 18 give 768000, 8 and 30 give 2250000,
        // and 20 gives 63750. Any unlisted code, such as 13, gives -2147483647.
        if (i != 20) {
            if (i != 30) {
                switch (i) {
                    case 5:
                        return 80000;
                    case 6:
                        break;
                    case 7:
                        return 192000;
                    case 8:
                        return 2250000;
                    case 9:
                        return 40000;
                    case 10:
                        return 100000;
                    case 11:
                        return 16000;
                    case 12:
                        return 7000;
                    default:
                        switch (i) {
                            case 14:
                                return 3062500;
                            case 15:
                                return 8000;
                            case 16:
                                return 256000;
                            case 17:
                                return 336000;
                            case 18:
                                return 768000;
                            default:
                                return -2147483647;
                        }
                }
                return 768000;
            }
            return 2250000;
        }
        return 63750;
    }

    // Binary search over entries sorted by key; returns the index of the entry covering i.
    public static final int binarySearchByKey(int i, SortedEntries entries) {
        // The key at mid is cast to Integer, so entries must hold Integer keys sorted in ascending
        // order.
        int high = entries.size - 1;
        int low = 0;
        while (low < high) {
            int mid = (high - low) / 2 + low;
            Object[] items = entries.items;
            int key = (Integer) ((KeyedEntry) items[mid]).key;
            if (key == i) {
                return mid;
            }
            // With keys [0, 10, 20] and i = 5, mid 1 holds 10, which is at least 5, so high
            // becomes 0, the loop ends, and index 0 is returned.
            if (key >= i) {
                high = mid - 1;
                continue;
            }
            low = mid + 1;
            // With keys [0, 10, 20] and i = 15, mid 1 holds 10, so low becomes 2. The key there is
            // 20, which is above 15, so 1 is returned as the last key below i. For an empty list
            // high is -1 and 0 is returned.
            if (i < (Integer) ((KeyedEntry) items[low]).key) {
                return mid;
            }
        }
        return low;
    }

    public static int readStringField(byte[] bArr, int i, DecodeRegisters registers) throws ProtoParseException {
        // The length varint leaves its value in registers, and c is the offset just after it.
        int c = decodeVarint32(bArr, i, registers);
        int length = registers.intValue;
        if (length < 0) {
            throw new ProtoParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        // A zero length returns the shared empty string without reading any bytes.
        if (length == 0) {
            registers.objectValue = "";
            return c;
        }
        registers.objectValue = new String(bArr, c, length, StandardCharsets.UTF_8);
        return c + length;
    }

    public static int readBytesField(byte[] bArr, int i, DecodeRegisters registers) throws ProtoParseException {
        int c = decodeVarint32(bArr, i, registers);
        int length = registers.intValue;
        if (length >= 0) {
            // The length is checked against the bytes left in the whole array; the copy then holds
            // its own bytes.
            if (length <= bArr.length - c) {
                if (length == 0) {
                    registers.objectValue = ByteString.EMPTY;
                } else {
                    registers.objectValue = ByteString.copyOf(bArr, c, length);
                    c += length;
                }
                return c;
            }
            throw new ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        }
        throw new ProtoParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static int decodeMessageField(Object message, ProtoSchema schema, byte[] bArr, int i, int i2, DecodeRegisters registers) throws ProtoParseException {
        int start = i + 1;
        // The first length byte is read inline, and only a byte with its continuation bit set goes
        // through the tail decoder.
        int length = bArr[i];
        if (length < 0) {
            start = decodeVarint32Tail(length, bArr, start, registers);
            length = registers.intValue;
        }
        // The message must end at or before the limit i2. For example, length 5 from start 10
        // needs i2 to be at least 15.
        if (length < 0 || length > i2 - start) {
            throw new ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        }
        // The depth is raised before merging and lowered after, so each nested message counts one
        // level; the hundredth level throws.
        if (++registers.recursionDepth >= 100) {
            throw new ProtoParseException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        int end = start + length;
        schema.mergeFrom(message, bArr, start, end, registers);
        registers.recursionDepth--;
        // The merged message is left in registers so that the caller can pick it up beside the
        // returned end offset.
        registers.objectValue = message;
        return end;
    }

    public static void execute(String str, boolean z) throws StreamParseException {
        if (!z) {
            throw StreamParseException.create(null, str);
        }
    }

    public static int decodeGroupField(Object message, ProtoSchema schema, byte[] bArr, int i, int i2, int i3, DecodeRegisters registers) throws ProtoParseException {
        ProtoMessageSchema messageSchema = (ProtoMessageSchema) schema;
        if (++registers.recursionDepth >= 100) {
            throw new ProtoParseException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        // The group's contents and end offset come from the message schema; the depth counting
        // matches decodeMessageField.
        int end = messageSchema.parseGroup(message, bArr, i, i2, i3, registers);
        registers.recursionDepth--;
        registers.objectValue = message;
        return end;
    }

    public static int decodeVarint32List(int i, byte[] bArr, int i2, int i3, ProtoList protoList, DecodeRegisters registers) {
        ProtoIntList intList = (ProtoIntList) protoList;
        // The first value is read at i2 without a tag. After that each element must be preceded by
        // tag i, and the loop stops at the first different tag.
        i2 = decodeVarint32(bArr, i2, registers);
        intList.addInt(registers.intValue);
        while (i2 < i3) {
            int c = decodeVarint32(bArr, i2, registers);
            if (i != registers.intValue) {
                break;
            }
            // On a mismatch, i2 is not moved past the tag just read, so the caller reads that tag
            // again as the next field.
            i2 = decodeVarint32(bArr, c, registers);
            intList.addInt(registers.intValue);
        }
        return i2;
    }

    public static int decodePackedVarint32List(byte[] bArr, int i, ProtoList protoList, DecodeRegisters registers) throws ProtoParseException {
        ProtoIntList intList = (ProtoIntList) protoList;
        i = decodeVarint32(bArr, i, registers);
        // The length prefix marks where the packed run ends, measured from just after the prefix.
        // Every value is read up to that point, and a varint that runs past it throws.
        int end = registers.intValue + i;
        while (i < end) {
            i = decodeVarint32(bArr, i, registers);
            intList.addInt(registers.intValue);
        }
        if (i == end) {
            return i;
        }
        throw new ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public static int decodeMessageList(ProtoSchema schema, int i, byte[] bArr, int i2, int i3, ProtoList protoList, DecodeRegisters registers) throws ProtoParseException {
        ProtoMessage message = schema.newInstance();
        int end = decodeMessageField(message, schema, bArr, i2, i3, registers);
        // Each message is made immutable as soon as it is parsed, before it goes into the list;
        // the following tag check mirrors decodeVarint32List.
        schema.makeImmutable(message);
        registers.objectValue = message;
        protoList.add(message);
        while (end < i3) {
            int c = decodeVarint32(bArr, end, registers);
            if (i != registers.intValue) {
                break;
            }
            ProtoMessage nextMessage = schema.newInstance();
            end = decodeMessageField(nextMessage, schema, bArr, c, i3, registers);
            schema.makeImmutable(nextMessage);
            registers.objectValue = nextMessage;
            protoList.add(nextMessage);
        }
        return end;
    }

    public static int decodeUnknownField(int i, byte[] bArr, int i2, int i3, UnknownFields fields, DecodeRegisters registers) throws ProtoParseException {
        // The field number lives above the three wire-type bits, and field number 0 is rejected.
        if ((i >>> 3) == 0) {
            throw new ProtoParseException("Protocol message contained an invalid tag (zero).");
        }
        int wireType = i & 7;
        if (wireType == 0) {
            // Varints are stored as longs, and fixed64 values are taken as eight little-endian
            // bytes.
            int end = decodeVarint64(bArr, i2, registers);
            fields.storeField(i, registers.longValue);
            return end;
        }
        if (wireType == 1) {
            fields.storeField(i, decodeFixed64(i2, bArr));
            return i2 + 8;
        }
        if (wireType == 2) {
            int start = decodeVarint32(bArr, i2, registers);
            int length = registers.intValue;
            if (length < 0) {
                throw new ProtoParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            }
            // Unlike skipField, the length is checked against the bytes left before they are
            // copied.
            if (length > bArr.length - start) {
                throw new ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            }
            if (length == 0) {
                fields.storeField(i, ByteString.EMPTY);
            } else {
                fields.storeField(i, ByteString.copyOf(bArr, start, length));
            }
            return start + length;
        }
        if (wireType == 3) {
            // The matching end tag keeps the field number and sets wire type 4. For field 2 the
            // start tag is 19 (2<<3|3) and the end tag is 20.
            int endTag = i & ~7 | 4;
            UnknownFields group = UnknownFields.newInstance();
            if (++registers.recursionDepth >= 100) {
                throw new ProtoParseException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            int tag = 0;
            // Each tag that is not the end tag is decoded recursively into the nested set, so
            // groups can nest. Running out of input before the end tag fails the check below.
            for (; i2 < i3; i2 = decodeUnknownField(tag, bArr, i2, i3, group, registers)) {
                i2 = decodeVarint32(bArr, i2, registers);
                tag = registers.intValue;
                if (tag == endTag) {
                    break;
                }
            }
            registers.recursionDepth--;
            if (i2 > i3 || tag != endTag) {
                throw new ProtoParseException("Failed to parse the message.");
            }
            fields.storeField(i, group);
            return i2;
        }
        if (wireType == 5) {
            fields.storeField(i, decodeFixed32(i2, bArr));
            return i2 + 4;
        }
        // Wire type 4, where no group is open, and types 6 and 7 all end here.
        throw new ProtoParseException("Protocol message contained an invalid tag (zero).");
    }

    public static int skipField(int i, byte[] bArr, int i2, int i3, DecodeRegisters registers) throws ProtoParseException {
        if ((i >>> 3) != 0) {
            int wireType = i & 7;
            if (wireType == 0) {
                return decodeVarint64(bArr, i2, registers);
            }
            if (wireType == 1) {
                return i2 + 8;
            }
            if (wireType == 2) {
                // Skips by the declared length without checking it against the end of the array.
                return decodeVarint32(bArr, i2, registers) + registers.intValue;
            }
            if (wireType != 3) {
                if (wireType == 5) {
                    return i2 + 4;
                }
                throw new ProtoParseException("Protocol message contained an invalid tag (zero).");
            }
            int endTag = (i & -8) | 4;
            int tag = 0;
            // Same end-tag walk as decodeUnknownField, but nested fields are only skipped, so
            // nothing is stored and the nesting depth is not tracked.
            for (; i2 < i3; i2 = skipField(tag, bArr, i2, i3, registers)) {
                i2 = decodeVarint32(bArr, i2, registers);
                tag = registers.intValue;
                if (tag == endTag) {
                    break;
                }
            }
            if (i2 <= i3 && tag == endTag) {
                return i2;
            }
            throw new ProtoParseException("Failed to parse the message.");
        }

        throw new ProtoParseException("Protocol message contained an invalid tag (zero).");
    }

    public static final int lineEnd(CharSequence sequence, int i) {
        int length = sequence.length();
        // Searches from i itself. For "ab\ncd", lineEnd from 0 returns 2, the index of the
        // newline, and from 3 returns 5, the length.
        for (; i < length; i++) {
            if (sequence.charAt(i) == '\n') {
                return i;
            }
        }
        return sequence.length();
    }

    public static final int lineStart(CharSequence sequence, int i) {
        // Looks at the character before i, so for "ab\ncd" lineStart at 4 returns 3, just after
        // the newline; with no newline before i it returns 0.
        for (; i > 0; i--) {
            if (sequence.charAt(i - 1) == '\n') {
                return i;
            }
        }
        return 0;
    }

    public static int bitrateForEncoding(int i) {
        if (i != 20) {
            if (i != 30) {
                switch (i) {
                    // Returns the same constants, code for code, as maxBitrateForEncoding.
                    case 5:
                        return 80000;
                    case 6:
                        break;
                    case 7:
                        return 192000;
                    case 8:
                        return 2250000;
                    case 9:
                        return 40000;
                    case 10:
                        return 100000;
                    case 11:
                        return 16000;
                    case 12:
                        return 7000;
                    default:
                        switch (i) {
                            case 14:
                                return 3062500;
                            case 15:
                                return 8000;
                            case 16:
                                return 256000;
                            case 17:
                                return 336000;
                            case 18:
                                return 768000;
                            default:
                                return -2147483647;
                        }
                }
                return 768000;
            }
            return 2250000;
        }
        return 63750;
    }

    // Returns the following boundary only if another one comes after it.
    @Override
    public int followingWithNext(int i) {
        // With boundaries at 0, 5 and 10, a call at 6 finds 10, but nothing follows 10, so it
        // returns -1; a call at 1 returns 5, because 10 follows it.
        int next = followingBoundary(i);
        if (next == -1) {
            return -1;
        }
        if (followingBoundary(next) == -1) {
            return -1;
        }
        return next;
    }

    // Returns the preceding boundary only if another one comes before it.
    @Override
    public int precedingWithPrevious(int i) {
        // With boundaries at 0, 5 and 10, a call at 4 finds 0, but nothing precedes it, so it
        // returns -1; a call at 6 returns 5.
        int previous = precedingBoundary(i);
        if (previous == -1) {
            return -1;
        }
        if (precedingBoundary(previous) == -1) {
            return -1;
        }
        return previous;
    }

    @Override
    public int preceding(int i) {
        // Plain lookups that return the nearest boundary without the extra neighbor check made by
        // the two methods above.
        return precedingBoundary(i);
    }

    @Override
    public int following(int i) {
        return followingBoundary(i);
    }

    public AddressGroup getSingleGroup() {
        List list = getGroups();
        boolean z;
        // z is true only when the list exists and holds exactly one group; it is passed to the
        // state check before the first element is read.
        if (list != null) {
            int size = list.size();
            z = true;
            if (size != 1) {
                z = false;
            }
        } else {
            z = false;
        }
        Checks.checkState(list, "%s does not have exactly one group", z);
        return (AddressGroup) list.get(0);
    }

    /**
     * Subclasses supply the boundary searches with -1 meaning none; all four navigation overrides
     * above are built on these two.
     */
    public abstract int followingBoundary(int index);

    public abstract int precedingBoundary(int index);

    public abstract void activate();

    public abstract void deactivate();

    public abstract void attachListener(StateListener listener);

    public abstract void updateGroups(List groups);

    public abstract List getGroups();

    public abstract KeyValueAttrs getAttrs();

    public abstract EventLogger getLogger();

    public abstract Object getUnderlying();

    /** A new state that collectors follow, holding value (which may be null) at first. */
    public static MutableState wrapNullable(Object value) {
        return new MutableState(value);
    }
}
