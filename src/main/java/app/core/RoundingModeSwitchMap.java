/*
 * Maps each RoundingMode ordinal to a fixed case number from 1 to 8, so that code can switch on
 * plain ints.
 */
package app.core;

import java.math.RoundingMode;

public abstract class RoundingModeSwitchMap {

  /**
   * Sized to the runtime's number of constants, and every slot starts at 0. For example, HALF_UP
   * has ordinal 4, so slot 4 receives 8.
   */
  public static final int[] $SwitchMap$java$math$RoundingMode = new int[RoundingMode.values().length];

  static {
    try {
      // If a constant is missing at runtime, the NoSuchFieldError is swallowed and that slot stays
      // 0, so class initialization does not fail.
      $SwitchMap$java$math$RoundingMode[RoundingMode.UNNECESSARY.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      $SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      $SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      $SwitchMap$java$math$RoundingMode[RoundingMode.CEILING.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      $SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 8;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
