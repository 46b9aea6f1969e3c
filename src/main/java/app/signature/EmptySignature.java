/*
 * Singleton Glide Key that leaves the disk cache digest untouched, so it adds nothing to a cache
 * key.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/** An empty signature that always produces identical results. */
public final class EmptySignature implements Key {
  private static final EmptySignature instance = new EmptySignature();

  public static EmptySignature getInstance() {
    return instance;
  }

  /**
   * The constructor is private, so getInstance's shared object is the only instance and identity
   * equality always holds between them.
   */
  private EmptySignature() {}

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
