// Stand-in for Compose UI's FontWeight, which is not on the class path.
package app.core;

/**
 * The weight of a font, 100 to 900; 600 and above shows bold here.
 */
public final class FontWeight {
    public static final FontWeight MEDIUM = new FontWeight(500);
    public static final FontWeight SEMI_BOLD = new FontWeight(600);

    public final int weight;

    /**
     * No range check here, where Compose's FontWeight rejects weights outside 1 to 1000.
     */
    public FontWeight(int weight) {
        this.weight = weight;
    }
}
