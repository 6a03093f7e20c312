/*
 * Value class pairing a function with a cancellable flag, with equality and hashing over both
 * fields. The one-argument constructor makes a non-cancellable operation, and the two-argument
 * constructor takes the flag explicitly.
 */
package app.core;

public final class Operation {
    public final boolean cancellable;
    public final Object function;

    public Operation(Supplier2 supplier2) {
        this.cancellable = false;
        this.function = supplier2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Operation)) {
            return false;
        }
        Operation operation = (Operation) obj;
        return this.cancellable == operation.cancellable && Checks.areEqual(this.function, operation.function);
    }

    @Override
    public final int hashCode() {
        boolean flag = this.cancellable;
        // The flag contributes 1 when set and 0 otherwise, so a cancellable operation with a null
        // function hashes to 31 and a non-cancellable one to 0.
        int i = 1;
        if (!flag) {
            i = flag ? 1 : 0;
        }
        int i2 = i * 31;
        Object obj = this.function;
        return i2 + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Operation(cancellable=" + this.cancellable + ", function=" + this.function + ")";
    }

    public Operation(Supplier2 supplier2, boolean cancellable) {
        this.cancellable = cancellable;
        this.function = supplier2;
    }
}
