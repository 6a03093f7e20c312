/*
 * Transforms a byte array in a caller-chosen integer mode, possibly throwing
 * GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface ByteCipher {

    byte[] transform(
            int mode,
            byte[] data)
            throws GeneralSecurityException;
}
