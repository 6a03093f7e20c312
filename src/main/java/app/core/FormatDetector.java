/*
 * Sniffs at most the first 64 bytes of an image: signature bytes at the start mark a bitmap, and
 * an svg root tag or an XML prolog that contains svg marks SVG.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an image's format from its first bytes: an SVG document, a known bitmap format, or
 * unknown.
 */
public final class FormatDetector {
    private FormatDetector() {
    }

    public static ImageType detect(InputStream stream) throws IOException {
        byte[] header = new byte[64];
        int read = 0;
        // read may return fewer bytes than asked for, so it loops until it has 64 bytes or reaches
        // the end of the stream. The stream is left positioned past the bytes read.
        while (read < header.length) {
            int n = stream.read(header, read, header.length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return detectBytes(java.util.Arrays.copyOf(header, read));
    }

    public static ImageType detectBytes(byte[] header) {
        // Bitmap signatures need at least 4 bytes, and the WebP test needs 12.
        if (header.length >= 4) {
            int b0 = header[0] & 0xFF;
            int b1 = header[1] & 0xFF;
            boolean jpeg = b0 == 0xFF && b1 == 0xD8;
            boolean png = b0 == 0x89 && header[1] == 'P' && header[2] == 'N' && header[3] == 'G';
            boolean gif = header[0] == 'G' && header[1] == 'I' && header[2] == 'F';
            boolean webp = header.length >= 12 && header[0] == 'R' && header[1] == 'I' && header[8] == 'W' && header[9] == 'E';
            if (jpeg || png || gif || webp) {
                return ImageType.BITMAP;
            }
        }
        // ISO-8859-1 maps each byte to one char, so decoding never fails. trim lets leading
        // whitespace come before the tag, but an svg tag beyond the first 64 bytes is not seen.
        String text = new String(header, java.nio.charset.StandardCharsets.ISO_8859_1).trim();
        if (text.startsWith("<svg") || (text.startsWith("<?xml") && text.contains("<svg"))) {
            return ImageType.SVG;
        }
        return ImageType.UNKNOWN;
    }
}
