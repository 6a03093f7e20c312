/*
 * Value object pairing an int with a boolean, equal by both fields, with DEFAULT holding 0 and
 * false.
 */
package app.core;

public final class ValueFlag {
    public static final ValueFlag DEFAULT = new ValueFlag(0, false);

    public final int value;
    public final boolean flag;

    public ValueFlag(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only the exact ValueFlag class matches, so a null or any other class gives false.
            if (obj == null || ValueFlag.class != obj.getClass()) {
                return false;
            }
            ValueFlag other = (ValueFlag) obj;
            if (this.value != other.value || this.flag != other.flag) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The flag fills the lowest bit, so (3, true) hashes to 7 and (3, false) to 6, which keeps
        // the two apart.
        return (this.value << 1) + (this.flag ? 1 : 0);
    }
}
