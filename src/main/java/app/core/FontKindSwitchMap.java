/*
 * A lookup table from FontKind ordinal to switch case number, filled once when the class loads.
 */
package app.core;

/**
 * The case numbers of a switch over {@link FontKind}, by ordinal: 1 for a premium font, 2 for a
 * free one.
 */
public final class FontKindSwitchMap {
    /**
     * The table is sized to the enum, so a constant left out of the static block would map to 0.
     */
    public static final int[] $SwitchMap$app$core$FontKind = new int[FontKind.values().length];

    static {
        $SwitchMap$app$core$FontKind[FontKind.PREMIUM.ordinal()] = 1;
        $SwitchMap$app$core$FontKind[FontKind.FREE.ordinal()] = 2;
    }

    private FontKindSwitchMap() {
    }
}
