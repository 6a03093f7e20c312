package app.core;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued and signed a given certificate.
 */
public interface TrustRootIndex {

    /**
     * Returns the trusted issuer of {@code cert}, or null when none is trusted.
     */
    X509Certificate findByIssuerAndSignature(X509Certificate cert);
}
