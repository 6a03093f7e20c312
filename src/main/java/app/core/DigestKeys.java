package app.core;

public abstract class DigestKeys {

    public static final String EMPTY_KEY = TextHelpers.textOf(10, "");

    /**
     * Packs the two measured values of the pipeline result into one long, the first in the high 32 bits.
     */
    public static final long computeHash(ParagraphStyler p, LayoutDirection dir, Placeholder rsrc, String seed, int seedVersion) {
        PipelineResult req = MiscUtils.createPipelineRequest(seed, p, BoundsUtils.of(0, 0, 15), dir, rsrc, seedVersion, 64);
        long digest1 = (long) Strings.toInt(req.content.measuredWidth()) << 32 | Strings.toInt(req.measuredHeight()) & 0xFFFFFFFFL;
        return digest1;
    }

    public static long computeDefaultHash(ParagraphStyler p, LayoutDirection dir, Placeholder rsrc) {
        return computeHash(p, dir, rsrc, EMPTY_KEY, 1);
    }
}
