/*
 * Shared constants for SHA-2 hashing, built once when the class loads. It pairs HashType and
 * HashAlgorithm in both directions for SHA-256, SHA-384 and SHA-512, using two unmodifiable maps.
 * It also holds an empty byte array and a one-byte array containing 0. Types outside those three
 * have no entry in either direction.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;

public abstract class Sha2AlgorithmTable implements HashPrimitive {
    public static final Mapper2 algorithmMap;
    public static final byte[] emptyBytes;
    public static final byte[] zeroByte;

    static {
        HashMap typeToAlgorithm = new HashMap<>();
        HashMap algorithmToType = new HashMap<>();
        typeToAlgorithm.put(HashType.SHA256, HashAlgorithm.SHA256);
        algorithmToType.put(HashAlgorithm.SHA256, HashType.SHA256);
        typeToAlgorithm.put(HashType.SHA384, HashAlgorithm.SHA384);
        algorithmToType.put(HashAlgorithm.SHA384, HashType.SHA384);
        typeToAlgorithm.put(HashType.SHA512, HashAlgorithm.SHA512);
        algorithmToType.put(HashAlgorithm.SHA512, HashType.SHA512);
        algorithmMap = new Mapper2(Collections.unmodifiableMap(typeToAlgorithm), Collections.unmodifiableMap(algorithmToType));
        emptyBytes = new byte[0];
        zeroByte = new byte[]{0};
    }
}
