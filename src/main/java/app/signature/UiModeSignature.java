package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import b7.l_2;

import h6.e_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** A key that combines the application version signature with the current night mode bits. */
public final class UiModeSignature implements e_2 {
  private final int uiMode;
  private final e_2 signature;

  private UiModeSignature(int uiMode, e_2 signature) {
    this.uiMode = uiMode;
    this.signature = signature;
  }

  public static e_2 fromContext(Context context) {
    e_2 signature = AppVersionSignatures.getSignature(context);
    // Only the night-mode bits are kept, so other configuration changes such as orientation or
    // screen size leave the key unchanged.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

    return new UiModeSignature(uiMode, signature);
  }

  @Override
  public void a(MessageDigest messageDigest) {
    // The version signature goes in first, then the night bits as four big-endian bytes; equal
    // keys must feed identical bytes in the same order.
    signature.a(messageDigest);
    messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof UiModeSignature) {
      UiModeSignature other = (UiModeSignature) o;
      // Must stay consistent with hashCode, which combines the same two fields.
      return uiMode == other.uiMode && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return l_2.o(signature, uiMode);
  }
}
