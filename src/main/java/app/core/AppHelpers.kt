package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.C
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brarolor.audiostatusmaker.editor.EditStatusActivity
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.io.StringReader
import java.net.IDN
import java.net.InetAddress
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.security.DigestException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.AbstractCollection
import java.util.Calendar
import java.util.Locale
import kotlin.ByteArray
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlin.math.min
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Shared static helpers: usage preferences and permission tracking, resource lookups,
 * XMP motion-photo parsing, host canonicalisation and APK signature verification.
 */
abstract class AppHelpers {
    abstract fun setOwnerThread(thread: Waiter, newOwner: Thread)

    abstract fun setNextWaiter(node: Waiter, next: Waiter)

    abstract fun compareAndSetHead(future: FutureState, expect: Waiter, update: Waiter): Boolean

    abstract fun compareAndSetNext(
        node: AbstractFuture,
        expect: PendingCallback,
        update: PendingCallback,
    ): Boolean

    abstract fun waiterHead(future: AbstractFuture): Waiter?

    abstract fun waiterTail(future: AbstractFuture): PendingCallback?

    abstract fun compareAndSetState(
        future: FutureState,
        expect: Any?,
        update: Any,
    ): Boolean

    companion object {
        /**
         * Written once by initNativeLoader inside synchronized(AppHelpers::class.java) and read
         * under the same lock by isNativeLoaderInitialized and loadNativeLibrary; it stays null
         * until then, and loadNativeLibrary throws while it is null.
         */
        @JvmField
        var delegate: NativeLoaderDelegate? = null

        @JvmField
        val PATH_CACHE: KeyedStep =
            KeyedStep(1707825539, HashStep(16), false)

        @JvmField
        val ROOT_CACHE: KeyedStep =
            KeyedStep(-1340905034, HashStep(17), false)

        @JvmField
        val ENTRY_CACHE: KeyedStep =
            KeyedStep(-851192803, RotateStep(7), false)

        @JvmField
        val NO_OWNER: ConsumeParams = ConsumeParams(3, "NO_OWNER")

        /**
         * This list contains the MicroVideo and MotionPhoto properties to be read from image files.
         */
        @JvmField
        val MOTION_PHOTO_KEYS: Array<String> =
            arrayOf(
                "Camera:MotionPhoto",
                "GCamera:MotionPhoto",
                "Camera:MicroVideo",
                "GCamera:MicroVideo",
            )

        /**
         * This list contains the MicroVideo and MotionPhoto presentation timestamp properties to be read
         * from image files.
         */
        @JvmField
        val MOTION_PHOTO_TIMESTAMP_KEYS: Array<String> =
            arrayOf(
                "Camera:MotionPhotoPresentationTimestampUs",
                "GCamera:MotionPhotoPresentationTimestampUs",
                "Camera:MicroVideoPresentationTimestampUs",
                "GCamera:MicroVideoPresentationTimestampUs",
            )

        /**
         * This list contains the MicroVideo offset properties to be read from image files.
         */
        @JvmField
        val MICRO_VIDEO_OFFSET_KEYS: Array<String> =
            arrayOf(
                "Camera:MicroVideoOffset",
                "GCamera:MicroVideoOffset",
            )

        @JvmField
        val sharedLock: SharedLock = SharedLock(18)

        /** Number of content sections digested: contents, central directory, end of central directory. */
        private const val CHUNK_SOURCE_COUNT = 3

        /**
         * The failed result that a continuation is resumed with; Java callers hand it straight to
         * resumeWith.
         */
        @JvmStatic
        @JvmName("toFailure")
        fun toFailure(exception: Throwable): kotlin.Result<Any?> = kotlin.Result.failure(exception)

        /**
         * Compares today's date, formatted dd/MM/yyyy in the default locale, with the stored
         * last_review_request_date text. The default 1900/12/31 puts the year first, so it can
         * never equal a formatted date and an absent key reads as false. Whatever writes the key
         * must use the same dd/MM/yyyy pattern for a match to occur.
         */
        @JvmStatic
        fun isReviewRequestedToday(activity: EditStatusActivity): Boolean {
            val time = Calendar.getInstance().time
            return SimpleDateFormat("dd/MM/yyyy").format(time) ==
                activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
                    .getString("last_review_request_date", "1900/12/31")
        }

        /**
         * Same date comparison as isReviewRequestedToday, against last_rate_us_dialog_day; the
         * writer of that key must also format with dd/MM/yyyy.
         */
        @JvmStatic
        fun isRateUsDialogShownToday(activity: EditStatusActivity): Boolean {
            val time = Calendar.getInstance().time
            return SimpleDateFormat("dd/MM/yyyy").format(time) ==
                activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
                    .getString("last_rate_us_dialog_day", "1900/12/31")
        }

        /**
         * True when the current tag carries the attribute in the Android resource namespace,
         * whatever its value; an empty value still counts because only null is tested.
         * getTintColorStateList, getComplexColor and getNamedString use it to ignore attributes
         * the XML never set.
         */
        @JvmStatic
        fun hasAndroidAttribute(
            parser: XmlPullParser,
            attrName: String,
        ): Boolean =
            null != parser.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                attrName,
            )

        /**
         * A missing waveform_touch_to_play reads as 1, so the first call stores 2 and each later
         * call adds one.
         */
        @JvmStatic
        fun incrementWaveformTouchToPlay(activity: EditStatusActivity) {
            val sp =
                activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)

            val newCount =
                sp.getInt(
                    "waveform_touch_to_play",
                    1,
                ) + 1

            sp.edit().putInt(
                "waveform_touch_to_play",
                newCount,
            ).apply()
        }

        /**
         * Reads each permission's count through getDeniedCount, which sees only values already
         * applied, and queues count + 1 in one shared editor applied at the end. A permission
         * listed twice therefore reads the same stored count both times and ends up one higher,
         * not two. An empty list applies an empty edit.
         */
        @JvmStatic
        fun incrementDeniedCounts(
            context: Context,
            permissions: List<String>,
        ) {
            val spEditor =
                context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE).edit()

            for (perm in permissions) {
                val count = getDeniedCount(context, perm)
                spEditor.putInt(
                    "denied_count" + perm,
                    count + 1,
                )
            }

            spEditor.apply()
        }

        /** A new job for a holder's scope, whose children fail on their own (a supervisor job). */
        @JvmStatic
        fun createDefault(): JobHandle = JobHandle(kotlinx.coroutines.SupervisorJob(null))

        /**
         * The key succesful_status_count is spelled this way and must stay identical to the one
         * read by getSuccessfulStatusCount. apply() updates the in-memory preferences at once, so
         * a read made during AnalyticsHelper.reportUsageStats would already see the new count.
         */
        @JvmStatic
        fun incrementSuccessfulStatusCount(context: Context) {
            val sp = context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)

            val newCount =
                sp.getInt(
                    "succesful_status_count",
                    0,
                ) + 1

            sp.edit().putInt(
                "succesful_status_count",
                newCount,
            ).apply()

            AnalyticsHelper.reportUsageStats(context)
        }

        /**
         * Keeps one counter per argument under the prefix tool_use_count_, so the argument must be
         * stable across calls; an absent counter starts at 0 and the first call stores 1.
         */
        @JvmStatic
        fun incrementToolUseCount(activity: EditStatusActivity, cpuInfoKey: String) {
            val key = "tool_use_count_" + cpuInfoKey
            val sp =
                activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)

            val count = sp.getInt(key, 0)

            sp.edit().putInt(key, count + 1).apply()
        }

        /**
         * The early return, itself a locked read, makes a call after setup a silent no-op. Two
         * threads that both pass it before either stores a delegate then queue on the lock: the
         * first installs its delegate and the second fails the check with IllegalStateException
         * instead of replacing it.
         */
        @JvmStatic
        fun initNativeLoader(delegate: NativeLoaderDelegate) {
            if (isNativeLoaderInitialized()) {
                return
            }
            synchronized(AppHelpers::class.java) {
                check(Companion.delegate == null) {
                    "Cannot re-initialize NativeLoader."
                }
                Companion.delegate = delegate
            }
        }

        /**
         * Example: a font scale of 1.3 returns true and 1.15 returns false; the scale comes from
         * the given context's own configuration, so a context with an overridden configuration is
         * judged by that override.
         */
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            val activityConfig = context.resources.configuration

            return activityConfig.fontScale >= 1.3f
        }

        @JvmStatic
        fun isNativeLoaderInitialized(): Boolean {
            synchronized(AppHelpers::class.java) {
                return delegate != null
            }
        }

        /**
         * 1 is View.LAYOUT_DIRECTION_RTL, so this is true only when the view's resolved direction
         * is right-to-left.
         */
        @JvmStatic
        fun isRtlLayout(view: View): Boolean = view.layoutDirection == 1

        /**
         * The delegate is read inside the lock but loadLibrary runs after the lock is released, so
         * a slow library load does not hold up other callers of the lock. With no delegate
         * installed it throws IllegalStateException rather than loading anything.
         */
        @JvmStatic
        fun loadNativeLibrary(libName: String): Boolean {
            val current =
                synchronized(AppHelpers::class.java) {
                    delegate
                        ?: throw IllegalStateException(
                            "NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate()).",
                        )
                }
            return current.loadLibrary(libName)
        }

        /**
         * A null condition gives false. Otherwise the condition's field must equal the segment's
         * fieldPath, and a segment of kind 3 matches only the ARRAY_CONTAINS and
         * ARRAY_CONTAINS_ANY operators while a segment of any other kind matches only the
         * remaining operators. Example: kind 3 with ARRAY_CONTAINS gives true, kind 1 with
         * ARRAY_CONTAINS gives false.
         */
        @JvmStatic
        fun matchesArrayContainsCondition(
            qg: FilterCondition?,
            w: IndexSegment,
        ): Boolean {
            if (qg != null) {
                val operator = qg.operator
                if (qg.field == w.fieldPath) {
                    val targetHasContains: Boolean =
                        operator == ConditionOperator.ARRAY_CONTAINS ||
                                operator == ConditionOperator.ARRAY_CONTAINS_ANY
                    if ((w.kind == 3) == targetHasContains) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * True only when the field equals the segment's fieldPath and kind and direction pair up
         * as 1 with 1 or 2 with 2; kind 3 never matches here, nor does any other direction value.
         */
        @JvmStatic
        fun matchesEqualCondition(
            xv: Requirement,
            w: IndexSegment,
        ): Boolean {
            val field = xv.field
            val direction = xv.direction
            val targetField = w.fieldPath
            val kind = w.kind
            return field == targetField &&
                (kind == 1 && direction == 1 || kind == 2 && direction == 2)
        }

        /**
         * With no theme the attributes resolve against the resources alone, so theme attribute
         * references stay unresolved; with a theme, defStyleAttr and defStyleRes are both 0, so no
         * default style is applied. In both cases the caller owns the returned TypedArray and must
         * recycle it.
         */
        @JvmStatic
        fun obtainAttributes(
            res: Resources,
            theme: Resources.Theme?,
            set: AttributeSet,
            attrs: IntArray,
        ): TypedArray =
            if (theme == null) {
                res.obtainAttributes(set, attrs)
            } else {
                theme.obtainStyledAttributes(set, attrs, 0, 0)
            }

        /**
         * Walks the XMP packet event by event until the closing x:xmpmeta tag. An rdf:Description
         * must carry one of MOTION_PHOTO_KEYS equal to 1, or parse returns null at once; it then
         * takes a timestamp and, when an offset key exists, builds a two-item list. A Container or
         * GContainer directory replaces whatever list was built before it, so the last list seen
         * wins, and an empty list at the end gives null.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parse(xmp: String): MotionPhotoInfo? {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(StringReader(xmp))

            // Check that the XMP metadata starts with the tag "x:xmpmeta"
            parser.next()
            // The very first event must be the x:xmpmeta start tag; any other first event, such as
            // leading whitespace text or another element, rejects the packet with XmpException.
            if (!XmlUtils.isStartTag(parser, "x:xmpmeta")) {
                throw XmpException.create(
                    /* cause= */ null,
                    "Couldn't find xmp metadata",
                )
            }

            var containerItems: AbstractCollection<*> = ItemList.EMPTY
            // Unset timestamp marker.
            var timestampUs = C.TIME_UNSET
            // Start reading XMP elements from the inside
            do {
                parser.next()
                if (XmlUtils.isStartTag(parser, "rdf:Description")) {
                    // Check that this is a motion photo; any other description ends the parse
                    var motionPhoto: String? = null
                    for (key in MOTION_PHOTO_KEYS) {
                        motionPhoto = XmlUtils.getAttributeValue(parser, key)
                        if (motionPhoto != null) {
                            break
                        }
                    }
                    // Only the first key found is examined; toInt() throws NumberFormatException
                    // for non-numeric text, and that propagates out of parse. A value such as 0 or
                    // 2 gives null.
                    if (motionPhoto == null || motionPhoto.toInt() != 1) {
                        // The MicroVideo tag wasn't present or had the wrong value
                        return null
                    }

                    // Loop through the timestamp fields to find one containing a value
                    timestampUs = C.TIME_UNSET
                    // Keys are tried in array order and the first one present is used even if
                    // others also appear; a stored -1 becomes the unset marker, and non-numeric
                    // text throws NumberFormatException.
                    for (key in MOTION_PHOTO_TIMESTAMP_KEYS) {
                        val timestampString = XmlUtils.getAttributeValue(parser, key) ?: continue
                        timestampUs = timestampString.toLong()
                        if (timestampUs == -1L) {
                            // Replace -1 with the unset marker.
                            timestampUs = C.TIME_UNSET
                        }
                        break
                    }

                    // Find the MicroVideo offset
                    containerItems = ItemList.EMPTY
                    // The offset fills the first ContainerItem field, the one parseDirectoryItems
                    // fills from Length, while the image item gets 0 there. Example:
                    // MicroVideoOffset 123456 yields a JPEG item with 0 and an MP4 item with
                    // 123456. Without an offset key the list is emptied again, so a description
                    // alone gives null unless a directory comes after it.
                    for (key in MICRO_VIDEO_OFFSET_KEYS) {
                        val microVideoOffsetString = XmlUtils.getAttributeValue(parser, key)
                        if (microVideoOffsetString != null) {
                            val microVideoOffset = microVideoOffsetString.toLong()
                            containerItems =
                                ItemList.of(
                                    ContainerItem(0L, 0L, "image/jpeg"),
                                    ContainerItem(microVideoOffset, 0L, "video/mp4"),
                                )
                            break
                        }
                    }
                } else if (XmlUtils.isStartTag(
                        parser,
                        "Container:Directory",
                    )
                ) {
                    // If there's a container directory, parse it
                    containerItems = parseDirectoryItems(parser, "Container", "Item")
                } else if (XmlUtils.isStartTag(
                        parser,
                        "GContainer:Directory",
                    )
                ) {
                    // Try parsing the old namespace
                    containerItems =
                        parseDirectoryItems(parser, "GContainer", "GContainerItem")
                }
            } while (!XmlUtils.isEndTag(
                    parser,
                    "x:xmpmeta",
                )
            )

            // Also reached when a directory held an item lacking Mime or Semantic, since
            // parseDirectoryItems then returns an empty list.
            if (containerItems.isEmpty()) {
                // No media items were found
                return null
            }

            // timestampUs here is the one set by the last rdf:Description read, or the unset
            // marker if none supplied one.
            return MotionPhotoInfo(
                timestampUs,
                containerItems,
                6,
            )
        }

        /**
         * Trims surrounding whitespace first, so " 42 " gives 42; empty, non-numeric or
         * out-of-range text gives 0 instead of throwing, so a stored 0 cannot be told apart from a
         * failed parse.
         */
        @JvmStatic
        fun parseLongSafe(
            size: String,
        ): Long {
            return try {
                size.trim().toLong()
            } catch (e: java.lang.NumberFormatException) {
                0
            }
        }

        /**
         * Consumes events from the parser's current position up to the closing namespace:Directory
         * tag, leaving the parser on that end tag for the caller's loop to continue from. The
         * element tag uses namespace while attribute names use itemName, so GContainer:Item
         * elements carry GContainerItem:Mime. An item missing Mime or Semantic makes the method
         * return an empty list at once, with the parser still inside the directory.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseDirectoryItems(
            parser: XmlPullParser, namespace: String, itemName: String,
        ): ItemList<*> {
            val containerItems = ItemList.builder<ContainerItem>()

            val itemTag = namespace + ":Item"

            val directoryTag = namespace + ":Directory"

            do {
                parser.next()

                if (XmlUtils.isStartTag(parser, itemTag)) {
                    val mimeType = itemName + ":Mime"
                    val semantic = itemName + ":Semantic"
                    val length = itemName + ":Length"
                    val padding = itemName + ":Padding"

                    val itemMime = XmlUtils.getAttributeValue(parser, mimeType)
                    val itemSemantic = XmlUtils.getAttributeValue(parser, semantic)
                    val itemLength = XmlUtils.getAttributeValue(parser, length)
                    val itemPadding = XmlUtils.getAttributeValue(parser, padding)

                    if (itemMime == null || itemSemantic == null) {
                        // Either the MIME type, Semantic field, or both were missing.
                        return ItemList.EMPTY
                    } else {
                        // Absent Length or Padding count as 0, while present but non-numeric
                        // values throw NumberFormatException out of the parse; Semantic must be
                        // present but is not stored.
                        containerItems.add(
                            ContainerItem(
                                if (itemLength != null)
                                    itemLength.toLong()
                                else
                                    0L,
                                (if (itemPadding != null)
                                    itemPadding.toLong()
                                else
                                    0L),
                                itemMime,
                            ),
                        )
                    }
                }
            } while (!XmlUtils.isEndTag(
                    parser,
                    directoryTag,
                ) // Reached the end of the directory
            )
            return containerItems.build()
        }

        /**
         * Each listed integer maps to one PorterDuff mode; every other value, negative ones
         * included, returns defaultMode unchanged.
         */
        @JvmStatic
        fun parseTintMode(value: Int, defaultMode: PorterDuff.Mode): PorterDuff.Mode =
            when (value) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> defaultMode
            }

        /** Reads the stored emoji usage entries, each split into type, variation and count. */
        @JvmStatic
        fun getEmojiUsage(context: Context): ArrayList<Array<String>> {
            val sp = context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
            val emojiUsage = ArrayList<Array<String>>()

            val emojiUsageString =
                sp.getString(
                    "emoji_usage",
                    null,
                )

            // Entries are newline-separated; trailing empty pieces from a final newline are
            // dropped, and an empty line in the middle still reaches the loop, where it fails the
            // colon test and is skipped.
            if (emojiUsageString != null && !emojiUsageString.isEmpty()) {
                for (entryString in emojiUsageString.split("\n".toRegex()).dropLastWhile { it.isEmpty() }) {
                    // Splits on the last two colons so the type may itself contain colons.
                    // Example: "a:b:smile:tone:3" gives typeEnd 9 and variationEnd 14, hence type
                    // "a:b:smile", variation "tone" and count "3". Lines with fewer than two
                    // colons or an empty type (typeEnd 0) are skipped; an empty variation is kept,
                    // and the count stays text without any number check.
                    val typeEnd = entryString.lastIndexOf(':', entryString.lastIndexOf(':') - 1)
                    val variationEnd = entryString.lastIndexOf(':')
                    if (typeEnd > 0 && variationEnd > typeEnd) {
                        val usageType = entryString.substring(0, typeEnd)
                        val usedVariation = entryString.substring(typeEnd + 1, variationEnd)
                        val usageCount = entryString.substring(variationEnd + 1)

                        emojiUsage.add(
                            arrayOf(usageType, usedVariation, usageCount),
                        )
                    }
                }
            }

            return emojiUsage
        }

        /**
         * Sets each listed permission's counter back to 0 in one editor rather than removing the
         * key; getDeniedCount reads both cases as 0.
         */
        @JvmStatic
        fun resetDeniedCounts(context: Context, permissions: ArrayList<String>) {
            val spEditor =
                context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE).edit()
            for (perm in permissions) {
                spEditor.putInt("denied_count" + perm, 0)
            }
            spEditor.apply()
        }

        /** Binary search over the table's offsets; returns the match or the insertion point. */
        @JvmStatic
        fun findOffsetIndex(table: OffsetTable, index: Int): Int {
            // Searches offsets for index + 1 over positions 0 to items.size - 1, so offsets must
            // be sorted ascending and at least that long. A hit returns its position; a miss
            // leaves position = -low - 1, which inv() turns back into low, the first position
            // whose offset exceeds the target. Example: offsets [2, 5, 9] with index 4 finds 5 at
            // position 1; index 5 searches for 6, ends with low 2 and returns 2.
            val offsets = table.offsets
            val target = index + 1
            var low = 0
            var high = table.items.size - 1
            var position = 0
            while (true) {
                if (low > high) {
                    position = -low - 1
                    break
                }
                // ushr halves the sum as an unsigned value, so the midpoint stays correct even if
                // low + high overflows Int.
                position = (low + high) ushr 1
                val midValue = offsets[position]
                if (midValue < target) {
                    low = position + 1
                    continue
                }
                if (midValue <= target) {
                    break
                }
                high = position - 1
            }
            if (position >= 0) {
                return position
            }
            return position.inv()
        }

        /**
         * The selector may return any Number; it is range-checked after toInt(), so a fractional
         * choice is truncated before the check. A null choice or a value outside supportedRange
         * throws ConfigurationException quoting the lower and upper bounds.
         */
        @JvmStatic
        fun selectJpegQuality(selector: ValueSelector, supportedRange: SupportedRange): Int {
            val selected =
                selector.select(supportedRange)
                    ?: throw ConfigurationException(
                        null,
                        "Jpeg quality configuration selector couldn't select a value. Supported parameters from: " +
                            supportedRange.lower + " to " + supportedRange.upper + ".",
                    )
            val number = selected as Number
            if (!supportedRange.contains(number.toInt())) {
                throw ConfigurationException(
                    null,
                    "Integer configuration selector selected value " + selected +
                        ". However it's not in the supported set of values. Supported parameters from: " +
                        supportedRange.lower + " to " + supportedRange.upper + ".",
                )
            }
            return number.toInt()
        }

        /**
         * Only ever stores true; nothing in this object writes false to these flags, and
         * getPreferenceFlag reads an absent key as false.
         */
        @JvmStatic
        fun setPreferenceFlag(context: Context, key: String) {
            context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
                .edit().putBoolean(key, true).apply()
        }

        /**
         * The caller supplies the timestamp, so its unit and clock must match whatever reads
         * last_fullscreen_ad_shown_at.
         */
        @JvmStatic
        fun setLastFullscreenAdShownAt(context: Context, time: Long) {
            context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
                .edit().putLong("last_fullscreen_ad_shown_at", time).apply()
        }

        /**
         * On API 33 and later a storage request is recognised when it contains write storage,
         * READ_MEDIA_AUDIO and READ_MEDIA_IMAGES, extra entries allowed; below 33 it must be
         * exactly the write and read storage pair. Such a request sets only storage_perms_denied
         * and returns. Otherwise every listed permission with its own flag is marked and unknown
         * ones are ignored; isPermissionsDenied uses the same grouping, so the two must change
         * together.
         */
        @JvmStatic
        fun markPermissionsDenied(activity: EditStatusActivity, perms: Array<String>) {
            val permsList = perms.asList()
            val storageGroup =
                if (Build.VERSION.SDK_INT >= 33) {
                    permsList.contains("android.permission.WRITE_EXTERNAL_STORAGE") &&
                        permsList.contains("android.permission.READ_MEDIA_AUDIO") &&
                        permsList.contains("android.permission.READ_MEDIA_IMAGES")
                } else {
                    perms.size == 2 &&
                        perms.asList().contains("android.permission.WRITE_EXTERNAL_STORAGE") &&
                        perms.asList().contains("android.permission.READ_EXTERNAL_STORAGE")
                }
            if (storageGroup) {
                setPreferenceFlag(activity, "storage_perms_denied")
                return
            }
            for (perm in perms) {
                if (perm == "android.permission.WRITE_EXTERNAL_STORAGE") {
                    setPreferenceFlag(activity, "write_storage_perm_denied")
                } else if (perm == "android.permission.RECORD_AUDIO") {
                    setPreferenceFlag(activity, "record_audio_perm_denied")
                } else if (perm == "android.permission.CAMERA") {
                    setPreferenceFlag(activity, "camera_perm_denied")
                } else if (perm == "android.permission.READ_EXTERNAL_STORAGE") {
                    setPreferenceFlag(activity, "read_storage_perm_denied")
                }
            }
        }

        /**
         * Each call builds a new Toggle starting as false; no instance is shared between callers.
         */
        @JvmStatic
        fun newToggle(): Toggle = Toggle(false)

        /** Suspends, then resumes the caller with [e] from the background dispatcher. */
        @JvmStatic
        suspend fun suspendAndThrow(e: Exception) {
            // The block hands a task to the background dispatcher and returns COROUTINE_SUSPENDED,
            // so the caller stays suspended until that task runs. intercepted() routes the
            // resumption back through the caller's own dispatcher, so the exception is rethrown at
            // the suspension point on the caller's context, not on the background thread.
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                AppDispatchers.background.dispatch(
                    continuation.context,
                    Runnable {
                        continuation.intercepted().resumeWithException(e)
                    },
                )
                COROUTINE_SUSPENDED
            }
        }

        /**
         * Validates each size through SizeChecks.validate before wrapping it, so an invalid second
         * value fails after the first has already been checked and wrapped, and nothing is
         * returned.
         */
        @JvmStatic
        fun createValuePair(first: Int, second: Int): ValuePair {
            SizeChecks.validate(first)
            val firstValue = FixedValue(first)
            SizeChecks.validate(second)
            val secondValue = FixedValue(second)
            return ValuePair(firstValue, secondValue)
        }

        /**
         * A Failure rethrows the exception it holds; any other value, null included, passes
         * without effect.
         */
        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is Failure) {
                throw value.exception
            }
        }

        /**
         * Each Long packs two floats, the high 32 bits holding the first component and the low 32
         * bits the second, decoded with intBitsToFloat. The result is the smaller per-axis ratio
         * b/a. Example: a = (100, 50) and b = (200, 200) give min(2.0, 4.0) = 2.0. A zero
         * component in a yields Infinity or NaN, not an exception.
         */
        @JvmStatic
        fun minScaleRatio(a: Long, b: Long): Float {
            val ax = java.lang.Float.intBitsToFloat((a shr 32).toInt())
            val ay = java.lang.Float.intBitsToFloat((a and 0xffffffffL).toInt())
            val bx = java.lang.Float.intBitsToFloat((b shr 32).toInt())
            val by = java.lang.Float.intBitsToFloat((b and 0xffffffffL).toInt())
            return min(bx / ax, by / ay)
        }

        /** Returns the canonical form of [host], or null if it is not a valid host name or IP address. */
        @JvmStatic
        fun toCanonicalHost(host: String): String? {
            // Any host containing a colon is parsed as an IPv6 literal, with or without
            // surrounding brackets; a decode failure gives null.
            if (host.contains(":")) {
                val address =
                    (if (host.startsWith("[") && host.endsWith("]")) {
                        decodeIpv6(host, 1, host.length - 1)
                    } else {
                        decodeIpv6(host, 0, host.length)
                    }) ?: return null
                val bytes = address.address
                if (bytes.size == 16) {
                    // Find the longest run of zero groups, which is written as "::".
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    // Runs are measured in bytes and qualify only from 4 bytes, two zero groups; a
                    // later run must be strictly longer to win, so ties keep the earlier one.
                    // After a run, i skips past the non-zero group that ended it. Example:
                    // 2001:db8:0:0:0:0:0:1 has its run at offset 4 with length 10.
                    while (i < bytes.size) {
                        var runEnd = i
                        while (runEnd < 16 && bytes[runEnd].toInt() == 0 && bytes[runEnd + 1].toInt() == 0) {
                            runEnd += 2
                        }
                        val runLength = runEnd - i
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = i
                            longestRunLength = runLength
                        }
                        i = runEnd + 2
                    }
                    val result = TextBuffer()
                    i = 0
                    // The chosen run is written as a single ':' and skipped; the separator written
                    // before the following group supplies the second colon. In the example, 2001
                    // and db8 are written, the run becomes ':', then ':' and 1 follow, giving
                    // 2001:db8::1. A run at offset 0 as in ::1 works the same way, and a run
                    // reaching byte 16 gets its second colon from the check below.
                    while (i < bytes.size) {
                        if (i == longestRunOffset) {
                            result.writeByte(':'.code)
                            i += longestRunLength
                            if (i == 16) {
                                result.writeByte(':'.code)
                            }
                            continue
                        }
                        if (i > 0) {
                            result.writeByte(':'.code)
                        }
                        val group = (bytes[i].toInt() and 0xff) shl 8 or (bytes[i + 1].toInt() and 0xff)
                        result.writeHex(group.toLong())
                        i += 2
                    }
                    return result.readUtf8()
                }
                // InetAddress only holds 4- or 16-byte addresses, so any other length is reported
                // as an AssertionError instead of null.
                if (bytes.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
                return address.hostAddress
            } else {
                try {
                    // IDN.toASCII converts Unicode labels to their ASCII form and throws
                    // IllegalArgumentException on input it rejects, which the catch turns into
                    // null; lowercasing with Locale.US keeps the result independent of the device
                    // locale.
                    val ascii = IDN.toASCII(host).lowercase(Locale.US)
                    if (ascii.length != 0) {
                        for (c in ascii) {
                            // Rejects control characters, DEL and anything non-ASCII, plus space
                            // and the characters #%/:?@[\] ; an empty ASCII result skips the loop
                            // and also ends in null.
                            if (c.code <= 31 || c.code >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
                                return null
                            }
                        }
                        return ascii
                    }
                } catch (e: IllegalArgumentException) {
                }
            }
            return null
        }

        /**
         * An absent notifications_opted_in key counts as opted in, so users are treated as opted
         * in until something stores false.
         */
        @JvmStatic
        fun areNotificationsOptedIn(context: Context): Boolean =
            context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
                .getBoolean("notifications_opted_in", true)

        /**
         * Whether the system lets the app post notifications: not blocked in the app's settings
         * and, from API 33, the notification permission granted.
         */
        @JvmStatic
        fun areNotificationsEnabled(context: Context): Boolean {
            if (!androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return false
            }
            return Build.VERSION.SDK_INT < 33 ||
                context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun getBundleValue(
            source: Bundle,
            field: String,
            expectedClass: Class<*>,
            defVal: Any?,
        ): Any? {
            // A missing key and a stored null both return defVal. isAssignableFrom accepts
            // subclasses, so an expected Number accepts a stored Long; a mismatch throws
            // IllegalStateException naming the field and both classes.
            val value = source.get(field) ?: return defVal
            if (!expectedClass.isAssignableFrom(value.javaClass)) {
                throw IllegalStateException(
                    "Invalid conditional user property field type. '" +
                            field + "' expected [" + expectedClass.canonicalName + "] but was [" + value.javaClass.canonicalName + "]",
                )
            }
            return value
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Failure = Failure(exception)

        @JvmStatic
        fun putBundleValue(bundle: Bundle, value: Any) {
            // Only Double and Long keep their type under the key "value"; everything else, an Int
            // or Float included, is stored as its toString() text, so 5 becomes "5".
            if (value is Double) {
                bundle.putDouble("value", value)
                return
            }
            if (value is Long) {
                bundle.putLong("value", value)
                return
            }
            bundle.putString("value", value.toString())
        }

        /** Decodes an IPv6 address (optionally with an embedded IPv4 suffix) from input[pos, limit). */
        @JvmStatic
        fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
            // Fills a 16-byte array two bytes per hex group, with b as the write index. On "::" it
            // reserves one zero group and records compress as the index after it; at the end the
            // bytes written after compress are moved to the tail and the gap zero-filled. Example
            // "::1": compress is 2, group 1 lands in bytes 2 and 3, then moves to 14 and 15 while
            // bytes 2 to 13 are zeroed. Null results cover more than eight groups, a second "::",
            // and missing separators.
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            var i = pos
            while (i < limit) {
                if (b == 16) {
                    return null
                }
                if (i + 2 <= limit && input.startsWith("::", i)) {
                    if (compress != -1) {
                        return null
                    }
                    i += 2
                    b += 2
                    compress = b
                    if (i == limit) {
                        break
                    }
                } else if (b != 0) {
                    if (input.startsWith(":", i)) {
                        i++
                    } else if (input.startsWith(".", i)) {
                        // Decode the embedded IPv4 address into the last four bytes.
                        val addressStart = b - 2
                        var addressOffset = addressStart
                        // The group just read as hex is reread as the first decimal octet,
                        // starting again at groupOffset, and its two bytes are overwritten, so the
                        // IPv4 suffix takes exactly four bytes. Octets must be 0 to 255, separated
                        // by single dots, and the suffix must run to limit; the later check
                        // requires addressOffset to reach b + 2, meaning exactly four octets.
                        var j = groupOffset
                        while (j < limit) {
                            if (addressOffset == 16) {
                                return null
                            }
                            if (addressOffset != addressStart) {
                                if (input[j] != '.') {
                                    return null
                                }
                                j++
                            }
                            var value = 0
                            var k = j
                            while (k < limit) {
                                val c = input[k]
                                if (c < '0' || c > '9') {
                                    break
                                }
                                // A zero already accumulated when a further digit arrives means a
                                // leading zero, so "012" and "00" are rejected while a lone "0"
                                // passes.
                                if (value == 0 && j != k) {
                                    return null
                                }
                                value = value * 10 + (c - '0')
                                if (value > 255) {
                                    return null
                                }
                                k++
                            }
                            if (k - j == 0) {
                                return null
                            }
                            address[addressOffset] = value.toByte()
                            addressOffset++
                            j = k
                        }
                        if (addressOffset != b + 2) {
                            return null
                        }
                        // Counts the two bytes the suffix adds beyond the overwritten group; the
                        // suffix consumed the rest of the input, so parsing stops here.
                        b += 2
                        break
                    } else {
                        return null
                    }
                }
                groupOffset = i
                var value = 0
                while (i < limit) {
                    // parseHexDigit returns -1 for a non-hex character, which ends the group; that
                    // character is then checked on the next pass as ':' or '.'.
                    val hexDigit = NetUtils.parseHexDigit(input[i])
                    if (hexDigit == -1) {
                        break
                    }
                    value = (value shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // An empty group, as after the trailing colon in "1:", or one with more than four
                // hex digits fails.
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                address[b++] = (value ushr 8 and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }
            // Without "::" the address needs exactly eight groups, so b must already be 16.
            if (b != 16) {
                if (compress == -1) {
                    return null
                }
                System.arraycopy(address, compress, address, 16 - (b - compress), b - compress)
                address.fill(0.toByte(), compress, 16 - b + compress)
            }
            return InetAddress.getByAddress(address)
        }

        /**
         * Returns 1 for an invalid image. Otherwise the sample size grows until the larger
         * dimension divided by it (integer division) is at most maxBitmapSize: JPEG sizes double,
         * other formats step by one. Example: 3000 px with a limit of 1024 gives 2 then 4 (750)
         * for JPEG, but 2 then 3 (1000) for other formats.
         */
        @JvmStatic
        fun computeSampleSize(
            rotationOptions: RotationOptions,
            encodedImage: Task,
            maxBitmapSize: Int,
        ): Int {
            if (!Task.isValid(encodedImage)) {
                return 1
            }

            check(Task.isValid(encodedImage))

            var sampleSize = 1

            // parseMetadataIfNeeded runs before each read of height, width and imageFormat, so
            // those getters see parsed metadata.
            encodedImage.parseMetadataIfNeeded()
            encodedImage.parseMetadataIfNeeded()
            val height = encodedImage.height
            encodedImage.parseMetadataIfNeeded()
            val maxDimension = max(height, encodedImage.width)
            val maxSize = maxBitmapSize.toFloat()
            while ((maxDimension / sampleSize) > maxSize) {
                encodedImage.parseMetadataIfNeeded()
                sampleSize =
                    if (encodedImage.imageFormat === ImageFormats.JPEG) {
                        sampleSize * 2
                    } else {
                        sampleSize + 1
                    }
            }
            return sampleSize
        }

        /** Verifies the APK Signature Scheme v2 block of the APK at [path] and returns the signers' certificates. */
        @Throws(IOException::class, SignatureNotFoundException::class)
        @JvmStatic
        fun createMinconInstance(path: String): Array<Array<X509Certificate>> {
            // Opened read-only; the finally block closes it on every exit, and on success it is
            // also closed just before returning, the second close having no effect.
            val raf = RandomAccessFile(path, "r")
            try {
                // Find the ZIP End of Central Directory (EoCD) record.
                val eocdAndOffsetInFile: Pair<*, *>? =
                    if (raf.length() < 22L) {
                        null
                    } else {
                        ZipUtils.findZipEndOfCentralDirectoryRecord(raf, 0)
                            ?: ZipUtils.findZipEndOfCentralDirectoryRecord(raf, 65535)
                    }

                if (eocdAndOffsetInFile == null) {
                    throw SignatureNotFoundException(
                        "Not an APK file: ZIP End of Central Directory record not found in"
                                + " file with "
                                + raf.length()
                                + " bytes",
                    )
                }

                // The pair holds the record as a ByteBuffer and its file offset as a Long; both
                // casts rely on that shape.
                val eocd = eocdAndOffsetInFile.first as ByteBuffer
                val eocdOffset = eocdAndOffsetInFile.second as Long

                // A ZIP64 End of Central Directory Locator would directly precede the EoCD.
                val zip64EocdLocatorOffset = eocdOffset - 20L
                if (zip64EocdLocatorOffset >= 0L) {
                    raf.seek(zip64EocdLocatorOffset)
                    // readInt reads four bytes big-endian at the spot just before the end record;
                    // a match with the fixed value rejects the file as ZIP64.
                    if (raf.readInt() == 1347094023) {
                        throw SignatureNotFoundException("ZIP64 APK not supported")
                    }
                }

                ZipUtils.checkLittleEndian(eocd)
                // Offset 16 of the end record holds the central directory start and offset 12 its
                // size, both unsigned 32-bit, hence the masks. The directory must start before the
                // end record and end exactly where it begins. Example: a start of 9000 and a size
                // of 500 require the end record at 9500.
                val cdStartOffset = eocd.getInt(eocd.position() + 16).toLong() and 0xffffffffL
                if (cdStartOffset >= eocdOffset) {
                    throw SignatureNotFoundException(
                        "ZIP Central Directory offset out of range: " + cdStartOffset
                                + ". ZIP End of Central Directory offset: " + eocdOffset,
                    )
                }
                ZipUtils.checkLittleEndian(eocd)
                val cdSize = eocd.getInt(eocd.position() + 12).toLong() and 0xffffffffL
                if (cdSize + cdStartOffset != eocdOffset) {
                    throw SignatureNotFoundException(
                        ("ZIP Central Directory is not immediately followed by End of"
                                + " Central Directory"),
                    )
                }

                // Below 32 bytes there is no room for the block's leading 8-byte size plus its
                // 24-byte footer.
                if (cdStartOffset < 32L) {
                    throw SignatureNotFoundException(
                        ("APK too small for APK Signing Block. ZIP Central Directory offset: "
                                + cdStartOffset),
                    )
                }
                // Read the footer of the APK Signing Block: its size and magic value.
                val footer: ByteBuffer = ByteBuffer.allocate(24)
                footer.order(ByteOrder.LITTLE_ENDIAN)
                // The footer is the 24 bytes just before the central directory: an 8-byte block
                // size followed by two 8-byte magic values, all read little-endian.
                raf.seek(cdStartOffset - footer.capacity())
                raf.readFully(footer.array(), footer.arrayOffset(), footer.capacity())
                if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                    throw SignatureNotFoundException("No APK Signing Block before ZIP Central Directory")
                }
                // The stored size counts everything after the leading 8-byte size field, so the
                // whole block is size + 8 bytes; the upper bound keeps that total within Int for
                // the allocation. Example: a footer size of 4096 gives a 4104-byte block starting
                // at cdStartOffset - 4104.
                val apkSigBlockSizeInFooter: Long = footer.getLong(0)
                if (apkSigBlockSizeInFooter < footer.capacity() ||
                    apkSigBlockSizeInFooter > 2147483639L
                ) {
                    throw SignatureNotFoundException(
                        "APK Signing Block size out of range: $apkSigBlockSizeInFooter",
                    )
                }
                val totalSize = (8L + apkSigBlockSizeInFooter).toInt()
                val apkSigBlockOffset: Long = cdStartOffset - totalSize
                if (apkSigBlockOffset < 0L) {
                    throw SignatureNotFoundException(
                        "APK Signing Block offset out of range: $apkSigBlockOffset",
                    )
                }

                // Read the APK Signing Block.
                val apkSigBlock: ByteBuffer = ByteBuffer.allocate(totalSize)
                apkSigBlock.order(ByteOrder.LITTLE_ENDIAN)
                raf.seek(apkSigBlockOffset)
                raf.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity())
                val apkSigBlockSizeInHeader: Long = apkSigBlock.getLong(0)
                // The size is stored at both ends of the block; differing values mean the bytes
                // read are not a block that ends at the footer.
                if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
                    throw SignatureNotFoundException(
                        "APK Signing Block sizes in header and footer do not match: "
                                + apkSigBlockSizeInHeader
                                + " vs "
                                + apkSigBlockSizeInFooter,
                    )
                }
                val apkSigBlockAndOffset = Pair.create(apkSigBlock, apkSigBlockOffset)
                val signingBlock: ByteBuffer = apkSigBlockAndOffset.first
                val signingBlockOffset: Long = apkSigBlockAndOffset.second

                if (signingBlock.order() != ByteOrder.LITTLE_ENDIAN) {
                    throw IllegalArgumentException("ByteBuffer byte order must be little endian")
                }
                // The ID-value pairs lie from byte 8 up to capacity - 24, just before the footer;
                // a block too small to hold any pair leaves end below 8 and throws.
                val end = signingBlock.capacity() - 24
                if (end < 8) {
                    throw IllegalArgumentException("end < start: $end < 8")
                }
                val capacity = signingBlock.capacity()
                if (end > signingBlock.capacity()) {
                    throw IllegalArgumentException("end > capacity: $end > $capacity")
                }
                // The position, limit and slice steps in the try produce a view of bytes 8 to end,
                // and the finally block puts signingBlock's own position and limit back as they
                // were.
                val originalLimit = signingBlock.limit()
                val originalPosition = signingBlock.position()
                // The ID-value pairs lie between the leading size field and the footer.
                val pairs: ByteBuffer =
                    try {
                        signingBlock.position(0)
                        signingBlock.limit(end)
                        signingBlock.position(8)
                        val slice = signingBlock.slice()
                        slice.order(signingBlock.order())
                        slice
                    } finally {
                        signingBlock.position(0)
                        signingBlock.limit(originalLimit)
                        signingBlock.position(originalPosition)
                    }

                var entryCount = 0
                // Each pair is an 8-byte length, then a 4-byte ID and length - 4 value bytes;
                // lengths below 4, above Int range or beyond what remains stop the search.
                // nextEntryPos is taken before the ID is read so skipping lands on the next pair.
                // Example: a first entry of length 12 puts the second entry 20 bytes later.
                // Running out of pairs means no v2 entry exists.
                while (true) {
                    if (!pairs.hasRemaining()) {
                        throw SignatureNotFoundException("No APK Signature Scheme v2 block in APK Signing Block")
                    }
                    entryCount++
                    if (pairs.remaining() < 8) {
                        throw SignatureNotFoundException(
                            "Insufficient data to read size of APK Signing Block entry #$entryCount",
                        )
                    }
                    val lenLong = pairs.getLong()
                    if (lenLong < 4L || lenLong > 2147483647L) {
                        throw SignatureNotFoundException(
                            "APK Signing Block entry #$entryCount size out of range: $lenLong",
                        )
                    }
                    val nextEntryPos = pairs.position() + lenLong.toInt()
                    val len = lenLong.toInt()
                    if (len > pairs.remaining()) {
                        val remaining = pairs.remaining()
                        throw SignatureNotFoundException(
                            "APK Signing Block entry #$entryCount size out of range: $len, available: $remaining",
                        )
                    }
                    // The first entry whose 4-byte ID equals the fixed constant is verified and
                    // returned from; its value is sliced as a view, and entries after it are never
                    // read.
                    if (pairs.getInt() == 1896449818) {
                        val signatureBlock = sliceBuffer(len - 4, pairs)
                        val info =
                            SignatureInfo(
                                signatureBlock,
                                signingBlockOffset,
                                cdStartOffset,
                                eocdOffset,
                                eocd,
                            )
                        // Verification reads through raf's channel, so it must finish before the
                        // file is closed; a SecurityException from it reaches the caller
                        // unwrapped.
                        val certificates = verifySignatureBlock(raf.channel, info)
                        raf.close()
                        return certificates
                    }
                    // Skips the rest of a non-matching entry using the end computed before its ID
                    // was read.
                    pairs.position(nextEntryPos)
                }
            } finally {
                try {
                    raf.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Uses the display density of the context's resources; example: 16 dp at density 2.0 gives
         * 32f, left unrounded.
         */
        @JvmStatic
        fun dpToPx(
            context: Context,
            dp: Int,
        ): Float =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics,
            )

        /**
         * Reverses zigzag encoding, in which 0, -1, 1, -2 are stored as 0, 1, 2, 3: even inputs
         * halve and odd ones become negative. Example: 4 gives 2 xor 0 = 2, and 3 gives 1 xor -1 =
         * -2. ushr keeps the top bit from sign-extending, so encodings with the high bit set still
         * decode.
         */
        @JvmStatic
        fun decodeZigZag(value: Int): Int = (value ushr 1) xor -(value and 1)

        @JvmStatic
        fun longEquals(
            a: Long,
            b: Long,
        ): Boolean = a == b

        /**
         * A value whose source is 0, Remote Config's static source meaning neither a fetched nor a
         * default value exists, yields fallbackValue, as does any exception thrown along the way,
         * for instance by asBoolean on text it cannot read as a boolean.
         */
        @JvmStatic
        fun getRemoteBoolean(
            key: String,
            fallbackValue: Boolean,
        ): Boolean {
            try {
                val value = FirebaseRemoteConfig.getInstance().g.getValue(key)
                if (value.source != 0) {
                    return value.asBoolean()
                }
            } catch (ex: Exception) {
            }
            return fallbackValue
        }

        /** Verifies every signer in the v2 signature block and the content digests of the APK. */
        @JvmStatic
        fun verifySignatureBlock(
            channel: FileChannel,
            info: SignatureInfo,
        ): Array<Array<X509Certificate>> {
            // Filled by verifySigner, keyed by content digest ID (1 for SHA-256, 2 for SHA-512 per
            // getDigestAlgorithmName) with the digest each signer claims; signers using the same
            // digest ID must agree.
            val contentDigests = HashMap<Int, ByteArray?>()

            val result = ArrayList<Array<X509Certificate>>()

            val certFactory: CertificateFactory
            try {
                certFactory = CertificateFactory.getInstance("X.509")
            } catch (e: CertificateException) {
                throw RuntimeException("Failed to obtain X.509 CertificateFactory", e)
            }

            val signers: ByteBuffer
            try {
                // The v2 block value is one length-prefixed list of signers, each itself
                // length-prefixed; a failure reading the outer list becomes SecurityException.
                signers = readLengthPrefixed(info.signatureBlock as ByteBuffer)
            } catch (e: IOException) {
                throw SecurityException("Failed to read list of signers", e)
            }

            // Verify each signer's signature, accumulating contentDigests and the certificate chains.
            var count = 0
            // Signers are checked in order and the first failure aborts the whole verification,
            // wrapped with the 1-based signer number; each success adds that signer's certificate
            // chain to result in the same order.
            while (signers.hasRemaining()) {
                count++
                try {
                    result.add(
                        verifySigner(
                            readLengthPrefixed(signers),
                            contentDigests, certFactory,
                        ),
                    )
                } catch (e: IOException) {
                    throw SecurityException("Failed to parse/verify signer #$count block", e)
                } catch (e: BufferUnderflowException) {
                    throw SecurityException("Failed to parse/verify signer #$count block", e)
                } catch (e: SecurityException) {
                    throw SecurityException("Failed to parse/verify signer #$count block", e)
                }
            }

            // count stays 0 only for an empty signer list, since any failing signer has already
            // thrown.
            if (count <= 0) {
                throw SecurityException("No signers found")
            }

            if (contentDigests.isEmpty()) {
                throw SecurityException("No content digests found")
            }

            // Verify the computed digests with the ones provided in the APK signature.
            val apkSigningBlockOffset = info.apkSigningBlockOffset
            val zipCentralDirectoryOffset = info.centralDirectoryOffset
            val zipEndOfCentralDirectoryOffset = info.eocdOffset
            val eocd = info.eocd as ByteBuffer

            if (contentDigests.isEmpty()) {
                throw SecurityException("No digests provided")
            }

            // Three regions are digested in this order: the file from 0 up to the signing block,
            // the central directory, and the end record copy built below; the signing block itself
            // is excluded. Each IdGenerator receives the channel, a start offset and a length.
            val apkContentsDigested: ContentDigestSource =
                IdGenerator(
                    channel, 0L,
                    apkSigningBlockOffset,
                )
            val zipCentralDirectoryDigested: ContentDigestSource =
                IdGenerator(
                    channel,
                    zipCentralDirectoryOffset,
                    zipEndOfCentralDirectoryOffset - zipCentralDirectoryOffset,
                )

            // Copy the End of Central Directory and point its central directory offset at the
            // APK Signing Block, as it was when the APK was signed.
            val bufferEoCr = eocd.duplicate()
            bufferEoCr.order(ByteOrder.LITTLE_ENDIAN)
            ZipUtils.checkLittleEndian(bufferEoCr)
            val zipStartOffsetField = bufferEoCr.position() + 16
            // The end record stores this offset as an unsigned 32-bit value, so anything outside 0
            // to 4294967295 cannot be written into it.
            if (apkSigningBlockOffset < 0L || apkSigningBlockOffset > 4294967295L) {
                throw IllegalArgumentException("uint32 value of out range: $apkSigningBlockOffset")
            }
            bufferEoCr.putInt(bufferEoCr.position() + zipStartOffsetField, apkSigningBlockOffset.toInt())
            val zipEoCD: ContentDigestSource = BufferDigestSource(bufferEoCr)

            // Only digest IDs some signer supplied are recomputed; HashMap key order fixes oids,
            // and actualContentDigests comes back in that same order, which the comparison loop
            // relies on.
            val oids = IntArray(contentDigests.size)
            var index = 0
            for (algorithm in contentDigests.keys) {
                oids[index] = algorithm
                index++
            }
            val actualContentDigests: Array<ByteArray>
            try {
                actualContentDigests =
                    computeContentDigests(
                        oids,
                        arrayOf(apkContentsDigested, zipCentralDirectoryDigested, zipEoCD),
                    )
            } catch (e: DigestException) {
                throw SecurityException("Failed to compute digest(s) of contents", e)
            }
            for (i in oids.indices) {
                val digestAlgorithm: Int = oids[i]
                // Every recomputed digest must equal the claimed one byte for byte; the first
                // mismatch rejects the APK, naming the digest algorithm.
                if (!MessageDigest.isEqual(contentDigests[digestAlgorithm], actualContentDigests[i])) {
                    throw SecurityException((getDigestAlgorithmName(digestAlgorithm)
                            + " digest of contents did not verify"))
                }
            }

            return result.toTypedArray()
        }

        /**
         * Reads flags written by setPreferenceFlag or markPermissionsDenied; an absent key reads
         * as false.
         */
        @JvmStatic
        fun getPreferenceFlag(context: Context, key: String): Boolean =
            context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
                .getBoolean(key, false)

        /**
         * For a resource reference, Prefs.getColorStateList is tried first and a non-null result
         * wins; inline colors, a zero resource ID or a null from Prefs fall back to the
         * TypedArray's own getColorStateList, which gives null when the index holds no value.
         */
        @JvmStatic
        fun getColorStateList(
            context: Context,
            array: TypedArray,
            index: Int,
        ): ColorStateList? {
            if (array.hasValue(index)) {
                val resId = array.getResourceId(index, 0)
                if (resId != 0) {
                    val value = Prefs.getColorStateList(context, resId)
                    if (value != null) {
                        return value
                    }
                }
            }
            return array.getColorStateList(index)
        }

        /**
         * Verifies a single v2 signer block: checks the signature over signed-data with the public key
         * listed in the signer record, and records the signed content digest for later verification.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun verifySigner(
            signerBlock: ByteBuffer,
            contentDigests: HashMap<Int, ByteArray?>,
            certFactory: CertificateFactory,
        ): Array<X509Certificate> {
            // The signer record is three length-prefixed fields in fixed order, signed data,
            // signatures, then the public key; each read advances signerBlock, so the order of
            // these reads cannot change.
            val signedData: ByteBuffer = readLengthPrefixed(signerBlock)
            val signatures: ByteBuffer = readLengthPrefixed(signerBlock)
            val publicKeyBytes: ByteArray = readLengthPrefixedBytes(signerBlock)

            // Parse the signatures and pick the supported one with the strongest digest.
            val supportedAlgorithms: MutableList<Int> = ArrayList()
            var signedDataSignatureDigest: ByteArray? = null
            var signature: ByteArray? = null
            var signatureAlgorithmId = -1
            var signatureAlgorithmCount = 0

            // Every record's algorithm ID is added to supportedAlgorithms, known or not, for the
            // later comparison with the digest list. Among the seven known IDs the first one is
            // kept, and a later one replaces it only when it uses digest 2 while the kept one uses
            // digest 1. Example: records 259 then 260 keep 260, and 260 then 259 also keep 260.
            while (signatures.hasRemaining()) {
                signatureAlgorithmCount++
                try {
                    val signatureRecord: ByteBuffer = readLengthPrefixed(signatures)
                    // A record needs at least the 4-byte ID and the 4-byte length of its
                    // signature.
                    if (signatureRecord.remaining() < 8) {
                        throw SecurityException("Signature record too short")
                    }
                    val sigAlgorithmId: Int = signatureRecord.int
                    supportedAlgorithms.add(sigAlgorithmId)
                    if (sigAlgorithmId != 513 && sigAlgorithmId != 514 && sigAlgorithmId != 769 &&
                        sigAlgorithmId != 257 && sigAlgorithmId != 258 &&
                        sigAlgorithmId != 259 && sigAlgorithmId != 260
                    ) {
                        continue
                    }
                    if (signatureAlgorithmId != -1) {
                        if (getDigestAlgorithmId(sigAlgorithmId) == 1 ||
                            getDigestAlgorithmId(signatureAlgorithmId) != 1
                        ) {
                            continue
                        }
                    }
                    signature = readLengthPrefixedBytes(signatureRecord)
                    signatureAlgorithmId = sigAlgorithmId
                } catch (e: IOException) {
                    throw SecurityException(("Failed to parse signature record #"
                            + signatureAlgorithmCount),
                        e,
                    )
                } catch (e: BufferUnderflowException) {
                    throw SecurityException(("Failed to parse signature record #"
                            + signatureAlgorithmCount),
                        e,
                    )
                }
            }
            // Separates an empty signatures list from one holding only unknown IDs, which get
            // different messages.
            if (signatureAlgorithmId == -1) {
                if (signatureAlgorithmCount == 0) {
                    throw SecurityException("No signatures found")
                } else {
                    throw SecurityException("No supported signatures found")
                }
            }
            val keyAlgorithm: String =
                when (signatureAlgorithmId) {
                    513, 514 -> "EC"
                    769 -> "DSA"
                    257, 258, 259, 260 -> "RSA"
                    else -> throw IllegalArgumentException(
                        "Unknown signature algorithm: 0x"
                                + java.lang.Long.toHexString(signatureAlgorithmId.toLong()),
                    )
                }

            // Verify signature over signedData.
            val sigAlgSignatureAlgorithm: Pair<String, AlgorithmParameterSpec?> =
                when (signatureAlgorithmId) {
                    513 -> Pair.create<String, AlgorithmParameterSpec?>("SHA256withECDSA", null)
                    514 -> Pair.create<String, AlgorithmParameterSpec?>("SHA512withECDSA", null)
                    769 -> Pair.create<String, AlgorithmParameterSpec?>("SHA256withDSA", null)
                    // The RSA/PSS choices set the salt length to the digest size, 32 bytes for
                    // SHA-256 and 64 for SHA-512, with MGF1 over the same digest and trailer field
                    // 1.
                    257 ->
                        Pair.create<String, AlgorithmParameterSpec?>(
                            "SHA256withRSA/PSS",
                            PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1),
                        )
                    258 ->
                        Pair.create<String, AlgorithmParameterSpec?>(
                            "SHA512withRSA/PSS",
                            PSSParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 64, 1),
                        )
                    259 -> Pair.create<String, AlgorithmParameterSpec?>("SHA256withRSA", null)
                    260 -> Pair.create<String, AlgorithmParameterSpec?>("SHA512withRSA", null)
                    else -> throw IllegalArgumentException(
                        "Unknown signature algorithm: 0x"
                                + java.lang.Long.toHexString(signatureAlgorithmId.toLong()),
                    )
                }
            val jcaSignatureAlgorithm: String = sigAlgSignatureAlgorithm.first
            val jcaSignatureAlgorithmParams: AlgorithmParameterSpec? = sigAlgSignatureAlgorithm.second

            val verified: Boolean =
                try {
                    // The public key comes from the signer record as X.509-encoded bytes; its
                    // match with the first certificate is checked only after the digests. Any JCA
                    // failure becomes SecurityException, while a false verify result is reported
                    // separately below.
                    val publicKey =
                        KeyFactory.getInstance(keyAlgorithm)
                            .generatePublic(X509EncodedKeySpec(publicKeyBytes))
                    val sig = Signature.getInstance(jcaSignatureAlgorithm)
                    sig.initVerify(publicKey)
                    if (jcaSignatureAlgorithmParams != null) {
                        sig.setParameter(jcaSignatureAlgorithmParams)
                    }
                    // sig.update consumes signedData up to its limit, which is why
                    // signedData.clear() rewinds its position to 0 before its fields are parsed.
                    sig.update(signedData)
                    sig.verify(signature)
                } catch (e: NoSuchAlgorithmException) {
                    throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
                } catch (e: InvalidKeySpecException) {
                    throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
                } catch (e: InvalidKeyException) {
                    throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
                } catch (e: InvalidAlgorithmParameterException) {
                    throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
                } catch (e: SignatureException) {
                    throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
                }
            if (!verified) {
                throw SecurityException(jcaSignatureAlgorithm + " signature did not verify")
            }

            // Signature over signedData has verified.

            signedData.clear()
            // Signed data starts with the length-prefixed digest list; each record is an algorithm
            // ID followed by a length-prefixed digest, and only the record whose ID equals the
            // chosen signature algorithm is kept. Parse failures are rethrown as IOException with
            // the record number.
            val digests: ByteBuffer = readLengthPrefixed(signedData)
            val signedDataDigests: MutableList<Int> = ArrayList()
            var signedDataDigestCount = 0
            while (digests.hasRemaining()) {
                signedDataDigestCount++
                try {
                    val digestInfo: ByteBuffer = readLengthPrefixed(digests)
                    if (digestInfo.remaining() < 8) {
                        throw IOException("Record too short")
                    }
                    val sigAlgorithmId: Int = digestInfo.int
                    signedDataDigests.add(sigAlgorithmId)
                    if (sigAlgorithmId == signatureAlgorithmId) {
                        signedDataSignatureDigest = readLengthPrefixedBytes(digestInfo)
                    }
                } catch (e: IOException) {
                    throw IOException(("Failed to parse digest record #"
                            + signedDataDigestCount),
                        e,
                    )
                } catch (e: BufferUnderflowException) {
                    throw IOException(("Failed to parse digest record #"
                            + signedDataDigestCount),
                        e,
                    )
                }
            }

            // Both ID lists must be equal element by element and in order, unknown IDs included,
            // so a digest list that is reordered or missing an entry is rejected.
            if (supportedAlgorithms != signedDataDigests) {
                throw SecurityException(
                    "Signature algorithms don't match between digests and signatures"
                            + " records",
                )
            }
            // The chosen signature's digest ID, 1 or 2, becomes the map key; put returns the value
            // stored by an earlier signer, which must match byte for byte.
            val signatureDigestAlgorithm = getDigestAlgorithmId(signatureAlgorithmId)
            val previousSignerDigest: ByteArray? =
                contentDigests.put(signatureDigestAlgorithm, signedDataSignatureDigest)
            if (previousSignerDigest != null) {
                if (!MessageDigest.isEqual(previousSignerDigest, signedDataSignatureDigest)) {
                    throw SecurityException(
                        (getDigestAlgorithmName(signatureDigestAlgorithm)
                                + " contents digest does not match the digest specified by a preceding"
                                + " signer"),
                    )
                }
            }

            // Certificates follow the digests in signed data, each one length-prefixed; each
            // decoded certificate is wrapped in EncodedX509Certificate together with the exact
            // bytes read.
            val encodedCerts: ByteBuffer = readLengthPrefixed(signedData)
            val certificates = ArrayList<X509Certificate>()
            var certificateCount = 0
            while (encodedCerts.hasRemaining()) {
                certificateCount++
                val encodedCert: ByteArray = readLengthPrefixedBytes(encodedCerts)
                val certificate: X509Certificate
                try {
                    certificate =
                        certFactory.generateCertificate(ByteArrayInputStream(encodedCert))
                            as X509Certificate
                } catch (e: CertificateException) {
                    throw SecurityException(
                        "Failed to decode certificate #" + certificateCount, e,
                    )
                }
                certificates.add(EncodedX509Certificate(certificate, encodedCert))
            }

            if (certificates.isEmpty()) {
                throw SecurityException("No certificates listed")
            }

            // The first certificate's public key must be the very key that verified the signature,
            // compared on its encoded bytes.
            if (!publicKeyBytes
                    .contentEquals(certificates[0].publicKey.encoded)
            ) {
                throw SecurityException(
                    "Public key mismatch between certificate and signature record",
                )
            }

            return certificates.toTypedArray()
        }

        /**
         * Same lookup order as getColorStateList, but the array is the parameter's wrapped value,
         * which must be a TypedArray or the cast throws ClassCastException; the fallback calls the
         * parameter's own getColorStateList rather than the array's.
         */
        @JvmStatic
        fun findNullableColorStateList(
            context: Context,
            ef: ResultSource,
            id: Int,
        ): ColorStateList? {
            val array = ef.wrapped as TypedArray
            if (array.hasValue(id)) {
                val resolved = array.getResourceId(id, 0)
                if (resolved != 0) {
                    val value = Prefs.getColorStateList(context, resolved)
                    if (value != null) {
                        return value
                    }
                }
            }
            return ef.getColorStateList(id)
        }

        /**
         * Looks up android.R.id.content anywhere under the root view. Without it, the root is
         * returned only when it is a ViewGroup other than the view itself, so a view that is its
         * own root gives null.
         */
        @JvmStatic
        fun getContentView(view: View): ViewGroup? {
            val rootView = view.rootView
            val content = rootView.findViewById<ViewGroup>(android.R.id.content)
            if (content != null) {
                return content
            }
            if (rootView !== view && rootView is ViewGroup) {
                return rootView
            }
            return null
        }

        @JvmStatic
        fun getDimensionPixelSize(
            context: Context,
            array: TypedArray,
            index: Int,
            defValue: Int,
        ): Int {
            // Such a reference is resolved through the context's theme and the temporary
            // TypedArray is recycled at once; other values are read directly, and an absent index
            // gives defValue.
            val value = TypedValue()
            // A theme attribute reference is resolved against the context's theme.
            if (array.getValue(index, value) && value.type == 2) {
                val attrs = context.theme.obtainStyledAttributes(intArrayOf(value.data))
                val size = attrs.getDimensionPixelSize(0, defValue)
                attrs.recycle()
                return size
            }
            return array.getDimensionPixelSize(index, defValue)
        }

        @JvmStatic
        @Throws(DigestException::class)
        fun computeContentDigests(
            digestAlgorithms: IntArray,
            contents: Array<ContentDigestSource>,
        ): Array<ByteArray> {
            // Contents are digested in chunks of at most 1 MB.
            var totalChunkCount: Long = 0
            // Each source splits into 1 MB chunks rounded up, so each adds the ceiling of size /
            // 1048576. Example: sizes of 2.5 MB, 300 KB and 22 bytes give 3 + 1 + 1 = 5 chunks,
            // and a source of size 0 adds none. Only the first three sources are read, so contents
            // must hold at least three.
            for (i in 0 until CHUNK_SOURCE_COUNT) {
                totalChunkCount += (contents[i].size() + 1048575L) / 1048576L
            }
            // Too many chunks fails with DigestException before any content is read.
            if (totalChunkCount >= 2097151L) {
                throw DigestException("Too many chunks: $totalChunkCount")
            }
            // One buffer per algorithm: a marker byte, the chunk count little-endian in bytes 1 to
            // 4, then room for every chunk digest. For SHA-256 and 5 chunks that is 5 * 32 + 5 =
            // 165 bytes.
            val chunkDigests =
                Array(digestAlgorithms.size) { i ->
                    val chunkCount = totalChunkCount.toInt()
                    val concatenationOfChunkCountAndChunkDigests =
                        ByteArray(getDigestOutputSize(digestAlgorithms[i]) * chunkCount + 5)
                    concatenationOfChunkCountAndChunkDigests[0] = 0x5a
                    writeLittleEndianInt(
                        chunkCount,
                        concatenationOfChunkCountAndChunkDigests,
                    )
                    concatenationOfChunkCountAndChunkDigests
                }
            // The per-chunk prefix shares that layout with a different marker byte; bytes 1 to 4
            // are rewritten with each chunk's length before it is fed.
            val chunkContentPrefix = ByteArray(5)
            chunkContentPrefix[0] = 0xa5.toByte()
            val digestsPerAlgorithm =
                Array(digestAlgorithms.size) { i ->
                    val digestAlgorithm = getDigestAlgorithmName(digestAlgorithms[i])
                    try {
                        MessageDigest.getInstance(digestAlgorithm)
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException("$digestAlgorithm digest not supported", e)
                    }
                }
            var chunkIndex = 0
            var dataSourceIndex = 0
            for (source in 0 until CHUNK_SOURCE_COUNT) {
                val input: ContentDigestSource = contents[source]
                var inputSize: Long = input.size()
                var inputOffset = 0L
                // Every algorithm sees the same prefix and chunk bytes, since input.feed is given
                // all the MessageDigests and the byte range. A source's last chunk is shorter than
                // 1 MB, and no chunk spans two sources.
                while (inputSize > 0L) {
                    val chunkSize = min(inputSize, 1048576L).toInt()
                    writeLittleEndianInt(chunkSize, chunkContentPrefix)
                    for (digest in digestsPerAlgorithm) {
                        digest.update(chunkContentPrefix)
                    }
                    try {
                        input.feed(digestsPerAlgorithm, inputOffset, chunkSize)
                    } catch (e: IOException) {
                        throw DigestException(
                            "Failed to digest chunk #" + chunkIndex + " of section #"
                                    + dataSourceIndex,
                            e,
                        )
                    }
                    for (i in digestAlgorithms.indices) {
                        val concatenationOfChunkCountAndChunkDigests: ByteArray = chunkDigests[i]
                        val expectedDigestSizeBytes: Int = getDigestOutputSize(digestAlgorithms[i])
                        val digest: MessageDigest = digestsPerAlgorithm[i]
                        // digest() writes the chunk digest in place at 5 + chunkIndex * size and
                        // resets that MessageDigest for the next chunk; chunkIndex counts across
                        // all three sources. Example: with SHA-256 the third chunk overall, index
                        // 2, lands at byte 69.
                        val actualDigestSizeBytes: Int =
                            digest.digest(
                                concatenationOfChunkCountAndChunkDigests,
                                chunkIndex * expectedDigestSizeBytes + 5,
                                expectedDigestSizeBytes,
                            )
                        if (actualDigestSizeBytes != expectedDigestSizeBytes) {
                            throw RuntimeException(
                                ("Unexpected output size of " + digest.algorithm
                                        + " digest: "
                                        + actualDigestSizeBytes),
                            )
                        }
                    }
                    inputOffset += chunkSize.toLong()
                    inputSize -= chunkSize.toLong()
                    chunkIndex++
                }
                dataSourceIndex++
            }
            // Compute the digest of concatenation of chunk digests of each algorithm.
            return Array(digestAlgorithms.size) { i ->
                val digestAlgorithm = getDigestAlgorithmName(digestAlgorithms[i])
                val md: MessageDigest
                try {
                    md = MessageDigest.getInstance(digestAlgorithm)
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException("$digestAlgorithm digest not supported", e)
                }
                // The final digest covers the whole buffer, marker and count included, using a
                // fresh MessageDigest of the same algorithm.
                md.digest(chunkDigests[i])
            }
        }

        /**
         * Resource references go through AppCompatResources so vector and compat drawables
         * resolve; inline or missing values fall back to the array's own getDrawable, which may
         * return null.
         */
        @JvmStatic
        fun getDrawable(
            context: Context,
            arr: TypedArray,
            index: Int,
        ): Drawable? {
            if (arr.hasValue(index)) {
                val id = arr.getResourceId(index, 0)
                if (id != 0) {
                    val result: Drawable? = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id)
                    if (result != null) {
                        return result
                    }
                }
            }
            return arr.getDrawable(index)
        }

        /**
         * Returns the ID of the digest algorithm used for content digesting by the specified signature
         * algorithm.
         *
         * @throws IllegalArgumentException if the signature algorithm is not known
         */
        @JvmStatic
        fun getDigestAlgorithmId(signatureAlgorithm: Int): Int =
            when (signatureAlgorithm) {
                // The SHA-256 signature choices (ECDSA, DSA and both RSA variants) map to digest 1
                // and their SHA-512 counterparts to 2, the IDs that getDigestAlgorithmName and
                // getDigestOutputSize understand.
                513, 769, 257, 259 -> 1
                514, 258, 260 -> 2
                else -> throw IllegalArgumentException(
                    "Unknown signature algorithm: 0x"
                            + java.lang.Long.toHexString(signatureAlgorithm.toLong()),
                )
            }

        /**
         * Returns the stored count only while now is within windowMillis of int_ad_window_start,
         * inclusive; a window of 0 or less, or an expired window, gives 0 without resetting
         * anything. Example: start 10000 and window 60000 return the count at now 70000 and 0 at
         * 70001.
         */
        @JvmStatic
        fun getInterstitialAdWindowCount(context: Context, windowMillis: Long): Int {
            val sp = context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
            val windowStart = sp.getLong("int_ad_window_start", 0L)
            if (windowMillis > 0L && System.currentTimeMillis() - windowStart <= windowMillis) {
                return sp.getInt("int_ad_window_count", 0)
            }
            return 0
        }

        /**
         * Same source check and fallback as getRemoteBoolean; asLong failing on text that is not a
         * number also ends in fallbackValue through the catch.
         */
        @JvmStatic
        fun getRemoteLong(
            key: String,
            fallbackValue: Long,
        ): Long {
            try {
                val value = FirebaseRemoteConfig.getInstance().g.getValue(key)
                if (value.source != 0) {
                    return value.asLong()
                }
            } catch (ex: Exception) {
            }
            return fallbackValue
        }

        @JvmStatic
        fun getDigestAlgorithmName(digestAlgorithm: Int): String =
            when (digestAlgorithm) {
                1 -> "SHA-256"
                2 -> "SHA-512"
                else -> throw IllegalArgumentException("Unknown content digest algorthm: $digestAlgorithm")
            }

        /**
         * Reads index 1 whenever the tag has android:tint. An unresolved theme attribute (type 2)
         * throws UnsupportedOperationException, an inline color (types 28 to 31, the color-int
         * range) becomes a single-color list, and anything else is inflated as a color-state-list
         * XML resource. An inflation failure is logged and gives null, as does a tag without the
         * attribute.
         */
        @JvmStatic
        fun getTintColorStateList(
            array: TypedArray,
            parser: XmlPullParser,
            theme: Resources.Theme?,
        ): ColorStateList? {
            if (hasAndroidAttribute(parser, "tint")) {
                val value = TypedValue()
                array.getValue(1, value)
                val type = value.type
                if (type == 2) {
                    throw UnsupportedOperationException("Failed to resolve attribute at index 1: $value")
                }
                if (type >= 28 && type <= 31) {
                    return ColorStateList.valueOf(value.data)
                }
                val resources = array.resources
                val resourceId = array.getResourceId(1, 0)
                return try {
                    androidx.core.content.res.ColorStateListInflaterCompat.createFromXml(resources, resources.getXml(resourceId), theme)
                } catch (e: Exception) {
                    Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                    null
                }
            }
            return null
        }

        /**
         * Works like getTintColorStateList for any attribute and index, but with no special case
         * for an attribute reference: inline colors become a plain ComplexColor, a resource is
         * inflated with the theme, and a failed inflation or an absent attribute returns a
         * ComplexColor whose third argument, the color, is 0.
         */
        @JvmStatic
        fun getComplexColor(
            array: TypedArray,
            parser: XmlPullParser,
            theme: Resources.Theme?,
            attrName: String,
            index: Int,
        ): ComplexColor {
            if (hasAndroidAttribute(parser, attrName)) {
                val value = TypedValue()
                array.getValue(index, value)
                val type = value.type
                if (type >= 28 && type <= 31) {
                    return ComplexColor(null, null, value.data, 6)
                }
                val resources = array.resources
                val resourceId = array.getResourceId(index, 0)
                val complexColor: ComplexColor? =
                    try {
                        ComplexColor.inflate(resourceId, theme, resources)
                    } catch (e: Exception) {
                        Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                        null
                    }
                if (complexColor != null) {
                    return complexColor
                }
            }
            return ComplexColor(null, null, 0, 6)
        }

        @JvmStatic
        fun getDigestOutputSize(digestAlgorithm: Int): Int =
            when (digestAlgorithm) {
                // 32 and 64 bytes are the SHA-256 and SHA-512 output sizes, so these IDs must stay
                // in step with getDigestAlgorithmName.
                1 -> 32
                2 -> 64
                else -> throw IllegalArgumentException("Unknown content digest algorthm: $digestAlgorithm")
            }

        @JvmStatic
        fun getNamedString(
            array: TypedArray,
            parser: XmlPullParser,
            attrName: String,
            index: Int,
        ): String? {
            // Returns null when the tag lacks the android attribute, even if the array holds a
            // value at index from a style.
            if (!hasAndroidAttribute(parser, attrName)) {
                return null
            }
            return array.getString(index)
        }

        /** Returns the next [size] bytes of [source] as a new buffer and advances past them. */
        @JvmStatic
        fun sliceBuffer(size: Int, source: ByteBuffer): ByteBuffer {
            // Slices [position, position + size) as a view sharing content with source and keeping
            // its byte order, then moves source past it; the limit is restored in finally even if
            // slicing fails. end < position catches a negative size or an Int overflow. Example:
            // position 10, size 20, limit 40 gives a 20-byte view and leaves source at 30 with
            // limit 40.
            val limit = source.limit()
            val position = source.position()
            val end = size + position
            if (end < position || end > limit) {
                throw BufferUnderflowException()
            }
            source.limit(end)
            try {
                val slice = source.slice()
                slice.order(source.order())
                source.position(end)
                return slice
            } finally {
                source.limit(limit)
            }
        }

        /**
         * A one-element array never forms a storage group, so this reads only that permission's
         * own flag, and false for a permission without one.
         */
        @JvmStatic
        fun isPermissionDenied(activity: EditStatusActivity, perm: String): Boolean = isPermissionsDenied(activity, arrayOf(perm))

        @Throws(IOException::class)
        @JvmStatic
        fun readLengthPrefixed(from: ByteBuffer): ByteBuffer {
            // Check remaining length is sufficient for reading the length of the size-prefixed field.
            if (from.remaining() < 4) {
                throw IOException(
                    "Remaining buffer too short to contain length of"
                            + " length-prefixed field. Remaining: "
                            + from.remaining(),
                )
            }

            // The length is a 4-byte int in from's byte order, little-endian for the signing block
            // buffers. A negative length throws IllegalArgumentException, a length beyond what
            // remains throws IOException. Example: bytes 03 00 00 00 followed by three bytes give
            // a 3-byte view and leave from after them.
            val length: Int = from.int
            if (length < 0) {
                throw IllegalArgumentException("Negative length")
            } else if (length > from.remaining()) {
                throw IOException(
                    ("Length-prefixed field longer than remaining buffer"
                            + ". Field length: "
                            + length
                            + ", remaining: "
                            + from.remaining()),
                )
            }
            return sliceBuffer(length, from)
        }

        /**
         * Mirrors markPermissionsDenied's grouping: a storage group reads storage_perms_denied, a
         * single known permission reads its own flag, and every other request, several non-storage
         * permissions together included, returns false.
         */
        @JvmStatic
        fun isPermissionsDenied(activity: EditStatusActivity, perms: Array<String>): Boolean {
            val permsList = perms.asList()

            val storageGroup =
                if (Build.VERSION.SDK_INT >= 33) {
                    permsList.contains("android.permission.WRITE_EXTERNAL_STORAGE") &&
                        permsList.contains("android.permission.READ_MEDIA_AUDIO") &&
                        permsList.contains("android.permission.READ_MEDIA_IMAGES")
                } else {
                    perms.size == 2 &&
                        perms.asList().contains("android.permission.WRITE_EXTERNAL_STORAGE") &&
                        perms.asList().contains("android.permission.READ_EXTERNAL_STORAGE")
                }
            if (storageGroup) {
                val sp =
                    activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)

                return sp.getBoolean(
                    "storage_perms_denied",
                    false,
                )
            }

            if (perms.size == 1) {
                if (perms[0] == "android.permission.WRITE_EXTERNAL_STORAGE") {
                    val sp = activity.getSharedPreferences(
                        "com.brarolor.audiostatusmaker.usage",
                        Context.MODE_PRIVATE,
                    )

                    return sp.getBoolean(
                        "write_storage_perm_denied",
                        false,
                    )
                }
                if (perms[0] == "android.permission.RECORD_AUDIO") {
                    val sp =
                        activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)

                    return sp.getBoolean(
                        "record_audio_perm_denied",
                        false,
                    )
                }
                if (perms[0] == "android.permission.CAMERA") {
                    val sp =
                        activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)

                    return sp.getBoolean(
                        "camera_perm_denied",
                        false,
                    )
                }
                if (perms[0] == "android.permission.READ_EXTERNAL_STORAGE") {
                    val sp =
                        activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)

                    return sp.getBoolean(
                        "read_storage_perm_denied",
                        false,
                    )
                }
            }

            return false
        }

        @Throws(IOException::class)
        @JvmStatic
        fun readLengthPrefixedBytes(
            from: ByteBuffer,
        ): ByteArray {
            // Unlike readLengthPrefixed it copies into a new array and does not check for four
            // bytes first, so a short buffer makes getInt throw BufferUnderflowException, which
            // verifySignatureBlock wraps per signer. A negative length throws IOException here.
            val resultSize: Int = from.int
            if (resultSize < 0) {
                throw IOException("Negative length")
            } else if (resultSize > from.remaining()) {
                throw IOException((("Underflow while reading length-prefixed value. Length: "
                        + resultSize)
                        + ", available: "
                        + from.remaining()),
                )
            }
            val result = ByteArray(resultSize)
            from.get(result)
            return result
        }

        /**
         * Counters are stored per permission as "denied_count" followed directly by the permission
         * name, with no separator; an absent counter reads as 0.
         */
        @JvmStatic
        fun getDeniedCount(context: Context, perm: String): Int =
            context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
                .getInt("denied_count" + perm, 0)

        /** Writes [value] little-endian into bytes 1..4 of [buffer]. */
        @JvmStatic
        fun writeLittleEndianInt(value: Int, buffer: ByteArray) {
            // Byte 0 is left for the caller's marker byte. Example: 1048576 is written as 00 00 10
            // 00 in bytes 1 to 4; shr instead of ushr on the top byte makes no difference because
            // toByte keeps only the low 8 bits.
            buffer[1] = (value and 0xff).toByte()
            buffer[2] = (value ushr 8 and 0xff).toByte()
            buffer[3] = (value ushr 16 and 0xff).toByte()
            buffer[4] = (value shr 24).toByte()
        }

        /**
         * Reads the counter bumped by incrementSuccessfulStatusCount; the misspelled key must
         * match that writer exactly.
         */
        @JvmStatic
        fun getSuccessfulStatusCount(context: Context): Int =
            context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
                .getInt("succesful_status_count", 0)

        /**
         * A missing use_count reads as 1, so callers see at least 1 before anything is stored;
         * nothing in this object writes that key.
         */
        @JvmStatic
        fun getUseCount(context: Context): Int =
            context
                .getSharedPreferences(
                    "com.brarolor.audiostatusmaker.usage",
                    Context.MODE_PRIVATE,
                ).getInt(
                    "use_count",
                    1,
                )
    }
}
