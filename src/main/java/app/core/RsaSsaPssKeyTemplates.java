/*
 * Sets up, once at class load, the conversions between RSA-SSA-PSS parameter and key objects and
 * their protobuf-style messages, plus the enum tables they rely on. The static block pairs each
 * key class or type URL with a serialize or parse function. It also builds two-way maps for output
 * prefix versus variant and for hash types. toProtoParams uses the hash map to fill a parameters
 * message, and toProtoPublicKey nests that message in a public-key message with the modulus and
 * exponent as big-endian bytes. toBigIntegerValue turns such bytes back into a positive number.
 */
package app.core;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class RsaSsaPssKeyTemplates {
    public static final Mapper2 HASH_TYPE_MAPS;
    public static final Mapper2 PARAMS_VARIANT_MAPS;
    /**
     * Parses parameters from messages tagged with the private-key type URL, using Flags.INSTANCE.
     */
    public static final ProtoToParams RSA_SSA_PSS_PRIVATE_KEYSET;
    /**
     * Serializes PssParameters objects with ParamsSerializeFn.
     */
    public static final ParamsToProto RSA_SSA_PSS_PRIVATE_MANAGER;
    /**
     * Parses keys tagged with the private-key type URL, using PrivateKeyParseFn.
     */
    public static final ProtoToKey RSA_SSA_PSS_PUBLIC_KEYSET;
    /**
     * Serializes PssPublicKey objects with PublicKeySerializeFn.
     */
    public static final KeyToProto RSA_SSA_PSS_PUBLIC_KEY_SERIALIZER;
    /**
     * Parses keys tagged with the public-key type URL, using PublicKeyParseFn.
     */
    public static final ProtoToKey RSA_SSA_PSS_PUBLIC_KEY_PARSER;
    /**
     * Serializes PssPrivateKey objects with PrivateKeySerializeFn.
     */
    public static final KeyToProto RSA_SSA_PSS_PRIVATE_KEY_SERIALIZER;

    static {
        Clock2 privateKeyUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey");
        Clock2 publicKeyUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey");
        Class<PssParameters> cls = PssParameters.class;
        ParamsSerializeFn paramsSerializeFn = ParamsSerializeFn.INSTANCE;
        RSA_SSA_PSS_PRIVATE_MANAGER = new ParamsToProto(cls, paramsSerializeFn);
        Flags flags = Flags.INSTANCE;
        RSA_SSA_PSS_PRIVATE_KEYSET = new ProtoToParams(privateKeyUrl, flags);
        Class<PssPublicKey> cls2 = PssPublicKey.class;
        PublicKeySerializeFn publicKeySerializeFn = PublicKeySerializeFn.INSTANCE;
        RSA_SSA_PSS_PUBLIC_KEY_SERIALIZER = new KeyToProto(cls2, publicKeySerializeFn);
        PublicKeyParseFn publicKeyParseFn = PublicKeyParseFn.INSTANCE;
        RSA_SSA_PSS_PUBLIC_KEY_PARSER = new ProtoToKey(publicKeyUrl, publicKeyParseFn);
        Class<PssPrivateKey> cls3 = PssPrivateKey.class;
        PrivateKeySerializeFn privateKeySerializeFn = PrivateKeySerializeFn.INSTANCE;
        RSA_SSA_PSS_PRIVATE_KEY_SERIALIZER = new KeyToProto(cls3, privateKeySerializeFn);
        PrivateKeyParseFn privateKeyParseFn = PrivateKeyParseFn.INSTANCE;
        RSA_SSA_PSS_PUBLIC_KEYSET = new ProtoToKey(privateKeyUrl, privateKeyParseFn);
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        // Each output prefix maps to its variant and back. RAW pairs with NO_PREFIX, and the other
        // three share names. Any value outside these four has no entry in either direction.
        OutputPrefix outputPrefix = OutputPrefix.RAW;
        PssVariant pssVariant = PssVariant.NO_PREFIX;
        hashMap.put(outputPrefix, pssVariant);
        hashMap2.put(pssVariant, outputPrefix);
        OutputPrefix outputPrefix2 = OutputPrefix.TINK;
        PssVariant pssVariant2 = PssVariant.TINK;
        hashMap.put(outputPrefix2, pssVariant2);
        hashMap2.put(pssVariant2, outputPrefix2);
        OutputPrefix outputPrefix3 = OutputPrefix.CRUNCHY;
        PssVariant pssVariant3 = PssVariant.CRUNCHY;
        hashMap.put(outputPrefix3, pssVariant3);
        hashMap2.put(pssVariant3, outputPrefix3);
        OutputPrefix outputPrefix4 = OutputPrefix.LEGACY;
        PssVariant pssVariant4 = PssVariant.LEGACY;
        hashMap.put(outputPrefix4, pssVariant4);
        hashMap2.put(pssVariant4, outputPrefix4);
        PARAMS_VARIANT_MAPS = new Mapper2(Collections.unmodifiableMap(hashMap), Collections.unmodifiableMap(hashMap2));
        HashMap hashMap3 = new HashMap();
        HashMap hashMap4 = new HashMap();
        // Only SHA256, SHA384 and SHA512 are mapped, in both directions.
        HashKind hashKind = HashKind.SHA256;
        PssHash pssHash = PssHash.SHA256;
        hashMap3.put(hashKind, pssHash);
        hashMap4.put(pssHash, hashKind);
        HashKind hashKind2 = HashKind.SHA384;
        PssHash pssHash2 = PssHash.SHA384;
        hashMap3.put(hashKind2, pssHash2);
        hashMap4.put(pssHash2, hashKind2);
        HashKind hashKind3 = HashKind.SHA512;
        PssHash pssHash3 = PssHash.SHA512;
        hashMap3.put(hashKind3, pssHash3);
        hashMap4.put(pssHash3, hashKind3);
        HASH_TYPE_MAPS = new Mapper2(Collections.unmodifiableMap(hashMap3), Collections.unmodifiableMap(hashMap4));
    }

    public static SubConfig toProtoParams(PssParameters pssParameters) throws GeneralSecurityException {
        MessageBuilder builder = SubConfig.newBuilder();
        // Signature hash and MGF hash are converted separately, each through the same table.
        HashKind hashKind = (HashKind) HASH_TYPE_MAPS.toProto(pssParameters.signatureHash);
        // copyOnWrite comes before each setter on builder.instance, so the builder edits its own
        // copy of the message.
        builder.copyOnWrite();
        ((SubConfig) builder.instance).setSignatureHash(hashKind);
        HashKind hashKind2 = (HashKind) HASH_TYPE_MAPS.toProto(pssParameters.mgfHash);
        builder.copyOnWrite();
        ((SubConfig) builder.instance).setMgfHash(hashKind2);
        int i = pssParameters.saltLength;
        builder.copyOnWrite();
        ((SubConfig) builder.instance).setSaltLength(i);
        return (SubConfig) builder.build();
    }

    public static SettingsMessage toProtoPublicKey(PssPublicKey pssPublicKey) throws GeneralSecurityException {
        MessageBuilder newBuilder = SettingsMessage.newBuilder();
        SubConfig protoParams = toProtoParams(pssPublicKey.parameters);
        newBuilder.copyOnWrite();
        ((SettingsMessage) newBuilder.instance).setConfig(protoParams);
        // setKey receives the modulus and setValue receives the exponent, which is read from the
        // parameters; both are passed as big-endian bytes.
        byte[] modulusBytes = BigIntegerEncoding.toBigEndianBytes(pssPublicKey.modulus);
        ByteStringWriter modulusString = ImmutableBytes.copyOf(modulusBytes, 0, modulusBytes.length);
        newBuilder.copyOnWrite();
        ((SettingsMessage) newBuilder.instance).setKey(modulusString);
        byte[] exponentBytes = BigIntegerEncoding.toBigEndianBytes(pssPublicKey.parameters.exponent);
        ByteStringWriter exponentString = ImmutableBytes.copyOf(exponentBytes, 0, exponentBytes.length);
        newBuilder.copyOnWrite();
        ((SettingsMessage) newBuilder.instance).setValue(exponentString);
        newBuilder.copyOnWrite();
        ((SettingsMessage) newBuilder.instance).clearVersion(0);
        return (SettingsMessage) newBuilder.build();
    }

    public static Wrapper toBigIntegerValue(ImmutableBytes immutableBytes) {
        byte[] bytes = immutableBytes.toArray();
        // Signum 1 reads the bytes as an unsigned magnitude, so a single 0xFF byte gives 255, not
        // -1.
        return new Wrapper(16, new BigInteger(1, bytes));
    }
}
