package app.core;

import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class DefaultImageHeaderParser implements ImageHeaderParser {
    public static final byte[] EXIF_MAGIC_BYTES = "Exif\u0000\u0000".getBytes(Charset.forName("UTF-8"));
    public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

    public static int parseOrientation(ImageReader imageReader, ArrayPool byteArrayPool) throws IOException {
        try {
            int header = imageReader.getUInt16();
            if ((header & 65496) != 65496 && header != 19789 && header != 18761) {
                Log.isLoggable("DfltImageHeaderParser", 3);
                return -1;
            }
            // walk the JPEG segments until the APP1 (EXIF) segment is found
            int segmentLength;
            while (true) {
                if (imageReader.getUInt8() != 255) {
                    Log.isLoggable("DfltImageHeaderParser", 3);
                } else {
                    short marker = imageReader.getUInt8();
                    if (marker != 218) {
                        if (marker == 217) {
                            Log.isLoggable("DfltImageHeaderParser", 3);
                        } else {
                            segmentLength = imageReader.getUInt16() - 2;
                            if (marker == 225) {
                                break;
                            }
                            long toSkip = segmentLength;
                            if (imageReader.skip(toSkip) == toSkip) {
                                continue;
                            }
                            Log.isLoggable("DfltImageHeaderParser", 3);
                        }
                    }
                }
                segmentLength = -1;
                break;
            }
            if (segmentLength == -1) {
                Log.isLoggable("DfltImageHeaderParser", 3);
                return -1;
            }
            byte[] segment = (byte[]) byteArrayPool.get(segmentLength, byte[].class);
            try {
                return readExifOrientation(imageReader, segment, segmentLength);
            } finally {
                byteArrayPool.put(segment);
            }
        } catch (EndOfStreamException unused) {
            return -1;
        }
    }

    public static ImageHeaderParser.ImageType parseType(ImageReader imageReader) throws IOException {
        try {
            int firstTwoBytes = imageReader.getUInt16();
            if (firstTwoBytes == 65496) {
                return ImageHeaderParser.ImageType.JPEG;
            }
            int firstThreeBytes = (firstTwoBytes << 8) | imageReader.getUInt8();
            if (firstThreeBytes == 4671814) {
                return ImageHeaderParser.ImageType.GIF;
            }
            int firstFourBytes = (firstThreeBytes << 8) | imageReader.getUInt8();
            if (firstFourBytes == -1991225785) {
                imageReader.skip(21L);
                try {
                    return imageReader.getUInt8() >= 3 ? ImageHeaderParser.ImageType.PNG_A : ImageHeaderParser.ImageType.PNG;
                } catch (EndOfStreamException unused) {
                    return ImageHeaderParser.ImageType.PNG;
                }
            }
            if (firstFourBytes != 1380533830) {
                // not RIFF: look for an "ftyp" box and its AVIF brands
                if (((imageReader.getUInt16() << 16) | imageReader.getUInt16()) != 1718909296) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                int majorBrand = (imageReader.getUInt16() << 16) | imageReader.getUInt16();
                if (majorBrand == 1635150195) {
                    return ImageHeaderParser.ImageType.ANIMATED_AVIF;
                }
                boolean hasAvifBrand = majorBrand == 1635150182;
                imageReader.skip(4L);
                int remaining = firstFourBytes - 16;
                if (remaining % 4 == 0) {
                    for (int checked = 0; checked < 5 && remaining > 0; checked++) {
                        int brand = (imageReader.getUInt16() << 16) | imageReader.getUInt16();
                        if (brand == 1635150195) {
                            return ImageHeaderParser.ImageType.ANIMATED_AVIF;
                        }
                        if (brand == 1635150182) {
                            hasAvifBrand = true;
                        }
                        remaining -= 4;
                    }
                }
                return hasAvifBrand ? ImageHeaderParser.ImageType.AVIF : ImageHeaderParser.ImageType.UNKNOWN;
            }
            imageReader.skip(4L);
            if (((imageReader.getUInt16() << 16) | imageReader.getUInt16()) != 1464156752) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
            int chunkHeader = (imageReader.getUInt16() << 16) | imageReader.getUInt16();
            if ((chunkHeader & (-256)) != 1448097792) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
            int chunkType = chunkHeader & 255;
            if (chunkType != 88) {
                if (chunkType != 76) {
                    return ImageHeaderParser.ImageType.WEBP;
                }
                imageReader.skip(4L);
                return (imageReader.getUInt8() & 8) != 0 ? ImageHeaderParser.ImageType.WEBP_A : ImageHeaderParser.ImageType.WEBP;
            }
            imageReader.skip(4L);
            short flags = imageReader.getUInt8();
            return (flags & 2) != 0 ? ImageHeaderParser.ImageType.ANIMATED_WEBP : (flags & 16) != 0 ? ImageHeaderParser.ImageType.WEBP_A : ImageHeaderParser.ImageType.WEBP;
        } catch (EndOfStreamException unused2) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    public static int readExifOrientation(ImageReader imageReader, byte[] data, int length) throws IOException {
        ByteOrder byteOrder;
        int read = imageReader.read(length, data);
        short s = -1;
        if (read != length) {
            Log.isLoggable("DfltImageHeaderParser", 3);
            return -1;
        }
        boolean hasMagic = data != null && length > EXIF_MAGIC_BYTES.length;
        if (hasMagic) {
            for (int i = 0; i < EXIF_MAGIC_BYTES.length; i++) {
                if (data[i] != EXIF_MAGIC_BYTES[i]) {
                    hasMagic = false;
                    break;
                }
            }
        }
        if (!hasMagic) {
            Log.isLoggable("DfltImageHeaderParser", 3);
            return -1;
        }
        ByteBuffer buffer = (ByteBuffer) ((Buffer) ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)).limit(length);
        short byteOrderMark = buffer.remaining() - 6 >= 2 ? buffer.getShort(6) : (short) -1;
        if (byteOrderMark != 18761 && byteOrderMark != 19789) {
            Log.isLoggable("DfltImageHeaderParser", 3);
            byteOrder = ByteOrder.BIG_ENDIAN;
        } else if (byteOrderMark == 18761) {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        } else {
            byteOrder = ByteOrder.BIG_ENDIAN;
        }
        buffer.order(byteOrder);
        int firstIfdOffset = -1;
        if (buffer.remaining() - 10 >= 4) {
            firstIfdOffset = buffer.getInt(10);
        }
        int countOffset = firstIfdOffset + 6;
        short entryCount = buffer.remaining() - countOffset >= 2 ? buffer.getShort(countOffset) : (short) -1;
        for (int entry = 0; entry < entryCount; entry++) {
            int entryOffset = (entry * 12) + firstIfdOffset + 8;
            short tag = buffer.remaining() - entryOffset >= 2 ? buffer.getShort(entryOffset) : (short) -1;
            // 274 is the orientation tag
            if (tag == 274) {
                int formatOffset = entryOffset + 2;
                short format = buffer.remaining() - formatOffset >= 2 ? buffer.getShort(formatOffset) : (short) -1;
                if (format >= 1 && format <= 12) {
                    int componentCountOffset = entryOffset + 4;
                    int componentCount = -1;
                    if (buffer.remaining() - componentCountOffset >= 4) {
                        componentCount = buffer.getInt(componentCountOffset);
                    }
                    if (componentCount < 0) {
                        Log.isLoggable("DfltImageHeaderParser", 3);
                    } else {
                        Log.isLoggable("DfltImageHeaderParser", 3);
                        int byteCount = componentCount + BYTES_PER_FORMAT[format];
                        if (byteCount > 4) {
                            Log.isLoggable("DfltImageHeaderParser", 3);
                        } else {
                            int valueOffset = entryOffset + 8;
                            if (valueOffset < 0 || valueOffset > buffer.remaining()) {
                                Log.isLoggable("DfltImageHeaderParser", 3);
                            } else if (byteCount < 0 || byteCount + valueOffset > buffer.remaining()) {
                                Log.isLoggable("DfltImageHeaderParser", 3);
                            } else {
                                if (buffer.remaining() - valueOffset >= 2) {
                                    s = buffer.getShort(valueOffset);
                                }
                                return s;
                            }
                        }
                    }
                } else {
                    Log.isLoggable("DfltImageHeaderParser", 3);
                }
            }
        }
        return -1;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) throws IOException {
        Checks.checkNotNull("Argument must not be null", byteBuffer);
        return parseType(new BufferReader(byteBuffer));
    }

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
        BufferReader bufferReader = new BufferReader(byteBuffer);
        Checks.checkNotNull("Argument must not be null", byteArrayPool);
        return parseOrientation(bufferReader, byteArrayPool);
    }

    @Override
    public final ImageHeaderParser.ImageType getTypeFromStream(InputStream inputStream) throws IOException {
        return parseType(new StreamReader(10, inputStream));
    }

    @Override
    public final int getOrientationFromStream(InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
        StreamReader streamReader = new StreamReader(10, inputStream);
        Checks.checkNotNull("Argument must not be null", byteArrayPool);
        return parseOrientation(streamReader, byteArrayPool);
    }
}
