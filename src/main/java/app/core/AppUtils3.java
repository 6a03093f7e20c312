/*
 * Groups static helpers used across the app: drag snapping that picks the nearest alignment guide
 * per axis, in-place rescaling of saved layout items, skeleton placeholder animations,
 * notification setup, frame-length lookup from parallel tables, Kotlin-style cast and precondition
 * checks, ASCII case helpers, deep Bundle comparison and ad error building. Snapping runs
 * buildSegments, then computeSnapCandidate per axis, then updateBestCandidate once per guide, each
 * call folding one guide into the best found so far. Ad errors run convertWithInfo, then
 * convertToAdError, then wrapError or createError, where createError turns a one-based code into a
 * message and a public code. The skeleton helpers share the animator stored in the view's
 * skeleton_pulse tag, so start, fade and reset must all go through them to stay in step. Lookup
 * tables and pools are static fields built once at class load and shared by every caller.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.brarolor.audiostatusmaker.R;

import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Miscellaneous static utilities.
 */
public abstract class AppUtils3 {
    /**
     * Shared mapper instance; nothing in this class's static initializer assigns it, so it holds
     * whatever was last stored into it.
     */
    public static JsonMapper sharedInstance;

    /**
     * Process-wide cache built at class load from a null first argument and a CacheEntryLoader;
     * every caller reads and fills the same map.
     */
    public static final CacheMap sharedCache = new CacheMap(null, new CacheEntryLoader());

    /** The shared empty list, read where a list is missing. */
    public static final List EMPTY = Collections.emptyList();

    public static final ObjectPool smallPool = new ObjectPool(1000);

    public static final ObjectPool largePool;

    public static final int[] mpegVersions;

    /**
     * Indexed directly by the version argument of computeFrameSize, which first checks that it
     * lies in 0..2, so 0 selects 48000, 1 selects 44100 and 2 selects 32000.
     */
    public static final int[] sampleRates;

    public static final int[] lowSampleRates;

    public static final int[] channelCounts;

    /**
     * Parallel to frameSizeTable: both hold 19 entries and are indexed by mode >> 1 in
     * computeFrameSize, which rejects any index of 19 or more before reading either table.
     */
    public static final int[] bitrateTable;

    public static final int[] frameSizeTable;

    public static final BufferPool bufferPool;

    static {
        new ObjectPool(1007);
        new ObjectPool(1008);
        largePool = new ObjectPool(1002);
        mpegVersions = new int[]{1, 2, 3, 6};
        sampleRates = new int[]{48000, 44100, 32000};
        lowSampleRates = new int[]{24000, 22050, 16000};
        channelCounts = new int[]{2, 1, 2, 3, 3, 4, 4, 5};
        bitrateTable = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
        frameSizeTable = new int[]{69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};
        bufferPool = new BufferPool(21);
    }

    public abstract StatusCheck getDelegate();

    public abstract Integer getLimit();

    /**
     * Returns the holder's value when it is a FloatHolder, and null for any other value, including
     * a null value.
     */
    public static final FloatHolder asLayoutData(NodeHolder holder) {
        Object value = holder.value();
        if (value instanceof FloatHolder) {
            return (FloatHolder) value;
        }
        return null;
    }

    /**
     * Snaps the x and y axes independently, then packs each axis that found a guide into one
     * result: a type-2 Segment at the x guide position and a type-1 Segment at the y guide
     * position, plus the offsets the drag must move by. An axis without a candidate reports offset
     * 0 and a false flag. Both axes get the same three tolerances, while the covered flag is
     * passed per axis.
     */
    public static SnapResult buildSegments(Bounds active, ArrayList statics, Bounds excludePx, float xTolPx, float yTolPx, float okLabelTolPx, boolean xCovered, boolean yCovered) {
        SnapCandidate xCandidate = computeSnapCandidate(active.left, (active.left + active.right) * 0.5f, active.right, excludePx.left, (excludePx.left + excludePx.right) * 0.5f, excludePx.right, statics, true, xTolPx, yTolPx, okLabelTolPx, xCovered);
        SnapCandidate yCandidate = computeSnapCandidate(active.top, (active.top + active.bottom) * 0.5f, active.bottom, excludePx.top, (excludePx.top + excludePx.bottom) * 0.5f, excludePx.bottom, statics, false, xTolPx, yTolPx, okLabelTolPx, yCovered);
        // When neither axis has a guide within tolerance, the shared empty result is returned
        // instead of allocating a new one.
        if (xCandidate == null && yCandidate == null) {
            return SnapResult.EMPTY;
        }
        // Capacity 2 because each axis adds at most one segment.
        ArrayList arrayList = new ArrayList(2);
        boolean hasY = true;
        float yOffset = 0.0f;
        float xOffset;
        boolean hasX;
        if (xCandidate != null) {
            xOffset = xCandidate.offset;
            arrayList.add(new Segment(2, xCandidate.position));
            hasX = true;
        } else {
            hasX = false;
            xOffset = 0.0f;
        }
        if (yCandidate != null) {
            yOffset = yCandidate.offset;
            arrayList.add(new Segment(1, yCandidate.position));
        } else {
            hasY = false;
        }
        return new SnapResult(xOffset, yOffset, arrayList, hasX, hasY);
    }

    /**
     * Finds the best snap guide along one axis for the dragged span start..end. When covered is
     * true, coveredTol replaces both the center and the edge tolerance; otherwise the center uses
     * centerTol and the edges use edgeTol. Type codes come in separate horizontal and vertical
     * sets, e.g. a center match on the exclusion span is 1 horizontally and 2 vertically, so the
     * result tells which guide and axis matched.
     */
    public static SnapCandidate computeSnapCandidate(float start, float center, float end, float excStart, float excCenter, float excEnd, List statics, boolean horizontal, float centerTol, float edgeTol, float coveredTol, boolean covered) {
        if (covered) {
            centerTol = coveredTol;
        }
        // coveredTol now holds the edge tolerance in effect
        if (!covered) {
            coveredTol = edgeTol;
        }
        // The exclusion span is checked first: its center at priority 0, then its start and end
        // edges at priority 1. Each updateBestCandidate call returns the better of its input and
        // the new guide, so the nesting folds all three into one running best.
        SnapCandidate best = updateBestCandidate(updateBestCandidate(updateBestCandidate(null, center, excCenter, centerTol, horizontal ? 1 : 2, 0), start, excStart, coveredTol, horizontal ? 3 : 5, 1), end, excEnd, coveredTol, horizontal ? 4 : 6, 1);
        if (statics != null) {
            for (Bounds bounds : (List<Bounds>) statics) {
                float staticStart = horizontal ? bounds.left : bounds.top;
                float low;
                float high;
                if (horizontal) {
                    low = bounds.left;
                    high = bounds.right;
                } else {
                    low = bounds.top;
                    high = bounds.bottom;
                }
                float staticMid = (low + high) * 0.5f;
                float staticEnd = horizontal ? bounds.right : bounds.bottom;
                // Each static rectangle adds five guides at lower precedence: center to center at
                // priority 2 and, at priority 3, start to start, end to end, and the two abutting
                // pairs start to static end and end to static start, which let an item snap flush
                // against a neighbour's opposite edge.
                best = updateBestCandidate(updateBestCandidate(updateBestCandidate(updateBestCandidate(updateBestCandidate(best, center, staticMid, centerTol, horizontal ? 7 : 8, 2), start, staticStart, coveredTol, horizontal ? 9 : 11, 3), end, staticEnd, coveredTol, horizontal ? 10 : 12,
                        3), start, staticEnd, coveredTol, horizontal ? 9 : 11, 3), end, staticStart, coveredTol, horizontal ? 10 : 12, 3);
            }
        }
        return best;
    }

    /**
     * Null passes through; otherwise the value is multiplied in double and narrowed to float with
     * no rounding, e.g. 10f at factor 1.5 gives 15f.
     */
    public static Float scaleFloat(Float f, double d) {
        return f == null ? null : Float.valueOf((float) (f.floatValue() * d));
    }

    /**
     * Null passes through; otherwise the product is rounded half up, e.g. 3 at factor 0.5 is 1.5
     * and becomes 2. Math.round returns a long here, and the cast to int wraps any result outside
     * int range.
     */
    public static Integer scaleInteger(Integer n, double d) {
        return n == null ? null : Integer.valueOf((int) Math.round(n.intValue() * d));
    }

    /**
     * Rescales each item's stored view state in place by the factor current, skipping null items
     * and items without state. Positions and pivots scale as floats; sizes, padding and margins
     * round to whole pixels; the matrix keeps its scale and skew terms while its translation terms
     * scale. A null list is ignored.
     */
    public static void scaleLayouts(List layouts, double current) {
        if (layouts == null) {
            return;
        }
        final Iterator iterator = layouts.iterator();
        while (iterator.hasNext()) {
            BaseItemDTO o = (BaseItemDTO) iterator.next();
            if (o == null) {
                continue;
            }
            ViewState2 state2 = o.getViewState();
            if (state2 == null) {
                continue;
            }
            state2.setPosX(scaleFloat(state2.getPosX(), current));
            state2.setPosY(scaleFloat(state2.getPosY(), current));
            state2.setPivotX(scaleFloat(state2.getPivotX(), current));
            state2.setPivotY(scaleFloat(state2.getPivotY(), current));
            Integer i = state2.getWidthInPx();
            // Negative widths and heights are left exactly as stored, so a negative value there
            // survives rescaling; non-negative ones scale and round, e.g. 101 at factor 1.5 is
            // 151.5 and becomes 152.
            state2.setWidthInPx((i == null) || i < 0 ? i : Integer.valueOf((int) Math.round(i * current)));
            i = state2.getHeightInPx();
            state2.setHeightInPx((i == null) || i < 0 ? i : Integer.valueOf((int) Math.round(i * current)));
            state2.setPaddingLeft(scaleInteger(state2.getPaddingLeft(), current));
            state2.setPaddingTop(scaleInteger(state2.getPaddingTop(), current));
            state2.setPaddingRight(scaleInteger(state2.getPaddingRight(), current));
            state2.setPaddingBottom(scaleInteger(state2.getPaddingBottom(), current));
            state2.setMarginLeft(scaleInteger(state2.getMarginLeft(), current));
            state2.setMarginTop(scaleInteger(state2.getMarginTop(), current));
            state2.setMarginRight(scaleInteger(state2.getMarginRight(), current));
            state2.setMarginBottom(scaleInteger(state2.getMarginBottom(), current));
            // A missing matrix, or one shorter than 9 values, is left alone; this is the last step
            // for the item, so skipping it loses nothing else.
            float[] fa = state2.getMatrixValues();
            if (fa == null || fa.length < 9) {
                continue;
            }
            // In a 3x3 row-major matrix, indices 2 and 5 hold the x and y translation, so only the
            // offset follows the layout scale, e.g. a translation of 40 at factor 0.5 becomes 20.
            // The array is changed in place and then set back on the state.
            fa[2] = (float) (fa[2] * current);
            fa[5] = (float) (fa[5] * current);
            state2.setMatrixValues(fa);
        }
    }

    /**
     * Treats a missing holder as 0, so callers need no null check.
     */
    public static final float getFloatValue(FloatHolder holder) {
        return holder != null ? holder.value : 0.0f;
    }

    /**
     * Refreshes only while the node is enabled; for a disabled node nothing is refreshed or
     * flushed.
     */
    public static final void invalidateLayout(NodeDelegate target) {
        if (((ModifierElement) target).node.enabled) {
            ViewModelRefresher.refreshFor(target, 1).flush();
        }
    }

    /**
     * Resets the skeleton loading state for a view.
     * - Removes any pulse animations
     * - Hides the view
     * - Sets alpha back to 1f
     */
    public static void resetSkeleton(View view) {
        if (view == null) {
            return;
        }

        // Cancel all running animations
        view.animate().cancel();

        // Stop any running pulse animation
        Object pulse = view.getTag(R.id.skeleton_pulse);
        // view.animate().cancel() stops only ViewPropertyAnimator work, so the ObjectAnimator
        // saved under the pulse tag has to be cancelled separately.
        if (pulse instanceof ObjectAnimator) {
            ((ObjectAnimator) pulse).cancel();
        }
        // Clearing the tag lets a later startSkeletonPulse build a fresh animator instead of
        // finding the cancelled one and skipping creation.
        view.setTag(R.id.skeleton_pulse, null);

        // Reset alpha and hide
        view.setAlpha(1f);
        view.setVisibility(View.GONE);
    }


    /**
     * Starts a gentle pulse alpha animation for skeleton loading.
     * Null-safe and prevents duplicate animations.
     */
    public static void startSkeletonPulse(View view) {
        if (view == null) return;

        // Cancel any old animation (Fade-outs, etc)
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);

        Object pulse = view.getTag(R.id.skeleton_pulse);

        // A stored animator means a pulse was already started, so nothing new is created or
        // started; this is what keeps repeated calls from stacking animators. The view is still
        // made visible above either way.
        if (!(pulse instanceof ObjectAnimator)) {
            // Alpha runs from 1 to 0.45 over 800 ms, and REVERSE with INFINITE repeats plays it
            // back up, so one full cycle is 1600 ms and it never ends on its own.
            ObjectAnimator obj = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.45f);
            obj.setDuration(800L);
            obj.setRepeatMode(ValueAnimator.REVERSE);
            obj.setRepeatCount(ValueAnimator.INFINITE);

            // Save animator
            view.setTag(R.id.skeleton_pulse, obj);

            // Register a detach listener once per view
            Object detachListener = view.getTag(R.id.skeleton_detach);
            // The detach listener has its own tag and is added only when none is stored, so a view
            // pulsed many times still carries a single listener.
            if (!(detachListener instanceof View.OnAttachStateChangeListener)) {
                SkeletonDetachListener listener = new SkeletonDetachListener(0);
                view.setTag(R.id.skeleton_detach, listener);
                view.addOnAttachStateChangeListener(listener);
            }
            obj.start();
        }
    }

    /**
     * Smoothly hides a skeleton with a fade-out animation.
     * Safe to call even if skeleton is already hidden or animator is missing.
     */
    public static void fadeOutSkeleton(View view) {
        if (view == null) return;

        // If view already hidden, just reset state
        if (view.getVisibility() != View.VISIBLE) {
            // A view that is not visible gets no fade: resetSkeleton clears the pulse, restores
            // alpha to 1 and sets GONE immediately.
            resetSkeleton(view);
            return;
        }

        // Stop pulse animation (if exists)
        Object pulse = view.getTag(R.id.skeleton_pulse);
        if (pulse instanceof ObjectAnimator) {
            ((ObjectAnimator) pulse).cancel();
        }
        // The pulse must be stopped before the fade, or both animators would drive alpha at the
        // same time. The fade then takes alpha to 0 over 220 ms and runs a HideOnEnd action for
        // this view when it finishes.
        view.setTag(R.id.skeleton_pulse, null);

        // Cancel any previous view animation
        view.animate().cancel();

        // Fade out, then run the end action
        view.animate()
                .alpha(0f)
                .setDuration(220L)
                .withEndAction(new HideOnEnd(view, 3))
                .start();
    }


    /**
     * Registers the engagement notification channel, updates the FCM topic state
     * and schedules or cancels the inactivity nudge work, depending on the
     * notification opt-in and the remote toggles.
     */
    public static void initNotifications(Context context) {
        // Each of the three steps below has its own try, so a failure is reported to ErrorReporter
        // and the later steps still run.
        Context appCtx = context.getApplicationContext();

        // Notification channel must exist before any notification can be posted.
        try {
            // Notification channels exist from API 26; on older releases this step does nothing.
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 26) {
                NotificationManager nm = (NotificationManager)
                        appCtx.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    // Vibration pattern in milliseconds: wait 0, vibrate 400, pause 200, vibrate
                    // 400.
                    long[] pattern = new long[]{0, 400, 200, 400};
                    String id = "engagement";
                    String name = "Reminders & festival ideas";
                    if (sdk < 26) throw new UnsupportedOperationException("This Method requires Api 26");
                    VersionGuard.require();
                    // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Creating a channel
                    // whose id already exists updates its name and description instead of failing,
                    // so this step may run at every start.
                    NotificationChannel ch = NotificationChannels.create(id, 3, name);
                    ch.setDescription("Reminders and festival status ideas");
                    ch.enableLights(true);
                    ch.setLightColor(Color.GREEN);
                    ch.enableVibration(true);
                    ch.setVibrationPattern(pattern);
                    nm.createNotificationChannel(ch);
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }

        // The FCM topic state follows the opt-in and both remote gates.
        boolean optedIn = AppHelpers.areNotificationsOptedIn(appCtx);
        try {
            // The first branch runs only when the user opted in and both remote flags are true,
            // each defaulting to true when unset; any false value takes the other branch.
            if (optedIn
                    && AppHelpers.getRemoteBoolean("notifications_enabled", true)
                    && AppHelpers.getRemoteBoolean("notif_fcm_enabled", true)) {
                FirebaseMessaging messaging;
                synchronized (FirebaseMessaging.class) {
                    messaging = FirebaseMessaging.getInstance(DefaultAppProvider.getDefault());
                }
                // thenApply attaches the TopicAction to the stored messaging task; argument 8 is
                // used on the enabled path and 9 on the other.
                messaging.h.thenApply(new TopicAction(8));
            } else {
                FirebaseMessaging.c().h.thenApply(new TopicAction(9));
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
        try {
            // Inactivity nudge: one unique periodic request when enabled, cancelled otherwise.
            Context wCtx = appCtx.getApplicationContext();
            WorkScheduler scheduler = WorkScheduler.getInstance(wCtx);
            // Unlike the topic gate, the inactivity flag defaults to false, so the nudge stays off
            // unless the remote value turns it on; it also needs the main switch and the opt-in.
            boolean inactivityOn = AppHelpers.getRemoteBoolean("notifications_enabled", true)
                    && AppHelpers.getRemoteBoolean("notif_inactivity_enabled", false)
                    && AppHelpers.areNotificationsOptedIn(wCtx);
            if (inactivityOn) {
                TimeUnit unit = TimeUnit.DAYS;
                PeriodicRequest request = new PeriodicRequestBuilder().build();
                // The unique name here must match the one in the cancel branch, or turning the
                // feature off would leave this request in place.
                new UniqueWorkChain(scheduler, "asm_inactivity_nudge", 2, Collections.singletonList(request), 0).enqueue();
            } else {
                // Cancellation is handed to the scheduler's task executor rather than run on this
                // thread; the true argument is passed to CancelByNameTask as is.
                CancelByNameTask cancelTask = new CancelByNameTask(scheduler, "asm_inactivity_nudge", true);
                scheduler.taskExecutor.execute(cancelTask);
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * Collects every registered entry whose name equals the argument and reports true if any of
     * them is supported or enabled. A name with no entry is treated as a programming error and
     * throws RuntimeException instead of returning false.
     */
    public static boolean isFeatureSupported(String name) {
        FeatureSet registry = FeatureRegistry.instance;
        Collection features = Collections.unmodifiableSet(FeatureEntry.FEATURES);
        HashSet allMatching = new HashSet<>();
        for (Feature next : (Collection<Feature>) features) {
            Feature featureNext = next;
            if (((FeatureEntry) featureNext).name.equals(name)) {
                allMatching.add(featureNext);
            }
        }
        if (allMatching.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(name));
        }
        for (Feature next2 : (HashSet<Feature>) allMatching) {
            if (((FeatureEntry) next2).isSupported() || ((FeatureEntry) next2).isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * checkPackage throws SecurityException when the package does not belong to the uid, which
     * becomes false; a normal return means true. A missing service throws NullPointerException,
     * which is not caught here.
     */
    public static boolean hasAppOp(int uid, Context appContext, String packageName) {
        ErrorListener appOpsHelper = AppOpsHelper.forContext(appContext);
        try {
            AppOpsManager appOps = (AppOpsManager) appOpsHelper.context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOps.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Returns a frame length from the lookup tables, or -1 when versionRaw is outside 0..2, mode
     * is negative, or mode >> 1 is 19 or more. Bit 0 of mode adds one unit only in the 44100 case.
     * For example versionRaw 1 and mode 5 give index 2 and 104 + 1 = 105, doubled to 210;
     * versionRaw 2 and mode 4 give 48 * 6 = 288; versionRaw 0 and mode 4 give 48 * 4 = 192.
     */
    public static int computeFrameSize(int versionRaw, int mode) {
        if (versionRaw < 0 || versionRaw >= 3 || mode < 0) {
            return -1;
        }
        int bitrateIndex = mode >> 1;
        if (bitrateIndex >= 19) {
            return -1;
        }
        int versionSubtract2 = versionRaw;
        int sampleRate = sampleRates[versionSubtract2];
        if (sampleRate == 44100) {
            int frame = frameSizeTable[bitrateIndex] + (mode & 1);
            return frame + frame;
        }
        int bitrate = bitrateTable[bitrateIndex];
        if (sampleRate == 32000) {
            return bitrate * 6;
        }
        return bitrate * 4;
    }

    /**
     * Maps 0 through 13 to the next integer and every other input, including 14 and negatives, to
     * 0, so repeated calls cycle 0, 1, ..., 14, 0.
     */
    public static int nextCode(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            default:
                return 0;
        }
    }

    /**
     * True only for an exact 4x4 identity in the first 16 slots, compared with exact float
     * equality, so a value such as 0.9999999f fails; shorter arrays return false, extra slots are
     * ignored, and a null array throws.
     */
    public static final boolean isIdentityMatrix(float[] fa) {
        if (fa.length < 16 || fa[0] != 1.0f || fa[1] != 0.0f || fa[2] != 0.0f || fa[3] != 0.0f || fa[4] != 0.0f || fa[5] != 1.0f || fa[6] != 0.0f || fa[7] != 0.0f || fa[8] != 0.0f || fa[9] != 0.0f || fa[10] != 1.0f || fa[11] != 0.0f || fa[12] != 0.0f || fa[13] != 0.0f || fa[14] != 0.0f || fa[15] != 1.0f) {
            return false;
        } else {
            return true;
        }
    }

    public static final void relayoutNode(LayoutElement node) {
        ViewModelRefresher.requireOwner(node).requestRelayout();
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    /**
     * Values carrying MapMarker without MutableMapMarker are rejected with the throwCastError
     * message; anything else is cast directly, and a failed cast has its call site attached before
     * it is rethrown. A null value passes both checks and is returned as null.
     */
    public static Map asMutableMap(Object value) {
        if ((value instanceof MapMarker) && !(value instanceof MutableMapMarker)) {
            throwCastError("kotlin.collections.MutableMap", value);
        }
        try {
            return (Map) value;
        } catch (ClassCastException e) {
            Checks.attachCallSite(e, AppUtils3.class.getName());
            throw e;
        }
    }

    /**
     * Argument order is message first, then condition; the message is used only when the condition
     * is false.
     */
    public static void checkArgument(String str, boolean value) {
        if (!value) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Rejects a MapMarker that is not a MutableCollectionMarker; anything else, including null, is
     * returned unchanged without further checks.
     */
    public static Collection asMutableCollection(AbstractCollection abstractCollection) {
        if ((abstractCollection instanceof MapMarker) && !(abstractCollection instanceof MutableCollectionMarker)) {
            throwCastError("kotlin.collections.MutableCollection", abstractCollection);
        }
        return abstractCollection;
    }

    /**
     * Builds the message "<runtime class> cannot be cast to <expected>", using the word null for a
     * null value, attaches this class's call site and always throws.
     */
    public static void throwCastError(String expected, Object value) {
        String sourceName;
        if (value == null) {
            sourceName = "null";
        } else {
            sourceName = value.getClass().getName();
        }
        ClassCastException e = new ClassCastException(StringUtils.join(sourceName, " cannot be cast to ", expected));
        Checks.attachCallSite(e, AppUtils3.class.getName());
        throw e;
    }

    /**
     * Non-function objects never match. An ArityFunction reports its own arity; otherwise the
     * first marker interface in the chain that the object implements sets the id, so a
     * HigherArityFunction yields 5, and a function with no known marker yields -1, which matches
     * only an expected id of -1.
     */
    public static boolean matchesTypeId(int expectedTypeId, Object obj) {
        if (obj instanceof FunctionType) {
            int typeId = obj instanceof ArityFunction
                    ? ((ArityFunction) obj).arity() : obj instanceof Supplier2
                    ? 0 : obj instanceof UnaryFunction
                    ? 1 : obj instanceof BinaryCombiner
                    ? 2 : obj instanceof TernaryFunction
                    ? 3 : obj instanceof QuaternaryFunction
                    ? 4 : obj instanceof HigherArityFunction
                    ? 5 : obj instanceof HigherArityFunction
                    ? 6 : obj instanceof HigherArityFunction
                    ? 7 : obj instanceof HigherArityFunction
                    ? 8 : obj instanceof HigherArityFunction
                    ? 9 : obj instanceof HigherArityFunction
                    ? 10 : obj instanceof HigherArityFunction
                    ? 11 : obj instanceof HigherArityFunction
                    ? 13 : obj instanceof HigherArityFunction
                    ? 14 : obj instanceof HigherArityFunction
                    ? 15 : obj instanceof HigherArityFunction
                    ? 16 : obj instanceof HigherArityFunction
                    ? 17 : obj instanceof HigherArityFunction
                    ? 18 : obj instanceof HigherArityFunction
                    ? 19 : obj instanceof HigherArityFunction
                    ? 20 : obj instanceof HigherArityFunction
                    ? 21 : -1;
            return typeId == expectedTypeId;
        }
        return false;
    }

    /**
     * The message is formatted only on failure, so the passing path builds no string.
     */
    public static void checkArgumentFormat(boolean condition, String fmt, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(formatMessage(fmt, args));
        }
    }

    /** Replaces each "%s" with the next argument; leftover arguments are appended in brackets. */
    public static String formatMessage(String fmt, Object... args) {
        int length = fmt.length();
        // The 16-characters-per-argument figure only presizes the builder; longer arguments simply
        // make it grow.
        int totalLength = args.length * 16 + length;
        StringBuilder builder = new StringBuilder(totalLength);

        int index = 0;
        int start = 0;
        // Placeholders are consumed left to right, one argument each, until either runs out. For
        // example "x=%s, y=%s" with (1) gives "x=1, y=%s", and "x=%s" with (1, 2, 3) gives "x=1
        // [2, 3]".
        for (; index < args.length; index++) {
            int placeholderStart = fmt.indexOf("%s", start);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(fmt.substring(start, placeholderStart));
            // A null argument is appended as the text null by StringBuilder.
            builder.append(args[index]);
            start = placeholderStart + 2;
        }
        builder.append(fmt.substring(start));

        if (index < args.length) {
            builder.append(" [");
            builder.append(args[index]);
            for (int i = index + 1; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Throws IllegalArgumentException when the value is false; unboxing makes a null Boolean throw
     * NullPointerException instead.
     */
    public static void requireNonNullBoolean(Boolean bool) {
        if (!bool) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Slot order is fixed: the first slot holds the state and the second the effect, so both
     * slot reads must run on every composition in this order. The state starts as false and is
     * created only once.
     */
    public static final MutableStateCell rememberBooleanState(ValueOwner owner, UiComposer composer, int changed) {
        Object slot = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(slot);
        }
        MutableStateCell state = (MutableStateCell) slot;
        // Worked values: changed 4 gives (4 & 6) == 4, so the effect is rebuilt; changed 6 gives
        // (6 & 14) ^ 6 = 0 and 6 & 6 = 6, so it is kept unless its slot is empty; changed 0 gives
        // 0 ^ 6 = 6 > 4, so composer.changed(owner) decides.
        boolean invalid = ((changed & 14) ^ 6) > 4 && composer.changed(owner) || (changed & 6) == 4;
        Object effect = composer.rememberedValue();
        // A rebuilt effect captures the current owner and the same state cell, so the boolean
        // keeps its value while the effect is replaced.
        if (invalid || effect == empty) {
            effect = new SuspendBlock2(owner, state, null, 17);
            composer.updateRememberedValue(effect);
        }
        // Registration runs on every composition, whether or not the effect was rebuilt.
        LoggerRegistry.registerEffect(owner, composer, (BinaryCombiner) effect);
        return state;
    }

    /**
     * String.valueOf turns a null message into the text null rather than failing while building
     * the exception.
     */
    public static void checkNotNullWithMessage(String message, Object obj) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static final void clearValue(ValueCell cell) {
        UnsetValue UNSET = UnsetValue.UNSET;
        cell.state.setValue(UNSET);
    }

    /**
     * Writes a 1 or 0 presence flag before the body, so the reader must read that int first and
     * read a value only after a 1. Flags 0 means no write-return hint is passed.
     */
    public static void writeNullableParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    /**
     * Scans for the first A-Z character; if there is none, the same String instance is returned
     * without copying. Otherwise it copies once and flips bit 0x20 on every A-Z from there on,
     * e.g. "aBc-D" becomes "abc-d". Characters outside A-Z, including non-ASCII letters, are left
     * as they are.
     */
    public static String toLowerAscii(String text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (isUpperAsciiLetter(text.charAt(i))) {
                char[] chars = text.toCharArray();
                int j = i;
                while (j < length) {
                    char c = chars[j];
                    if (isUpperAsciiLetter(c)) {
                        c = (char) (c ^ ' ');
                    }
                    chars[j] = c;
                    j++;
                }
                return String.valueOf(chars);
            }
        }
        return text;
    }

    /**
     * Mirror of toLowerAscii for a-z: input with nothing to change comes back as the same
     * instance, and only ASCII letters flip, so "Straße" becomes "STRAßE".
     */
    public static String toUpperAscii(String text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i);
            if (ch >= 'a' && ch <= 'z') {
                char[] chars = text.toCharArray();
                int j = i;
                while (j < length) {
                    char c = chars[j];
                    if (c >= 'a' && c <= 'z') {
                        c = (char) (c ^ ' ');
                    }
                    chars[j] = c;
                    j++;
                }
                return String.valueOf(chars);
            }
        }
        return text;
    }

    /**
     * Passes only when the uid owns the com.google.android.gms package, that package is installed,
     * and its signing certificates pass the first SignatureChecker mode; a match found only under
     * the second mode is accepted just when TestKeyPolicy allows it, and otherwise a warning is
     * logged and false returned.
     */
    public static boolean isGoogleSignatureValid(Context context, int i) {
        if (!hasAppOp(i, context, "com.google.android.gms")) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which loads the signing certificates the
            // match checks read; a package that is not installed gives false.
            packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        SignatureChecker signatureChecker = SignatureChecker.getInstance(context);
        if (packageInfo == null) {
            return false;
        }
        if (!SignatureChecker.isSignatureMatch(packageInfo, false)) {
            if (!SignatureChecker.isSignatureMatch(packageInfo, true)) {
                return false;
            }
            if (!TestKeyPolicy.isAllowed((Context) signatureChecker.context)) {
                Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                return false;
            }
        }
        return true;
    }

    /**
     * Turns a thrown failure into a LoadError by type: a response failure keeps its nested error
     * through wrapError, a request failure keeps its code and message, an SDK failure keeps its
     * code with an empty string for a null message, and any other throwable becomes code 1, which
     * createError turns into public code 0 with the message "Internal error.".
     */
    public static LoadError convertToAdError(Throwable th) {
        if (th instanceof ResponseException) {
            ResponseException responseException = (ResponseException) th;
            return wrapError(responseException.code, responseException.error);
        }
        if (th instanceof RequestException) {
            if (th.getMessage() == null) {
                return createError(((RequestException) th).code, null, null);
            } else {
                return createError(((RequestException) th).code, th.getMessage(), null);
            }
        }
        if (th instanceof SdkException) {
            SdkException sdkException = (SdkException) th;
            String message;
            return new LoadError(sdkException.code, (message = sdkException.getMessage()) == null ? "" : message, "com.google.android.gms.ads", null, null);
        } else {
            return createError(1, null, null);
        }
    }

    /**
     * For public codes 3 and 0, a cause from any domain other than the ads domain is dropped, so
     * those errors expose only an ads-domain cause. When a collector is given, its name, details
     * and extras are attached as response details, with an empty second field.
     */
    public static LoadError convertWithInfo(Throwable th, AdapterResponseCollector adapterResponseCollector) {
        LoadError adError = convertToAdError(th);
        int code = adError.code;
        if (code == 3 || code == 0) {
            LoadError cause = adError.cause;
            if (cause != null && !cause.domain.equals("com.google.android.gms.ads")) {
                adError.cause = null;
            }
        }
        if (adapterResponseCollector != null) {
            adError.responseInfo = new AdResponseDetails(
                    adapterResponseCollector.name, "", adapterResponseCollector, adapterResponseCollector.details, adapterResponseCollector.extras);
        }
        return adError;
    }

    /**
     * Code 0 throws a NullPointerException. Code 8 returns the nested error itself when the show
     * flag's setting is above 0; every other case builds a fresh error from code i with the nested
     * error as its cause.
     */
    public static LoadError wrapError(int i, LoadError error) {
        if (i == 0) {
            throw null;
        }
        if (i == 8) {
            BooleanFlag flag = FlagKeys.showFlag;
            int i2 = ((Integer) ConfigHolder.instance.settings.get(flag)).intValue();
            if (i2 > 0) {
                return error;
            }
        }
        return createError(i, null, error);
    }

    /**
     * Compares char by char and lets only ASCII letters differ in case; the reference and length
     * checks short-circuit before the loop, and first.length() runs before them, so a null first
     * argument throws.
     */
    public static boolean equalsIgnoreCase(String first, String second) {
        int length = first.length();
        if (first == second) {
            return true;
        }
        if (length != second.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char c1 = first.charAt(i);
            char c2 = second.charAt(i);
            if (c1 != c2) {
                // offset from 'a' after folding to lower case; 26 or more means not a letter
                char letter = (char) ((c1 | 0x20) - 'a');
                // Worked values: 'A' | 0x20 is 0x61, minus 'a' gives 0, matching 'a'; '@' | 0x20
                // is 0x60, minus 'a' wraps as an unsigned char to 65535 and fails the < 26 test,
                // so '@' never equals '`'.
                if (letter >= 26 || letter != (char) ((c2 | 0x20) - 'a')) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Adds one guide to the running best. A guide farther than the tolerance leaves the best
     * unchanged; otherwise a lower priority number wins, and at equal priority only a strictly
     * smaller distance wins, so the earlier guide keeps ties. Offset is guide minus dragged
     * position: dragged 100 toward guide 103 with tolerance 5 gives offset 3 and distance 3, while
     * a guide at 106 is ignored.
     */
    public static SnapCandidate updateBestCandidate(SnapCandidate snapCandidate, float dragStart, float staticPos, float tolerance, int type, int priority) {
        float distance = Math.abs(staticPos - dragStart);
        if (distance > tolerance) {
            return snapCandidate;
        }
        SnapCandidate candidate = new SnapCandidate(staticPos, staticPos - dragStart, distance, type, priority);
        if (snapCandidate == null) {
            return candidate;
        }
        if (priority < snapCandidate.priority || (priority == snapCandidate.priority && distance < snapCandidate.distance)) {
            return candidate;
        } else {
            return snapCandidate;
        }
    }

    /**
     * Null counts as a match; any other value must report the expected id, or the cast error names
     * kotlin.jvm.functions.Function plus that number, e.g. Function2.
     */
    public static void checkFunctionType(int expected, Object obj) {
        if (obj == null || matchesTypeId(expected, obj)) {
            return;
        }
        throwCastError(("kotlin.jvm.functions.Function" + expected), obj);
    }

    public static boolean isUpperAsciiLetter(char c) {
        return 'A' <= c && c <= 'Z';
    }

    /**
     * Deep equality: both null is equal, one null is not, sizes must match, and every key of a
     * must exist in b, which with equal sizes makes the key sets identical. Nested Bundles
     * recurse, arrays compare by length and then element by element, and other values use equals.
     */
    public static boolean bundlesEqual(Bundle a, Bundle b) {
        if (a == null || b == null) {
            return a == null && b == null;
        }
        if (a.size() != b.size()) {
            return false;
        }
        Iterator iterator = a.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (!b.containsKey(key)) {
                return false;
            }
            Object thumbA = a.get(key);
            Object thumbB = b.get(key);
            if (thumbA == null && thumbB == null) {
                continue;
            }
            if (thumbA == null || thumbB == null) {
                return false;
            }
            if (thumbA instanceof Bundle) {
                if (thumbB instanceof Bundle && bundlesEqual((Bundle) thumbA, (Bundle) thumbB)) {
                    continue;
                } else {
                    return false;
                }
            } else if (thumbA.getClass().isArray()) {
                // java.lang.reflect.Array lets one branch handle primitive and object arrays
                // alike; an element that is itself an array goes to Checks.areEqual, not back into
                // this method.
                int length = Array.getLength(thumbA);
                if (!thumbB.getClass().isArray()) {
                    return false;
                }
                if (length != Array.getLength(thumbB)) {
                    return false;
                }
                for (int i = 0; i < length; i++) {
                    if (!Checks.areEqual(Array.get(thumbA, i), Array.get(thumbB, i))) {
                        return false;
                    }
                }
            } else if (!thumbA.equals(thumbB)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Codes are one-based: index = i - 1 drives both switches, and i = 0 throws. With no message,
     * the first switch picks text by index, e.g. i = 6 gives index 5 and "Invalid request: Invalid
     * ad unit ID."; a supplied message is kept. The second switch maps the index to a public code,
     * e.g. index 5 gives 1 and index 4 keeps the default 2.
     */
    public static LoadError createError(int i, String str, LoadError cause) {
        int index = i - 1;
        if (str == null) {
            if (i == 0) {
                throw null;
            }
            // "No fill." is the preset for index 2, which has no assignment of its own below.
            str = "No fill.";
            switch (index) {
                case 1:
                    str = "Invalid request.";
                    break;
                case 2:
                    break;
                case 3:
                    str = "App ID missing.";
                    break;
                case 4:
                    str = "Network error.";
                    break;
                case 5:
                    str = "Invalid request: Invalid ad unit ID.";
                    break;
                case 6:
                    str = "Invalid request: Invalid ad size.";
                    break;
                case 7:
                    str = "A mediation adapter failed to show the ad.";
                    break;
                case 8:
                    str = "The ad is not ready.";
                    break;
                case 9:
                    str = "The ad has already been shown.";
                    break;
                case 10:
                    str = "The ad can not be shown when app is not in foreground.";
                    break;
                // Index 12 keeps "No fill." when the no-ad flag setting is above 0 and gets the
                // mediation text otherwise.
                case 12: {
                    BooleanFlag flag = FlagKeys.noAdFlag;
                    if (((Integer) ConfigHolder.instance.settings.get(flag)).intValue() <= 0) {
                        str = "The mediation adapter did not return an ad.";
                    }
                    break;
                }
                case 13:
                    str = "Mismatch request IDs.";
                    break;
                case 14:
                    str = "Invalid ad string.";
                    break;
                case 15:
                    str = "Ad inspector had an internal error.";
                    break;
                case 16:
                    str = "Ad inspector failed to load.";
                    break;
                case 17:
                    str = "Ad inspector cannot be opened because the device is not in test mode. See https://developers.google.com/admob/android/test-ads#enable_test_devices for more information.";
                    break;
                case 18:
                    str = "Ad inspector cannot be opened because it is already open.";
                    break;
                default:
                    str = "Internal error.";
                    break;
            }
        }
        String message = str;
        if (i == 0) {
            throw null;
        }
        int code = 2;
        switch (index) {
            case 0:
            case 11:
            case 15:
                code = 0;
                break;
            case 1:
            case 5:
            case 6:
            case 9:
            case 16:
                code = 1;
                break;
            // Same flag as in the message switch: at 0 or below, index 12 gets public code 9;
            // above 0 it falls through and gets 3, the same code as a plain no-fill.
            case 12: {
                BooleanFlag flag = FlagKeys.noAdFlag;
                if (((Integer) ConfigHolder.instance.settings.get(flag)).intValue() <= 0) {
                    code = 9;
                    break;
                }
            }
            // otherwise handled like the cases below
            case 2:
            case 10:
            case 18:
                code = 3;
                break;
            case 3:
                code = 8;
                break;
            case 4:
            case 8:
            case 17:
                break;
            case 7:
                code = 4;
                break;
            case 13:
                code = 10;
                break;
            case 14:
                code = 11;
                break;
            // An index with no case, such as i = 20, ends here and throws an AssertionError naming
            // the code; the names are looked up by i, not by index.
            default: {
                String name;
                switch (i) {
                    case 1:
                        name = "INTERNAL_ERROR";
                        break;
                    case 2:
                        name = "INVALID_REQUEST";
                        break;
                    case 3:
                        name = "NO_FILL";
                        break;
                    case 4:
                        name = "APP_ID_MISSING";
                        break;
                    case 5:
                        name = "NETWORK_ERROR";
                        break;
                    case 6:
                        name = "INVALID_AD_UNIT_ID";
                        break;
                    case 7:
                        name = "INVALID_AD_SIZE";
                        break;
                    case 8:
                        name = "MEDIATION_SHOW_ERROR";
                        break;
                    case 9:
                        name = "NOT_READY";
                        break;
                    case 10:
                        name = "AD_REUSED";
                        break;
                    case 11:
                        name = "APP_NOT_FOREGROUND";
                        break;
                    case 12:
                        name = "INTERNAL_SHOW_ERROR";
                        break;
                    case 13:
                        name = "MEDIATION_NO_FILL";
                        break;
                    case 14:
                        name = "REQUEST_ID_MISMATCH";
                        break;
                    case 15:
                        name = "INVALID_AD_STRING";
                        break;
                    case 16:
                        name = "AD_INSPECTOR_INTERNAL_ERROR";
                        break;
                    case 17:
                        name = "AD_INSPECTOR_FAILED_TO_LOAD";
                        break;
                    case 18:
                        name = "AD_INSPECTOR_NOT_IN_TEST_MODE";
                        break;
                    default:
                        name = "AD_INSPECTOR_ALREADY_OPEN";
                        break;
                }
                throw new AssertionError("Unknown SdkError: ".concat(name));
            }
        }
        // Each error built here carries the ads domain, the chosen public code and the given
        // cause, with the last field null.
        return new LoadError(code, message, "com.google.android.gms.ads", cause, null);
    }
}
