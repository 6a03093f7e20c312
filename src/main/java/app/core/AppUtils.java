/*
 * Collects helpers for audio status items and app-wide strategies. The static side turns clip or
 * metadata-map values into AudioInfo records: cacheKeyFor names the source, and toImageUri or a
 * PathMapper resolves the cover. It also picks typefaces, decodes image data urls, and turns
 * Firebase Remote Config values into a ReviewConfig stored on MyApplication through three
 * preference mappers. The instance side implements many small callback, factory and policy
 * interfaces, many of them with fixed answers or no-ops. Instances differ only in variant, which
 * changes nothing but toString, and the shared state is the lazily created sharedInstance and the
 * published review config.
 */
package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Base64;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brarolor.audiostatusmaker.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.text.StringsKt;

/**
 * One class serves every interface listed here, so a single instance can be handed wherever any of
 * these strategies or callbacks is expected.
 */
public class AppUtils
implements ScaleStrategy, NodePredicate, ResultCallback, ResourceResolver, PoolSizing, FlowFactory, BitmapReleaser, EncoderCallback, StackTraceTrimmer, TypefaceFactory, ComponentProvider, EqualityPolicy, LoadResultCallback {
    /**
     * Null until the first getInstance call, which sets it once and then keeps returning it.
     */
    public static AppUtils sharedInstance;
    public static final AppUtils DEFAULT = new AppUtils(0);
    /**
     * Alignment presets as pairs of -1, 0 or 1. TOP_LEFT and TOP_RIGHT differ only in the first
     * value, and TOP_LEFT and BOTTOM_LEFT only in the second, matching the left/right and
     * top/bottom parts of the names.
     */
    public static final AlignmentBias TOP_LEFT = new AlignmentBias(-1.0f, -1.0f);
    public static final AlignmentBias TOP_CENTER = new AlignmentBias(0.0f, -1.0f);
    public static final AlignmentBias TOP_RIGHT = new AlignmentBias(1.0f, -1.0f);
    public static final AlignmentBias CENTER_LEFT = new AlignmentBias(-1.0f, 0.0f);
    public static final AlignmentBias CENTER = new AlignmentBias(0.0f, 0.0f);
    public static final AlignmentBias CENTER_RIGHT = new AlignmentBias(1.0f, 0.0f);
    public static final AlignmentBias BOTTOM_LEFT = new AlignmentBias(-1.0f, 1.0f);
    public static final AlignmentBias BOTTOM_CENTER = new AlignmentBias(0.0f, 1.0f);
    public static final AlignmentBias BOTTOM_RIGHT = new AlignmentBias(1.0f, 1.0f);
    /**
     * Single-axis presets at the same -1, 0 and 1 points.
     */
    public static final VerticalBias BIAS_MIN = new VerticalBias(-1.0f);
    public static final VerticalBias BIAS_ZERO = new VerticalBias(0.0f);
    public static final VerticalBias BIAS_MAX = new VerticalBias(1.0f);
    public static final HorizontalBias FACTOR_MIN = new HorizontalBias(-1.0f);
    public static final HorizontalBias FACTOR_ZERO = new HorizontalBias(0.0f);
    public static final HorizontalBias FACTOR_MAX = new HorizontalBias(1.0f);
    /**
     * Named variants; through toString, TYPE_FIVE prints as ReferentialEqualityPolicy and
     * TYPE_SEVEN as NoDeclaredBrand.
     */
    public static final AppUtils TYPE_TWO = new AppUtils(2);
    public static final AppUtils TYPE_THREE = new AppUtils(3);
    public static final AppUtils TYPE_FIVE = new AppUtils(5);
    public static final AppUtils TYPE_SIX = new AppUtils(6);
    public static final AppUtils TYPE_SEVEN = new AppUtils(7);
    /**
     * Picks the label that toString returns; no other member reads it.
     */
    public final int variant;

    public AppUtils(int n) {
        this.variant = n;
    }

    /**
     * Maps a remote type preference of 0, 1 or 2 to 1, 2 or 3. Any other value, for example 7, is
     * reported and handled as 1, so it yields 2.
     */
    public static int reviewTypeFromPreference(long l) {
        if (l != 0L && l != 1L && l != 2L) {
            StringUtils.reportIssue("Illegal Type Preference Value: 1", ErrorReporter.getInstance());
            l = 1L;
        }
        if (l == 0L) {
            return 1;
        }
        if (l == 1L) {
            return 2;
        }
        if (l == 2L) {
            return 3;
        }
        StringUtils.reportIssue("Invalid Default Value Set for review type", ErrorReporter.getInstance());

        return 2;
    }

    /**
     * Builds an int key naming an audio source from the file-name part of the path, lowercased, or
     * failing that from the lowercased title. Example: " /music/Song.MP3 " gives the hash of
     * "song.mp3". A path ending in a slash leaves an empty name, so the title is used instead.
     */
    public static final int cacheKeyFor(String path, String title) {
        String key = null;
        if (path != null) {
            // Cuts after the last '/' and then after the last '\\', so both separator styles
            // reduce to the bare name; with no separator, the whole string is kept as the fallback
            // argument.
            String afterSlash = StringUtils2.substringAfterLast(path, '/', path);
            String fileName = StringUtils2.substringAfterLast(afterSlash, '\\', afterSlash);
            String trimmed = StringUtils2.trim(fileName).toString();
            // Locale.ROOT keeps the lowercasing the same whatever the device language, so one name
            // always gives one key.
            key = trimmed != null ? trimmed.toLowerCase(Locale.ROOT) : null;
        }
        // Covers both a null path and a path whose name part is empty; a null title becomes an
        // empty string before trimming.
        if (key == null || key.length() == 0) {
            if (title == null) {
                title = "";
            }
            key = StringUtils2.trim(title).toString();
            key = key.toLowerCase(Locale.ROOT);
        }
        return key.hashCode();
    }

    /**
     * Keeps, in list order, the images whose metadata maps "image_type" to "audio_art". Null
     * images and images without metadata are dropped. A null DTO or null list falls back to
     * DefaultTextFlag.EMPTY instead.
     */
    public static final ArrayList filterAudioArt(PhotoEditorDTO photoEditorDTO) {
        List list = photoEditorDTO != null ? photoEditorDTO.getImageDTOList() : null;
        Iterable images = CollectionUtils.orEmpty((Iterable) (list == null ? DefaultTextFlag.EMPTY : list));
        ArrayList result = new ArrayList<>();
        for (Object item : images) {
            ImageDTO image = (ImageDTO) item;
            Map metadata;
            String imageType;
            if (image != null && (metadata = image.getMetadata()) != null) {
                imageType = (String) metadata.get("image_type");
            } else {
                imageType = null;
            }
            if (Checks.areEqual(imageType, "audio_art")) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * True unless the entry name ends in ".class" with case ignored, so "A.CLASS" is excluded too.
     */
    public static final boolean isNotClassFile(ArchiveEntry entry) {
        ArchiveEntry defaults = Defaults.NONE;
        return !StringsKt.endsWith(entry.getName(), ".class", true);
    }

    /**
     * Builds an AudioInfo from an item's metadata map: the title from "audio_title", the artist
     * normalized from "audio_artist", the cover from "custom_audio_art_path", and the cache key
     * from "original_audio_path" plus the title. A null map leaves these fields null, and the key
     * then comes from a null title.
     */
    public static final AudioInfo buildAudioInfo(Map map, String duration, PathMapper pathMapper) {
        String title = map != null ? (String) map.get("audio_title") : null;
        String artist = StringUtils4.normalize(map != null ? (String) map.get("audio_artist") : null);
        String artPath;
        if (map != null) {
            String customArtPath = (String) map.get("custom_audio_art_path");
            if (customArtPath != null) {
                // A blank art path counts as missing, so pathMapper is only called with a
                // non-blank path.
                if (StringUtils2.isBlank(customArtPath)) {
                    customArtPath = null;
                }
                artPath = customArtPath != null ? (String) pathMapper.map(customArtPath) : null;
            } else {
                artPath = null;
            }
        } else {
            artPath = null;
        }
        Integer key = AppUtils.cacheKeyFor(map != null ? (String) map.get("original_audio_path") : null, title);
        // duration is passed through as given, and no waveform is attached here, unlike
        // buildFromMetadata.
        return new AudioInfo(title, artist, artPath, duration, key, null, 480);
    }

    /**
     * The cover of an audio clip as an image uri: its custom art, or null when it has none or the
     * art file is gone.
     */
    public static String coverUriOf(AudioClip clip) {
        String customArtPath = clip.getCustomAudioArtPath();
        return customArtPath != null ? AppUtils.toImageUri(customArtPath) : null;
    }

    /**
     * The cover named in an item's metadata: its custom art path, a blank one counting as none,
     * as pathMapper maps it; null without one.
     */
    public static String resolveCoverUri(Map metadata, String duration, PathMapper pathMapper) {
        return AppUtils.buildAudioInfo(metadata, duration, pathMapper).artPath;
    }

    /** The image uri of a cover's path, as {@link #toImageUri}; the bound form that mappers refer to. */
    public String coverUri(String path) {
        return AppUtils.toImageUri(path);
    }

    public static final String toImageUri(String path) {
        String trimmed = StringUtils2.trim(path).toString();
        if (trimmed.length() != 0) {
            if (StringsKt.startsWith(trimmed, "http://", false) || StringsKt.startsWith(trimmed, "https://", false) || StringsKt.startsWith(trimmed, "content://", false)) {
                return trimmed;
            }
            if (StringsKt.startsWith(trimmed, "file://", false)) {
                // Uri.getPath decodes percent escapes, so a name written with %20 is checked on
                // disk with a space.
                trimmed = Uri.parse(trimmed).getPath();
                if (trimmed == null) {
                    return null;
                }
            }
            File file = new File(trimmed);
            if (file.exists()) {
                return Uri.fromFile(file).toString();
            }
        }
        return null;
    }

    /**
     * Returns Typeface.DEFAULT only for normal weight, style 0 and no family name. Otherwise
     * FontStyles folds weight and style into one Android style, and the named family is used, or
     * the default family in that style when none is named.
     */
    public static Typeface createTypefaceFromName(String familyName, TextWeight fontWeight, int style) {
        if (style == 0 && Checks.areEqual(fontWeight, TextWeight.NORMAL) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        int androidStyle = FontStyles.toAndroidStyle(fontWeight, style);
        if (familyName != null && familyName.length() != 0) {
            return Typeface.create(familyName, androidStyle);
        }

        return Typeface.defaultFromStyle(androidStyle);
    }

    /**
     * Decodes a base64 image data url into a stream over its bytes; for example,
     * "data:image/png;base64,..." passes all three checks. Bad base64 after the comma makes
     * Base64.decode throw IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // The header is the text before the first comma and must end exactly in ";base64", so a
        // plain-text data url such as "data:image/svg+xml,<svg>" is rejected.
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // Steps past the comma so only the payload is decoded; flag 0 is Base64.DEFAULT.
        commaIndex++;
        byte[] bytes = Base64.decode(dataUrl.substring(commaIndex), 0);
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Like buildAudioInfo, but taken from a clip. The cover goes through toImageUri, so a missing
     * art file gives a null cover. The waveform is fetched from WaveformCache.memoryCache only
     * when buildCacheKey returns a key, and is otherwise null.
     */
    public static final AudioInfo buildFromMetadata(AudioClip clip) {
        String customArtPath = clip.getCustomAudioArtPath();
        String artUri = customArtPath != null ? AppUtils.toImageUri(customArtPath) : null;
        String waveformKey;
        return new AudioInfo(clip.getTitle(), StringUtils4.normalize(clip.getArtist()), artUri, clip.getFormattedDuration(),
                AppUtils.cacheKeyFor(clip.getOriginalAudioFilePath(), clip.getTitle()),
                (waveformKey = WaveformCache.buildCacheKey(clip)) != null ? WaveformCache.memoryCache.get(waveformKey) : null, 448);
    }

    /**
     * Creates the shared instance, with variant 28, on the first call and returns that same object
     * afterwards.
     */
    public static AppUtils getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AppUtils(28);
        }
        return sharedInstance;
    }

    /**
     * Maps a location preference: 0 gives 2 and 1 gives 1. Any other value is reported and
     * replaced by defaultValue, so it yields 1 with a default of 1 and 2 with a default of 0.
     * fetchReviewConfig passes 1 for the review prompt and 0 for the rate-us dialog.
     */
    public static int reviewLocationFromPreference(long l, long defaultValue) {
        if (l != 0L && l != 1L) {
            ErrorReporter.getInstance().report(new Exception("Illegal Location Preference Value: " + defaultValue));
            l = defaultValue;
        }
        if (l == 0L) {
            return 2;
        }
        if (l == 1L) {
            return 1;
        }
        StringUtils.reportIssue("Invalid Default Value Set for Review Location Preference", ErrorReporter.getInstance());

        return 1;
    }

    /**
     * Maps a metric preference of 0, 1 or 2 to 2, 1 or 3; any other value is reported and treated
     * as 0, giving 2.
     */
    public static int reviewMetricFromPreference(long l) {
        if (l != 0L && l != 1L && l != 2L) {
            StringUtils.reportIssue("Illegal Metric Preference Value: 0", ErrorReporter.getInstance());
            l = 0L;
        }
        if (l == 0L) {
            return 2;
        }
        if (l == 1L) {
            return 1;
        }
        if (l == 2L) {
            return 3;
        }
        StringUtils.reportIssue("Invalid Default Value Set for Review Metric Preference", ErrorReporter.getInstance());

        return 2;
    }

    /**
     * Ignores mediaHub and returns a new DefaultResourceDecoder on each call.
     */
    @Override
    public ResourceDecoder resolve(MediaHub mediaHub) {
        DefaultResourceDecoder defaultResourceDecoder = new DefaultResourceDecoder(1);
        return defaultResourceDecoder;
    }

    /**
     * Errors and load results are accepted and dropped.
     */
    @Override
    public void onError(Exception exception) {
    }

    @Override
    public void onResult(LoadResult loadResult) {
    }

    /**
     * Each size packs two floats into a long, with the first dimension in the high 32 bits and the
     * second in the low 32 bits. The result is packed the same way, with one factor in both halves
     * so the aspect ratio is kept. Example: 50x40 inside 100x100 fits and gets (1.0, 1.0); a
     * source larger in either dimension gets the single ratio from AppHelpers.minScaleRatio.
     */
    @Override
    public long maxScale(long srcSize, long dstSize) {
        // A source that already fits keeps a scale of 1; otherwise it is scaled down to fit
        if (Float.intBitsToFloat((int) (srcSize >> 32)) <= Float.intBitsToFloat((int) (dstSize >> 32))
                && Float.intBitsToFloat((int) (srcSize & 0xffffffffL)) <= Float.intBitsToFloat((int) (dstSize & 0xffffffffL))) {
            long scale = (long) Float.floatToRawIntBits(1.0f) << 32 | Float.floatToRawIntBits(1.0f) & 0xffffffffL;
            int zeroFlags = BitConstants.ZERO_FLAGS;
            return scale;
        }
        float ratio = AppHelpers.minScaleRatio(srcSize, dstSize);
        long scale = (long) Float.floatToRawIntBits(ratio) << 32 | Float.floatToRawIntBits(ratio) & 0xffffffffL;
        int zeroFlags = BitConstants.ZERO_FLAGS;
        return scale;
    }

    /**
     * Returns true as soon as a buffering PlaybackController is reached from node. Only
     * DelegateNodes carrying kind bit 16 are expanded, and only their children with that bit are
     * followed; a controller's own children are never visited.
     */
    @Override
    public boolean containsMarkedNode(Node node) {
        // Depth-first walk over delegated child nodes, using an explicit stack for branches
        NodeSet stack = null;
        while (true) {
            int count = 0;
            if (node == null) {
                return false;
            }
            if (node instanceof PlaybackController) {
                if (((PlaybackController) node).isBuffering()) {
                    return true;
                }
            } else if ((node.kindSet & 16) != 0 && node instanceof DelegateNode) {
                for (Node child = ((DelegateNode) node).delegate; child != null; child = child.child) {
                    if ((child.kindSet & 16) != 0) {
                        // With one matching child, the walk moves into it without touching the
                        // stack. At the second match, the first one (held in node) is pushed, so
                        // all matching children wait on the stack.
                        if (++count == 1) {
                            node = child;
                        } else {
                            if (stack == null) {
                                stack = new NodeSet(new Node[16]);
                            }
                            if (node != null) {
                                stack.add(node);
                                node = null;
                            }
                            stack.add(child);
                        }
                    }
                }
                if (count == 1) {
                    continue;
                }
            }
            // Reached when there is no single child to follow (no match, several matches, or a
            // non-delegate node), so the next node comes from the stack.
            node = ViewModelRefresher.nextFrom(stack);
        }
    }

    /**
     * Reads the review-prompt and rate-us settings from Firebase Remote Config and maps the coded
     * ones through the preference helpers. Example: type preference 0 gives type 1, and if both
     * location preferences are 1 both locations become 1, so the config is reset. Metric
     * preference 2 (metric 3) with either location preference 0 (location 2) also resets it.
     */
    public void fetchReviewConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Keys absent from Remote Config read as 0 or false, so an unfetched config fails the
        // zero-quota check and ends up with the defaults.
        long reviewDays = firebaseRemoteConfig.getLong("days_used_for_review_quota");
        long reviewAppOpens = firebaseRemoteConfig.getLong("app_open_count_for_review_quota");
        long reviewStatuses = firebaseRemoteConfig.getLong("succesful_status_for_review_quota");
        int reviewLocation = AppUtils.reviewLocationFromPreference(firebaseRemoteConfig.getLong("inapp_review_location_preference"), 1L);
        boolean reviewCheckRequested = firebaseRemoteConfig.getBoolean("inapp_review_should_check_if_already_requested");
        long rateUsDays = firebaseRemoteConfig.getLong("days_used_for_rateus_dialog_quota");
        long rateUsAppOpens = firebaseRemoteConfig.getLong("app_open_count_for_rateus_dialog_quota");
        long rateUsStatuses = firebaseRemoteConfig.getLong("succesful_status_for_rateus_dialog_quota");
        int rateUsLocation = AppUtils.reviewLocationFromPreference(firebaseRemoteConfig.getLong("rateus_dialog_location_preference"), 0L);
        boolean rateUsCheckRequested = firebaseRemoteConfig.getBoolean("rateus_dialog_should_check_if_already_requested");
        long metricPreference = firebaseRemoteConfig.getLong("review_metric_preference");
        long typePreference = firebaseRemoteConfig.getLong("review_type_preference");
        int metric = AppUtils.reviewMetricFromPreference(metricPreference);
        int type = AppUtils.reviewTypeFromPreference(typePreference);
        ReviewConfig reviewConfig = new ReviewConfig();
        reviewConfig.reviewDaysQuota = reviewDays;
        reviewConfig.rateUsDaysQuota = rateUsDays;
        reviewConfig.reviewAppOpenQuota = reviewAppOpens;
        reviewConfig.rateUsAppOpenQuota = rateUsAppOpens;
        reviewConfig.reviewStatusQuota = reviewStatuses;
        reviewConfig.rateUsStatusQuota = rateUsStatuses;
        reviewConfig.reviewCheckAlreadyRequested = reviewCheckRequested;
        reviewConfig.rateUsCheckAlreadyRequested = rateUsCheckRequested;
        reviewConfig.reviewLocation = reviewLocation;
        reviewConfig.rateUsLocation = rateUsLocation;
        reviewConfig.reviewMetric = metric;
        reviewConfig.reviewType = type;
        // Zero quotas or conflicting placements fall back to the defaults
        if (reviewDays == 0L || rateUsDays == 0L || rateUsAppOpens == 0L || reviewAppOpens == 0L || reviewStatuses == 0L || rateUsStatuses == 0L
                || (type == 1 && reviewLocation == rateUsLocation) || (metric == 3 && rateUsLocation == 2)
                || (metric == 3 && reviewLocation == 2)) {
            reviewConfig.resetToDefaults();
            StringUtils.reportIssue("Illegal Review Configuration", ErrorReporter.getInstance());
        }
        // Assigned even after a reset, so each call replaces the published config.
        MyApplication.reviewConfig = reviewConfig;
    }

    /**
     * A fixed size of 16 whatever the variant.
     */
    @Override
    public int getMaxSize() {
        return 16;
    }

    /**
     * Each call builds a fresh flow around a SuspendBlock2 created with 13 and flowScope, using an
     * empty context and the SUSPEND overflow policy.
     */
    @Override
    public FlowSource createFlow(FlowScope flowScope) {
        SuspendBlock2 flowBlock = new SuspendBlock2(13, flowScope, null);
        return new BlockFlow(flowBlock, EmptyContext.INSTANCE, -2, OverflowPolicy.SUSPEND);
    }

    /**
     * The object must be a Bitmap, or the cast throws ClassCastException; once recycled, the
     * bitmap can no longer be drawn.
     */
    @Override
    public void recycleBitmap(Object object) {
        Bitmap bitmap = (Bitmap)object;
        bitmap.recycle();
    }

    /**
     * Every encoder is accepted.
     */
    @Override
    public boolean canRecycle(ImageEncoder imageEncoder) {
        return true;
    }

    /**
     * Example: 3000 frames give frames 0 to 511 followed by frames 2488 to 2999. Arrays of 1024 or
     * fewer frames are returned as the same array.
     */
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        if (elements.length <= 1024) {
            return elements;
        }
        // Keep the first and last 512 frames
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(elements, 0, trimmed, 0, 512);
        System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
        return trimmed;
    }

    /**
     * Chooses a sans-serif family from the weight's hundreds: 0 to 199 thin, 200 to 399 light, 500
     * to 599 medium, 800 to 1099 black, and plain sans-serif for 400 to 499, 600 to 799 and
     * anything else. Example: weight 350 gives class 3 and sans-serif-light, while weight 700
     * gives class 7 and plain sans-serif.
     */
    @Override
    public Typeface createTypeface(TypefaceFamily fontFamily, TextWeight fontWeight, int style) {
        int weightClass = fontWeight.weight / 100;
        String familyName;
        if (weightClass >= 0 && weightClass < 2) {
            familyName = "sans-serif-thin";
        } else if (2 <= weightClass && weightClass < 4) {
            familyName = "sans-serif-light";
        } else if (weightClass != 4) {
            if (weightClass == 5) {
                familyName = "sans-serif-medium";
            } else if ((6 > weightClass || weightClass >= 8) && 8 <= weightClass && weightClass < 11) {
                familyName = "sans-serif-black";
            } else {
                familyName = "sans-serif";
            }
        } else {
            familyName = "sans-serif";
        }
        Typeface typeface = null;
        if (familyName.length() != 0) {
            Typeface candidate = AppUtils.createTypefaceFromName(familyName, fontWeight, style);
            // Only accept the named family if it differs from the plain default
            if (!Checks.areEqual(candidate, Typeface.create(Typeface.DEFAULT, FontStyles.toAndroidStyle(fontWeight, style)))
                    && !Checks.areEqual(candidate, AppUtils.createTypefaceFromName(null, fontWeight, style))) {
                typeface = candidate;
            }
        }
        // A family the device lacks comes back equal to a default typeface, so this falls back to
        // plain sans-serif in the requested style.
        if (typeface == null) {
            return AppUtils.createTypefaceFromName("sans-serif", fontWeight, style);
        }
        return typeface;
    }

    /**
     * Looks up the Executor registered under the BlockingDispatcher qualifier and wraps it; an
     * entry of any other type fails the cast.
     */
    @Override
    public Object createExecutor(ComponentLookup componentLookup) {
        Object object = componentLookup.get(new QualifiedType(BlockingDispatcher.class, Executor.class));
        Executor executor = (Executor) object;
        return new ExecutorHolder(executor);
    }

    @Override
    public void onRelease(Object object) {
    }

    @Override
    public void writeTo(ImageEncoder imageEncoder, long l, ByteSource byteSource, int n, boolean flag) {
        // Forwards every argument unchanged to the encoder.
        imageEncoder.write(l, byteSource, n, flag);
    }

    /**
     * Reference identity only: two distinct objects that are equals() to each other count as
     * different, matching the ReferentialEqualityPolicy label of variant 5.
     */
    @Override
    public boolean isEqual(Object object, Object other) {
        if (object == other) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Only variants 5, 7 and 29 have names here; every other variant falls back to
        // Object.toString.
        switch (this.variant) {
            case 5:
                return "ReferentialEqualityPolicy";
            case 7:
                return "NoDeclaredBrand";
            case 29:
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }

    /**
     * No setup or teardown is kept, so init, reset and close do nothing.
     */
    public void init() {
    }

    public void reset() {
    }

    @Override
    public Typeface createDefaultTypeface(TextWeight fontWeight, int style) {
        // With no family, this gives Typeface.DEFAULT for normal weight and style 0, and otherwise
        // the default family in the folded style.
        return AppUtils.createTypefaceFromName(null, fontWeight, style);
    }

    @Override
    public void close() {
    }

    public AppUtils(Activity activity) {
        // Instances built from an Activity are marked as variant 26.
        this.variant = 26;
        new WeakReference<>(activity);
    }

    /**
     * The value of a navigation entry as the text of its route; null stays null.
     */
    public static String convert(Object value) {
        return value == null ? null : value.toString();
    }
}
