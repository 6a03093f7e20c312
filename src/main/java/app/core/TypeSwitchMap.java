/*
 * Switch lookup table sized from ProtoUtil.values(3); only index 1 is mapped, to case 1.
 */
package app.core;

public abstract class TypeSwitchMap {
    public static final int[] ordinals = new int[ProtoUtil.values(3).length];

    static {
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
