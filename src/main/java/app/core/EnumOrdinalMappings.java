/*
 * Three tables map an ordinal to a small case number, and every unmapped ordinal stays 0. Each
 * table is sized by the length of StringUtils.constants(n). For example, ordinalMapA sends ordinal
 * 0 to 1, ordinal 4 to 3 and ordinal 3 to 4. Each store sits in its own try block that catches
 * NoSuchFieldError.
 */
package app.core;

public abstract class EnumOrdinalMappings {
   public static final int[] ordinalMapA;
   public static final int[] ordinalMapB;
   /**
    * This is allocated in the field initializer, before the static block that fills it. Its stores
    * need a length of at least 3.
    */
   public static final int[] ordinalMapC = new int[StringUtils.constants(3).length];

   static {
      try {
         ordinalMapC[2] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMapC[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      // The stores into this table and ordinalMapA need a length of at least 5. A shorter array
      // would throw ArrayIndexOutOfBoundsException, which the catch blocks do not intercept.
      ordinalMapB = new int[StringUtils.constants(5).length];

      try {
         ordinalMapB[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMapB[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMapB[3] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMapB[4] = 4;
      } catch (NoSuchFieldError e) {
      }

      ordinalMapA = new int[StringUtils.constants(5).length];

      try {
         ordinalMapA[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMapA[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMapA[4] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMapA[3] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}
