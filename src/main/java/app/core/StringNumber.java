/*
 * Number that keeps its original text and parses it again on every conversion. Equality and
 * hashing use the text alone, so "1" and "1.0" are not equal.
 */
package app.core;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    public double doubleValue() {
        return Double.parseDouble(this.value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof StringNumber) {
            String otherValue = ((StringNumber) other).value;
            String ownValue = this.value;
            return ownValue == otherValue || ownValue.equals(otherValue);
        } else {
            return false;
        }
    }

    public float floatValue() {
        return Float.parseFloat(this.value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Falls back from int to long to BigDecimal. For example, "3000000000" parses as a long and
     * narrows to -1294967296, and "1.9" goes to BigDecimal and truncates to 1. Text that
     * BigDecimal rejects throws NumberFormatException.
     */
    public int intValue() {
        String text = this.value;

        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            long parsed;
            try {
                parsed = Long.parseLong(text);
            } catch (NumberFormatException e1) {
                return (new BigDecimal(text)).intValue();
            }
            return (int) parsed;
        }
    }

    /**
     * Text with a fraction or outside the long range goes through BigDecimal.longValue, which
     * keeps the low 64 bits of the integer part.
     */
    public long longValue() {
        String text = this.value;

        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return (new BigDecimal(text)).longValue();
        }
    }

    public String toString() {
        return this.value;
    }
}
