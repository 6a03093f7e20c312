/*
 * Wraps an Ed25519 private key record together with its key manager. The create method accepts the
 * pair only when the private key derives the exact public key the manager holds. getPrimitive and
 * getKeyManager both return data from the manager.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/** Ed25519 implementation of {@link SigningKeyBase}. */
public final class Ed25519SigningKey extends SigningKeyBase {
  public final Session2 keyProto;
  public final VerificationKey keyManager;

  /**
   * The constructor does no checking; create is the validating path.
   */
  public Ed25519SigningKey(VerificationKey keyManager, Session2 keyProto) {
    this.keyManager = keyManager;
    this.keyProto = keyProto;
  }

  public static Ed25519SigningKey create(VerificationKey keyManager, Session2 keyProto)
      throws GeneralSecurityException {
    Clock2 key = (Clock2) keyProto.value;
    // Ed25519 private keys are 32-byte seeds, and any other length is rejected before derivation.
    if (key.data.length != 32) {
      throw new GeneralSecurityException(
          "Ed25519 key must be constructed with key of length 32 bytes, not " + key.data.length);
    }
    // The public point is derived from the private bytes and encoded, so it can be compared byte
    // for byte with the stored public key.
    byte[] bytes = FlowUtils.encodePoint(FlowUtils.derivePoint(key.toByteArray()));
    byte[] publicKey = keyManager.publicKeyBytes.toByteArray();
    if (!Arrays.equals(publicKey, bytes)) {
      throw new GeneralSecurityException("Ed25519 keys mismatch");
    }
    return new Ed25519SigningKey(keyManager, keyProto);
  }

  @Override
  public final StatusCheck getPrimitive() {
    return keyManager.primitive;
  }

  @Override
  public final VerificationKeyBase getKeyManager() {
    return keyManager;
  }
}
