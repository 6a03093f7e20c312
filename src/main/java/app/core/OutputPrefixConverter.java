/*
 * Registers serializer and parser entries for KMS AEAD parameters and keys under a single Tink
 * type URL, and converts between the KMS AEAD variant and the key output prefix type. Only the
 * TINK and RAW variants are supported in either direction; any other value fails with
 * GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixConverter {
    public static final ParametersSerializerEntry aeadTypeEntry;

    static {
        // The two parser entries below share this one type URL, so both resolve the same key type.
        AsciiBytes typeUrl = PrintableAscii.toBytes("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        aeadTypeEntry = new ParametersSerializerEntry(KmsAeadParams.class, ParametersSerializeFunction.INSTANCE);
        kmsAeadEntry = new ParametersParserEntry(typeUrl, ParametersParseFunction.INSTANCE);
        // Despite its name, this field holds the key serializer for KmsAeadKeyValue.
        macTypeEntry = new KeySerializerEntry(KmsAeadKeyValue.class, KeySerializeFunction.INSTANCE);
        kmsAeadSerializer = new KeyParserEntry(typeUrl, KeyParseFunction.INSTANCE);
    }
    public static final KeySerializerEntry macTypeEntry;
    public static final ParametersParserEntry kmsAeadEntry;
    public static final KeyParserEntry kmsAeadSerializer;

    
    public static KeyOutputPrefix toPrefixType(KmsAeadVariant variant) throws GeneralSecurityException {
        // equals is called on the constant, so a null variant reaches the else branch and its name
        // lookup there throws NullPointerException.
        if (KmsAeadVariant.TINK.equals(variant)) {
            return KeyOutputPrefix.TINK;
        } else if (KmsAeadVariant.RAW.equals(variant)) {
            return KeyOutputPrefix.RAW;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.name));
        }
    }

    
    public static KmsAeadVariant fromPrefixType(KeyOutputPrefix prefixType) throws GeneralSecurityException {
        // ordinal 1 is the TINK prefix, ordinal 3 the RAW prefix
        switch (prefixType.ordinal()) {
            case 1:
                return KmsAeadVariant.TINK;
            case 3:
                return KmsAeadVariant.RAW;
            default:
                // The error message uses the prefix type's number rather than its ordinal.
                int i = prefixType.getNumber();
                // The builder's capacity is the 34-character message prefix plus the digits of the
                // number; a number of 5 gives 1 + 34 = 35.
                throw new GeneralSecurityException(ViewUtils.appendInt(i, "Unable to parse OutputPrefixType: ", new StringBuilder(String.valueOf(i).length() + 34)));
        }
    }
}
