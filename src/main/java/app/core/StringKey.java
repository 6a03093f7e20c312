/*
 * Wraps a string as a key whose equality and hash come from the text, and which prints as the bare
 * text.
 */
package app.core;

public final class StringKey {
   public final String text;

   public StringKey(String text) {
      this.text = text;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof StringKey ? Checks.areEqual(this.text, ((StringKey)other).text) : false;
   }

   @Override
   public final int hashCode() {
      return this.text.hashCode();
   }

   @Override
   public final String toString() {
      return this.text;
   }
}
