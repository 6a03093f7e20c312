/*
 * Maps each BitwiseOperator constant's ordinal to a fixed case number from 1 to 7, so a switch can
 * branch on stable integers even if the enum's declaration order shifts. The static block fills
 * the table once when the class loads, and any ordinal left unassigned keeps the value 0.
 */
package app.core;

public abstract class BitwiseOperatorSwitchMap {
    public static final int[] $SwitchMap$app$core$BitwiseOperator = new int[BitwiseOperator.values().length];

    static {
        // Each assignment is wrapped on its own, so a constant missing at runtime throws
        // NoSuchFieldError that is swallowed, leaving its slot at 0 while the remaining slots
        // still fill.
        try {
            $SwitchMap$app$core$BitwiseOperator[BitwiseOperator.BITWISE_AND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$BitwiseOperator[BitwiseOperator.BITWISE_LEFT_SHIFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$BitwiseOperator[BitwiseOperator.BITWISE_NOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$BitwiseOperator[BitwiseOperator.BITWISE_OR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$BitwiseOperator[BitwiseOperator.BITWISE_RIGHT_SHIFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$BitwiseOperator[BitwiseOperator.BITWISE_UNSIGNED_RIGHT_SHIFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$BitwiseOperator[BitwiseOperator.BITWISE_XOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
