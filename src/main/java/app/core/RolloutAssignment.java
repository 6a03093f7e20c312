/*
 * Value object for one rollout assignment: a variant, a parameter key and value, and a template
 * version. equals, hashCode and toString are built from all four.
 */
package app.core;

public final class RolloutAssignment extends RolloutAssignmentBase {
    public final RolloutVariant rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;


    public RolloutAssignment(
            RolloutVariantValue rolloutVariant,
            String parameterKey,
            String parameterValue,
            long templateVersion) {
        // equals and hashCode dereference these fields, so the arguments are expected to be
        // non-null.
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RolloutAssignmentBase passes the type test and is then cast. All four fields must
        // match, and the version is compared numerically.
        if (o instanceof RolloutAssignmentBase) {
            RolloutAssignment that = (RolloutAssignment) o;
            RolloutVariant variant = that.rolloutVariant;
            if (this.rolloutVariant.equals(variant)
                    && this.parameterKey.equals(
                    that.parameterKey)
                    && this.parameterValue.equals(
                    that.parameterValue)
                    && this.templateVersion == that.templateVersion) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's
        // hash. The version is folded by XORing its high and low 32 bits, so version 1 contributes
        // 1.
        int h = 1;
        h *= 1000003;
        h ^= rolloutVariant.hashCode();
        h *= 1000003;
        h ^= parameterKey.hashCode();
        h *= 1000003;
        h ^= parameterValue.hashCode();
        h *= 1000003;
        h ^= (int) ((templateVersion >>> 32) ^ templateVersion);
        return h;
    }

    @Override
    public final String toString() {
        return "RolloutAssignment{"
                + "rolloutVariant=" + rolloutVariant
                + ", "
                + "parameterKey=" + parameterKey
                + ", "
                + "parameterValue=" + parameterValue
                + ", "
                + "templateVersion=" + templateVersion
                + "}";
    }
}
