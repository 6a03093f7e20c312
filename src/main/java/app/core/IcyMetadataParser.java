/*
 * Parses a metadata block of key='value'; pairs into a MetadataResult holding one IcyMetadataEntry
 * with the raw bytes plus the stream title and URL found. The bytes are decoded to text first and
 * then scanned with a regex; both decoders live in fields and are reset after each use.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataParser extends MetadataParser {
    public static final Pattern ICY_PATTERN;
    public final CharsetDecoder latin1Decoder;
    public final CharsetDecoder utf8Decoder;

    static {
        // Reluctant groups make each value stop at the first "';" and DOTALL lets text span line
        // breaks, so StreamTitle='A';StreamUrl='b'; yields the pairs StreamTitle=A and
        // StreamUrl=b.
        ICY_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);
    }

    public IcyMetadataParser() {
        this.utf8Decoder = StandardCharsets.UTF_8.newDecoder();
        this.latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();
    }

    @Override
    public final MetadataResult parse(MetadataRequest metadataRequest, ByteBuffer byteBuffer) {
        String title = null;
        String url = null;
        String charBuffer;
        // Try UTF-8 first, then fall back to ISO-8859-1
        try {
            try {
                charBuffer = this.utf8Decoder.decode(byteBuffer).toString();
            } finally {
                // Reset and rewind run even when decoding fails, so the fallback decode and the
                // raw copy below both start at position 0 with a fresh decoder.
                this.utf8Decoder.reset();
                ((Buffer) byteBuffer).rewind();
            }
        } catch (CharacterCodingException unused) {
            try {
                charBuffer = this.latin1Decoder.decode(byteBuffer).toString();
            } catch (CharacterCodingException unused2) {
                charBuffer = null;
            } finally {
                this.latin1Decoder.reset();
                ((Buffer) byteBuffer).rewind();
            }
        }
        byte[] rawBytes = new byte[byteBuffer.limit()];
        byteBuffer.get(rawBytes);
        // When no text could be decoded, only the raw bytes are kept.
        if (charBuffer == null) {
            return new MetadataResult(new MetadataEntry[]{new IcyMetadataEntry(rawBytes, null, null)});
        }
        Matcher matcher = ICY_PATTERN.matcher(charBuffer);
        for (int i = 0; matcher.find(i); i = matcher.end()) {
            String group = matcher.group(1);
            String group2 = matcher.group(2);
            if (group != null) {
                // Keys match case-insensitively after lowering; other keys are ignored and a
                // repeated key keeps its last value.
                String key = AppUtils3.toLowerAscii(group);
                if (!key.equals("streamurl")) {
                    if (key.equals("streamtitle")) {
                        title = group2;
                    }
                } else {
                    url = group2;
                }
            }
        }
        return new MetadataResult(new MetadataEntry[]{new IcyMetadataEntry(rawBytes, title, url)});
    }
}
