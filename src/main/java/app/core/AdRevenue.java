/*
 * Holds one paid value as three final fields, set only by the constructors.
 */
package app.core;

/**
 * The paid value of an ad event: its currency code ({@link #a}) and its value in micros of that
 * currency ({@link #b}), with how precise the value is. An empty value has no currency and 0.
 */
public final class AdRevenue {

    /** The ISO 4217 currency code. */
    public final String a;
    /** The value in micros. */
    public final long b;
    /** The precision type of the value (0 unknown). */
    public final int precision;

    public AdRevenue() {
        // The empty value: precision 0, an empty currency code and 0 micros.
        this(0, "", 0L);
    }

    /**
     * The arguments run precision, currency code, micros, which is not the field order;
     * currencyCode is stored in a and valueMicros in b.
     */
    public AdRevenue(int precision, String currencyCode, long valueMicros) {
        this.precision = precision;
        this.a = currencyCode;
        this.b = valueMicros;
    }
}
