/*
 * Describes an atom whose declared size is too small for its header, and renders that as text. The
 * one-argument constructor sets only kind and leaves type, size and minHeaderSize to be assigned
 * afterwards. toString prints the same AtomSizeTooSmall{...} layout for kinds 0 and 2, differing
 * only in which helper names the type, and uses the default Object text for any other kind.
 */
package app.core;

public final class AtomSizeError implements ErrorDescriptor, ParseFailure {
   public final int kind;
   public int type;
   public long size;
   public int minHeaderSize;

   public AtomSizeError(int kind) {
      this.kind = kind;
   }

   @Override
   public String toString() {
      switch(this.kind) {
         case 0:
            {
               StringBuilder builder = new StringBuilder("AtomSizeTooSmall{type=").append(AtomTypes.typeName(this.type))
                       .append(", size=").append(this.size).append(", minHeaderSize=");
               return CommonHelpers.appendWithSuffix(this.minHeaderSize, "}", builder);
            }
         case 2:
            {
               String typeString = DebugTags.toTypeString(this.type);
               int typeLength = typeString.length();
               long sizeValue = this.size;
               int sizeLength = String.valueOf(sizeValue).length();
               int headerSize = this.minHeaderSize;
               // Pre-sizes the builder: 29 is the length of "AtomSizeTooSmall{type=" (22) plus ",
               // size=" (7), 16 is ", minHeaderSize=", and the +1 below covers the closing brace.
               int capacity = typeLength + 29 + sizeLength + 16 + String.valueOf(headerSize).length();
               return new StringBuilder(capacity + 1).append("AtomSizeTooSmall{type=").append(typeString).append(", size=")
                       .append(sizeValue).append(", minHeaderSize=").append(headerSize).append("}").toString();
            }
         default:
            return super.toString();
      }
   }

   /**
    * Arguments come in the order type, minHeaderSize, kind, size, which differs from the field
    * order.
    */
   public AtomSizeError(int type, int minHeaderSize, int kind, long size) {
      this.kind = kind;
      this.type = type;
      this.size = size;
      this.minHeaderSize = minHeaderSize;
   }
}
