/*
 * Holds a key and per-sample clear and encrypted byte counts beside a platform CryptoInfo, which
 * is created only on SDK 16 and up. A pattern helper built from that CryptoInfo is created only on
 * SDK 24 and up, and both are null below those levels.
 */
package pc;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public byte[] key;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;

    public final MediaCodec.CryptoInfo cryptoInfo;
    public final PatternCryptoHelper cryptoInfoV24;

    public CryptoInfoHolder() {
        cryptoInfo = DeviceInfo.sdkInt >= 16 ? new MediaCodec.CryptoInfo() : null;
        cryptoInfoV24 = DeviceInfo.sdkInt >= 24 ? new PatternCryptoHelper(this.cryptoInfo) : null;
    }
}
