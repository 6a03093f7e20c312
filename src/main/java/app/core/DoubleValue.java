/*
 * Wraps a Double as a script value with truthiness, equality and a number-to-text rule: plain
 * decimal notation for exponents -6 through 20 and scientific notation with e+ or e- for the rest.
 * The only callable method is toString.
 */
package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class DoubleValue implements ScriptValue {
    public final Double value;

    /**
     * A null Double becomes NaN, so value is never null.
     */
    public DoubleValue(Double value) {
        if (value == null) {
            this.value = Double.valueOf(Double.NaN);
        } else {
            this.value = value;
        }
    }

    @Override // app.core.ScriptValue
    public final ScriptValue callMethod(String methodName, ScriptContext callContext, ArrayList args) {
        if ("toString".equals(methodName)) {
            return new StringValue(toPrintString());
        }
        throw new IllegalArgumentException(toPrintString() + "." + methodName + " is not a function.");
    }

    @Override // app.core.ScriptValue
    public final ScriptValue copy() {
        return new DoubleValue(this.value);
    }

    @Override // app.core.ScriptValue
    public final Boolean toBoolean() {
        // False for NaN, 0.0 and -0.0; true otherwise, infinities included.
        return Boolean.valueOf(!Double.isNaN(this.value.doubleValue()) && this.value.doubleValue() != 0.0d);
    }

    @Override // app.core.ScriptValue
    public final Double getValue() {
        return this.value;
    }

    @Override // app.core.ScriptValue
    public final Iterator iterator() {
        // Numbers are not iterable; callers get null and must check for it.
        return null;
    }

    @Override // app.core.ScriptValue
    public final String toPrintString() {
        if (Double.isNaN(this.value.doubleValue())) {
            return "NaN";
        }
        if (Double.isInfinite(this.value.doubleValue())) {
            return this.value.doubleValue() > 0.0d ? "Infinity" : "-Infinity";
        }
        // BigDecimal.valueOf keeps the double's shortest decimal form; zero is rebuilt as plain 0
        // so its precision is 1 and both 0.0 and -0.0 print as 0.
        BigDecimal decimal = BigDecimal.valueOf(this.value.doubleValue());
        BigDecimal normalized = decimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : decimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : decimal.stripTrailingZeros();
        DecimalFormat decimalFormat = new DecimalFormat("0E0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Keeps every significant digit after the first. For example, 1.5 has precision 2 and
        // scale 1, giving 1 fraction digit and "1.5E0".
        decimalFormat.setMinimumFractionDigits(normalized.precision() - 1);
        String formatted = decimalFormat.format(normalized);
        int exponentIndex = formatted.indexOf("E");
        // Without an exponent marker the formatted text is returned as it stands.
        if (exponentIndex <= 0) {
            return formatted;
        }
        int i = Integer.parseInt(formatted.substring(exponentIndex + 1));
        // Examples: 123 formats as 1.23E2, exponent 2, so it prints 123; 1.5e-7 has exponent -7
        // and prints 1.5e-7; 1e21 prints 1e+21.
        if ((i < 0 && i > -7) || (i >= 0 && i < 21)) {
            return normalized.toPlainString();
        }
        return formatted.replace("E-", "e-").replace("E", "e+");
    }

    @Override
    public final String toString() {
        return toPrintString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DoubleValue)) {
            return false;
        }
        // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, consistent with
        // hashCode.
        return this.value.equals(((DoubleValue) o).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
