/*
 * Writes bytes and fixed-width integers to a stream in a byte order that callers can change
 * between writes through the public byteOrder field. Every write goes through dataOut, which wraps
 * the same stream handed to the superclass, so nothing is buffered here. The unsigned variants
 * check the upper bound and then reuse the signed writers.
 */
package app.core;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianDataOutputStream extends FilterOutputStream {
   public final DataOutputStream dataOut;
   public ByteOrder byteOrder;

   public EndianDataOutputStream(OutputStream stream, ByteOrder byteOrder) {
      super(stream);
      this.dataOut = new DataOutputStream(stream);
      this.byteOrder = byteOrder;
   }

   @Override
   public final void write(byte[] bytes) throws IOException {
      this.dataOut.write(bytes);
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) throws IOException {
      this.dataOut.write(bytes, offset, length);
   }

   public final void writeByte(int value) throws IOException {
      this.dataOut.write(value);
   }

   public final void writeShort(short value) throws IOException {
      if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
         // Low byte first: writeShort((short)0x1234) emits 34 12 here and 12 34 in big-endian
         // order.
         this.dataOut.write(value & 255);
         this.dataOut.write(value >>> 8 & 255);
      } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
         this.dataOut.write(value >>> 8 & 255);
         this.dataOut.write(value & 255);
      }
   }

   public final void writeInt(int value) throws IOException {
      if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
         // Example: 0x01020304 goes out as 04 03 02 01 in little-endian order and 01 02 03 04 in
         // big-endian order.
         this.dataOut.write(value & 255);
         this.dataOut.write(value >>> 8 & 255);
         this.dataOut.write(value >>> 16 & 255);
         this.dataOut.write(value >>> 24 & 255);
      } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
         this.dataOut.write(value >>> 24 & 255);
         this.dataOut.write(value >>> 16 & 255);
         this.dataOut.write(value >>> 8 & 255);
         this.dataOut.write(value & 255);
      }
   }

   public final void writeUnsignedShort(int value) throws IOException {
      // 65535 passes and casts to (short)-1, whose two bytes are both FF; 65536 throws.
      if (value <= 65535) {
         this.writeShort((short)value);
      } else {
         throw new IllegalArgumentException("val is larger than the maximum value of a 16-bit unsigned integer");
      }
   }

   public final void writeUnsignedInt(long value) throws IOException {
      // 4294967295 casts to the int -1 and writes four FF bytes; anything larger throws.
      if (value <= 4294967295L) {
         this.writeInt((int)value);
      } else {
         throw new IllegalArgumentException("val is larger than the maximum value of a 32-bit unsigned integer");
      }
   }
}
