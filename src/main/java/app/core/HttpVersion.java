/*
 * Enum of HTTP protocols whose toString gives the protocol token rather than the constant's name.
 */
package app.core;

/**
 * The HTTP protocols, each with the name it is negotiated by.
 */
public enum HttpVersion {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2"),
    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),
    QUIC("quic");

    public final String protocol;

    HttpVersion(String protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        // Example: HTTP_2 prints as h2, and H2_PRIOR_KNOWLEDGE prints as h2_prior_knowledge.
        return protocol;
    }
}
