/*
 * Gathers static helpers for an audio-status app: sharing a content URI to another app, audio
 * service lookup and PCM sample mixing, WAV header and chunk scanning, size-prefixed unit
 * splitting, image-header probing and drawable rasterising for Glide, two Compose composable
 * bodies, a constraint-chain solver pass, and coroutine-context element helpers. Sharing starts in
 * shareToApp, which picks a package name and hands off to shareToPackage or shareWithChooser; both
 * build a SEND intent, merge caller text through appendExtraText and start the activity for a
 * result. mixChannels reads every sample through readSample, and checkWaveHeader and skipToChunk
 * both read headers through RiffChunkHeader.peek with a scratch ParsableByteArray. The only
 * mutable shared state is the cached AudioManager and the pools and cache declared at the top.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.ParserException;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.extractor.ExtractorInput;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import kotlinx.coroutines.CoroutineScope;

public abstract class MediaUtils2
{
    /**
     * Cached service handle used by getAudioManager. On a background looper thread, that method
     * relies on the task it schedules to fill this field before the latch opens, then reads it
     * back.
     */
    public static AudioManager audioManager;
    /**
     * Pool that drawableToBitmap pairs with bitmaps it did not draw itself, so releasing the
     * resource does not put those bitmaps into the caller's BitmapPool.
     */
    public static final ObjectPool NO_RECYCLE_POOL = new ObjectPool(10);
    /**
     * Thread-safe androidx pool that keeps at most 26 released instances; acquire returns null
     * when it is empty.
     */
    public static final androidx.core.util.Pools.SynchronizedPool SIZED_POOL = new androidx.core.util.Pools.SynchronizedPool(26);
    /**
     * This array and the next each hold fourteen bytes and are public static arrays, so their
     * elements stay writable by any caller.
     */
    public static final byte[] WAVE_GUID_SUFFIX = { 0, 0, 0, 0, 16, 0, -128, 0, 0, -86, 0, 56, -101, 113 };
    public static final byte[] WAVE_GUID_SUFFIX_ALT = { 0, 0, 33, 7, -45, 17, -122, 68, -56, -63, -54, 0, 0, 0 };
    /**
     * A plain android.util.LruCache counts each entry as size 1, so this cache keeps at most two
     * entries and evicts the least recently used one on a third put.
     */
    public static final android.util.LruCache LRU_BUFFER = new android.util.LruCache(2);

    /**
     * Returns true only when an activity was started for the share. Both context parameters are
     * AudioPickerContext and are passed on as the Activity and Context the share helpers expect.
     */
    public static boolean shareToApp(AudioPickerContext activity, Uri uri, int requestCode, AudioPickerContext context, int target, String text) {
        // A target of zero skips every branch and yields false without touching the package
        // manager.
        if (target != 0) {
            // Converts the target code into a 0-based destination index. Indices 0 to 5 are
            // handled below, and any other index falls through to false.
            int targetIndex = EnumOrdinals.ordinalOf(target);
            if (targetIndex == 0) {
                // The candidate packages are checked in this order, and the first installed one
                // receives the share, so reordering these checks changes which app is preferred
                // when several are present.
                if (isPackageInstalled(activity.getPackageManager(), "com.whatsapp")) {
                    return shareToPackage(activity, uri, "com.whatsapp", requestCode, context, text);
                }
                if (isPackageInstalled(activity.getPackageManager(), "com.gbwhatsapp")) {
                    return shareToPackage(activity, uri, "com.gbwhatsapp", requestCode, context, text);
                }
                if (isPackageInstalled(activity.getPackageManager(), "com.fmwhatsapp")) {
                    return shareToPackage(activity, uri, "com.fmwhatsapp", requestCode, context, text);
                }
                if (isPackageInstalled(activity.getPackageManager(), "com.ogwhatsapp")) {
                    return shareToPackage(activity, uri, "com.ogwhatsapp", requestCode, context, text);
                }
                if (isPackageInstalled(activity.getPackageManager(), "com.yowhatsapp")) {
                    return shareToPackage(activity, uri, "com.yowhatsapp", requestCode, context, text);
                }
                // When none of the candidates is installed, the first name is still used. The
                // resulting ActivityNotFoundException is handled in shareToPackage, which then
                // returns false.
                return shareToPackage(activity, uri, "com.whatsapp", requestCode, context, text);
            }
            if (targetIndex == 1) {
                return shareToPackage(activity, uri, "com.snapchat.android", requestCode, context, text);
            }
            if (targetIndex == 2) {
                return shareToPackage(activity, uri, "com.facebook.katana", requestCode, context, text);
            }
            if (targetIndex == 3) {
                return shareToPackage(activity, uri, "com.instagram.android", requestCode, context, text);
            }
            if (targetIndex == 4) {
                // The first package is chosen when it is installed or when the second is absent.
                // Only "first missing, second present" selects the second. For example, with
                // neither installed the first name is used and the start attempt returns false.
                return shareToPackage(activity, uri,
                        isPackageInstalled(activity.getPackageManager(), "com.zhiliaoapp.musically")
                        || !isPackageInstalled(activity.getPackageManager(), "com.ss.android.ugc.trill") ? "com.zhiliaoapp.musically"
                        : "com.ss.android.ugc.trill", requestCode, context, text);
            }
            if (targetIndex == 5) {
                // This destination has no fixed package; the system chooser lets the user pick.
                return shareWithChooser(activity, uri, requestCode, context, text);
            }
        }
        return false;
    }

    // Splits the buffer into typed units, each with an optional extension byte and a LEB128 size.
    public static ArrayList parseObuPackets(ByteBuffer buffer) {
        // Parsing works on a read-only view, so the caller's buffer position and limit are left as
        // they were, whatever happens here.
        ByteBuffer readBuffer = buffer.asReadOnlyBuffer();
        ArrayList list = new ArrayList<>();
        while (readBuffer.hasRemaining()) {
            int type;
            int size;
            try {
                // Header bits as read here: bits 3 to 6 give the type, bit 2 flags one extension
                // byte, and bit 1 flags a size field. For example, 0x12 gives type 2, no extension
                // and a size field.
                byte header = readBuffer.get();
                type = header >> 3 & 0xf;
                if ((header >> 2 & 1) != 0) {
                    // The extension byte is consumed only to move past it; its value is not kept.
                    readBuffer.get();
                }
                if ((header >> 1 & 1) != 0) {
                    size = 0;
                    // LEB128 size: each byte adds its low seven bits at shift 7 × index, and a
                    // clear high bit ends the field. At most eight bytes are read. For example,
                    // 0x96 0x01 gives 0x16 + (1 << 7) = 150.
                    for (int index = 0; index < 8; index++) {
                        byte sizeByte = readBuffer.get();
                        size |= (sizeByte & 0x7f) << index * 7;
                        if ((sizeByte & 0x80) == 0) {
                            break;
                        }
                    }
                } else {
                    // Without a size field the unit extends to the end of the buffer, so it must
                    // be the last unit.
                    size = readBuffer.remaining();
                }
            } catch (BufferUnderflowException e) {
                // Running out of bytes inside a header or size field ends parsing quietly and
                // returns the units collected so far.
                return list;
            }
            // A declared size that runs past the limit also ends parsing, and that truncated unit
            // is not added.
            if (readBuffer.position() + size > readBuffer.limit()) {
                break;
            }
            // The payload view shares the buffer's content and covers exactly size bytes from the
            // current position; the read view then jumps past it to the next header.
            ByteBuffer payload = readBuffer.duplicate();
            ((Buffer) payload).limit(readBuffer.position() + size);
            list.add(new ObuPacket(type, payload));
            ((Buffer) readBuffer).position(readBuffer.position() + size);
        }
        return list;
    }

    /**
     * Synchronized on the class, so concurrent callers take turns through the lookup, and a
     * background caller holds the lock while it waits on the latch.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Whenever an application context is available the cached field is cleared, so the lookup
        // below runs again on such calls.
        if (applicationContext != null) {
            MediaUtils2.audioManager = null;
        }
        AudioManager cached = MediaUtils2.audioManager;
        if (cached != null) {
            return cached;
        }
        // A caller on a looper thread other than the main thread has the service fetched on the
        // shared executor and blocks until the latch releases. The main thread and threads without
        // a looper fetch it directly below.
        Looper looper = Looper.myLooper();
        if (looper != null && looper != Looper.getMainLooper()) {
            // Fetch the service on the background executor and wait for it.
            ResultLatch latch = new ResultLatch();
            ThreadUtils.getExecutor().execute(new ContextTask(23, applicationContext, latch, false));
            latch.await();
            AudioManager loaded = MediaUtils2.audioManager;
            if (loaded == null) {
                // throw null raises a NullPointerException, so a service that is still missing
                // after the wait surfaces as an exception rather than as a null return.
                throw null;
            }
            return loaded;
        }
        // "audio" is the value of Context.AUDIO_SERVICE. The result is stored before the null
        // check, so a null lookup leaves the cache null and then throws.
        AudioManager systemService = (AudioManager) applicationContext.getSystemService("audio");
        MediaUtils2.audioManager = systemService;
        if (systemService == null) {
            throw null;
        }
        return systemService;
    }

    /**
     * Returns null only for a view that is attached, has visibility 0 (VISIBLE) and non-zero
     * alpha; otherwise it returns a short reason tag. Attachment is checked first, so a detached
     * view reports "notAttached" whatever its visibility.
     */
    public static String getViewVisibilityProblem(View view) {
        if (view.isAttachedToWindow()) {
            int visibility = view.getVisibility();
            // The values 8 and 4 are View.GONE and View.INVISIBLE. Any other non-zero value falls
            // to the generic tag.
            if (visibility == 8) {
                return "viewGone";
            }
            if (visibility == 4) {
                return "viewInvisible";
            }
            if (visibility != 0) {
                return "viewNotVisible";
            }
            // Alpha is compared exactly with 0, so a nearly transparent view such as alpha 0.01
            // still counts as visible.
            if (view.getAlpha() == 0.0F) {
                return "viewAlphaZero";
            }
            return null;
        }
        return "notAttached";
    }

    // Copies source into target when flag is 1 and leaves target unchanged when flag is 0, without branching.
    public static void conditionalMove(long[] target, long[] source, int flag) {
        // Exactly ten elements are processed, so both arrays need a length of at least ten or an
        // ArrayIndexOutOfBoundsException follows.
        for (int index = 0; index < 10; index++) {
            int current = (int) target[index];
            // For flag 1, -flag is all ones and the masked xor gives source; for flag 0 the mask
            // is zero and current is kept. For example, current 5, source 9, flag 1 gives (9 ^ 5)
            // ^ 5 = 9. Each element is cast to int first, so only its low 32 bits take part and
            // the result is sign-extended back into the long.
            target[index] = -flag & ((int) source[index] ^ current) ^ current;
        }
    }

    /**
     * Uses only peek operations, so the read position is unchanged and the caller can go on to
     * read the header itself. Returns true only when both the outer chunk id and the 4-byte form
     * type match the accepted constants.
     */
    public static boolean checkWaveHeader(ExtractorInput input) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(8);
        int chunkId = RiffChunkHeader.peek(input, scratch).id;
        // Two outer chunk ids are accepted; anything else is rejected without a log entry.
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            return false;
        }
        // The peek position already sits past the 8-byte chunk header, so these four bytes are the
        // form type that follows it. They are read as a big-endian int from position 0.
        input.peekFully(scratch.data, 0, 4);
        scratch.setPosition(0);
        int formType = scratch.readInt();
        if (formType != 1463899717) {
            int length = String.valueOf(formType).length();
            // The builder capacity is the digit count plus 23, the exact length of the fixed
            // prefix.
            MediaLog.warn("WavHeaderReader",
                    new StringBuilder(length + 23).append("Unsupported form type: ").append(formType).toString());
            return false;
        }
        return true;
    }

    /**
     * Returns the first chunk header whose id equals chunkId and skips every other chunk on the
     * way. The loop ends only on a match or by throwing.
     */
    public static RiffChunkHeader skipToChunk(int chunkId, ExtractorInput input, ParsableByteArray scratch) throws IOException {
        RiffChunkHeader header = RiffChunkHeader.peek(input, scratch);
        int id;
        while (true) {
            id = header.id;
            if (id == chunkId) {
                return header;
            }
            int length = String.valueOf(id).length();
            // The capacity of 28 matches the fixed message prefix.
            LogBuilder.appendAndWarn(new StringBuilder(length + 28), "Ignoring unknown WAV chunk: ", id, "WavHeaderReader");
            long size = header.size;
            // Skipping 8 + size from the read position covers the header that was only peeked plus
            // its body. An odd size adds one padding byte; for example, size 5 skips 14 bytes and
            // size 6 skips 14 as well.
            long bytesToSkip = 8L + size;
            if ((1L & size) != 0L) {
                bytesToSkip = 9L + size;
            }
            // skipFully takes an int, so a skip above Integer.MAX_VALUE leaves the loop and raises
            // a malformed-container ParserException instead of overflowing the cast.
            if (bytesToSkip > 2147483647L) {
                break;
            }
            input.skipFully((int) bytesToSkip);
            header = RiffChunkHeader.peek(input, scratch);
        }
        int length = String.valueOf(id).length();
        throw ParserException.createForMalformedContainer(new StringBuilder(length + 40).append("Chunk is too large (~2GB+) to skip; id: ").append(id)
                .toString(), null);
    }

    public static void resetAdmobCounters(Context context) {
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, so both counters are zero on disk
        // once this returns.
        SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putInt("init_without_write", 0).putInt("crash_without_write", 0).commit();
    }

    /**
     * Returns 0 when the key is absent or is stored under a non-int type, since getInt then throws
     * ClassCastException, which is caught here.
     */
    public static int getAdmobCounter(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
        if (sharedPreferences == null) {
            return 0;
        }
        try {
            return sharedPreferences.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    /**
     * Restartable composable body: it records which arguments changed, runs or skips the layout
     * content, and registers a block that calls it again with the same arguments when the scope is
     * invalidated.
     */
    public static final void lazyLayout(Function0 itemProvider, UiModifier modifier, PrefetchState prefetchState, Function2 measurePolicy, UiComposer composer, int changed) {
        composer.startRestartGroup(2002163445);
        // Each parameter gets a two-bit slot. The higher value (4, 32, 256 or 2048) marks it as
        // changed and the lower value (2, 16, 128 or 1024) as unchanged, and the caller's changed
        // bits are merged in.
        int dirty = (composer.changedInstance(itemProvider) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16) | (composer.changed(prefetchState) ? 256 : 128) | (composer.changedInstance(measurePolicy) ? 2048 : 1024);
        // Mask 0x493 picks bit 0 and the "unchanged" bit of each slot. It equals 1170 only when
        // all four arguments read as unchanged and bit 0 is clear, which is the one case where the
        // body may be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // Wrapping the provider in updated state lets the remembered layout lambda read the
            // newest provider without being recreated on each recomposition.
            ValueState currentItemProvider = StateHelpers.rememberUpdatedState(itemProvider, composer);
            LayoutComposables.layoutContent(ComposableLambdas.rememberLambda(-1488997347, new androidx.compose.foundation.lazy.layout.c(prefetchState, modifier, measurePolicy, currentItemProvider), composer), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new LazyLayoutRestart(itemProvider, modifier, prefetchState, measurePolicy, changed);
        }
    }

    public static final void predictiveBackHandler(boolean enabled, Function2 onBack, UiComposer composer, int changed) {
        composer.startRestartGroup(-642000585);
        int dirty;
        // When bits 1 to 2 of changed are clear, the caller left the status of enabled unstated,
        // so it is compared here: 4 means changed and 2 means the same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same is done for onBack in bits 4 to 5. Mask 0x13 equal to 18 means both are
        // unchanged and bit 0 is clear; only then, and only while the composer is skipping, is the
        // body skipped.
        if ((((changed & 0x30) == 0 ? dirty | (composer.changed(onBack) ? 32 : 16) : dirty) & 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Keeping onBack in updated state means the callback blocks below always read the
            // latest lambda instead of the one captured at first composition.
            ValueState currentOnBack = StateHelpers.rememberUpdatedState(onBack, composer);
            composer.startReplaceGroup(-723524056);
            composer.startReplaceGroup(-3687241);
            // The EMPTY marker means the slot has never been filled, so a composition-bound
            // coroutine scope is created only once and reused through ScopeCanceller on later
            // recompositions.
            Object scopeSlot = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (scopeSlot == empty) {
                CoroutineScope newScope = Effects.createCompositionScope(composer);
                ScopeCanceller canceller = new ScopeCanceller(newScope);
                composer.updateRememberedValue(canceller);
                scopeSlot = canceller;
            }
            composer.endGroup(false);
            CoroutineScope scope = ((ScopeCanceller) scopeSlot).scope;
            composer.endGroup(false);
            composer.startReplaceGroup(-1071578902);
            Object callbackSlot = composer.rememberedValue();
            // The back callback is created once with the initial enabled flag, scope and onBack,
            // and afterwards it is mutated in place instead of being replaced.
            if (callbackSlot == empty) {
                Function2 value = (Function2) currentOnBack.getValue();
                BackCallback newCallback = new BackCallback(enabled);
                callbackSlot = newCallback;
                newCallback.scope = scope;
                newCallback.onBack = value;
                composer.updateRememberedValue(callbackSlot);
            }
            BackCallback callback = (BackCallback) callbackSlot;
            composer.endGroup(false);
            Function2 latestOnBack = (Function2) currentOnBack.getValue();
            composer.startReplaceGroup(-1071578713);
            // A change in onBack or scope updates the existing callback's fields. Unit is stored
            // only so that the slot stops reading as EMPTY.
            boolean callbackChanged = composer.changed(latestOnBack) | composer.changed(scope);
            Object updateSlot = composer.rememberedValue();
            if (callbackChanged || updateSlot == empty) {
                callback.onBack = (Function2) currentOnBack.getValue();
                callback.scope = scope;
                composer.updateRememberedValue(KotlinUnit.INSTANCE);
            }
            composer.endGroup(false);
            Boolean enabledKey = enabled;
            composer.startReplaceGroup(-1071578541);
            boolean enabledChanged = composer.changed(callback) | composer.changed(enabled);
            Object effectSlot = composer.rememberedValue();
            Context ownerContext = null;
            // The effect block is rebuilt when the callback identity or enabled changes, and
            // launchedEffect receives enabled as its key.
            if (enabledChanged || effectSlot == empty) {
                effectSlot = new EnabledEffect(callback, enabled, null);
                composer.updateRememberedValue(effectSlot);
            }
            Function2 enabledEffect = (Function2) effectSlot;
            composer.endGroup(false);
            Effects.launchedEffect(enabledKey, composer, enabledEffect);
            CompositionLocals.Local ownerLocal = BackDispatcherLocals.LOCAL_OWNER;
            composer.startReplaceGroup(-2068013981);
            // The owner is resolved in order: the composition local, then the parents of the
            // hosting view, then the context chain. The first non-null result is used.
            OnBackPressedDispatcherOwner owner = (OnBackPressedDispatcherOwner) composer.consume(BackDispatcherLocals.LOCAL_OWNER);
            composer.startReplaceGroup(1680121597);
            if (owner == null) {
                // Look for an owner among the parents of the current view.
                View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
                NullChecks.checkNotNullParameter("<this>", view);
                // The view and its successive parents are generated and mapped through OWNER, the
                // sequence is filtered, and the first remaining element is taken; it is null when
                // nothing remains.
                ValueSequence parents = Sequences.generate(view, ViewTreeLambdas.PARENT);
                ViewTreeLambdas ownerLookup = ViewTreeLambdas.OWNER;
                MappedSequence owners = new MappedSequence(parents, ownerLookup, 1);
                IndexedPredicate notNull = new IndexedPredicate(20);
                FilteredSequence nonNullOwners = new FilteredSequence(1, owners, notNull);
                SequenceIterator iterator = new SequenceIterator(nonNullOwners);
                owner = (OnBackPressedDispatcherOwner) (!iterator.hasNext() ? null : iterator.next());
            }
            composer.endGroup(false);
            if (owner == null) {
                // ContextWrapper layers are unwrapped until one implements
                // OnBackPressedDispatcherOwner. The loop stops at the first context that is not a
                // wrapper, so only wrapper contexts are examined.
                for (Context current = (Context) composer.consume(AndroidCompositionLocals_androidKt.b); current instanceof ContextWrapper; current = ((ContextWrapper) current)
                        .getBaseContext()) {
                    if (current instanceof OnBackPressedDispatcherOwner) {
                        ownerContext = current;
                        break;
                    }
                }
                owner = (OnBackPressedDispatcherOwner) ownerContext;
            }
            composer.endGroup(false);
            // With no owner from any of the three sources the handler cannot register, so
            // composition fails with an explicit message.
            if (owner == null) {
                throw new IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner");
            }
            OnBackPressedDispatcher dispatcher = owner.getOnBackPressedDispatcher();
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            composer.startReplaceGroup(-1071578150);
            boolean registrationChanged = composer.changed(dispatcher) | composer.changed(lifecycleOwner) | composer.changed(callback);
            Object registrationSlot = composer.rememberedValue();
            // The registration lambda is rebuilt when the dispatcher, lifecycle owner or callback
            // changes. disposableEffect receives lifecycleOwner and dispatcher as its keys.
            if (registrationChanged || registrationSlot == empty) {
                registrationSlot = new DisposableEffectLambda(dispatcher, lifecycleOwner, callback, 13);
                composer.updateRememberedValue(registrationSlot);
            }
            Function1 registration = (Function1) registrationSlot;
            composer.endGroup(false);
            Effects.disposableEffect(lifecycleOwner, dispatcher, registration, composer);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // Re-invokes this function with the original arguments when the restart scope is
            // invalidated.
            restartScope.updateBlock = new BackHandlerRestart(enabled, onBack, changed);
        }
    }

    /**
     * Without a layout the rectangle starts from LayoutRect.ZERO. Otherwise the offset is first
     * mapped from original to transformed text, because the layout measures the transformed text.
     */
    public static final LayoutRect cursorRect(DensityScope density, int offset, TransformedTextValue value, TextLayoutInfo layout, boolean rtl, int textFieldWidth) {
        LayoutRect rect;
        if (layout != null) {
            rect = layout.getCursorRect(value.offsetMapping.originalToTransformed(offset));
        } else {
            rect = LayoutRect.ZERO;
        }
        float left = rect.left;
        int cursorWidth = density.roundToPx(CursorDefaults.WIDTH);
        // Right to left, the cursor is mirrored inside the field width. For example, width 100,
        // left 20 and a 2 px cursor give 78 to 80; left to right, the same values give 20 to 22.
        float rectLeft = rtl ? textFieldWidth - left - cursorWidth : left;
        float rectRight = rtl ? textFieldWidth - left : cursorWidth + left;
        float top = rect.top;
        float bottom = rect.bottom;
        return new LayoutRect(rectLeft, top, rectRight, bottom);
    }

    // Adds the solver constraints of every chain of the container in the given orientation.
    public static void applyChainConstraints(ConstraintContainer container, ConstraintSolver solver, ArrayList widgets, int orientation) {
        int offset;
        ChainInfo[] chains;
        int chainCount;
        // Orientation 0 uses the horizontal chains with anchors 0 and 1; any other value uses the
        // vertical chains with anchors 2 and 3. offset is the begin-anchor index and offset + 1
        // the end.
        if (orientation == 0) {
            chainCount = container.horizontalChainCount;
            chains = container.horizontalChains;
            offset = 0;
        } else {
            chainCount = container.verticalChainCount;
            chains = container.verticalChains;
            offset = 2;
        }
        for (int chainIndex = 0; chainIndex < chainCount; chainIndex++) {
            ChainInfo chain = chains[chainIndex];
            boolean defined = chain.defined;
            LayoutWidget first = chain.first;
            WidgetAnchor[] firstAnchors = first.anchors;
            SolverVar lastEndTargetVar = null;
            // The first walk runs only while the chain is not yet marked defined, which is set
            // right after. It counts widgets, rebuilds the nextChainWidgets and nextMatchWidgets
            // links, and records the visible ends, match widgets and weight totals the solver pass
            // below reads.
            if (!defined) {
                int chainOrientation = chain.orientation;
                int anchorOffset = chainOrientation * 2;
                LayoutWidget widget = first;
                LayoutWidget previous = widget;
                int done = 0;
                while (done == 0) {
                    chain.widgetsCount++;
                    LayoutWidget[] nextChainWidgets = widget.nextChainWidgets;
                    WidgetAnchor[] anchors = widget.anchors;
                    // Both successor links are cleared before being re-linked, so successors left
                    // from a previous layout do not survive into this one.
                    nextChainWidgets[chainOrientation] = null;
                    widget.nextMatchWidgets[chainOrientation] = null;
                    // Widgets with visibility 8 are counted in widgetsCount but are not recorded
                    // as visible or as match widgets.
                    if (widget.visibility != 8) {
                        widget.getLength(chainOrientation);
                        anchors[anchorOffset].getMargin();
                        int endOffset = anchorOffset + 1;
                        anchors[endOffset].getMargin();
                        anchors[anchorOffset].getMargin();
                        anchors[endOffset].getMargin();
                        if (chain.firstVisible == null) {
                            chain.firstVisible = widget;
                        }
                        chain.lastVisible = widget;
                        int behavior = widget.dimensionBehaviors[chainOrientation];
                        // Widgets with behavior 3 and match default 0, 2 or 3 count toward
                        // matchCount, add a positive weight to totalWeight and join the
                        // nextMatchWidgets list. Those with default 0 or 3 also enter
                        // weightedWidgets, where a negative weight marks the chain as having
                        // undefined weights and any other marks it as defined.
                        if (behavior == 3) {
                            int matchDefault = widget.matchConstraintDefaults[chainOrientation];
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                chain.matchCount++;
                                float weight = widget.weights[chainOrientation];
                                if (weight > 0.0F) {
                                    chain.totalWeight += weight;
                                }
                                if (widget.visibility != 8 && behavior == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                    if (weight < 0.0F) {
                                        chain.hasUndefinedWeights = true;
                                    } else {
                                        chain.hasDefinedWeights = true;
                                    }
                                    if (chain.weightedWidgets == null) {
                                        chain.weightedWidgets = new ArrayList<>();
                                    }
                                    chain.weightedWidgets.add(widget);
                                }
                                if (chain.firstMatch == null) {
                                    chain.firstMatch = widget;
                                }
                                LayoutWidget lastMatch = chain.lastMatch;
                                if (lastMatch != null) {
                                    lastMatch.nextMatchWidgets[chainOrientation] = widget;
                                }
                                chain.lastMatch = widget;
                            }
                            if (chainOrientation == 0) {
                                if (widget.matchConstraintDefaultWidth == 0 && widget.matchConstraintMinWidth == 0) {
                                    int maxWidth = widget.matchConstraintMaxWidth;
                                }
                            } else if (widget.matchConstraintDefaultHeight == 0 && widget.matchConstraintMinHeight == 0) {
                                int maxHeight = widget.matchConstraintMaxHeight;
                            }
                        }
                    }
                    if (previous != widget) {
                        previous.nextChainWidgets[chainOrientation] = widget;
                    }
                    // The next widget is the owner of this widget's end target, accepted only when
                    // its begin anchor points back to this widget. A one-way link ends the chain
                    // here.
                    WidgetAnchor endTargetAnchor = anchors[anchorOffset + 1].target;
                    LayoutWidget next;
                    if (endTargetAnchor != null) {
                        next = endTargetAnchor.owner;
                        WidgetAnchor backTarget = next.anchors[anchorOffset].target;
                        if (backTarget == null || backTarget.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next == null) {
                        next = widget;
                        done = 1;
                    }
                    previous = widget;
                    widget = next;
                }
                LayoutWidget firstVisible = chain.firstVisible;
                if (firstVisible != null) {
                    firstVisible.anchors[anchorOffset].getMargin();
                }
                LayoutWidget lastVisible = chain.lastVisible;
                if (lastVisible != null) {
                    WidgetAnchor[] lastAnchors = lastVisible.anchors;
                    anchorOffset++;
                    lastAnchors[anchorOffset].getMargin();
                }
                // last is the final widget reached. The head, whose style and bias drive the
                // chain, is last for right-to-left horizontal chains and first otherwise.
                chain.last = widget;
                if (chainOrientation == 0 && chain.isRtl) {
                    chain.head = widget;
                } else {
                    chain.head = first;
                }
                // Complex weighting means the chain mixes defined and undefined weights, which
                // changes how negative weights are handled below.
                chain.hasComplexWeights = chain.hasDefinedWeights && chain.hasUndefinedWeights;
            }
            chain.defined = true;
            // Constraints are added only when no widget filter is given or the filter contains the
            // chain's first widget; the first walk above runs either way.
            if (widgets == null || widgets.contains(first)) {
                LayoutWidget last = chain.last;
                LayoutWidget firstVisible = chain.firstVisible;
                LayoutWidget lastVisible = chain.lastVisible;
                LayoutWidget head = chain.head;
                float totalWeight = chain.totalWeight;
                int[] containerBehaviors = container.dimensionBehaviors;
                WidgetAnchor[] containerAnchors = container.anchors;
                int wrapContent;
                // wrapContent is set when the container's behavior in this orientation is 2, and
                // it adds extra bounds tying the chain to the container edges.
                if (containerBehaviors[orientation] == 2) {
                    wrapContent = 1;
                } else {
                    wrapContent = 0;
                }
                LayoutWidget widget;
                int spreadInside;
                int spread;
                int packed;
                // The head's chain style selects the mode: 0 is spread, 1 spread inside and 2
                // packed; exactly one flag is set for those values.
                if (orientation == 0) {
                    int chainStyle = head.horizontalChainStyle;
                    spread = chainStyle == 0 ? 1 : 0;
                    spreadInside = chainStyle == 1 ? 1 : 0;
                    if (chainStyle == 2) {
                        packed = 1;
                    } else {
                        packed = 0;
                    }
                    widget = first;
                } else {
                    int chainStyle = head.verticalChainStyle;
                    spread = chainStyle == 0 ? 1 : 0;
                    spreadInside = chainStyle == 1 ? 1 : 0;
                    if (chainStyle == 2) {
                        packed = 1;
                    } else {
                        packed = 0;
                    }
                    widget = first;
                }
                int done = 0;
                // The second walk follows the same two-way links and adds begin-side constraints
                // for every widget in the chain, including gone ones.
                while (done == 0) {
                    WidgetAnchor[] anchors = widget.anchors;
                    int[] behaviors = widget.dimensionBehaviors;
                    WidgetAnchor begin = anchors[offset];
                    // Packed chains use strength 1 for the first widgets and 8 for the rest,
                    // pulling widgets after the first visible one tightly together; other styles
                    // use 4.
                    int strength = packed != 0 ? 1 : 4;
                    int margin = begin.getMargin();
                    int isMatchSpread;
                    if (behaviors[orientation] == 3 && widget.matchConstraintDefaults[orientation] == 0) {
                        isMatchSpread = 1;
                    } else {
                        isMatchSpread = 0;
                    }
                    WidgetAnchor beginTarget = begin.target;
                    // For widgets after the first, the gap also includes the target anchor's
                    // margin, so the space between neighbours is the sum of both facing margins.
                    if (beginTarget != null && widget != first) {
                        margin = beginTarget.getMargin() + margin;
                    }
                    if (packed != 0 && widget != first && widget != firstVisible) {
                        strength = 8;
                    }
                    WidgetAnchor target = begin.target;
                    if (target != null) {
                        if (widget == firstVisible) {
                            // The begin is kept at or after its target, with strength 6 for the
                            // first visible widget and 8 for the others. The equality uses 5 for a
                            // spread-match widget in a non-packed chain and otherwise the strength
                            // chosen above.
                            solver.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 6);
                        } else {
                            solver.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 8);
                        }
                        int equalityStrength = isMatchSpread != 0 && packed == 0 ? 5 : strength;
                        solver.addEquality(begin.solverVariable, begin.target.solverVariable, margin, equalityStrength);
                    }
                    if (wrapContent != 0) {
                        // With wrap content, a visible behavior-3 widget gets a non-negative size,
                        // and each begin stays inside the container's begin edge.
                        if (widget.visibility != 8 && behaviors[orientation] == 3) {
                            solver.addGreaterThan(anchors[offset + 1].solverVariable, anchors[offset].solverVariable, 0, 5);
                        }
                        solver.addGreaterThan(anchors[offset].solverVariable, containerAnchors[offset].solverVariable, 0, 8);
                    }
                    WidgetAnchor endTarget = anchors[offset + 1].target;
                    LayoutWidget next;
                    if (endTarget != null) {
                        next = endTarget.owner;
                        WidgetAnchor backTarget = next.anchors[offset].target;
                        if (backTarget == null || backTarget.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        widget = next;
                    } else {
                        done = 1;
                    }
                }
                // When the last widget's end is connected, the last visible widget's end is kept
                // at or before that target. A spread-match or packed chain also gets a pull toward
                // the container edge when the end targets the container itself.
                if (lastVisible != null) {
                    WidgetAnchor[] lastAnchors = last.anchors;
                    int endOffset = offset + 1;
                    if (lastAnchors[endOffset].target != null) {
                        WidgetAnchor end = lastVisible.anchors[endOffset];
                        WidgetAnchor endTarget;
                        if (lastVisible.dimensionBehaviors[orientation] == 3 && lastVisible.matchConstraintDefaults[orientation] == 0 && packed == 0 && (endTarget = end.target).owner == container) {
                            solver.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                        } else if (packed != 0) {
                            WidgetAnchor target = end.target;
                            if (target.owner == container) {
                                solver.addEquality(end.solverVariable, target.solverVariable, -end.getMargin(), 4);
                            }
                        }
                        solver.addLowerThan(end.solverVariable, last.anchors[endOffset].target.solverVariable, -end.getMargin(), 6);
                    }
                }
                if (wrapContent != 0) {
                    int endOffset = offset + 1;
                    SolverVar containerEnd = containerAnchors[endOffset].solverVariable;
                    WidgetAnchor lastEnd = last.anchors[endOffset];
                    // With wrap content the container's end must lie at or beyond the last
                    // widget's end plus its margin.
                    solver.addGreaterThan(containerEnd, lastEnd.solverVariable, lastEnd.getMargin(), 8);
                }
                ArrayList weightedWidgets = chain.weightedWidgets;
                if (weightedWidgets != null) {
                    int size = weightedWidgets.size();
                    // Weight constraints need at least two weighted widgets. With only undefined
                    // weights and no mixing, totalWeight becomes matchCount, so each such widget
                    // counts as weight 1.
                    if (size > 1) {
                        if (chain.hasUndefinedWeights && !chain.hasComplexWeights) {
                            totalWeight = chain.matchCount;
                        }
                        LayoutWidget lastWeighted = null;
                        float lastWeight = 0.0F;
                        for (int index = 0; index < size; index++) {
                            LayoutWidget current = (LayoutWidget) weightedWidgets.get(index);
                            float[] weights = current.weights;
                            WidgetAnchor[] currentAnchors = current.anchors;
                            float weight = weights[orientation];
                            // A negative weight in a mixed chain fixes that widget's size to zero
                            // at strength 4 and leaves it out of the pairing. Otherwise it is
                            // treated as weight 1.
                            if (weight < 0.0F) {
                                if (chain.hasComplexWeights) {
                                    solver.addEquality(currentAnchors[offset + 1].solverVariable, currentAnchors[offset].solverVariable, 0, 4);
                                    continue;
                                }
                                weight = 1.0F;
                            }
                            int sign = weight > 0.0F ? 1 : weight == 0.0F ? 0 : -1;
                            if (sign == 0) {
                                // A zero weight pins end to begin at strength 8, giving the widget
                                // a zero size.
                                solver.addEquality(currentAnchors[offset + 1].solverVariable, currentAnchors[offset].solverVariable, 0, 8);
                            } else {
                                if (lastWeighted != null) {
                                    WidgetAnchor[] lastAnchors = lastWeighted.anchors;
                                    SolverVar lastBegin = lastAnchors[offset].solverVariable;
                                    int endOffset = offset + 1;
                                    SolverVar lastEnd = lastAnchors[endOffset].solverVariable;
                                    SolverVar currentBegin = currentAnchors[offset].solverVariable;
                                    SolverVar currentEnd = currentAnchors[endOffset].solverVariable;
                                    SolverRow row = solver.createRow();
                                    row.constantValue = 0.0F;
                                    // Consecutive weighted widgets are paired so that their sizes
                                    // follow their weights. For example, weights 1 and 2 with
                                    // total 3 give a ratio of (1/3)/(2/3) = 0.5, so the earlier
                                    // size equals half the later one. Equal weights or a zero
                                    // total give equal sizes.
                                    if (totalWeight != 0.0F && lastWeight != weight) {
                                        if (lastWeight == 0.0F) {
                                            row.variables.put(lastBegin, 1.0F);
                                            row.variables.put(lastEnd, -1.0F);
                                        } else if (sign == 0) {
                                            row.variables.put(currentBegin, 1.0F);
                                            row.variables.put(currentEnd, -1.0F);
                                        } else {
                                            float ratio = lastWeight / totalWeight / (weight / totalWeight);
                                            row.variables.put(lastBegin, 1.0F);
                                            row.variables.put(lastEnd, -1.0F);
                                            row.variables.put(currentEnd, ratio);
                                            row.variables.put(currentBegin, -ratio);
                                        }
                                    } else {
                                        row.variables.put(lastBegin, 1.0F);
                                        row.variables.put(lastEnd, -1.0F);
                                        row.variables.put(currentEnd, 1.0F);
                                        row.variables.put(currentBegin, -1.0F);
                                    }
                                    solver.addConstraint(row);
                                }
                                lastWeight = weight;
                                lastWeighted = current;
                            }
                        }
                    }
                }
                // With a single visible widget or a packed chain, the block from the first visible
                // begin to the last visible end is centred between the chain's outer targets using
                // the head's bias, at strength 7.
                if (firstVisible != null && (firstVisible == lastVisible || packed != 0)) {
                    WidgetAnchor begin = firstAnchors[offset];
                    WidgetAnchor[] lastAnchors = last.anchors;
                    int endOffset = offset + 1;
                    WidgetAnchor end = lastAnchors[endOffset];
                    WidgetAnchor beginTarget = begin.target;
                    SolverVar beginVar;
                    if (beginTarget != null) {
                        beginVar = beginTarget.solverVariable;
                    } else {
                        beginVar = null;
                    }
                    WidgetAnchor endTarget = end.target;
                    SolverVar endVar;
                    if (endTarget != null) {
                        endVar = endTarget.solverVariable;
                    } else {
                        endVar = null;
                    }
                    WidgetAnchor firstBegin = firstVisible.anchors[offset];
                    if (lastVisible != null) {
                        end = lastVisible.anchors[endOffset];
                    }
                    if (beginVar != null && endVar != null) {
                        float bias = orientation == 0 ? head.horizontalBias : head.verticalBias;
                        int beginMargin = firstBegin.getMargin();
                        int endMargin = end.getMargin();
                        solver.addCentering(firstBegin.solverVariable, beginVar, beginMargin, bias, endVar, end.solverVariable, endMargin, 7);
                    }
                } else if (spread != 0 && firstVisible != null) {
                    int matchCount = chain.matchCount;
                    int allMatch = matchCount > 0 && chain.widgetsCount == matchCount ? 1 : 0;
                    LayoutWidget current = firstVisible;
                    LayoutWidget previousVisible = current;
                    LayoutWidget next;
                    for (; current != null; current = next) {
                        WidgetAnchor[] currentAnchors = current.anchors;
                        // Gone widgets are skipped when looking for the next neighbour, so their
                        // margins do not enter the centring.
                        for (next = current.nextChainWidgets[orientation]; next != null && next.visibility == 8; next = next.nextChainWidgets[orientation]) {}
                        if (next != null || current == lastVisible) {
                            WidgetAnchor begin = currentAnchors[offset];
                            SolverVar beginVar = begin.solverVariable;
                            WidgetAnchor beginTarget = begin.target;
                            SolverVar beginTargetVar;
                            if (beginTarget != null) {
                                beginTargetVar = beginTarget.solverVariable;
                            } else {
                                beginTargetVar = null;
                            }
                            if (previousVisible != current) {
                                beginTargetVar = previousVisible.anchors[offset + 1].solverVariable;
                            } else if (current == firstVisible) {
                                WidgetAnchor firstTarget = firstAnchors[offset].target;
                                if (firstTarget != null) {
                                    beginTargetVar = firstTarget.solverVariable;
                                } else {
                                    beginTargetVar = null;
                                }
                            }
                            int beginMargin = begin.getMargin();
                            int endOffset = offset + 1;
                            int endMargin = currentAnchors[endOffset].getMargin();
                            WidgetAnchor nextAnchor;
                            SolverVar nextVar;
                            if (next != null) {
                                nextAnchor = next.anchors[offset];
                                nextVar = nextAnchor.solverVariable;
                            } else {
                                nextAnchor = last.anchors[endOffset].target;
                                if (nextAnchor != null) {
                                    nextVar = nextAnchor.solverVariable;
                                } else {
                                    nextVar = null;
                                }
                            }
                            SolverVar endVar = currentAnchors[endOffset].solverVariable;
                            if (nextAnchor != null) {
                                endMargin += nextAnchor.getMargin();
                            }
                            int totalBeginMargin = previousVisible.anchors[endOffset].getMargin() + beginMargin;
                            if (beginVar != null && beginTargetVar != null && nextVar != null && endVar != null) {
                                // The outer ends use only their own outer margin, not a sum with a
                                // neighbour's margin.
                                if (current == firstVisible) {
                                    totalBeginMargin = firstVisible.anchors[offset].getMargin();
                                }
                                if (current == lastVisible) {
                                    endMargin = lastVisible.anchors[endOffset].getMargin();
                                }
                                solver.addCentering(beginVar, beginTargetVar, totalBeginMargin, 0.5F, nextVar, endVar, endMargin, allMatch != 0 ? 8 : 5);
                            }
                        }
                        if (current.visibility != 8) {
                            previousVisible = current;
                        }
                    }
                } else if (spreadInside != 0 && firstVisible != null) {
                    int matchCount = chain.matchCount;
                    int allMatch = matchCount > 0 && chain.widgetsCount == matchCount ? 1 : 0;
                    LayoutWidget previousVisible = firstVisible;
                    LayoutWidget next;
                    for (LayoutWidget current = previousVisible; current != null; current = next) {
                        WidgetAnchor[] currentAnchors = current.anchors;
                        for (next = current.nextChainWidgets[orientation]; next != null && next.visibility == 8; next = next.nextChainWidgets[orientation]) {}
                        if (current != firstVisible && current != lastVisible && next != null) {
                            if (next == lastVisible) {
                                next = null;
                            }
                            WidgetAnchor begin = currentAnchors[offset];
                            SolverVar beginVar = begin.solverVariable;
                            WidgetAnchor[] previousAnchors = previousVisible.anchors;
                            int endOffset = offset + 1;
                            SolverVar previousEnd = previousAnchors[endOffset].solverVariable;
                            int beginMargin = begin.getMargin();
                            int endMargin = currentAnchors[endOffset].getMargin();
                            WidgetAnchor nextAnchor;
                            SolverVar centerEndVar;
                            SolverVar nextVar;
                            if (next != null) {
                                nextAnchor = next.anchors[offset];
                                nextVar = nextAnchor.solverVariable;
                                WidgetAnchor nextTarget = nextAnchor.target;
                                if (nextTarget != null) {
                                    centerEndVar = nextTarget.solverVariable;
                                } else {
                                    centerEndVar = null;
                                }
                            } else {
                                nextAnchor = lastVisible.anchors[offset];
                                nextVar = nextAnchor != null ? nextAnchor.solverVariable : null;
                                centerEndVar = currentAnchors[endOffset].solverVariable;
                            }
                            if (nextAnchor != null) {
                                endMargin += nextAnchor.getMargin();
                            }
                            int totalBeginMargin = beginMargin + previousVisible.anchors[endOffset].getMargin();
                            int strength = allMatch != 0 ? 8 : 4;
                            if (beginVar != null && previousEnd != null && nextVar != null && centerEndVar != null) {
                                solver.addCentering(beginVar, previousEnd, totalBeginMargin, 0.5F, nextVar, centerEndVar, endMargin, strength);
                            }
                        }
                        if (current.visibility != 8) {
                            previousVisible = current;
                        }
                    }
                    WidgetAnchor begin = firstVisible.anchors[offset];
                    WidgetAnchor beginTarget = firstAnchors[offset].target;
                    WidgetAnchor[] lastVisibleAnchors = lastVisible.anchors;
                    int endOffset = offset + 1;
                    WidgetAnchor end = lastVisibleAnchors[endOffset];
                    WidgetAnchor endTarget = last.anchors[endOffset].target;
                    if (beginTarget != null) {
                        if (firstVisible != lastVisible) {
                            solver.addEquality(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 5);
                        } else if (endTarget != null) {
                            solver.addCentering(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 0.5F, end.solverVariable, endTarget.solverVariable, end.getMargin(), 5);
                        }
                    }
                    if (endTarget != null && firstVisible != lastVisible) {
                        solver.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                    }
                }
                // Spread and spread-inside chains with more than one visible widget also get an
                // overall centring of the visible span between the outer targets at strength 5.
                if ((spread != 0 || spreadInside != 0) && firstVisible != null && firstVisible != lastVisible) {
                    WidgetAnchor[] firstVisibleAnchors = firstVisible.anchors;
                    WidgetAnchor begin = firstVisibleAnchors[offset];
                    if (lastVisible == null) {
                        lastVisible = firstVisible;
                    }
                    WidgetAnchor[] lastVisibleAnchors = lastVisible.anchors;
                    int endOffset = offset + 1;
                    WidgetAnchor end = lastVisibleAnchors[endOffset];
                    WidgetAnchor beginTarget = begin.target;
                    SolverVar beginVar;
                    if (beginTarget != null) {
                        beginVar = beginTarget.solverVariable;
                    } else {
                        beginVar = null;
                    }
                    WidgetAnchor endTarget = end.target;
                    SolverVar endVar;
                    if (endTarget != null) {
                        endVar = endTarget.solverVariable;
                    } else {
                        endVar = null;
                    }
                    // When gone widgets trail the last visible one, the end target is taken from
                    // the last widget's end link instead, and it is null if that link has no
                    // target.
                    if (last != lastVisible) {
                        WidgetAnchor lastEndTarget = last.anchors[endOffset].target;
                        if (lastEndTarget != null) {
                            lastEndTargetVar = lastEndTarget.solverVariable;
                        }
                        endVar = lastEndTargetVar;
                    }
                    if (firstVisible == lastVisible) {
                        end = firstVisibleAnchors[endOffset];
                    }
                    if (beginVar != null && endVar != null) {
                        int beginMargin = begin.getMargin();
                        int endMargin = lastVisibleAnchors[endOffset].getMargin();
                        solver.addCentering(begin.solverVariable, beginVar, beginMargin, 0.5F, endVar, end.solverVariable, endMargin, 5);
                    }
                }
            }
        }
    }

    /**
     * Null or blank text is ignored. Otherwise it is appended after any existing text with a
     * newline; for example, existing "A" and text "B" give "A\nB", and with no existing text the
     * result is just "B".
     */
    public static void appendExtraText(Intent intent, String text) {
        if (text != null && !text.trim().isEmpty()) {
            CharSequence charSequenceExtra = intent.getCharSequenceExtra("android.intent.extra.TEXT");
            intent.putExtra("android.intent.extra.TEXT",
                    charSequenceExtra != null && charSequenceExtra.length() != 0 ? charSequenceExtra + "\n" + text : text);
        }
    }

    /**
     * -1 marks an unset rate or channel count. Encodings 2 and 4 are media3's 16-bit and float PCM
     * values, the two formats readSample and mixChannels handle.
     */
    public static boolean isMixableFormat(AudioProcessor.AudioFormat format) {
        if (format.sampleRate == -1) {
            return false;
        }
        if (format.channelCount == -1) {
            return false;
        }
        int encoding = format.encoding;
        return encoding == 2 || encoding == 4;
    }

    /**
     * Returns a resource wrapping the bitmap, which may be null. Animatable drawables give null.
     * Bitmap drawables return their own bitmap, and other drawables are drawn into a pooled
     * ARGB_8888 bitmap.
     */
    public static PooledBitmapResource drawableToBitmap(BitmapPool pool, Drawable drawable, int width, int height) {
        Drawable current = drawable.getCurrent();
        boolean isBitmapDrawable = current instanceof BitmapDrawable;
        int drawn = 0;
        Bitmap bitmap;
        if (isBitmapDrawable) {
            bitmap = ((BitmapDrawable) current).getBitmap();
        } else if (!(current instanceof Animatable)) {
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL request. It can be met only with a
            // positive intrinsic size, so such a drawable yields null after a warning (level 5 is
            // Log.WARN).
            if (width == Integer.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    Log.w("DrawableToBitmap",
                            "Unable to draw " + current
                            + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width");
                }
                bitmap = null;
            } else if (height != Integer.MIN_VALUE || current.getIntrinsicHeight() > 0) {
                // Positive intrinsic sizes replace the requested ones. For example, a 100×100
                // request on a drawable with intrinsic size 48×-1 draws at 48×100.
                if (current.getIntrinsicWidth() > 0) {
                    width = current.getIntrinsicWidth();
                }
                if (current.getIntrinsicHeight() > 0) {
                    height = current.getIntrinsicHeight();
                }
                // Drawing runs under Glide's bitmap-drawable lock, and the lock is released in
                // finally even if drawing throws. setBitmap(null) detaches the canvas before the
                // bitmap is handed out.
                Lock lock = TransformationUtils.getBitmapDrawableLock();
                lock.lock();
                bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(bitmap);
                    current.setBounds(0, 0, width, height);
                    current.draw(canvas);
                    canvas.setBitmap(null);
                } finally {
                    lock.unlock();
                }
            } else {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    Log.w("DrawableToBitmap",
                            "Unable to draw " + current
                            + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height");
                }
                bitmap = null;
            }
            // This path marks the bitmap as drawn even when it is null, so the caller's pool is
            // attached in that case too.
            drawn = 1;
        } else {
            bitmap = null;
        }
        // Only bitmaps drawn here belong to the pool; others must not be recycled.
        return PooledBitmapResource.obtain(bitmap, drawn == 0 ? MediaUtils2.NO_RECYCLE_POOL : pool);
    }

    public static final long convertDurationUnit(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        NullChecks.checkNotNullParameter("sourceUnit", sourceUnit);
        NullChecks.checkNotNullParameter("targetUnit", targetUnit);
        // TimeUnit.convert truncates when moving to a coarser unit and clamps to Long.MIN_VALUE or
        // Long.MAX_VALUE on overflow. For example, 1500 milliseconds to seconds gives 1.
        return DurationUnitKt.toTimeUnit(targetUnit).convert(value, DurationUnitKt.toTimeUnit(sourceUnit));
    }

    public static final long convertDurationUnitOverflow(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        NullChecks.checkNotNullParameter("sourceUnit", sourceUnit);
        NullChecks.checkNotNullParameter("targetUnit", targetUnit);
        // Uses the same TimeUnit conversion as convertDurationUnit, so results and overflow
        // clamping are identical.
        return DurationUnitKt.toTimeUnit(targetUnit).convert(value, DurationUnitKt.toTimeUnit(sourceUnit));
    }

    public static final ContextConfig createContextConfig(Context context) {
        ContextSource contextSource = new ContextSource(context);
        // A device id is read only on API 31 and later; older versions use 0.
        int deviceId = Build.VERSION.SDK_INT >= 31 ? DeviceIds.API.deviceIdOf(context) : 0;
        DeviceIdSource deviceIdSource = new DeviceIdSource(deviceId);
        return new ContextConfig(contextSource, deviceIdSource);
    }

    public static ContextElement getContextElement(ContextElement element, CoroutineContext.Key key) {
        NullChecks.checkNotNullParameter("key", key);
        // Acts as a single-element context lookup: the element is returned when its key equals the
        // requested key, otherwise null.
        if (NullChecks.areEqual(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    /**
     * Returns the first orientation that a parser reports as anything other than -1. It returns -1
     * when the stream is null or no parser recognises it.
     */
    public static int getOrientation(List parsers, InputStream stream, ArrayPool pool) throws IOException {
        int orientation = -1;
        if (stream == null) {
            return -1;
        }
        if (!stream.markSupported()) {
            // Parsers need to rewind, so a stream without mark support is wrapped in Glide's
            // recyclable buffered stream using the array pool.
            stream = new RecyclableBufferedInputStream(stream, pool);
        }
        // The 5,242,880-byte (5 MiB) mark limit bounds how far a parser may read before reset can
        // still rewind to the start.
        stream.mark(5242880);
        int size = parsers.size();
        for (int index = 0; index < size; index++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);
            int result;
            try {
                result = parser.getOrientation(stream, pool);
            } finally {
                // The reset in finally rewinds even when a parser throws, so each parser starts
                // from the same first byte; the exception still propagates.
                stream.reset();
            }
            if (result != -1) {
                orientation = result;
                break;
            }
        }
        return orientation;
    }

    /**
     * Reads one sample and advances the buffer by 2 bytes for 16-bit input or 4 for float. The
     * result is in 16-bit range when the target is 16-bit, otherwise in float range.
     */
    public static float readSample(ByteBuffer buffer, boolean sourceIs16Bit, boolean targetIs16Bit) {
        int maxPositive = 32767;
        if (targetIs16Bit) {
            if (sourceIs16Bit) {
                return buffer.getShort();
            }
            float sample = buffer.getFloat();
            // Float to 16-bit scales negatives by 32768 and positives by 32767, then clamps. For
            // example, -1.0 gives -32768 and 0.5 gives 16383.5 before the caller's cast.
            return MathUtil.constrain(sample * (sample < 0.0F ? 32768 : maxPositive), -32768.0F, 32767.0F);
        }
        if (sourceIs16Bit) {
            short sample = buffer.getShort();
            // 16-bit to float divides by the matching scale. For example, -16384 gives -0.5 and
            // 32767 gives 1.0.
            return (float) sample / (sample < 0 ? 32768 : maxPositive);
        }
        return buffer.getFloat();
    }

    /**
     * Returns the nested bundle or fails. If keyNotFound returns instead of throwing, throw null
     * raises a NullPointerException, so null is never returned.
     */
    public static final Bundle requireBundle(String key, Bundle bundle) {
        NullChecks.checkNotNullParameter("key", key);
        Bundle value = bundle.getBundle(key);
        if (value == null) {
            BundleErrors.keyNotFound(key);
            throw null;
        }
        return value;
    }

    public static final ArrayList requireBundleList(String key, Bundle bundle) {
        NullChecks.checkNotNullParameter("key", key);
        Class bundleClass = JvmClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(Bundle.class));
        ArrayList list;
        // API 34 and later use the type-checked lookup with Bundle as the element class; older
        // versions use the untyped call.
        if (Build.VERSION.SDK_INT >= 34) {
            list = BundleApi34.getParcelableArrayList(bundle, key, bundleClass);
        } else {
            list = bundle.getParcelableArrayList(key);
        }
        if (list == null) {
            BundleErrors.keyNotFound(key);
            throw null;
        }
        return list;
    }

    /**
     * Tries each parser in list order on the same marked stream and returns the first type other
     * than UNKNOWN. It returns UNKNOWN for a null stream or when every parser gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageType(List parsers, InputStream stream, ArrayPool pool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, pool);
        }
        // Same 5 MiB mark limit and reset in finally as getOrientation, so a failing parser still
        // leaves the stream rewound.
        stream.mark(5242880);
        int size = parsers.size();
        ImageHeaderParser.ImageType type;
        for (int index = 0; index < size; index++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);
            try {
                type = parser.getType(stream);
            } finally {
                stream.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }

    /**
     * The buffer variant needs no wrapping: after each parser the position is set back to 0 in
     * finally, so the next parser reads from the start.
     */
    public static ImageHeaderParser.ImageType getImageType(List parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int index = 0; index < size; index++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(buffer);
            } finally {
                AtomicReference bufferRef = ByteBuffers.BUFFER_REF;
                ByteBuffer rewound = (ByteBuffer) ((Buffer) buffer).position(0);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static Uri getResourceUri(Context context, int resId) {
        return Uri.parse("android.resource://" + context.getResources().getResourcePackageName(resId) + "/"
                + context.getResources().getResourceTypeName(resId) + "/" + context.getResources().getResourceEntryName(resId));
    }

    // Maps a single-bit type flag to its bit position.
    public static int typeIndex(int type) {
        // The value must be exactly one bit from 1 to 256. For example, 16 gives 4 and 256 gives
        // 8, while 0 or 3 throw IllegalArgumentException.
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type != 8) {
                        if (type != 16) {
                            if (type != 32) {
                                if (type != 64) {
                                    if (type != 128) {
                                        if (type != 256) {
                                            throw new IllegalArgumentException(Strings.concat(type,
                                                    "type needs to be >= FIRST and <= LAST, type="));
                                        }
                                        return 8;
                                    }
                                    return 7;
                                }
                                return 6;
                            }
                            return 5;
                        }
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public static boolean isMediaStoreUri(Uri uri) {
        // Only content URIs with the "media" authority, the MediaStore provider, match; a null URI
        // gives false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isPackageInstalled(PackageManager manager, String packageName) {
        try {
            // Flags 0 request basic package info; only NameNotFoundException is caught and turned
            // into false.
            manager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static ExecutionContext minusContextKey(ContextElement element, CoroutineContext.Key key) {
        NullChecks.checkNotNullParameter("key", key);
        // Removing the element's own key leaves the empty context; any other key returns the
        // element unchanged.
        return NullChecks.areEqual(element.getKey(), key) ? EmptyExecutionContext.INSTANCE : element;
    }

    /**
     * Mixes frameCount interleaved frames from input to output through the matrix, advancing both
     * buffers. With accumulate set, the existing output samples are read first and the mix is
     * added to them.
     */
    public static void mixChannels(ByteBuffer input, AudioProcessor.AudioFormat inputFormat, ByteBuffer output, AudioProcessor.AudioFormat outputFormat, ChannelMatrix matrix, int frameCount, boolean accumulate) {
        int outputChannels = matrix.outputChannelCount;
        int inputEncoding = inputFormat.encoding;
        boolean outputIs16Bit = true;
        boolean inputIs16Bit = inputEncoding == 2;
        if (outputFormat.encoding != 2) {
            outputIs16Bit = false;
        }
        int inputChannels = matrix.inputChannelCount;
        float[] inputSamples = new float[inputChannels];
        float[] outputSamples = new float[outputChannels];
        for (int frame = 0; frame < frameCount; frame++) {
            if (accumulate) {
                // The existing output frame is read into outputSamples, then the position is
                // restored so the mixed values overwrite the same bytes.
                int position = output.position();
                for (int channel = 0; channel < outputChannels; channel++) {
                    outputSamples[channel] = readSample(output, outputIs16Bit, outputIs16Bit);
                }
                ((Buffer) output).position(position);
            }
            for (int channel = 0; channel < inputChannels; channel++) {
                inputSamples[channel] = readSample(input, inputIs16Bit, outputIs16Bit);
            }
            for (int outChannel = 0; outChannel < outputChannels; outChannel++) {
                for (int inChannel = 0; inChannel < inputChannels; inChannel++) {
                    float current = outputSamples[outChannel];
                    float sample = inputSamples[inChannel];
                    // Coefficients are laid out by input channel, indexed inChannel ×
                    // outputChannels + outChannel. For example, two inputs into one output with
                    // coefficients 0.5 and 0.5 turn samples 1000 and 2000 into 1500.
                    outputSamples[outChannel] = matrix.coefficients[inChannel * outputChannels + outChannel] * sample + current;
                }
                if (outputIs16Bit) {
                    // Results are clamped to the output range before writing, so loud sums
                    // saturate instead of wrapping around.
                    output.putShort((short) (int) MathUtil.constrain(outputSamples[outChannel], -32768.0F, 32767.0F));
                } else {
                    output.putFloat(MathUtil.constrain(outputSamples[outChannel], -1.0F, 1.0F));
                }
                // Each output slot is cleared after writing so the next frame starts from zero
                // unless accumulate refills it.
                outputSamples[outChannel] = 0.0F;
            }
        }
    }

    /**
     * Adding to the empty context returns the element itself; otherwise the element is folded into
     * the existing context by the lambda.
     */
    public static ExecutionContext plusContext(ContextElement element, ExecutionContext context) {
        NullChecks.checkNotNullParameter("context", context);
        if (context == EmptyExecutionContext.INSTANCE) {
            return element;
        }
        return (ExecutionContext) context.fold(element, new ContextFoldLambda(18));
    }

    public static boolean shareWithChooser(Activity activity, Uri uri, int requestCode, Context context, String text) {
        // The MIME type comes from the content resolver; it may be null, in which case the intent
        // has no type.
        String type = activity.getContentResolver().getType(uri);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(type);
        intent.putExtra("android.intent.extra.STREAM", uri);
        if (context != null) {
            HashMap globalState = MyApplication.tagGroups;
            boolean attributionEnabled = false;
            // Any exception while reading the remote-config flag leaves attribution off, so a
            // config failure does not block sharing.
            try {
                attributionEnabled = FirebaseRemoteConfig.getInstance().getBoolean("share_attribution_enabled");
            } catch (Exception e) {}
            if (attributionEnabled) {
                // The attribution text is put before appendExtraText runs, so caller text is added
                // after it on a new line.
                intent.putExtra("android.intent.extra.TEXT",
                        context.getString(R.string.share_attribution_text,
                        context.getString(R.string.share_attribution_url)));
            }
        }
        appendExtraText(intent, text);
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets
        // the receiving app read the shared URI.
        intent.addFlags(67108864);
        intent.addFlags(1);
        try {
            activity.startActivityForResult(Intent.createChooser(intent,
                    activity.getString(R.string.share_video_status)), requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            // When no activity can handle the intent, a UI callback runs on the main thread, the
            // exception is recorded and false is returned.
            activity.runOnUiThread(new ActivityCallback(1, activity));
            CrashReporter.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * Shares to one package, with the same intent extras and flags as the chooser path. setPackage
     * limits delivery to that app, so an uninstalled package ends in the ActivityNotFoundException
     * branch.
     */
    public static boolean shareToPackage(Activity activity, Uri uri, String packageName, int requestCode, Context context, String text) {
        String mimeType = UriUtils.getMimeType(context, uri);
        // A type without a slash is treated as a bare extension and mapped to a full MIME type.
        if (!mimeType.trim().isEmpty() && mimeType.indexOf(47) < 0) {
            String repaired;
            if (mimeType.indexOf(47) >= 0) {
                repaired = mimeType;
            } else {
                // The extension is trimmed, lower-cased with the root locale and stripped of one
                // leading dot. For example, " .JPG" becomes "jpg" and maps to image/jpeg.
                String extension = mimeType.trim().toLowerCase(Locale.ROOT);
                if (extension.startsWith(".")) {
                    extension = extension.substring(1);
                }
                switch (extension) {
                    case "gif":
                        repaired = "image/gif";
                        break;
                    case "jpg":
                    case "jpeg":
                        repaired = "image/jpeg";
                        break;
                    case "mp4":
                        repaired = "video/mp4";
                        break;
                    case "png":
                        repaired = "image/png";
                        break;
                    case "webp":
                        repaired = "image/webp";
                        break;
                    default:
                        {
                            boolean empty = extension.isEmpty();
                            repaired = null;
                            String lookedUp;
                            if (empty) {
                                lookedUp = null;
                            } else {
                                // Other extensions go to the platform MimeTypeMap, and the result
                                // is accepted only if it contains a slash. Otherwise repaired
                                // stays null and the original value is kept.
                                lookedUp = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            }
                            if (lookedUp != null && lookedUp.indexOf(47) >= 0) {
                                repaired = lookedUp;
                            }
                            break;
                        }
                }
            }
            if (repaired != null) {
                if (!mimeType.equals(repaired)) {
                    // The change is logged to the crash reporter only when the type actually
                    // differs, then the repaired type replaces the original.
                    CrashReporter.getInstance().log("share: repaired bare MIME '" + mimeType + "' -> " + repaired);
                }
                mimeType = repaired;
            }
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(mimeType);
        intent.putExtra("android.intent.extra.STREAM", uri);
        appendExtraText(intent, text);
        intent.addFlags(67108864);
        intent.addFlags(1);
        intent.setPackage(packageName);
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            activity.runOnUiThread(new ActivityCallback(18, activity));
            CrashReporter.getInstance().recordException(e);
            return false;
        }
    }
}
