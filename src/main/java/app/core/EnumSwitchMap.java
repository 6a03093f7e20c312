/*
 * Maps each ValueKind ordinal to a small case number for switches over that enum; slots left at 0
 * go to the default branch. Each assignment catches NoSuchFieldError, so a missing constant only
 * leaves its slot at 0.
 */
package app.core;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$core$ValueKind = new int[ValueKind.values().length];

    static {
        try {
            $SwitchMap$app$core$ValueKind[ValueKind.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ValueKind[ValueKind.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ValueKind voidKind = ValueKind.VOID;
            $SwitchMap$app$core$ValueKind[6] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
