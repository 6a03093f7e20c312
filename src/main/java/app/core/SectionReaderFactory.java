/*
 * Bundles many unrelated roles into one class, with the role chosen by whichever constructor built
 * the instance. Each constructor stores the role number in kind and puts the objects that role
 * needs into the two untyped slots, target and extra. Each method casts those slots back to the
 * types its own role expects, so a method only works on an instance built for its role; on any
 * other it fails with a ClassCastException. The roles include a MediaCodec adapter, an MPEG-TS
 * program association table consumer, stack trace trimming, text editing and input helpers,
 * view-to-window matrix mapping, bottom sheet inset handling, a cross-process file lock, in-app
 * review requests and a key=value string builder. Static helpers map audio MIME types to
 * extensions and read audio library stats from MediaStore.
 */
package app.core;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SectionReaderFactory implements WindowMatrixCalculator, SpanCallback, StackTraceTrimmer, GestureState, Finisher, InsetsHolderListener, CodecAdapter, SectionConsumer, TaskExecutor, EventDispatcher, ValueListener, ConnectionCallbacks, ParcelTransaction {
    /**
     * Extensions accepted by isSupportedExtension, which matches them exactly and
     * case-sensitively.
     */
    public static final String[] EXTENSIONS = {"mp3", "wav", "amr", "mpeg", "m4a"};
    /**
     * Pairs of MIME type and extension that extensionForMimeType scans in order; several aliases
     * share one extension, e.g. "audio/3gpp" and "audio/x-amr" both give "amr". The entries are
     * lowercase because the lookup lowercases its input first. The table has 15 rows and that loop
     * stops at a fixed 15, so the bound must change whenever a row is added.
     */
    public static final String[][] MIME_TYPE_EXTENSIONS = {{"audio/mpeg", "mp3"}, {"audio/mp3", "mp3"}, {"audio/mpeg3", "mp3"},
            {"audio/x-mpeg", "mp3"}, {"audio/x-mp3", "mp3"}, {"audio/mp4", "m4a"}, {"audio/m4a", "m4a"},
            {"audio/x-m4a", "m4a"}, {"audio/wav", "wav"}, {"audio/wave", "wav"}, {"audio/x-wav", "wav"},
            {"audio/vnd.wave", "wav"}, {"audio/amr", "amr"}, {"audio/x-amr", "amr"}, {"audio/3gpp", "amr"}};
    /**
     * Role number set by every constructor; in the shown methods only toString reads it, to pick
     * the key=value format for role 11.
     */
    public final int kind;
    public Object target;
    public Object extra;

    /**
     * Sets only kind; target and extra stay null until assigned directly, since both fields are
     * public.
     */
    public SectionReaderFactory(int i) {
        this.kind = i;
    }

    /**
     * Note the order: first goes into extra and second into target, the reverse of the (Object,
     * int, Object) constructor; the boolean is not stored.
     */
    public SectionReaderFactory(int i, Object first, Object second, boolean z) {
        this.kind = i;
        this.extra = first;
        this.target = second;
    }

    /**
     * first goes into target and second into extra; acquireFileLock uses this to keep the channel
     * in target and the lock in extra.
     */
    public SectionReaderFactory(Object first, int i, Object second) {
        this.kind = i;
        this.target = first;
        this.extra = second;
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) this.target).setOutputSurface(surface);
    }

    /**
     * Wraps the listener in a FrameRenderBridge, so the codec's frame callbacks reach the listener
     * on the given handler.
     */
    @Override
    public void setOnFrameRenderedListener(FrameRenderListener listener, Handler handler) {
        ((MediaCodec) this.target).setOnFrameRenderedListener(new FrameRenderBridge(this, listener, 1), handler);
    }

    /**
     * Attaches the FrameLayout in target to the FrameController in extra; onHide undoes this with
     * the same pair.
     */
    @Override
    public void onShow() {
        ((FrameController) this.extra).attach((FrameLayout) this.target);
    }

    @Override
    public ByteBuffer getOutputBuffer(int i) {
        return ((MediaCodec) this.target).getOutputBuffer(i);
    }

    @Override
    public void subscribeToVendorParameters(ArrayList arrayList) {
        ((MediaCodec) this.target).subscribeToVendorParameters(arrayList);
    }

    @Override
    public boolean handleVendorFlag(MultiTypeHolder multiTypeHolder) {
        // No vendor flag is handled here, so callers always get false.
        return false;
    }

    @Override
    public void unsubscribeFromVendorParameters(ArrayList arrayList) {
        ((MediaCodec) this.target).unsubscribeFromVendorParameters(arrayList);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    /**
     * Reorders the arguments: the interface passes (index, size, flags, time), while MediaCodec
     * takes (index, offset, size, time, flags), with offset fixed at 0, so data must start at the
     * front of the input buffer.
     */
    @Override
    public void queueInputBuffer(int i, int i2, int i3, long j) {
        ((MediaCodec) this.target).queueInputBuffer(i, 0, i2, j, i3);
    }

    /**
     * Passing false drops the buffer without rendering it to the surface.
     */
    @Override
    public void releaseOutputBuffer(int i) {
        ((MediaCodec) this.target).releaseOutputBuffer(i, false);
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) this.target).getOutputFormat();
    }

    @Override
    public void detachOutputSurface() {
        ((MediaCodec) this.target).detachOutputSurface();
    }

    /**
     * Offset is again fixed at 0; the framework CryptoInfo carried by the holder describes the
     * encrypted subsamples.
     */
    @Override
    public void queueSecureInputBuffer(int i, CryptoInfoHolder cryptoInfoHolder, long j, int i2) {
        ((MediaCodec) this.target).queueSecureInputBuffer(i, 0, cryptoInfoHolder.frameworkCryptoInfo, j, i2);
    }

    /**
     * This MediaCodec overload renders the buffer at the given timestamp, in nanoseconds, rather
     * than dropping it.
     */
    @Override
    public void releaseOutputBufferAt(int i, long j) {
        ((MediaCodec) this.target).releaseOutputBuffer(i, j);
    }

    @Override
    public ByteBuffer getInputBuffer(int i) {
        return ((MediaCodec) this.target).getInputBuffer(i);
    }

    @Override
    public void setVideoScalingMode(int i) {
        ((MediaCodec) this.target).setVideoScalingMode(i);
    }

    @Override
    public int dequeueInputBuffer() {
        // A timeout of 0 makes the call return at once, with a negative value when no input buffer
        // is free.
        return ((MediaCodec) this.target).dequeueInputBuffer(0L);
    }

    @Override
    public void flush() {
        ((MediaCodec) this.target).flush();
    }

    @Override
    public void stopAndRelease() {
        // extra holds the loudness registry paired with this codec in the kind-16 constructor, and
        // may be null.
        RangeBase loudness = (RangeBase) this.extra;
        MediaCodec codec = (MediaCodec) this.target;
        try {
            // stop() is called only on API levels 30 through 32; on every level the finally block
            // still runs, so release() happens even if stop() throws.
            if (Build.VERSION.SDK_INT < 30 || Build.VERSION.SDK_INT >= 33) {
            } else {
                codec.stop();
            }
        } finally {
            // On API 35 and above, the codec is taken out of the loudness registry before release,
            // mirroring how the constructor added it.
            if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
                loudness.removeCodec(codec);
            }
            codec.release();
        }
    }

    /**
     * With a timeout of 0 each poll returns at once; the loop repeats only on -3, so the caller
     * sees a buffer index or another status, never that one.
     */
    @Override
    public int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        int index;
        // -3 means the output buffers changed; keep asking until a real result arrives
        do {
            index = ((MediaCodec) this.target).dequeueOutputBuffer(bufferInfo, 0L);
        } while (index == -3);
        return index;
    }

    @Override
    public void reportError(Exception exc) {
        // target is the path of the export this callback belongs to, and extra is the controller
        // that tracks the current export.
        String path = (String) this.target;
        StatusExportController controller = (StatusExportController) this.extra;
        // The flag is cleared only when this path is still the controller's current statusPath, so
        // a callback for an older export leaves a newer export's state alone.
        if (path.equals(controller.statusPath)) {
            controller.shareInProgress = false;
        }
        CrashReporter.getInstance().recordException(exc);
    }

    @Override
    public void finish() {
        // Success and failure both route into the same path check, through onFinished and
        // reportError.
        onFinished();
    }

    @Override
    public void fail(Exception exc) {
        reportError(exc);
    }

    /**
     * None of this class's roles listens for delivered values, so a value handed here is not
     * kept.
     */
    @Override
    public void deliver(Object obj, Delivery delivery) {
    }

    @Override
    public void execute(PendingTask task) {
        // Runs the task at once on the calling thread, with no queueing or thread switch.
        task.run();
    }

    @Override
    public void sendParcelTransaction() {
        // Obtains a parcel from the bound service proxy, writes the request into it and sends it
        // one-way with transaction code 1, so no reply is awaited.
        ServiceBinding binding = (ServiceBinding) this.target;
        RequestData request = (RequestData) this.extra;
        BinderWrapper service = (RemoteServiceProxy) binding.service;
        Parcel parcel = service.obtainData();
        ParcelUtils.writeTo(parcel, request);
        service.transactOneway(parcel, 1);
    }

    public SectionReaderFactory() {
        // Role 18: target starts as an empty SparseIntArray and extra holds the shared default
        // value provider.
        this.kind = 18;
        DefaultValueProvider d = DefaultValueProvider.DEFAULT;
        this.target = new SparseIntArray();
        this.extra = d;
    }

    public SectionReaderFactory(TsExtractor reader) {
        this.kind = 19;
        this.extra = reader;
        // Role 19: one 4-byte BitReader is reused for every program entry that consume decodes.
        this.target = new BitReader(4, new byte[4]);
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        StackTraceElement[] trimStackTraceElements = stackTraceElementArr;
        // Traces of 1024 frames or fewer come back unchanged, without touching any trimmer.
        if (stackTraceElementArr.length <= 1024) return trimStackTraceElements;
        // The array in target must hold at least one element, because the loop below reads index
        // 0.
        StackTraceTrimmer[] trimmers = (StackTraceTrimmer[]) this.target;
        // only the first trimmer is consulted
        for (int i = 0; i < 1; i++) {
            StackTraceTrimmer trimmer = trimmers[i];
            if (trimStackTraceElements.length <= 1024) break;
            trimStackTraceElements = trimmer.trimStackTrace(stackTraceElementArr);
        }
        // If the trimmer's result is still over the limit, the AppUtils in extra gets a second
        // pass; e.g. 3000 frames cut to 1500 still go to AppUtils, while a cut to 900 is returned
        // as it stands.
        return trimStackTraceElements.length > 1024 ? ((AppUtils) this.extra).trimStackTrace(trimStackTraceElements) : trimStackTraceElements;
    }

    public SectionReaderFactory(Status status, Object obj) {
        this.kind = 9;
        // Role 9: a null status fails here, at construction, rather than later when read.
        Assertions.checkNotNull("status", status);
        this.target = status;
        this.extra = obj;
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The builder's capacity is the cause code's digit count plus 23, the length of
        // "onConnectionSuspended: ", so the message fits without growing.
        String message = ViewUtils.buildString(i, "onConnectionSuspended: ", new StringBuilder(String.valueOf(i).length() + 23));
        ((ConnectionResultSink) this.target).setException(new RuntimeException(message));
    }

    @Override
    public void onConnected() {
        // Resolves the sink with the connected client's service; if the remote process has died,
        // the DeadObjectException fails the sink instead.
        try {
            ((ConnectionResultSink) this.target).setResult((RemoteService) ((RemoteClient) ((ClientHolder) this.extra).client).getService());
        } catch (DeadObjectException e) {
            ((ConnectionResultSink) this.target).setException(e);
        }
    }

    @Override
    public void onFinished() {
        String str = (String) this.target;
        StatusExportController controller = (StatusExportController) this.extra;
        // Only the controller's current export counts; callbacks for any other path are ignored.
        if (str.equals(controller.statusPath)) {
            controller.shareInProgress = false;
            controller.isSaved = true;
            ReviewHubFragment fragment = controller.reviewHubFragment;
            // The saved state is shown only when a fragment is attached and the controller is not
            // in share mode; the flags are updated either way.
            if (fragment != null && !controller.shareMode) {
                fragment.showSavedState();
            }
        }
    }

    public SectionReaderFactory(EditText editText) {
        this.kind = 2;
        this.target = editText;
        // Role 2: extra wraps the same EditText in a QueryParamsBuilder, whose helper the
        // key-listener, input-connection and enable methods use.
        this.extra = new QueryParamsBuilder(editText);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number key listeners and listeners already wrapped pass through unchanged, so a listener
        // is never wrapped twice; null stays null.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        QueryParamsBuilder builder = (QueryParamsBuilder) this.extra;
        ((CaptureCallback) builder.helper).getClass();
        if (keyListener instanceof KeyListenerWrapper) {
            return keyListener;
        }
        if (keyListener != null) return keyListener instanceof NumberKeyListener ? keyListener : new KeyListenerWrapper(keyListener);
        return null;
    }

    public void setEnabled(boolean z) {
        QueryParamsBuilder builder = (QueryParamsBuilder) this.extra;
        SpanTextWatcher watcher = (SpanTextWatcher) ((CaptureCallback) builder.helper).textWatcher;
        // Setting the current value again changes nothing.
        if (watcher.enabled != z) {
            // On any change, in either direction, the watcher's init callback is first removed
            // from the GlyphProcessor.
            if (watcher.initCallback != null) {
                GlyphProcessor processor = GlyphProcessor.getInstance();
                InitCallback callback = watcher.initCallback;
                processor.getClass();
                HashFunctions.checkNotNull("initCallback cannot be null", callback);
                ReentrantReadWriteLock lock = processor.initLock;
                // The removal runs under the processor's write lock, which excludes holders of its
                // read lock while the callback list changes.
                lock.writeLock().lock();
                try {
                    processor.initCallbacks.remove(callback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = z;
            if (z) {
                // On enabling, the text is refreshed at once with the processor's current load
                // state.
                SpanTextWatcher.refreshText(watcher.editText, GlyphProcessor.getInstance().getLoadState());
            }
        }
    }

    public SectionReaderFactory(float[] fArr) {
        this.kind = 3;
        this.target = fArr;
        // Role 3: target is a scratch matrix that is overwritten at each step, and extra receives
        // the window location from getLocationInWindow.
        this.extra = new int[2];
    }

    @Override
    public void mapToWindow(View view, float[] fArr) {
        // The output starts as identity, and mapViewMatrix then multiplies each ancestor's
        // transform into it.
        MatrixOps.resetToIdentity(fArr);
        mapViewMatrix(view, fArr);
    }

    /**
     * Recurses to the topmost view first, so transforms are composed from the root down to this
     * view. A view with a View parent adds its scroll offset and its left/top within that parent;
     * the topmost view adds its scroll and its location in the window instead. For example, a
     * child at left 10, top 20 inside a root at window position (0, 50), with no scrolling, nets a
     * translation of (10, 70). Last, the view's own matrix (rotation, scale) is applied unless it
     * is identity.
     */
    public void mapViewMatrix(View view, float[] fArr) {
        float[] fArr2 = (float[]) this.target;
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            mapViewMatrix((View) parent, fArr);
            MatrixOps.resetToIdentity(fArr2);
            MatrixOps.translate(fArr2, -view.getScrollX(), -view.getScrollY());
            MatrixMath.multiplyInPlace(fArr, fArr2);
            MatrixOps.resetToIdentity(fArr2);
            MatrixOps.translate(fArr2, view.getLeft(), view.getTop());
            MatrixMath.multiplyInPlace(fArr, fArr2);
        } else {
            int[] iArr = (int[]) this.extra;
            view.getLocationInWindow(iArr);
            MatrixOps.resetToIdentity(fArr2);
            MatrixOps.translate(fArr2, -view.getScrollX(), -view.getScrollY());
            MatrixMath.multiplyInPlace(fArr, fArr2);
            MatrixOps.resetToIdentity(fArr2);
            MatrixOps.translate(fArr2, iArr[0], iArr[1]);
            MatrixMath.multiplyInPlace(fArr, fArr2);
        }
        Matrix matrix = view.getMatrix();
        if (matrix.isIdentity()) return;
        AndroidMatrixBridge.copyInto(matrix, fArr2);
        MatrixMath.multiplyInPlace(fArr, fArr2);
    }

    public SectionReaderFactory(Animation animation) {
        this.kind = 8;
        this.target = animation;
        this.extra = null;
    }

    public SectionReaderFactory(Animator animator) {
        this.kind = 8;
        this.target = null;
        this.extra = animator;
    }

    @Override
    public void consume(ParsableBytes data) {
        TsExtractor reader = (TsExtractor) this.extra;
        // table id 0 followed by a header byte with the section syntax bit set
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            // Skips the rest of the section header: the low byte of the section length, the 2-byte
            // transport stream id, the version byte and the section number and last section
            // number.
            data.skipBytes(6);
            // Each program entry is 4 bytes, so 12 bytes left yields 3 entries.
            int programCount = data.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                BitReader bits = (BitReader) this.target;
                data.readBytes(bits.data, 0, 4);
                bits.setPosition(0);
                // Entry layout: a 16-bit program number, 3 reserved bits and a 13-bit PID.
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                // Program number 0 points to the network PID rather than a program map, so its PID
                // is skipped.
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // A PID that already has a reader keeps it; only new PIDs get a program map
                    // reader.
                    if (reader.payloadReaders.get(pid) == null) {
                        PatReader sectionReader = new PatReader(new ProgramMapReader(reader, pid));
                        reader.payloadReaders.put(pid, sectionReader);
                    }
                }
            }
            // Drops the reader registered for PID 0, the PID that carries this table, from the
            // map.
            reader.payloadReaders.remove(0);
        }
    }

    public SectionReaderFactory(ItemSequence items, int[] iArr) {
        this.kind = 25;
        // Role 25: target holds an immutable copy of the items, and extra holds the int array as
        // given.
        this.target = ImmutableList.copyOf(items);
        this.extra = iArr;
    }

    @Override
    public boolean applyInputSpan(CharSequence charSequence, int i, int i2, GlyphInfo glyphInfo) {
        // Glyphs with flag bit 4 set get no span, but the result is still true.
        if (((glyphInfo.flags & 4) > 0)) return true;
        // The wrapper is created lazily on the first span: a Spannable input is wrapped directly,
        // and any other CharSequence is first copied into a SpannableString.
        if (((SpannableWrapper) this.target) == null) {
            boolean z = charSequence instanceof Spannable;
            this.target = new SpannableWrapper(z ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((AppUtils) this.extra).getClass();
        ((SpannableWrapper) this.target).setSpan(new GlyphSpan(glyphInfo), i, i2, 33);
        return true;
    }

    @Override
    public Object getSpanTarget() {
        // Null until applyInputSpan has added at least one span.
        return (SpannableWrapper) this.target;
    }

    public SectionReaderFactory(Path path) {
        this.kind = 15;
        this.extra = new RectF();
        // Role 15: target is the Path that lineTo, moveTo and closePath draw into.
        this.target = path;
    }

    /**
     * target must already hold an EditorValue, because its selection decides the direction of the
     * new one. Commands run in list order against the buffer in extra. If any command throws, the
     * batch stops and a RuntimeException is raised that describes the buffer state and lists the
     * commands. On success the new value replaces target, so the next batch compares against it.
     */
    public EditorValue applyEditCommands(List list) {
        TextEditCommand command = null;
        TextRangeValue keptSelection = null;
        try {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                command = (TextEditCommand) list.get(i);
                command.applyTo((TextEditBuffer) this.extra);
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            TextEditBuffer failedBuffer = (TextEditBuffer) this.extra;
            String str = "Error while applying EditCommand batch to buffer (length=" + ((GapTextBuffer) failedBuffer.text).length() + ", composition=" + String.valueOf(failedBuffer.getComposition()) + ", selection=" + TextRangeValue.describe(FileNameUtils.packRange(failedBuffer.selectionStart, failedBuffer.selectionEnd)) + "):";
            sb.append(str);
            sb.append('\n');
            // The formatter receives the command that was being applied when the exception was
            // thrown.
            CommandLogFormatter formatter = new CommandLogFormatter(command, this);
            CollectionUtils.joinTo(list, sb, formatter, 60);
            String obj = sb.toString();
            Checks.checkNotNullExpression("toString(...)", obj);
            throw new RuntimeException(obj, e);
        }
        TextEditBuffer buffer = (TextEditBuffer) this.extra;
        StyledText text = new StyledText(((GapTextBuffer) buffer.text).toString());
        long packed = FileNameUtils.packRange(buffer.selectionStart, buffer.selectionEnd);
        TextRangeValue newSelection = new TextRangeValue(packed);
        // When the previous selection was reversed, the new one is rebuilt with max first and min
        // second, keeping it reversed; e.g. a buffer selection of (2, 4) is stored as (4, 2).
        if (!TextRangeValue.isReversed(((EditorValue) this.target).selection)) {
            keptSelection = newSelection;
        }
        long j;
        if (keptSelection != null) {
            j = keptSelection.packedValue;
        } else {
            j = FileNameUtils.packRange(TextRangeValue.maxOf(packed), TextRangeValue.minOf(packed));
        }
        TextRangeValue composition = ((TextEditBuffer) this.extra).getComposition();
        this.target = new EditorValue(text, j, composition);
        return (EditorValue) this.target;
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets) {
        SheetInsetsHandler handler = (SheetInsetsHandler) this.target;
        // extra holds the view's padding as first recorded; new padding is always that value plus
        // the insets, so repeated inset passes do not pile up.
        InitialPadding padding = (InitialPadding) this.extra;
        int start = padding.start;
        int end = padding.end;
        int bottom = padding.bottom;
        InsetsImpl impl = insets.impl;
        InsetValues systemBars = impl.getInsets(7);
        InsetValues gestures = impl.getInsets(32);
        InsetSheetBehavior<View> bottomSheetBehavior = (InsetSheetBehavior) handler.behavior;
        int left = systemBars.left;
        int right = systemBars.right;
        bottomSheetBehavior.insetTop = systemBars.top;
        // In right-to-left layouts start and end swap sides; e.g. in left-to-right, start 16 with
        // a left inset of 24 gives left padding 40.
        boolean rtl = AppHelpers.isRtlLayout(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean padBottom = bottomSheetBehavior.paddingBottomSystemWindowInsets;
        if (padBottom) {
            // Assigning insetBottom inside the expression records the system bottom inset on the
            // behavior as it is added to the padding.
            paddingBottom = (bottomSheetBehavior.insetBottom = insets.getSystemBottomInset()) + bottom;
        }
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            paddingLeft = (rtl ? end : start) + left;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            paddingRight = (!rtl ? end : start) + right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean z = false;
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left;
            z = true;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != right) {
            marginLayoutParams.rightMargin = right;
            z = true;
        }
        if (bottomSheetBehavior.marginTopSystemWindowInsets && marginLayoutParams.topMargin != systemBars.top) {
            marginLayoutParams.topMargin = systemBars.top;
            z = true;
        }
        // Layout params are set again only if a margin actually changed, which avoids a needless
        // layout request.
        if (z) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestures = handler.handleGestureInsets;
        if (handleGestures) {
            bottomSheetBehavior.gestureInsetBottom = gestures.bottom;
        }
        // The peek height is recomputed only when bottom padding or gesture insets were applied;
        // either way the insets are returned unconsumed.
        if (!padBottom && !handleGestures) {
            return insets;
        }
        bottomSheetBehavior.updatePeekHeight();
        return insets;
    }

    /**
     * moveTo starts a new contour and closePath joins the current contour back to its start.
     */
    public void lineTo(float f, float f2) {
        ((Path) this.target).lineTo(f, f2);
    }

    public void closePath() {
        ((Path) this.target).close();
    }

    public void moveTo(float f, float f2) {
        ((Path) this.target).moveTo(f, f2);
    }

    /**
     * Null, blank or unknown MIME types give "". Input is trimmed and lowercased, and any
     * parameters after ';' are dropped, so " Audio/MPEG; charset=x " becomes "audio/mpeg" and
     * gives "mp3".
     */
    public static String extensionForMimeType(String mimeType) {
        if (mimeType == null) {
            return "";
        }
        // Locale.ROOT keeps the lowercasing independent of the device language.
        String normalized = mimeType.trim().toLowerCase(Locale.ROOT);
        int indexOf = normalized.indexOf(';');
        if (indexOf != -1) {
            normalized = normalized.substring(0, indexOf).trim();
        }
        if (normalized.isEmpty()) {
            return "";
        }
        for (int i = 0; i < 15; i++) {
            String[] entry = MIME_TYPE_EXTENSIONS[i];
            if (entry[0].equals(normalized)) {
                return entry[1];
            }
        }
        return "";
    }

    public static boolean isSupportedExtension(String extension) {
        // Null and empty both give false, and matching is case-sensitive, so "MP3" is rejected.
        if (extension != null && !extension.isEmpty()) {
            return Arrays.asList(EXTENSIONS).contains(extension);
        }
        return false;
    }

    /**
     * Rows come back newest first, so the first row's date_added is the latest one. Count and
     * latest date form the stats. A null cursor or any exception gives (0, 0), with the exception
     * recorded. The cursor is closed in finally on every path.
     */
    public static AudioLibraryStats queryAudioStats(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "date_added"},
                    null, null, "date_added DESC");
            if (cursor == null) {
                return new AudioLibraryStats(0, 0L);
            }
            int count = cursor.getCount();
            int columnIndex;
            long latestDateAdded;
            if (cursor.moveToFirst() && (columnIndex = cursor.getColumnIndex("date_added")) >= 0) {
                latestDateAdded = cursor.getLong(columnIndex);
            } else {
                latestDateAdded = 0L;
            }
            return new AudioLibraryStats(count, latestDateAdded);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            return new AudioLibraryStats(0, 0L);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public AsyncResult requestReviewFlow(Activity activity, ReviewToken reviewToken) {
        ReviewFlowInfo info = (ReviewFlowInfo) reviewToken;
        // When the token is marked for auto launch, nothing is started and the task completes at
        // once with null.
        if (info.autoLaunch) {
            return SuspendUtils.forResult(null);
        }
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", info.pendingIntent);
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        CompletionSource completion = new CompletionSource();
        // The result receiver completes the returned task through the handler kept in extra.
        intent.putExtra("result_receiver", new CallbackResultReceiver((Handler) this.extra, completion));
        activity.startActivity(intent);
        return completion.task;
    }

    /**
     * Creates the lock file in the app's files directory if needed, then blocks in lock() until
     * this process holds an exclusive lock. On success the channel goes into target and the lock
     * into extra. On an IOException, an overlapping lock in this JVM or an Error, whatever was
     * acquired is released and null is returned, so callers must check for null.
     */
    public static SectionReaderFactory acquireFileLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.lock();
            return new SectionReaderFactory(channel, 4, lock);
        } catch (Error | IOException | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Releases the lock before closing its channel; IOExceptions are logged, not thrown.
     */
    public void releaseFileLock() {
        try {
            ((FileLock) this.extra).release();
            ((FileChannel) this.target).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public AsyncResult requestInAppReview() {
        // Role 22: target is the review manager, whose service client is null when the store app
        // is unavailable.
        ReviewManagerCore manager = (ReviewManagerCore) this.target;
        String str = manager.packageName;
        PlayLogger logger = ReviewManagerCore.LOGGER;
        logger.info("requestInAppReview (%s)", str);
        ReviewServiceClient client = manager.serviceClient;
        if (client == null) {
            Object[] objArr = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", objArr));
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap hashMap = ReviewErrorCodes.MESSAGES;
            Integer num = -1;
            // The error code is -1; the message includes a description and a reference only if
            // ReviewErrorCodes maps -1, and is left blank otherwise.
            String format = String.format(locale, "Review Error(%d): %s", errorCode, !hashMap.containsKey(num) ? "" : (String) hashMap.get(num) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + ((String) ReviewErrorCodes.NAMES.get(num)) + ")");
            Status status = new Status(-1, format, null, null);
            return SuspendUtils.forException(new ReviewException(status));
        }
        // The service call is posted to the client's handler, and the returned task completes when
        // the request task sets the completion source.
        CompletionSource completion = new CompletionSource();
        ReviewRequestTask request = new ReviewRequestTask(manager, completion, completion);
        ServiceCallTask call = new ServiceCallTask(client, completion, completion, request);
        client.getHandler().post(call);
        return completion.task;
    }

    @Override
    public void noOp(TimeOffsetAdjuster timeOffsetAdjuster, TrackOutputFactory trackOutputFactory, TrackIdSource trackIdSource) {}

    @Override
    public void onHide() {
        FrameController.detach((FrameController) this.extra, (FrameLayout) this.target);
    }

    @Override
    public void onReset() {}

    /**
     * Reads the boolean attribute at index 14 of the styleable, defaulting to true when it is
     * absent, and passes it to setEnabled. The TypedArray is recycled in finally, even if reading
     * it throws.
     */
    public void readFocusableAttributes(AttributeSet attributeSet, int i) {
        EditText editText = (EditText) this.target;
        Context context = editText.getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.menuAttrIds, i, 0);
        boolean z = true;
        try {
            boolean hasValue = obtainStyledAttributes.hasValue(14);
            if (hasValue) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEnabled(z);
    }

    public SectionReaderFactory(ReviewManagerCore manager) {
        this.kind = 22;
        // The handler runs on the main looper; requestReviewFlow uses it to deliver the review
        // result.
        this.extra = new Handler(Looper.getMainLooper());
        this.target = manager;
    }

    /**
     * Adds one "key=value" entry for the role-11 toString; a null value shows as "null".
     */
    public void appendKeyValue(String key, Object value) {
        ArrayList<String> arrayList = (ArrayList) this.target;
        arrayList.add(key + "=" + value);
    }

    public WrappedInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        QueryParamsBuilder builder = (QueryParamsBuilder) this.extra;
        // A null connection stays null; an already wrapped connection is returned as is, so
        // wrapping happens at most once.
        if (inputConnection == null) {
            builder.getClass();
            inputConnection = null;
        } else {
            CaptureCallback helper = (CaptureCallback) builder.helper;
            helper.getClass();
            if (!(inputConnection instanceof WrappedInputConnection)) {
                inputConnection = new WrappedInputConnection((EditText) helper.editText, inputConnection, editorInfo);
            }
        }
        return (WrappedInputConnection) inputConnection;
    }

    /**
     * Builds an EventSet pairing each flag in the set with the event time the collector recorded
     * for it, then hands it to the listener together with the player in extra.
     */
    @Override
    public void dispatchEvents(Object listener, FlagSet flagSet) {
        EventCollector collector = (EventCollector) this.target;
        PlayerHandle player = (PlayerHandle) this.extra;
        EventListener eventListener = (EventListener) listener;
        SparseArray eventTimes = collector.eventTimes;
        EventSet events = new EventSet();
        events.flags = flagSet;
        SparseBooleanArray flags = flagSet.flags;
        SparseArray array = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int flag = flagSet.get(i);
            EventStamp eventTime = (EventStamp) eventTimes.get(flag);
            // Throws if the collector holds no event time for a flag in the set.
            eventTime.getClass();
            array.append(flag, eventTime);
        }
        events.eventTimes = array;
        eventListener.onEvents(player, events);
    }

    @Override
    public String toString() {
        switch (kind) {
            // Role 11 formats as the owner's simple class name followed by the entries; e.g. an
            // owner of class Foo with entries a=1 and b=2 gives "Foo{a=1, b=2}", and no entries
            // give "Foo{}".
            case 11: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(extra.getClass().getSimpleName());
                builder.append('{');
                ArrayList entries = (ArrayList) this.target;
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) entries.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    public SectionReaderFactory(StackTraceTrimmer[] trimmers) {
        this.kind = 10;
        this.target = trimmers;
        // Role 10: target holds the trimmers, and extra is an AppUtils used as the fallback
        // trimmer.
        this.extra = new AppUtils(23);
    }

    public SectionReaderFactory(Object owner) {
        this.kind = 11;
        this.extra = owner;
        // Role 11: extra is the object being described, and target collects the entries that
        // appendKeyValue adds.
        this.target = new ArrayList<>();
    }

    public SectionReaderFactory(MediaCodec codec, RangeBase loudness) {
        this.kind = 16;
        this.target = codec;
        this.extra = loudness;
        // On API 35 and above with a loudness registry, the codec is added to the controller, and
        // it is recorded in the registry's set only if there is no controller or the add
        // succeeded.
        if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
            LoudnessCodecController controller = (LoudnessCodecController) loudness.loudnessController;
            if (controller == null || controller.addMediaCodec(codec)) {
                // checkState fails if the codec was already recorded in the set.
                Assertions.checkState(((HashSet) loudness.codecs).add(codec));
            }
        }
    }
}
