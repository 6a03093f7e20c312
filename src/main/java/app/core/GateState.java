/*
 * An immutable triple kept while a purchase tap waits. fragment and billing are typed Object, so
 * the code that resumes the tap has to cast them back.
 */
package app.core;

/**
 * What a held purchase tap waits with: the premium fragment that was tapped and the billing
 * manager that will launch the purchase once the product details arrive. kind records the role
 * the creator gave it.
 */
public final class GateState {
    public final Object fragment;
    public final int kind;
    public final Object billing;

    public GateState(Object fragment, int kind, Object billing) {
        this.fragment = fragment;
        this.kind = kind;
        this.billing = billing;
    }
}
