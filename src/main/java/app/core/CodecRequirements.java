/*
 * Bundles the three conditions that CodecUtil.isSupported checks a decoder against; the fields are
 * final, so one instance can be shared across queries.
 */
package app.core;

/**
 * What a decoder must support: a MIME type, and whether it must be secure or tunneling.
 */
public final class CodecRequirements {
    public final String mimeType;
    public final boolean secure;
    public final boolean tunneling;

    public CodecRequirements(String mimeType, boolean secure, boolean tunneling) {
        this.mimeType = mimeType;
        this.secure = secure;
        this.tunneling = tunneling;
    }
}
