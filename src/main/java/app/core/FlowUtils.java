/*
 * Holds no-op writer methods for subclasses to override, plus static helpers that share no state.
 * The Ed25519 helpers run in three steps: derivePoint hashes the private key into a clamped
 * scalar, then multiplies the base point by it through addPoints, and encodePoint turns the
 * resulting point into the 32-byte public-key form. The field prime P and the constant D are used
 * by every addition.
 */
package app.core;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Base of the writers that put one value into a request: a form writer overrides apply, a value
 * writer serializeValue. Its static helpers map a live value, make handlers, convert bounds,
 * derive Ed25519 public keys and hold the lock of the project files.
 */
public abstract class FlowUtils {
    /** Held while a project file is checked and deleted, so no claim slips in between. */
    public static final Object lock = new Object();

    /**
     * Writes the value as a form field; a writer that is not a form writer adds nothing.
     */
    public void apply(FormBuilder form, Object value) {
    }

    /**
     * Writes the value into the sink; a writer that is not a value writer writes nothing.
     */
    public void serializeValue(ValueSink encoder, Object value) {
    }

    /**
     * A live value that follows the source, each value passed through the mapper.
     */
    public static BooleanLiveData transform(ReadableValue source, final Function1 mapper) {
        // The result gets a value only when source reports one; each value is passed through
        // mapper.invoke before it is set.
        final BooleanLiveData result = new BooleanLiveData();
        result.addSource(source, new Observer() {
            @Override
            public void onChanged(Object value) {
                result.setValue(mapper.invoke(value));
            }
        });
        return result;
    }

    /**
     * A handler whose messages are not held back by the looper's sync barriers.
     */
    public static Handler createAsyncHandler(Looper looper) {
        // Handler.createAsync needs API level 28 or later.
        return Handler.createAsync(looper);
    }

    /**
     * The bounds as a pixel rectangle, each edge cut to a whole pixel.
     */
    public static Rect toRect(Bounds bounds) {
        // The casts truncate toward zero, so 3.9 becomes 3 and -2.5 becomes -2; each edge moves by
        // less than one pixel.
        return new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
    }

    /**
     * An empty map whose keys are compared by identity.
     */
    public static Map newIdentityMap() {
        // Two keys that are equal but are distinct objects stay separate entries.
        return new IdentityHashMap();
    }

    /**
     * Marks a point of the start-up trace; tracing is off in this app, so nothing is recorded.
     */
    public static void markTrace() {
    }

    /** The prime of the Ed25519 field, 2^255 - 19. */
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    /** The curve constant d = -121665 / 121666. */
    private static final BigInteger D = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);
    /** The base point of Ed25519, as {x, y}. */
    private static final BigInteger[] BASE = {
            new BigInteger("15112221349535400772501151409588531511454012693041857206046113283949847762202"),
            BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(P)).mod(P)
    };

    /**
     * The public point of an Ed25519 private key: the key's SHA-512 hash, its first half clamped
     * and read little-endian, times the base point. The point is {x, y}.
     */
    public static BigInteger[] derivePoint(byte[] privateKey) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-512").digest(privateKey);
        } catch (NoSuchAlgorithmException e) {
            // A missing SHA-512 provider turns into an unchecked error rather than a checked one.
            throw new IllegalStateException(e);
        }
        // Only the first 32 of the hash's 64 bytes form the scalar; the other half is not used
        // here.
        byte[] scalar = new byte[32];
        for (int i = 0; i < 32; i++) {
            // Reversing the bytes turns the little-endian hash bytes into the big-endian order
            // that new BigInteger(1, ...) reads, so hash[0] becomes the lowest byte.
            scalar[31 - i] = hash[i];
        }
        // scalar[31] is the lowest byte; clearing its three low bits makes the scalar a multiple
        // of 8.
        scalar[31] &= (byte) 248;
        // scalar[0] is the top byte. Clearing bit 255 and setting bit 254 fixes bitLength at 255,
        // so the loop below always runs 255 times.
        scalar[0] &= 127;
        scalar[0] |= 64;
        BigInteger a = new BigInteger(1, scalar);
        // Double-and-add from the lowest bit, starting at the identity (0, 1). For a = 6, binary
        // 110: bit 0 only doubles the addend to 2B, bit 1 adds 2B and doubles the addend to 4B,
        // and bit 2 adds 4B, which gives 6B.
        BigInteger[] result = {BigInteger.ZERO, BigInteger.ONE};
        BigInteger[] addend = BASE;
        for (int bit = 0; bit < a.bitLength(); bit++) {
            if (a.testBit(bit)) {
                result = addPoints(result, addend);
            }
            addend = addPoints(addend, addend);
        }
        return result;
    }

    /** The 32-byte encoding of a point: y little-endian, with the low bit of x in the top bit. */
    public static byte[] encodePoint(BigInteger[] point) {
        byte[] encoded = new byte[32];
        // toByteArray is big-endian and may carry a leading zero sign byte. Copying backwards and
        // stopping at 32 bytes drops that byte, and a shorter y leaves the high bytes zero.
        byte[] y = point[1].toByteArray();
        for (int i = 0; i < y.length && i < 32; i++) {
            encoded[i] = y[y.length - 1 - i];
        }
        // y is below P, which is below 2^255, so bit 255 of the encoding is free to hold the low
        // bit of x.
        if (point[0].testBit(0)) {
            encoded[31] |= (byte) 0x80;
        }
        return encoded;
    }

    /** The sum of two points of the twisted Edwards curve -x^2 + y^2 = 1 + d x^2 y^2. */
    private static BigInteger[] addPoints(BigInteger[] first, BigInteger[] second) {
        // The product d·x1·x2·y1·y2 is shared by both denominators.
        BigInteger product = D.multiply(first[0]).multiply(second[0]).multiply(first[1]).multiply(second[1]).mod(P);
        // With a = -1 the sum is x3 = (x1y2 + y1x2)/(1 + product) and y3 = (y1y2 + x1x2)/(1 -
        // product). Adding the identity (0, 1) to (x, y) gives a product of 0 and returns (x, y),
        // which is why derivePoint can start from there.
        BigInteger x = first[0].multiply(second[1]).add(first[1].multiply(second[0]))
                .multiply(BigInteger.ONE.add(product).modInverse(P)).mod(P);
        // The .mod(P) brings 1 - product into [0, P) before it is inverted.
        BigInteger y = first[1].multiply(second[1]).add(first[0].multiply(second[0]))
                .multiply(BigInteger.ONE.subtract(product).mod(P).modInverse(P)).mod(P);
        return new BigInteger[]{x, y};
    }
}
