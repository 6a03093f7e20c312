/*
 * Builds twelve fixed signature parameter sets once, in the static initializer, and publishes them
 * as constants. There are three RsaSignSpec sets, two RsaPssSpec sets, and seven SignatureSpec
 * sets over curves P-256, P-384 and P-521. Each set comes from filling a fresh builder's fields
 * and calling build. An exception from any builder is wrapped in SpecCreationException, which
 * aborts class initialization.
 */
package app.core;

/** Predefined signature parameter sets, each built once when the class loads. */
public abstract class KeyParamSpecs {

    /**
     * Each final constant is assigned exactly once inside the try below. The catch rethrows, so no
     * path completes initialization with a field left unassigned.
     */
    public static final RsaSignSpec rsaKeyPair3072;
    public static final RsaSignSpec rsaKeyPair3072Alt;
    public static final RsaSignSpec rsaKeyPair4096;
    public static final RsaPssSpec dhParams3072;

    public static final RsaPssSpec dhParams4096;
    public static final SignatureSpec rsaEncSpecSha256;
    public static final SignatureSpec rsaEncSpecSha384;
    public static final SignatureSpec rsaEncSpecSha3072Pss;
    public static final SignatureSpec rsaEncSpecSha512;


    public static final SignatureSpec rsaSignSpecSha256;
    public static final SignatureSpec rsaSignSpecSha384;
    public static final SignatureSpec rsaSignSpecSha512;
    static {
        try {
            // This set combines SHA-256, a 3072-bit modulus, the default exponent and the PREFIXED
            // variant.
            RsaSignSpecBuilder keyPairBuilder3072 = new RsaSignSpecBuilder();
            keyPairBuilder3072.hash = RsaHash.SHA256;
            keyPairBuilder3072.setModulusBits(3072);
            keyPairBuilder3072.publicExponent = RsaSignSpec.DEFAULT_EXPONENT;
            keyPairBuilder3072.variant = RsaVariant.PREFIXED;
            rsaKeyPair3072 = keyPairBuilder3072.build();
            // Same 3072-bit parameters without an output prefix.
            RsaSignSpecBuilder keyPairBuilder3072Alt = new RsaSignSpecBuilder();
            keyPairBuilder3072Alt.hash = RsaHash.SHA256;
            keyPairBuilder3072Alt.setModulusBits(3072);
            keyPairBuilder3072Alt.publicExponent = RsaSignSpec.DEFAULT_EXPONENT;
            keyPairBuilder3072Alt.variant = RsaVariant.NO_PREFIX;
            // Differs from rsaKeyPair3072 only in its NO_PREFIX variant.
            rsaKeyPair3072Alt = keyPairBuilder3072Alt.build();
            // 4096-bit modulus with the larger hash.
            RsaSignSpecBuilder keyPairBuilder4096 = new RsaSignSpecBuilder();
            // Pairs the 4096-bit modulus with SHA-512.
            keyPairBuilder4096.hash = RsaHash.SHA512;
            keyPairBuilder4096.setModulusBits(4096);
            keyPairBuilder4096.publicExponent = RsaSignSpec.DEFAULT_EXPONENT;
            keyPairBuilder4096.variant = RsaVariant.PREFIXED;
            rsaKeyPair4096 = keyPairBuilder4096.build();
            RsaPssSpecBuilder pssBuilder3072 = new RsaPssSpecBuilder();
            // The chained assignment gives the MGF hash and the signature hash the same value,
            // SHA-256.
            pssBuilder3072.mgfHash = pssBuilder3072.signatureHash = PssHash.SHA256;
            // A salt length of 32 equals the SHA-256 digest size in bytes, just as the 64 used
            // below equals the SHA-512 digest size.
            pssBuilder3072.setSaltLength(32);
            pssBuilder3072.setModulusBits(3072);
            pssBuilder3072.publicExponent = RsaPssSpec.DEFAULT_EXPONENT;
            pssBuilder3072.variant = PssVariant.PREFIXED;
            dhParams3072 = pssBuilder3072.build();
            // 4096-bit variant with the larger hash and a 64-byte salt.
            RsaPssSpecBuilder pssBuilder4096 = new RsaPssSpecBuilder();
            pssBuilder4096.mgfHash = pssBuilder4096.signatureHash = PssHash.SHA512;
            pssBuilder4096.setSaltLength(64);
            pssBuilder4096.setModulusBits(4096);
            pssBuilder4096.publicExponent = RsaPssSpec.DEFAULT_EXPONENT;
            pssBuilder4096.variant = PssVariant.PREFIXED;
            dhParams4096 = pssBuilder4096.build();
            // DER-encoded signature specs.
            SignatureSpecBuilder signBuilderSha256 = new SignatureSpecBuilder(6);
            signBuilderSha256.hash = DigestType.SHA256;
            signBuilderSha256.curve = CurveChoice.P256;
            signBuilderSha256.encoding = EncodingChoice.DER;
            signBuilderSha256.variant = PrefixVariant.PREFIXED;
            rsaSignSpecSha256 = signBuilderSha256.build();
            SignatureSpecBuilder signBuilderSha384 = new SignatureSpecBuilder(6);
            // Curve P-384 here is paired with DigestType.SHA512.
            signBuilderSha384.hash = DigestType.SHA512;
            signBuilderSha384.curve = CurveChoice.P384;
            signBuilderSha384.encoding = EncodingChoice.DER;
            signBuilderSha384.variant = PrefixVariant.PREFIXED;
            rsaSignSpecSha384 = signBuilderSha384.build();
            SignatureSpecBuilder signBuilderSha512 = new SignatureSpecBuilder(6);
            signBuilderSha512.hash = DigestType.SHA512;
            signBuilderSha512.curve = CurveChoice.P521;
            signBuilderSha512.encoding = EncodingChoice.DER;
            signBuilderSha512.variant = PrefixVariant.PREFIXED;
            rsaSignSpecSha512 = signBuilderSha512.build();

            // IEEE P1363-encoded signature specs.
            SignatureSpecBuilder encBuilderSha256 = new SignatureSpecBuilder(6);
            // IEEE P1363 writes a signature as fixed-length r and s values joined together. The
            // DER sets above wrap r and s in an ASN.1 sequence instead.
            encBuilderSha256.encoding = EncodingChoice.IEEE_P1363;
            encBuilderSha256.curve = CurveChoice.P256;
            encBuilderSha256.hash = DigestType.SHA256;
            encBuilderSha256.variant = PrefixVariant.PREFIXED;
            rsaEncSpecSha256 = encBuilderSha256.build();
            SignatureSpecBuilder encBuilderSha384 = new SignatureSpecBuilder(6);
            encBuilderSha384.encoding = EncodingChoice.IEEE_P1363;
            encBuilderSha384.curve = CurveChoice.P384;
            encBuilderSha384.hash = DigestType.SHA512;
            encBuilderSha384.variant = PrefixVariant.PREFIXED;
            rsaEncSpecSha384 = encBuilderSha384.build();
            // Matches encBuilderSha256 in encoding, curve and hash. It differs only in the
            // NO_PREFIX variant, and its result is stored in rsaEncSpecSha3072Pss.
            SignatureSpecBuilder encBuilderNoPrefix = new SignatureSpecBuilder(6);
            encBuilderNoPrefix.encoding = EncodingChoice.IEEE_P1363;
            encBuilderNoPrefix.curve = CurveChoice.P256;
            encBuilderNoPrefix.hash = DigestType.SHA256;
            encBuilderNoPrefix.variant = PrefixVariant.NO_PREFIX;
            rsaEncSpecSha3072Pss = encBuilderNoPrefix.build();
            SignatureSpecBuilder encBuilderSha512 = new SignatureSpecBuilder(6);
            encBuilderSha512.hash = DigestType.SHA512;
            encBuilderSha512.curve = CurveChoice.P521;
            encBuilderSha512.encoding = EncodingChoice.IEEE_P1363;
            encBuilderSha512.variant = PrefixVariant.PREFIXED;
            rsaEncSpecSha512 = encBuilderSha512.build();
        }
        catch (Exception ex) {
            // Throwing here means the first access to the class raises ExceptionInInitializerError
            // wrapping this exception. Later accesses raise NoClassDefFoundError.
            throw new SpecCreationException(ex);
        }
    }
}
