/*
 * Implements a MemoryAccessor on top of Unsafe in which every method takes the same path for
 * either value of kind. Byte and boolean access goes through UnsafeOps, using its direct path when
 * useDirect is set and its safe path otherwise. Booleans are stored as the bytes 1 and 0, and any
 * nonzero byte reads back as true. Doubles and floats are converted to their bit patterns and
 * passed to long and int accessors that this class does not override. Bulk byte copies and
 * target-less byte reads throw, and unaligned access is reported as unsupported.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeAccessor extends MemoryAccessor {
  /**
   * Set per instance, but no method here behaves differently for either value.
   */
  public final int kind;

  public UnsafeAccessor(Unsafe unsafe, int kind) {
    super(unsafe);

    this.kind = kind;
  }


  @Override
  public void putBoolean(java.lang.Object target, long offset, boolean value) {

    switch (kind) {
      case 0 :
        {
          if (UnsafeOps.useDirect) {
            UnsafeOps.writeDirect(target, offset, value ? (byte) 1 : (byte) 0);
          } else {
            UnsafeOps.writeSafe(target, offset, value ? (byte) 1 : (byte) 0);
          }
          return;
        }
      default :
        {
          if (UnsafeOps.useDirect) {
            UnsafeOps.writeDirect(target, offset, value ? (byte) 1 : (byte) 0);
          } else {
            UnsafeOps.writeSafe(target, offset, value ? (byte) 1 : (byte) 0);
          }
          return;
        }
    }
  }

  @Override
  public void putByte(java.lang.Object target, long offset, byte value) {

    switch (kind) {
      case 0 :
        {
          if (UnsafeOps.useDirect) {
            UnsafeOps.writeDirect(target, offset, value);
          } else {
            UnsafeOps.writeSafe(target, offset, value);
          }
          return;
        }
      default :
        {
          if (UnsafeOps.useDirect) {
            UnsafeOps.writeDirect(target, offset, value);
          } else {
            UnsafeOps.writeSafe(target, offset, value);
          }
          return;
        }
    }
  }

  @Override
  public void putDouble(java.lang.Object target, long offset, double value) {

    switch (kind) {
      case 0 :
        {
          // Stores the bits from Double.doubleToLongBits, so negative zero survives a round trip
          // but every NaN is stored as the one canonical NaN pattern.
          putLong(target, offset, Double.doubleToLongBits(value));
          return;
        }
      default :
        {
          putLong(target, offset, Double.doubleToLongBits(value));
          return;
        }
    }
  }

  @Override
  public void putFloat(java.lang.Object target, long offset, float value) {

    switch (kind) {
      case 0 :
        {
          // Stores the int from Float.floatToIntBits, which likewise maps every NaN to one
          // canonical pattern.
          putInt(offset, target, Float.floatToIntBits(value));
          return;
        }
      default :
        {
          putInt(offset, target, Float.floatToIntBits(value));
          return;
        }
    }
  }

  @Override
  public boolean getBoolean(long address, java.lang.Object target) {

    switch (kind) {
      case 0 :
        {
          // Any nonzero stored byte reads as true, not just 1.
          return UnsafeOps.useDirect ? (UnsafeOps.readDirect(address, target) != 0) : (UnsafeOps.readSafe(address, target) != 0);
        }
      default :
        {
          return UnsafeOps.useDirect ? (UnsafeOps.readDirect(address, target) != 0) : (UnsafeOps.readSafe(address, target) != 0);
        }
    }
  }

  @Override
  public byte getByteDirect(long address) {

    switch (kind) {
      case 0 :
        // Reading a byte from an address alone, without a target object, is not supported.
        throw new UnsupportedOperationException();
      default :
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public byte getByte(long address, java.lang.Object target) {

    switch (kind) {
      case 0 :
        {
          return UnsafeOps.useDirect ? UnsafeOps.readDirect(address, target) : UnsafeOps.readSafe(address, target);
        }
      default :
        {
          return UnsafeOps.useDirect ? UnsafeOps.readDirect(address, target) : UnsafeOps.readSafe(address, target);
        }
    }
  }

  @Override
  public double getDouble(long address, java.lang.Object target) {

    switch (kind) {
      case 0 :
        {
          // Rebuilds the double from the long bits that putDouble wrote.
          return Double.longBitsToDouble(getLong(address, target));
        }
      default :
        {
          return Double.longBitsToDouble(getLong(address, target));
        }
    }
  }

  @Override
  public float getFloat(long address, java.lang.Object target) {

    switch (kind) {
      case 0 :
        {
          // Rebuilds the float from the stored int bits.
          return Float.intBitsToFloat(getInt(address, target));
        }
      default :
        {
          return Float.intBitsToFloat(getInt(address, target));
        }
    }
  }

  @Override
  public void putBytes(long address, byte[] values, long offset, long length) {

    switch (kind) {
      case 0 :
        // Bulk copying from a byte array is not supported by this accessor.
        throw new UnsupportedOperationException();
      default :
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public boolean supportsUnaligned() {

    switch (kind) {
      case 0 :
        // Unaligned access is reported as unsupported for both kinds.
        return false;
      default :
        return false;
    }
  }
}
