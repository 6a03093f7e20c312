/*
 * Static helpers that keep no state of their own and work only on their arguments and the static
 * helpers they call. They cover argument checks that throw NullPointerException, releasing
 * platform resources according to their type, and converting between names and codes for two code
 * sets. They also turn an Android matrix into an OpenGL one, query intrinsic minimum and maximum
 * sizes through three measurer families, and convert between sp and px. Finally, they register
 * content intervals on an IntervalScope and do small hash and string-building steps.
 */
package app.core;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.graphics.Matrix;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class CommonUtils {
    /**
     * A zero value throws NullPointerException with a message naming the parameter, after the
     * trace passes through NullChecks.sanitizeStackTrace. A nonzero value returns with no effect.
     */
    public static void throwIfZero(int value, String name) {
        if (value == 0) {
            NullPointerException e = new NullPointerException(NullChecks.parameterMessage(name));
            NullChecks.sanitizeStackTrace(e, NullChecks.class.getName());
            throw e;
        }
    }

    /**
     * The keys are boxed to Integer. If key equals otherKey, the second put overwrites the first,
     * so only otherValue remains.
     */
    public static void putBooleanPair(int key, HashMap map, Boolean value, int otherKey, Boolean otherValue) {
        map.put(key, value);
        map.put(otherKey, otherValue);
    }

    /**
     * Types are tested in a fixed order and the first match wins. AutoCloseable is tested first,
     * so any object that is both AutoCloseable and one of the later types is closed through
     * close(). Null matches no branch and, like any unlisted type, ends in
     * IllegalArgumentException.
     */
    public static void releaseResource(Object resource) {
        try {
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
                return;
            }
            if (resource instanceof ExecutorService) {
                Closeables.closeQuietly((ExecutorService) resource);
                return;
            }
            if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
                return;
            }
            if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
                return;
            }
            if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
                return;
            }
            if (resource instanceof DrmManagerClient) {
                ((DrmManagerClient) resource).release();
                return;
            }
            if (!(resource instanceof ContentProviderClient)) {
                throw new IllegalArgumentException();
            }
            ((ContentProviderClient) resource).release();
        } catch (Throwable thrown) {
            // Every failure, whether a checked exception from close() or the
            // IllegalArgumentException above, leaves through rethrow unchanged rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * The source value is read and applied to target first. Only after that is released passed to
     * StateTargets.release.
     */
    public static void applyAndRelease(ValueSource source, StateTarget target, StateTarget released) {
        target.apply(source.get());
        StateTargets.release(released);
    }

    /**
     * Turns an action code from 1 to 11 into its constant name, and actionOrdinal is the inverse.
     * For example, actionOrdinal("PICK_MEDIA") is 9 and actionName(9) is "PICK_MEDIA". Any other
     * code throws NullPointerException through throw null.
     */
    public static String actionName(int action) {
        switch (action) {
            case 1:
                return "WITH_AUDIO_PATH";
            case 2:
                return "WITH_AUDIO_URI";
            case 3:
                return "WITH_MEDIA_PATH";
            case 4:
                return "WITH_MEDIA_URI";
            case 5:
                return "WITH_TEXT";
            case 6:
                return "WITH_STATUS_TEMPLATE";
            case 7:
                return "WITH_STATUS_PROJECT";
            case 8:
                return "PICK_AUDIO";
            case 9:
                return "PICK_MEDIA";
            case 10:
                return "PICK_TEMPLATE";
            case 11:
                return "EMPTY";
            default:
                throw null;
        }
    }

    /**
     * Code 1 gives "PNG" and code 2 gives "JPEG"; every other code throws NullPointerException.
     */
    public static String imageFormatName(int format) {
        if (format != 1) {
            if (format != 2) {
                throw null;
            }
            return "JPEG";
        }
        return "PNG";
    }

    public static boolean hasFlagSeven(FlagSet flags) {
        return flags.hasFlag(7);
    }

    /**
     * Names JSON token codes 1 to 10. Unlike actionName, an unknown code does not throw; it
     * returns the four-letter string "null".
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Matching uses exact, case-sensitive equals, so "pick_media" fails. Null throws
     * NullPointerException with its own message, and an unknown name throws
     * IllegalArgumentException with the name appended.
     */
    public static int actionOrdinal(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("WITH_AUDIO_PATH")) {
            return 1;
        }
        if (name.equals("WITH_AUDIO_URI")) {
            return 2;
        }
        if (name.equals("WITH_MEDIA_PATH")) {
            return 3;
        }
        if (name.equals("WITH_MEDIA_URI")) {
            return 4;
        }
        if (name.equals("WITH_TEXT")) {
            return 5;
        }
        if (name.equals("WITH_STATUS_TEMPLATE")) {
            return 6;
        }
        if (name.equals("WITH_STATUS_PROJECT")) {
            return 7;
        }
        if (name.equals("PICK_AUDIO")) {
            return 8;
        }
        if (name.equals("PICK_MEDIA")) {
            return 9;
        }
        if (name.equals("PICK_TEMPLATE")) {
            return 10;
        }
        if (!name.equals("EMPTY")) {
            throw new IllegalArgumentException("No enum constant com.brarolor.audiostatusmaker.editor.EditActivityEntryAction."
                    .concat(name));
        }
        return 11;
    }

    /**
     * getValues reads the 3x3 android.graphics.Matrix in row-major order, and the result is a
     * 16-float matrix in the column-major order that android.opengl expects. Translation shows the
     * path: values[2] (row 0, column 2) moves to expanded[3] and, after the transpose, to
     * result[12].
     */
    public static float[] toGlMatrix(ResponseLimit transform, long time) {
        Matrix matrix = transform.getMatrix();
        float[] values = new float[9];
        matrix.getValues(values);
        float[] expanded = new float[16];
        // Sets the z scale to 1; left at 0, the matrix would flatten every z coordinate to 0. The
        // other z entries stay 0, so z is neither shifted nor mixed with x or y.
        expanded[10] = 1.0F;
        // spread the 3x3 matrix into a 4x4 one, moving its last row and column to index 3
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                expanded[(row == 2 ? 3 : row) * 4 + (column == 2 ? 3 : column)] = values[row * 3 + column];
            }
        }
        float[] result = new float[16];
        android.opengl.Matrix.transposeM(result, 0, expanded, 0);
        return result;
    }

    /**
     * All twelve intrinsic helpers follow one pattern. Each wraps the measurable, or every list
     * element, in an IntrinsicWrapper tagged Min or Max and Height or Width. It then measures
     * once, with the scope re-wrapped with its own layout direction, and reads back the tagged
     * dimension. This helper asks for the maximum height at the given width, with Modifier tags
     * and wrapper kind 1.
     */
    public static int maxIntrinsicRowHeight(LayoutMeasurer measurer, NodeLayoutScope scope, MeasurableItem measurable, int width) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, ModifierExtent.Max, ModifierDimension.Height, 1);
        // Height queries pass the known width first with 13; width queries pass the known height
        // second with 7.
        long constraints = ConstraintsFactory.create(width, 0, 13);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrapper, constraints).getHeight();
    }

    /**
     * Same maximum-height query for the Approach family, which uses wrapper kind 2.
     */
    public static int maxIntrinsicColumnHeight(ApproachMeasurer measurer, LayoutScope scope, MeasurableItem measurable, int width) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, ApproachExtent.Max, ApproachDimension.Height, 2);
        long constraints = ConstraintsFactory.create(width, 0, 13);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrapper, constraints).getHeight();
    }

    /**
     * The list form wraps every element with kind 0, in list order, and makes a single measure
     * call over all the wrappers. An empty list passes an empty wrapper list, and a
     * non-MeasurableItem element throws ClassCastException.
     */
    public static int maxIntrinsicRowHeightList(PolicyMeasurer measurer, LayoutScope scope, List measurables, int width) {
        ArrayList wrappers = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            MeasurableItem measurable = (MeasurableItem) measurables.get(index);
            wrappers.add(new IntrinsicWrapper(measurable, PolicyExtent.Max, PolicyDimension.Height, 0));
        }
        long constraints = ConstraintsFactory.create(width, 0, 13);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrappers, constraints).getHeight();
    }

    /**
     * The width helpers mirror the height ones with the axes swapped: the known height goes in and
     * the measured width comes out.
     */
    public static int maxIntrinsicRowWidth(LayoutMeasurer measurer, NodeLayoutScope scope, MeasurableItem measurable, int height) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, ModifierExtent.Max, ModifierDimension.Width, 1);
        long constraints = ConstraintsFactory.create(0, height, 7);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrapper, constraints).getWidth();
    }

    public static int maxIntrinsicColumnWidth(ApproachMeasurer measurer, LayoutScope scope, MeasurableItem measurable, int height) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, ApproachExtent.Max, ApproachDimension.Width, 2);
        long constraints = ConstraintsFactory.create(0, height, 7);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrapper, constraints).getWidth();
    }

    public static int maxIntrinsicRowWidthList(PolicyMeasurer measurer, LayoutScope scope, List measurables, int height) {
        ArrayList wrappers = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            MeasurableItem measurable = (MeasurableItem) measurables.get(index);
            wrappers.add(new IntrinsicWrapper(measurable, PolicyExtent.Max, PolicyDimension.Width, 0));
        }
        long constraints = ConstraintsFactory.create(0, height, 7);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrappers, constraints).getWidth();
    }

    /**
     * The Min helpers differ from the Max ones only in the extent tag on the wrapper.
     */
    public static int minIntrinsicRowHeight(LayoutMeasurer measurer, NodeLayoutScope scope, MeasurableItem measurable, int width) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, ModifierExtent.Min, ModifierDimension.Height, 1);
        long constraints = ConstraintsFactory.create(width, 0, 13);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrapper, constraints).getHeight();
    }

    public static int minIntrinsicColumnHeight(ApproachMeasurer measurer, LayoutScope scope, MeasurableItem measurable, int width) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, ApproachExtent.Min, ApproachDimension.Height, 2);
        long constraints = ConstraintsFactory.create(width, 0, 13);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrapper, constraints).getHeight();
    }

    public static int minIntrinsicRowHeightList(PolicyMeasurer measurer, LayoutScope scope, List measurables, int width) {
        ArrayList wrappers = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            MeasurableItem measurable = (MeasurableItem) measurables.get(index);
            wrappers.add(new IntrinsicWrapper(measurable, PolicyExtent.Min, PolicyDimension.Height, 0));
        }
        long constraints = ConstraintsFactory.create(width, 0, 13);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrappers, constraints).getHeight();
    }

    public static int minIntrinsicRowWidth(LayoutMeasurer measurer, NodeLayoutScope scope, MeasurableItem measurable, int height) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, ModifierExtent.Min, ModifierDimension.Width, 1);
        long constraints = ConstraintsFactory.create(0, height, 7);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrapper, constraints).getWidth();
    }

    public static int minIntrinsicColumnWidth(ApproachMeasurer measurer, LayoutScope scope, MeasurableItem measurable, int height) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, ApproachExtent.Min, ApproachDimension.Width, 2);
        long constraints = ConstraintsFactory.create(0, height, 7);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrapper, constraints).getWidth();
    }

    public static int minIntrinsicRowWidthList(PolicyMeasurer measurer, LayoutScope scope, List measurables, int height) {
        ArrayList wrappers = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            MeasurableItem measurable = (MeasurableItem) measurables.get(index);
            wrappers.add(new IntrinsicWrapper(measurable, PolicyExtent.Min, PolicyDimension.Width, 0));
        }
        long constraints = ConstraintsFactory.create(0, height, 7);
        return measurer.measure(new ScopeWithDirection(scope, scope.getLayoutDirection()), wrappers, constraints).getWidth();
    }

    /**
     * At a font scale below 1.03, the result is the linear product; for example, 14sp at scale 1.0
     * gives 14.0. At 1.03 or above, a converter for that scale is used if FontScaleConverters has
     * one, and the linear product otherwise.
     */
    public static float spToPx(long value, FontDensity density) {
        // 4294967296L is the packed unit type for sp
        if (!UnitTypes.isEqual(PackedUnits.getType(value), 4294967296L)) {
            Checks.fail("Only Sp can convert to Px");
        }
        float[] scaleKeys = FontScaleConverters.scaleKeys;
        float amount;
        float scale;
        if (density.getFontScale() >= 1.03F) {
            ScaleConverter converter = FontScaleConverters.forScale(density.getFontScale());
            amount = PackedUnits.getValue(value);
            if (converter != null) {
                return converter.convertSpToDp(amount);
            }
            scale = density.getFontScale();
        } else {
            amount = PackedUnits.getValue(value);
            scale = density.getFontScale();
        }
        return scale * amount;
    }

    /**
     * This is the inverse of spToPx. The pixel value is divided by the font scale, or passed
     * through the matching converter at scales of 1.03 and above, and the result is packed as sp.
     * A font scale of 0 gives Infinity or NaN rather than an exception, because this is float
     * division.
     */
    public static long pxToSp(FontDensity density, float value) {
        float[] scaleKeys = FontScaleConverters.scaleKeys;
        if (density.getFontScale() >= 1.03F) {
            ScaleConverter converter = FontScaleConverters.forScale(density.getFontScale());
            return UnitPacker.pack(4294967296L, converter != null ? converter.convertDpToSp(value) : value / density.getFontScale());
        }
        return UnitPacker.pack(4294967296L, value / density.getFontScale());
    }

    /**
     * Registers one interval of size 1 with no key and a FixedSpan(1, 7). The content is wrapped
     * first in a ContentAdapter and then in a ComposableBlock.
     */
    public static void addBaseRoute(IntervalScope scope, ComposableBlock content) {
        IntervalList intervals = scope.intervals;
        FixedSpan span = new FixedSpan(1, 7);
        ContentAdapter adapter = new ContentAdapter(2, content);
        ComposableBlock block = new ComposableBlock(-1010194746, adapter, true);
        intervals.addInterval(1, new IntervalContent(false, null, span, block));
    }

    /**
     * All count items share content and DefaultSpan.INSTANCE. When the key flag is set in
     * defaults, the interval gets no key function even if one was passed.
     */
    public static void addRoute(IntervalScope scope, int count, DelegatingFunction key, ComposableBlock content, int defaults) {
        // bit 2 of the defaults mask means no key was passed
        DelegatingFunction itemKey = (defaults & 2) != 0 ? null : key;
        DefaultSpan span = DefaultSpan.INSTANCE;
        scope.intervals.addInterval(count, new IntervalContent(false, itemKey, span, content));
    }

    /**
     * Int overflow wraps silently. For example, hash 0, value 1.0f (bits 1065353216) and
     * multiplier 31 give 33025949696, which wraps to -1333788672. floatToIntBits gives 0.0f and
     * -0.0f different bits and maps every NaN to one value.
     */
    public static int mixFloatHash(int hash, float value, int multiplier) {
        return (Float.floatToIntBits(value) + hash) * multiplier;
    }

    public static int sumWithHash(int value, int first, int second, int third) {
        return HashHelper.hashOf(value) + first + second + third;
    }

    /**
     * Builds prefix, first, separator, second in that order. For example, (3, 4, "size=", "x")
     * gives "size=3x4", and appendLabeledPair writes the same sequence into a caller's builder.
     */
    public static String concatLabeledPair(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    /**
     * Returns everything in builder, including any text that was there before this call.
     */
    public static String appendLongAndBuild(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * append(Object) uses the value's toString(), and a null value becomes "null".
     */
    public static String concatAround(String prefix, LabeledValue value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Same check as throwIfZero, but the exception carries no message.
     */
    public static void requireNonZero(int value) {
        if (value == 0) {
            NullPointerException e = new NullPointerException();
            NullChecks.sanitizeStackTrace(e, NullChecks.class.getName());
            throw e;
        }
    }

    public static void checkAll(int first, int second, int third, int fourth, int fifth) {
        ValueChecks.check(first);
        ValueChecks.check(second);
        ValueChecks.check(third);
        ValueChecks.check(fourth);
        ValueChecks.check(fifth);
    }

    public static void appendLabeledPair(int first, int second, String prefix, String separator, StringBuilder builder) {
        builder.append(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }

    /**
     * The cast to T is unchecked after erasure, so any Throwable, checked or not, is thrown
     * without a throws clause or wrapping. The RuntimeException return type lets callers write
     * throw rethrow(x), so flow analysis sees the path end; the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
