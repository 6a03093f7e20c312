/*
 * Accepts a signature once any verifier the VerifierSet returns for that signature validates the
 * data. It throws GeneralSecurityException when none does, or when no entries are returned.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class MultiKeyVerifier implements SignatureVerifier {
    public final VerifierSet keysetManager;

    public MultiKeyVerifier(VerifierSet verifierSet) {
        this.keysetManager = verifierSet;
    }

    @Override // app.core.SignatureVerifier
    public final void verify(byte[] signature, byte[] data) throws GeneralSecurityException {
        // Accept the signature if any candidate key verifies it
        for (VerifierEntry entry : (Iterable<VerifierEntry>) this.keysetManager.getEntries(signature)) {
            // A failure from one entry is swallowed so the next candidate key is tried.
            try {
                entry.verifier.verify(signature, data);
                int length = data.length;
                return;
            } catch (GeneralSecurityException e) {
            }
        }
        throw new GeneralSecurityException("invalid signature");
    }
}
