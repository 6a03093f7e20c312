/*
 * Builds three shared Mapper2 constants once, at class load. Each pairs an Attribute with the Unit
 * of the same level: primary, secondary and tertiary.
 */
package app.core;

public abstract class StylePairs {
    public static final Mapper2 primaryPair;
    public static final Mapper2 secondaryPair;
    public static final Mapper2 tertiaryPair;

    static {
        Attribute primaryAttribute = Attribute.PRIMARY;
        Unit primaryUnit = Unit.PRIMARY;
        Mapper2 basePair = StyleDefaults.basePair;
        Mapper2 pair = new Mapper2(primaryAttribute, primaryUnit);
        primaryPair = pair;
        pair = new Mapper2(Attribute.SECONDARY, Unit.SECONDARY);
        secondaryPair = pair;
        pair = new Mapper2(Attribute.TERTIARY, Unit.TERTIARY);
        tertiaryPair = pair;
    }
}
