/*
 * Holds the shown text together with an OffsetMapping that turns a position in the original text
 * into one in the displayed text. The mapping is a single IntUnaryOperator, with IDENTITY for text
 * shown unchanged.
 */
package app.core;

import java.util.function.IntUnaryOperator;

/**
 * The text a field shows after its visual transformation, with the mapping of offsets in the
 * original text to offsets in the shown one.
 */
public final class TransformedTextValue {
    public final CharSequence text;
    public final OffsetMapping offsetMapping;

    public TransformedTextValue(CharSequence text, OffsetMapping offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    /** Maps offsets of the original text onto the transformed text. */
    public static final class OffsetMapping {
        /** The mapping of an unchanged text: each offset maps to itself. */
        public static final OffsetMapping IDENTITY = new OffsetMapping(offset -> offset);

        private final IntUnaryOperator originalToTransformed;

        public OffsetMapping(IntUnaryOperator originalToTransformed) {
            this.originalToTransformed = originalToTransformed;
        }

        public int originalToTransformed(int offset) {
            // Example: a mapping that adds 1 for one inserted leading character maps offset 3 to
            // 4, while IDENTITY maps 3 to 3. No range check is done, so the operator itself must
            // cope with any offset it is given.
            return originalToTransformed.applyAsInt(offset);
        }
    }
}
