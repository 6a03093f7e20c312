/*
 * Bundles many unrelated roles behind four untyped slots, holder, owner, handle and extra, whose
 * contents are set by whichever constructor or factory built the instance. Each method casts the
 * slots to the types its role expects, so calling a method on an instance built for another role
 * fails with a cast or null error. The roles include a call dispatcher that moves queued calls
 * into a running queue and onto a thread pool, a registry of loader factories matched by model and
 * data class, and a parser that turns subtitle sections into bitmap cues. Others are callbacks for
 * paging, JavaScript calls, overlays, gates, recording and fling handling. Dispatcher and registry
 * methods lock on the instance, and their state lives in the slots between calls.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioRecord
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.media3.common.C
import androidx.recyclerview.widget.RecyclerView
import com.facebook.animated.gif.GifImage
import com.brarolor.audiostatusmaker.R
import com.brarolor.audiostatusmaker.editor.EditStatusActivity
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.Inflater
import org.json.JSONObject
import kotlin.ByteArray

/**
 * Implements several callback interfaces so one object can be handed to whichever of them its role
 * needs; the slot meanings differ per interface.
 */
class MediaHub : DataLoadCallback, CancelListener, TextOverlayActions, KeepGateListener, CueParser, ResultCallback, PromiseCallback {

    /**
     * The slots are Any? so every role can store its own objects; nothing checks them until a
     * method casts them.
     */
    @JvmField
    var owner: Any? = null
    @JvmField
    var handle: Any? = null
    @JvmField
    var extra: Any? = null
    @JvmField
    var holder: Any? = null

    /**
     * Plain positional order: first goes to holder, second to owner, third to handle and fourth to
     * extra.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        holder = first
        owner = second
        handle = third
        extra = fourth
    }

    /**
     * The reordered flag is never read; it only selects this overload, which stores first in
     * extra, second in holder, third in owner and fourth in handle.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, reordered: Boolean) {
        extra = first
        holder = second
        owner = third
        handle = fourth
    }

    /**
     * The instance owns the cloned preview and frame references it takes here; release() closes
     * them and clears the slots.
     */
    constructor(builder: GifResultBuilder) {
        holder = builder.image as GifImage?
        handle = SharedRef.cloneOrNull(builder.previewBitmap as SharedRef?)
        val frames = builder.decodedFrames as ArrayList<*>?
        val copies: ArrayList<Any?>?
        if (frames == null) {
            // With no frame list, extra stays null instead of holding an empty list.
            copies = null
        } else {
            copies = ArrayList(frames.size)
            val size = frames.size
            var i = 0
            while (i < size) {
                val frame = frames[i]
                i++
                copies.add(SharedRef.cloneOrNull(frame as SharedRef?))
            }
        }
        extra = copies
        owner = builder.source as String?
    }

    /**
     * The mode picks which slots are filled; any mode not listed builds the three call queues that
     * the dispatcher methods use, and leaves holder null so executorService() creates the pool on
     * first use.
     */
    constructor(mode: Int) {
        when (mode) {
            12 -> {
                // The runnable is bound to this instance, so it can reach the slots later.
                handle = BoundRunnable(24, this)
            }
            15 -> {
                // stateFor() uses holder as the template for new states and owner as the
                // key-to-state map.
                holder = CachedPair()
                owner = KeyedMap()
            }
            20 -> {
                holder = SimpleMap(0)
                owner = SparseArray<Any?>()
                handle = ChangeTracker(null)
                extra = SimpleMap(0)
            }
            24 -> {
                // For parse(): holder reads the raw input, owner receives inflated data, handle
                // keeps cue state across sections, and extra gets an Inflater on first use.
                holder = ByteReader()
                owner = ByteReader()
                handle = PgsCueState(1)
            }
            else -> {
                // owner holds calls waiting to run, handle holds running calls that count against
                // the limits in promoteCalls(), and extra is a third queue that only
                // runningCallsCount() reads.
                owner = ArrayDeque<Any?>()
                handle = ArrayDeque<Any?>()
                extra = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Stores the scrolling view, the track and thumb drawables and the default popup style that
     * enableFastScroll() passes on.
     */
    constructor(holder: ViewGroup) {
        this.holder = holder
        val context: Context = holder.context
        owner = ThemeCompat.requireDrawable(context, R.drawable.afs_track)
        handle = ThemeCompat.requireDrawable(context, R.drawable.afs_thumb)
        extra = PopupStyles.DEFAULT
    }

    constructor(typeface: Typeface, metadataList: MetadataTable) {
        extra = typeface
        holder = metadataList
        handle = GlyphNode(1024)
        // offsetOf returns 0 when a field is absent, which gives a count of 0 and an empty table;
        // otherwise the vector position is the stored relative offset plus its own position, and
        // its first int is the length.
        val listOffset = metadataList.offsetOf(6)
        val charCount: Int
        if (listOffset != 0) {
            val vectorStart = listOffset + metadataList.position
            val vector = (metadataList.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            charCount = (metadataList.buffer as ByteBuffer).getInt(vector)
        } else {
            charCount = 0
        }
        // Two chars are reserved per entry because Character.toChars may write a surrogate pair;
        // for example, 3 entries give 6 chars and entry 1 starts at index 2.
        owner = CharArray(charCount * 2)
        // Recomputes the same vector length as above to bound the loop.
        val countOffset = metadataList.offsetOf(6)
        val count: Int
        if (countOffset != 0) {
            val vectorStart = countOffset + metadataList.position
            val vector = (metadataList.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            count = (metadataList.buffer as ByteBuffer).getInt(vector)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val entry = GlyphEntry(this, index)
            val item = entry.metadataItem()
            val idOffset = item.offsetOf(4)
            // Writes the entry's id from field 4 into the char table at two chars per entry, or
            // code point 0 when the field is absent.
            Character.toChars(
                if (idOffset != 0) (item.buffer as ByteBuffer).getInt(idOffset + item.position) else 0,
                owner as CharArray,
                index * 2
            )
            val codepointsItem = entry.metadataItem()
            val codepointsOffset = codepointsItem.offsetOf(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val vectorStart = codepointsOffset + codepointsItem.position
                val vector = (codepointsItem.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
                codepointsLength = (codepointsItem.buffer as ByteBuffer).getInt(vector)
            } else {
                codepointsLength = 0
            }
            // An entry whose codepoint vector at field 16 is empty or absent rejects the whole
            // table.
            Checks.checkArgument("invalid metadata codepoint length", codepointsLength > 0)
            val node = handle as GlyphNode
            val lengthItem = entry.metadataItem()
            val lengthOffset = lengthItem.offsetOf(16)
            val length: Int
            if (lengthOffset != 0) {
                val vectorStart = lengthOffset + lengthItem.position
                val vector = (lengthItem.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
                length = (lengthItem.buffer as ByteBuffer).getInt(vector)
            } else {
                length = 0
            }
            // The entry goes into the tree held in handle with the range 0 to the last index of
            // its codepoints.
            node.put(entry, 0, length - 1)
        }
    }

    constructor()

    /**
     * Sends an event into the channel in handle; a closed channel throws its stored cause, or a
     * ChannelClosedException when it closed without one.
     */
    fun handleResult(event: ChannelEvent) {
        val result = (handle as EventChannel).offer(event)
        if (result is ClosedResult) {
            val cause = result.cause
            throw cause ?: ChannelClosedException("Channel was closed normally")
        }
        if (result is FailedResult) {
            throw IllegalStateException("Check failed.")
        }
        // extra counts events handed in; only the caller that moves it up from 0 launches the
        // consumer coroutine in holder's scope, so a counter already at 2 just leaves the event
        // queued.
        if ((extra as AtomicInteger).getAndIncrement() == 0) {
            Coroutines.launch(holder as LaunchScope?, null, null, StepCoroutine(10, this, null), 3)
        }
    }

    /**
     * Under the lock, moves waiting calls from owner to the running queue in handle; execution
     * then happens outside the lock, so submitting to the pool and failure callbacks never run
     * while the monitor is held.
     */
    fun promoteCalls() {
        val executable = ArrayList<QueuedCall>()
        synchronized(this) {
            val iterator = (owner as ArrayDeque<*>).iterator()
            while (iterator.hasNext()) {
                val queued = iterator.next() as QueuedCall
                // Checked before a call is taken, so once 64 calls run, every remaining call stays
                // queued in its order.
                if ((handle as ArrayDeque<*>).size >= 64) {
                    break
                }
                // A host with 5 active calls is skipped and the scan moves on, so later calls for
                // other hosts can still start.
                if (queued.callsPerHost.get() < 5) {
                    iterator.remove()
                    queued.callsPerHost.incrementAndGet()
                    executable.add(queued)
                    (handle as ArrayDeque<Any?>).add(queued)
                }
            }
            // The count is computed and discarded.
            runningCallsCount()
        }
        val size = executable.size
        for (i in 0 until size) {
            val queued = executable[i]
            // Creates the pool on the first use.
            val service = executorService()
            val call = queued.call
            var started = false
            try {
                try {
                    (service as ThreadPoolExecutor).execute(queued)
                    started = true
                } catch (e: RejectedExecutionException) {
                    // A rejected call fails with an InterruptedIOException that carries the
                    // rejection as its cause, and its callback hears of it.
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(e)
                    call.failWith(ioException)
                    queued.responseCallback.onCallFailed(call, ioException)
                }
            } finally {
                // a call that did not start is finished here
                if (!started) {
                    // Undoes the host count and running-queue entry for a call that never started,
                    // which also promotes further waiting calls.
                    call.client.dispatcher.finished(queued)
                }
            }
        }
    }

    /**
     * The counterpart of onStart(): deselects the frame that onStart() selected.
     */
    override fun hideView() {
        (extra as OverlayController).deselect(holder as FrameLayout?)
    }

    @Synchronized
    fun runningCallsCount(): Int {
        // Adds the running queue in handle to the queue in extra; the waiting calls in owner are
        // not counted.
        return (handle as ArrayDeque<*>).size + (extra as ArrayDeque<*>).size
    }

    @Throws(IOException::class)
    fun writeAudio(stream: FileOutputStream) {
        // Loops until another thread sets isRecording to false, since nothing inside the loop
        // clears it.
        val audioRecord = (holder as Recorder).audioRecord
        audioRecord.startRecording()
        (holder as Recorder).isRecording = true
        val recorder = holder as Recorder
        // Each read uses the minimum buffer size for the recorder's rate and channel setup with
        // encoding value 2, AudioFormat.ENCODING_PCM_16BIT.
        val minBufferSize = AudioRecord.getMinBufferSize(recorder.sampleRate, recorder.channelConfig, 2)
        while ((holder as Recorder).isRecording) {
            // A fresh array per pass lets the event posted to the main thread keep its own bytes
            // while the next read fills another.
            val buffer = ByteArray(minBufferSize)
            val event = BufferEvent(4, buffer)
            // A read that returns -3, AudioRecord.ERROR_INVALID_OPERATION, is neither reported nor
            // written.
            if (-3 != audioRecord.read(buffer, 0, minBufferSize)) {
                // Listeners are notified only when owner holds one, and always on the main thread.
                if ((owner as RecordingListener?) != null) {
                    val notifier = ListenerNotifier(this, 0, event)
                    MainThreadPoster.handler.post(notifier)
                }
                stream.write(buffer)
            }
        }
    }

    fun watchFuture(index: Int, future: PendingFuture) {
        val flag = AdFlags.callbackFlag
        // Does nothing unless the flag store reads true for the callback flag; then the indexed
        // task runs on holder's executor when the future finishes.
        if (AdRegistry.instance.flagStore.read(flag) as Boolean) {
            val task = IndexedTask(index, 26, this)
            val executor = holder as AdExecutor?
            future.addListener(FutureListener(future, 0, task), executor)
        }
    }

    @Synchronized
    fun append(modelClass: Class<*>, dataClass: Class<*>, factory: LoaderFactory?) {
        val entry = LoaderEntry(modelClass, dataClass, factory)
        val entries = holder as ArrayList<Any?>
        // Appends at the end, so build(), buildAll() and dataClassesFor() see entries in
        // registration order.
        entries.add(entries.size, entry)
    }

    override fun onDataReceived(
        list: ArrayList<Any?>,
        diffResult: DiffOutcome?,
        isPaging: Boolean
    ) {
        // The page state is updated even for a stale request, so loading always ends.
        val adapterData = holder as PageState
        adapterData.isLoading = false
        adapterData.dataList = list
        val requestKey = owner as String
        val screen = handle as PagedScreen
        // A response is delivered only if the key captured in owner still matches the screen's
        // current request; an older one is dropped after updating state.
        if (requestKey == screen.currentRequestKey) {
            (extra as PageListener).deliver(screen, adapterData)
        }
    }

    /**
     * Only ends loading; no data or error reaches the listener.
     */
    override fun onError(e: Exception) {
        (holder as PageState).isLoading = false
    }

    override fun onResult(value: Any?) {
        val engine: JsBridge = value as JsEngine
        AdLog.debug("callJs > getEngine: Promise fulfilled")
        val args = owner
        val result = handle as SettableResult
        val spec = extra as JsCallSpec
        val lease = holder as EngineLease
        try {
            // The handler is registered under a fresh id before the engine is invoked, so a reply
            // with that id can always find it.
            val messageId = UUID.randomUUID().toString()
            CallbackRegistry.instance.register(messageId, JsResponseHandler(lease, spec, result))
            val message = JSONObject()
            message.put("id", messageId)
            // The message is {"id": ..., "args": ...}, with args converted by the call spec's
            // converter.
            message.put("args", (spec.converter as ArgConverter).convert(args))
            engine.invoke(spec.methodName as String?, message)
        } catch (e: Exception) {
            try {
                result.setException(e)
                AdLog.error("Unable to invokeJavascript", e)
            } finally {
                lease.release()
            }
        }
    }

    /**
     * Builds one loader per entry whose model class accepts modelClass, in registration order;
     * factories get this registry and may build nested loaders.
     */
    @Synchronized
    fun buildAll(modelClass: Class<*>): ArrayList<Any?> {
        try {
            val loaders = ArrayList<Any?>()
            val entries = holder as ArrayList<*>
            val size = entries.size
            var i = 0
            while (i < size) {
                val entry = entries[i] as LoaderEntry
                i++
                if ((handle as HashSet<*>).contains(entry) || !entry.modelClass.isAssignableFrom(modelClass)) {
                    continue
                }
                (handle as HashSet<Any?>).add(entry)
                loaders.add(entry.factory.build(this))
                (handle as HashSet<Any?>).remove(entry)
            }
            return loaders
        } catch (e: Throwable) {
            (handle as HashSet<*>).clear()
            throw e
        }
    }

    /**
     * Like buildAll(), but an entry must accept both modelClass and dataClass.
     */
    @Synchronized
    fun build(modelClass: Class<*>, dataClass: Class<*>): Loader {
        try {
            val loaders = ArrayList<Any?>()
            val entries = holder as ArrayList<*>
            val size = entries.size
            var ignoredAnyEntries = false
            var i = 0
            while (i < size) {
                val entry = entries[i] as LoaderEntry
                i++
                if ((handle as HashSet<*>).contains(entry)) {
                    // Remembered so that finding nothing only because of in-progress entries is
                    // not reported as an error.
                    ignoredAnyEntries = true
                    continue
                }
                if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    (handle as HashSet<Any?>).add(entry)
                    loaders.add(entry.factory.build(this))
                    (handle as HashSet<Any?>).remove(entry)
                }
            }
            // Several matches are merged into a CompositeLoader with the pool in extra, one match
            // is returned as is, and none gives EMPTY_LOADER or an error.
            if (loaders.size > 1) {
                return CompositeLoader(loaders, 2, extra as ThrowablePool?)
            }
            if (loaders.size == 1) {
                return loaders[0] as Loader
            }
            // For example, a nested request that only matches an entry already being built gets
            // EMPTY_LOADER, while a request nothing matches throws.
            if (!ignoredAnyEntries) {
                throw NoLoaderException("Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass)
            }
            return EMPTY_LOADER
        } catch (e: Throwable) {
            (handle as HashSet<*>).clear()
            throw e
        }
    }

    /**
     * Reads sections of a 1-byte type and 2-byte length from data, keeps palette, bitmap and
     * position state in handle, and emits a cue at each section of type 128.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, sink: CueSink) {
        val input = holder as ByteReader
        input.load(offset + length, data)
        input.setPosition(offset)
        if ((extra as Inflater?) == null) {
            extra = Inflater()
        }
        val inflated = owner as ByteReader
        // When maybeInflate reports success, the reader is reloaded with the inflated bytes and
        // parsing continues on them.
        if (ParseUtil.maybeInflate(input, inflated, extra as Inflater?)) {
            val inflatedData = inflated.data
            input.load(inflated.limit, inflatedData)
        }
        val state = handle as PgsCueState
        // State is cleared up front so nothing from an earlier call leaks into this one.
        state.planeWidth = 0
        val bitmapData = state.bitmapData as ByteReader
        state.planeHeight = 0
        state.bitmapX = 0
        state.bitmapY = 0
        state.bitmapWidth = 0
        state.bitmapHeight = 0
        bitmapData.reset(0)
        state.colorsSet = false
        val colors = state.colors
        val cues = ArrayList<SubtitleCue>()
        // Fewer than 3 bytes cannot hold a section header, so the loop ends.
        while (input.bytesLeft() >= 3) {
            val limit = input.limit
            val sectionType = input.readUnsignedByte()
            val sectionLength = input.readUnsignedShort()
            val nextSection = input.position + sectionLength
            var cue: SubtitleCue? = null
            // A section longer than the data jumps to the limit and ends parsing; for example,
            // with limit 100, position 3 and length 200, nextSection is 203.
            if (nextSection > limit) {
                input.setPosition(limit)
            } else {
                if (sectionType != 128) {
                    when (sectionType) {
                        // palette section
                        20 -> if (sectionLength % 5 == 2) {
                            input.skipBytes(2)
                            // Indexes the section does not list become 0, fully transparent.
                            Arrays.fill(colors, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val index = input.readUnsignedByte()
                                val luma = input.readUnsignedByte()
                                val chromaRed = input.readUnsignedByte()
                                val chromaBlue = input.readUnsignedByte()
                                val alpha = input.readUnsignedByte()
                                val lumaValue = luma.toDouble()
                                val cr = (chromaRed - 128).toDouble()
                                val red = Math.max(0, Math.min((1.402 * cr + lumaValue).toInt(), 255)) shl 16
                                val cb = (chromaBlue - 128).toDouble()
                                // YCbCr palette entry converted to ARGB
                                colors[index] = (Math.max(0, Math.min((lumaValue - 0.34414 * cb - cr * 0.71414).toInt(), 255)) shl 8) or
                                        ((alpha shl 24) or red) or Math.max(0, Math.min((1.772 * cb + lumaValue).toInt(), 255))
                            }
                            state.colorsSet = true
                        }
                        // bitmap section
                        21 -> run section@{
                            if (sectionLength < 4) {
                                return@section
                            }
                            input.skipBytes(3)
                            // Bit 0x80 marks the first fragment, which carries the total size,
                            // width and height before its pixels.
                            val isFirstFragment = 0x80 and input.readUnsignedByte()
                            var remaining = sectionLength - 4
                            if (isFirstFragment != 0) {
                                if (remaining < 7) {
                                    return@section
                                }
                                // The 24-bit total includes the 4 bytes of width and height, so
                                // 1004 leaves a 1000-byte buffer.
                                var totalLength = input.readUnsignedInt24()
                                if (totalLength < 4) {
                                    return@section
                                }
                                state.bitmapWidth = input.readUnsignedShort()
                                state.bitmapHeight = input.readUnsignedShort()
                                totalLength -= 4
                                bitmapData.reset(totalLength)
                                // 4 header bytes plus 7 bytes of size, width and height precede
                                // the pixel bytes.
                                remaining = sectionLength - 11
                            }
                            val position = bitmapData.position
                            val bitmapLimit = bitmapData.limit
                            if (position < bitmapLimit && remaining > 0) {
                                // Fragments append where the last one stopped, clamped to the
                                // space left, so extra bytes are ignored.
                                val count = Math.min(remaining, bitmapLimit - position)
                                input.readBytes(bitmapData.data, position, count)
                                bitmapData.setPosition(position + count)
                            }
                        }
                        // presentation section
                        22 -> if (sectionLength >= 19) {
                            state.planeWidth = input.readUnsignedShort()
                            state.planeHeight = input.readUnsignedShort()
                            input.skipBytes(11)
                            state.bitmapX = input.readUnsignedShort()
                            state.bitmapY = input.readUnsignedShort()
                        }
                        else -> {
                        }
                    }
                } else {
                    // A cue needs a known plane and bitmap size, a bitmap filled exactly to its
                    // limit, and a palette.
                    if (state.planeWidth != 0 && state.planeHeight != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0 &&
                        bitmapData.limit != 0 && bitmapData.position == bitmapData.limit && state.colorsSet
                    ) {
                        bitmapData.setPosition(0)
                        val pixelCount = state.bitmapWidth * state.bitmapHeight
                        val argb = IntArray(pixelCount)
                        var pixel = 0
                        // run-length decoding of the bitmap
                        while (pixel < pixelCount) {
                            val colorIndex = bitmapData.readUnsignedByte()
                            // A nonzero byte is one pixel of that palette color.
                            if (colorIndex != 0) {
                                argb[pixel] = colors[colorIndex]
                                pixel++
                                continue
                            }
                            val flags = bitmapData.readUnsignedByte()
                            // A zero flag byte writes no pixels; otherwise the low 6 bits give the
                            // run length, bit 0x40 adds a second length byte and bit 0x80 adds an
                            // explicit color index, or colors[0] is used.
                            if (flags != 0) {
                                var runLength = flags and 0x3f
                                if ((flags and 0x40) != 0) {
                                    // For example, flags 0x45 then 0x10 give (5 shl 8) or 0x10 =
                                    // 1296 pixels.
                                    runLength = (runLength shl 8) or bitmapData.readUnsignedByte()
                                }
                                val color = if ((flags and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                val end = pixel + runLength
                                Arrays.fill(argb, pixel, end, color)
                                pixel = end
                            }
                        }
                        val bitmap = Bitmap.createBitmap(argb, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888)
                        val bitmapX = state.bitmapX.toFloat()
                        val planeWidth = state.planeWidth.toFloat()
                        val bitmapY = state.bitmapY.toFloat()
                        val planeHeight = state.planeHeight.toFloat()
                        // Position and size are fractions of the plane; bitmapX 480 in a 1920-wide
                        // plane gives 0.25.
                        val widthFraction = state.bitmapWidth / planeWidth
                        val heightFraction = state.bitmapHeight / planeHeight
                        cue = SubtitleCue(
                            null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0, Int.MIN_VALUE,
                            -3.4028235E38f, widthFraction, heightFraction, Int.MIN_VALUE, 0.0f, 0
                        )
                    } else {
                        cue = null
                    }
                    // State is cleared after every type-128 section, with or without a cue, so the
                    // next one starts empty.
                    state.planeWidth = 0
                    state.planeHeight = 0
                    state.bitmapX = 0
                    state.bitmapY = 0
                    state.bitmapWidth = 0
                    state.bitmapHeight = 0
                    bitmapData.reset(0)
                    state.colorsSet = false
                }
                // Always jumps to the section end, so bytes left unread or skipped never throw off
                // the next header.
                input.setPosition(nextSection)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        // All cues of the call go out together with unset times.
        sink.onResult(TimedCues(C.TIME_UNSET, C.TIME_UNSET, cues))
    }

    fun enableFastScroll() {
        val view = holder as ViewGroup
        // Only RecyclerView is supported; the controller gets the drawables and style from the
        // constructor and is not kept by this method.
        if (view is RecyclerView) {
            val helper = RecyclerViewHelper(view)
            val trackDrawable = owner as Drawable?
            val thumbDrawable = handle as Drawable?
            val popupStyle = extra as PopupStyle?
            val scrollListener = ScrollListenerBridge(view)
            FastScrollController(view, helper, trackDrawable, thumbDrawable, popupStyle, scrollListener)
            return
        }
        // Other scrolling views throw with a message naming the class to use instead.
        if (view is NestedScrollView) {
            val message = "Please use " + FastScrollingNestedScrollView::class.java.simpleName + " instead of NestedScrollViewfor fast scroll"
            throw UnsupportedOperationException(message)
        }
        if (view is ScrollView) {
            val message = "Please use " + FastScrollingScrollView::class.java.simpleName + " instead of ScrollViewfor fast scroll"
            throw UnsupportedOperationException(message)
        }
        if (view is WebView) {
            val message = "Please use " + FastScrollingWebView::class.java.simpleName + " instead of WebViewfor fast scroll"
            throw UnsupportedOperationException(message)
        }
        val message = view.javaClass.simpleName + " is not supported for fast scroll"
        throw UnsupportedOperationException(message)
    }

    /**
     * Delegates to the attached parent of holder when there is one, else to the fallback in owner,
     * else reports zero.
     */
    suspend fun postFling(consumed: Long, available: Long): FlingVelocity {
        val node = holder as ScrollNode?
        val parent = if (node != null && node.isAttached) NodeTree.findParent(node) as ScrollNode? else null
        var result = 0L
        if (parent == null) {
            val fallback = owner as ScrollNode?
            if (fallback != null) {
                result = fallback.onPostFling(consumed, available).packed
            }
        } else {
            // Looks the parent up again; if it has gone in between, the result is zero.
            val current = holder as ScrollNode?
            var target: ScrollNode? = null
            if (current != null && current.isAttached) {
                target = NodeTree.findParent(current) as ScrollNode?
            }
            result = if (target == null) {
                0L
            } else {
                target.onPostFling(consumed, available).packed
            }
        }
        return FlingVelocity(result)
    }

    /**
     * Gives the attached parent of holder the first chance at the fling; with no parent, nothing
     * is consumed.
     */
    suspend fun preFling(available: Long): FlingVelocity {
        val node = holder as ScrollNode?
        var parent: ScrollNode? = null
        if (node != null && node.isAttached) {
            parent = NodeTree.findParent(node) as ScrollNode?
        }
        val result = if (parent == null) {
            0L
        } else {
            parent.onPreFling(available).packed
        }
        return FlingVelocity(result)
    }

    override fun onStart() {
        // Pairs with hideView(), which deselects the same frame.
        OverlayController.select(extra as OverlayController?, holder as FrameLayout?)
    }

    /**
     * Copies the view's text, color, typeface, size and gravity to the editing activity, and does
     * nothing when the controller has no activity.
     */
    override fun syncTextStyle() {
        val textView = owner as TextView
        val content = textView.text.toString()
        val textColor = textView.currentTextColor
        val font = textView.typeface
        var gravity = textView.gravity
        val textSize = textView.textSize
        // TOP|LEFT becomes LEFT, TOP|RIGHT becomes RIGHT
        if (gravity == 51) {
            gravity = 3
        } else if (gravity == 53) {
            gravity = 5
        }
        val activity: EditStatusActivity? = (extra as OverlayController).activity
        if (activity != null) {
            activity.applyTextStyle(handle as View?, content, textColor, font, textSize, gravity)
        }
    }

    /**
     * Closes the owned preview and frame references and clears both slots, so a second call passes
     * nulls.
     */
    @Synchronized
    fun release() {
        SharedRef.closeQuietly(handle as SharedRef?)
        handle = null
        SharedRef.closeAllQuietly(extra as ArrayList<*>?)
        extra = null
    }

    /**
     * Created on first use: no core threads, no thread cap and a hand-off queue, so each task
     * reuses an idle thread or starts a new one, and idle threads end after 60 seconds.
     */
    @Synchronized
    fun executorService(): ExecutorService {
        if ((holder as ThreadPoolExecutor?) == null) {
            val unit = TimeUnit.SECONDS
            val queue = SynchronousQueue<Runnable>()
            val name = HttpUtil.clientName + " Dispatcher"
            val threadFactory = NamedThreadFactory(name, false)
            holder = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
        }
        return holder as ThreadPoolExecutor
    }

    /**
     * A call must be in the given queue; after removing it, the freed slot is filled by
     * promoteCalls() outside the lock.
     */
    fun finishCall(calls: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!calls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteCalls()
    }

    /**
     * Stops the view's animation, ends its transition in the parent, then completes the effect.
     */
    override fun onCancel() {
        val view = holder as View
        view.clearAnimation()
        (owner as ViewGroup).endViewTransition(view)
        (handle as TransitionEffect).complete()
        if (FragmentLog.isEnabled(2)) {
            Objects.toString(extra as EffectOperation?)
        }
    }

    override fun invokeJs(msgIdentifier: Any?) {
        val target = holder as JsTarget?
        val message = msgIdentifier as String?
        val task = JsDispatchTask(target, message, handle as JsRequest?, 2)
        ((extra as BackgroundQueue).executor as TaskExecutorService).execute(task)
    }

    fun finished(call: QueuedCall) {
        // The host count drops before promotion, so a waiting call for the same host can take the
        // freed slot.
        call.callsPerHost.decrementAndGet()
        finishCall(handle as ArrayDeque<Any?>, call)
    }

    /**
     * The last key and its state are cached in handle and extra; a repeat of the same key object
     * skips the map.
     */
    fun stateFor(key: Any?): CachedPair {
        val cached = extra as CachedPair?
        if (handle === key && cached != null) {
            return cached
        }
        val map = owner as KeyedMap
        var found = map.get(key)
        if (found == null) {
            // A new state copies both fields of the template in holder.
            val template = holder as CachedPair
            val created = CachedPair()
            created.first = template.first
            created.second = template.second
            map.put(key, created)
            found = created
        }
        val state = found as CachedPair
        handle = key
        extra = state
        return state
    }

    /**
     * Lists each data class once, in registration order, from entries whose model class accepts
     * modelClass.
     */
    @Synchronized
    fun dataClassesFor(modelClass: Class<*>): ArrayList<Any?> {
        val dataClasses = ArrayList<Any?>()
        val entries = holder as ArrayList<*>
        val size = entries.size
        var i = 0
        while (i < size) {
            val entry = entries[i] as LoaderEntry
            i++
            if (!dataClasses.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                dataClasses.add(entry.dataClass)
            }
        }
        return dataClasses
    }

    override fun onFailure(e: Throwable) {
        // The failure is handed to the background executor with the same target, message and
        // request as the call.
        val task = JsFailureTask(this, e, holder as JsTarget?, owner as String?, handle as JsRequest?, 3)
        ((extra as BackgroundQueue).executor as TaskExecutorService).execute(task)
    }

    override fun onAdShown() {
        GateLog.log("keep gate watch ad")
        (extra as WatchAdAction).run()
    }

    fun velocityAt(playTimeNanos: Long, initialValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        if ((handle as AnimVector?) == null) {
            handle = initialValue.newInstance()
        }
        val vector = handle as AnimVector
        val size = vector.size()
        for (i in 0 until size) {
            val target = handle as AnimVector
            val spec = holder as DecaySpec
            val velocity = initialVelocity.get(i)
            val playTimeMillis = playTimeNanos / 1000000L
            val info = (spec.calculator as SplineCalculator).flingInfo(velocity)
            val duration = info.duration
            val coefficient = SplineMath.position(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).velocityCoefficient
            // Velocity per dimension is sign * coefficient * distance / duration * 1000, turning
            // per-millisecond into per-second; 50 ms into a 200 ms fling is fraction 0.25, and
            // zero duration counts as done.
            target.set(i, Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0f)
        }
        return handle as AnimVector
    }

    /**
     * The snapshot is swapped and the listener told under the same lock, so listeners never see a
     * half-done update; a null snapshot keeps the current one.
     */
    fun update(snapshot: LayoutSnapshot?, listener: SnapshotListener) {
        val lock = extra as ReentrantLock
        try {
            lock.lock()
            if (snapshot != null) {
                handle = snapshot
            }
            listener.onUpdate(holder as Extent?, owner as Extent?)
        } finally {
            lock.unlock()
        }
    }

    override fun onPurchased() {
        GateLog.log("keep gate " + "purchased")
        val context = holder as Context
        PremiumUnlocker.unlock(context)
    }

    /**
     * When the flag in owner is set, the gate could not show, so no action runs; otherwise a
     * decline starts the free look and an acceptance does nothing here.
     */
    override fun onGateClosed(accepted: Boolean) {
        if ((owner as GateFlag).value) {
            GateLog.log("keep gate could not show")
            return
        }
        if (!accepted) {
            GateLog.log("keep gate declined: switched to a free look")
            (handle as FreeLookAction).run()
        }
    }

    companion object {
        @JvmField
        var instance: MediaHub? = null

        @JvmField
        val DEFAULT_FACTORY = MultiLoaderFactory()

        /**
         * Returned by build() when matches exist but were all in progress.
         */
        @JvmField
        val EMPTY_LOADER = NoOpLoader(2)

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, executor: TaskRunner?): MediaHub {
            if (instance == null) {
                val hub = MediaHub()
                val applicationContext = context.applicationContext
                hub.holder = ChargingTracker(applicationContext, executor)
                hub.owner = BatteryLevelTracker(applicationContext, executor)
                hub.handle = NetworkTracker(applicationContext, executor)
                hub.extra = StorageTracker(applicationContext, executor)
                instance = hub
            }
            return instance as MediaHub
        }
    }
}
