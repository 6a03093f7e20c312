/*
 * Does two separate jobs. In a parcel, every field begins with a header int whose low 16 bits are
 * the field id; a short size sits in the high 16 bits, while a long or not yet known size is
 * marked by 0xFFFF there and follows as a second int. Variable-size values reserve that second
 * int, write the value, then go back to fill in the byte count, so each begin call must be paired
 * with a finish call. For video, consume walks the SEI messages in a buffer and passes supported
 * caption payloads to consumeCcData, which writes the same bytes to every track output.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

import java.util.List;

/**
 * Writes parcels in the field-tagged layout of the service parcels (each field: a header with its
 * id and size, then its value; an object: a header whose size is filled in when it ends), and
 * hands the closed captions carried in video SEI messages to the caption tracks.
 */
public final class ParcelWriter {
    private static final int PAYLOAD_TYPE_CC = 4;
    private static final int COUNTRY_CODE = 0xB5;
    private static final int PROVIDER_CODE_ATSC = 0x31;
    private static final int PROVIDER_CODE_DIRECTV = 0x2F;
    private static final int USER_DATA_IDENTIFIER_GA94 = 0x47413934;
    private static final int USER_DATA_TYPE_CODE_MPEG_CC = 0x3;
    private static final long TIME_UNSET = C.TIME_UNSET;
    private static final int BUFFER_FLAG_KEY_FRAME = 1;

    private ParcelWriter() {
    }

    /** Writes the header of field id with a size of size bytes. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Starts field id whose size is not known yet; returns where its size goes. */
    private static int beginVariable(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // Zero holds the size slot until finishVariable overwrites it.
        parcel.writeInt(0);
        // The returned position lies just after the size slot, where the value begins.
        return parcel.dataPosition();
    }

    /** Writes the size of the field started at start, now that it is complete. */
    private static void finishVariable(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Example: a value begun at 108 that ends at 140 puts 32 in the size slot at 104, then
        // moves back to 140 so writing can go on.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * These begin and finish variants all share one layout and differ only in name, so any begin
     * can be closed by any finish.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginVariable(parcel, id);
    }

    public static int beginObject(Parcel parcel, int id) {
        return beginVariable(parcel, id);
    }

    public static int beginHeader(Parcel parcel, int id) {
        return beginVariable(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishVariable(parcel, start);
    }

    public static void finishObject(Parcel parcel, int start) {
        finishVariable(parcel, start);
    }

    public static void endObject(Parcel parcel, int start) {
        finishVariable(parcel, start);
    }

    public static void endHeader(Parcel parcel, int start) {
        finishVariable(parcel, start);
    }

    public static void finishHeader(Parcel parcel, int start) {
        finishVariable(parcel, start);
    }

    /** A null value writes no field. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginVariable(parcel, id);
        parcel.writeString(value);
        finishVariable(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        // As with strings, a null here, in writeList or in writeParcelable writes no field at all,
        // so the reader finds that id absent.
        if (value == null) {
            return;
        }
        int start = beginVariable(parcel, id);
        parcel.writeBundle(value);
        finishVariable(parcel, start);
    }

    public static void writeList(Parcel parcel, int id, List value) {
        if (value == null) {
            return;
        }
        int start = beginVariable(parcel, id);
        parcel.writeList(value);
        finishVariable(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginVariable(parcel, id);
        // The parcelable writes itself inside the field, and the field's size is measured
        // afterwards.
        value.writeToParcel(parcel, flags);
        finishVariable(parcel, start);
    }

    public static Object checkNotNull(Object value) {
        // Hands the value back unchanged, so the check can wrap an expression.
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /**
     * Reads the SEI messages in the buffer and writes the CEA-608/708 caption data of each
     * registered caption message to every output, as one key-frame sample at timeUs.
     */
    public static void consume(long timeUs, ByteArray seiBuffer, TrackOutput[] outputs) {
        // More than one byte must remain to hold another message header; a single last byte is
        // left unread.
        while (seiBuffer.bytesLeft() > 1) {
            int payloadType = readNon255TerminatedValue(seiBuffer);
            int payloadSize = readNon255TerminatedValue(seiBuffer);
            // Worked out before the payload is read, so the position is reset to the next message
            // however much the caption parsing consumed.
            int nextPayloadPosition = seiBuffer.position + payloadSize;
            // A cut-off size (-1), or one larger than the bytes left, jumps to the limit, which
            // ends the loop.
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                nextPayloadPosition = seiBuffer.limit;
            } else if (payloadType == PAYLOAD_TYPE_CC && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                int userIdentifier = 0;
                // ATSC messages carry a 4-byte user identifier before the type code; DirecTV
                // messages have one extra byte after it.
                if (providerCode == PROVIDER_CODE_ATSC) {
                    userIdentifier = seiBuffer.readInt();
                }
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                if (providerCode == PROVIDER_CODE_DIRECTV) {
                    seiBuffer.skipBytes(1);
                }
                // Only the expected country code, an ATSC or DirecTV provider and the MPEG caption
                // type pass, and ATSC must also carry the GA94 identifier.
                boolean supported = countryCode == COUNTRY_CODE
                        && (providerCode == PROVIDER_CODE_ATSC || providerCode == PROVIDER_CODE_DIRECTV)
                        && userDataTypeCode == USER_DATA_TYPE_CODE_MPEG_CC;
                if (providerCode == PROVIDER_CODE_ATSC) {
                    supported &= userIdentifier == USER_DATA_IDENTIFIER_GA94;
                }
                if (supported) {
                    consumeCcData(timeUs, seiBuffer, outputs);
                }
            }
            seiBuffer.setPosition(nextPayloadPosition);
        }
    }

    private static void consumeCcData(long timeUs, ByteArray ccDataBuffer, TrackOutput[] outputs) {
        // The 0x40 bit of this byte must be set for the data to be used; its low 5 bits give the
        // number of 3-byte caption entries.
        int ccFlags = ccDataBuffer.readUnsignedByte();
        if ((ccFlags & 0x40) == 0) {
            return;
        }
        int ccCount = ccFlags & 0x1F;
        // Skips the one byte between the flags and the entries.
        ccDataBuffer.skipBytes(1);
        // Example: a count of 2 gives a 6-byte sample.
        int sampleLength = ccCount * 3;
        int sampleStartPosition = ccDataBuffer.position;
        for (TrackOutput output : outputs) {
            // Each output gets its own view over the same bytes, starting at the entries, so every
            // output reads the whole sample and the source buffer's position stays where it was.
            ParsableByteArray sample = new ParsableByteArray(ccDataBuffer.data, ccDataBuffer.limit);
            sample.setPosition(sampleStartPosition);
            output.sampleData(sample, sampleLength);
            // With no time set, the bytes are still written but no sample metadata is.
            if (timeUs != TIME_UNSET) {
                output.sampleMetadata(timeUs, BUFFER_FLAG_KEY_FRAME, sampleLength, 0, null);
            }
        }
    }

    /** A value coded as bytes of 255 that add up, ended by a byte below 255; -1 when cut off. */
    private static int readNon255TerminatedValue(ByteArray buffer) {
        int b;
        int value = 0;
        do {
            // Running out before a byte below 255 gives -1, which consume treats as a cut-off
            // message.
            if (buffer.bytesLeft() == 0) {
                return -1;
            }
            // Example: the bytes FF FF 05 give 255 + 255 + 5 = 515.
            b = buffer.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
