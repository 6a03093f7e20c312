/*
 * Each holder owns one MediaCodec.CryptoInfo, created with the holder and never replaced.
 */
package app.core;

import android.media.MediaCodec;

/** The decryption data of one sample, kept in the framework's own form for the codec. */
public class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}
