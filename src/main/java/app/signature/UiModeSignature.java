/*
 * Glide Key built by fromContext from the cached version key in AppVersionSignatures and the night
 * mode bits of the current configuration. The digest, equals and hashCode all cover both parts.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** A key that combines the application version signature with the current night mode bits. */
public final class UiModeSignature implements Key {
  private final int uiMode;
  private final Key signature;

  private UiModeSignature(int uiMode, Key signature) {
    this.uiMode = uiMode;
    this.signature = signature;
  }

  public static Key fromContext(Context context) {
    Key signature = AppVersionSignatures.getSignature(context);
    // Masking keeps only the night mode bits of uiMode, so other mode bits do not change the key.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

    return new UiModeSignature(uiMode, signature);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    signature.updateDiskCacheKey(messageDigest);
    // The int is written as four big-endian bytes after the version key's bytes, which fixes the
    // order of the two parts in the digest.
    messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof UiModeSignature) {
      UiModeSignature other = (UiModeSignature) o;
      return uiMode == other.uiMode && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines both parts with Glide's Util.hashCode, matching the fields that equals compares.
    return Util.hashCode(signature, uiMode);
  }
}
