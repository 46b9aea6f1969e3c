package app.signature;

import h6.e_2;

import java.security.MessageDigest;

/** An empty signature that always produces identical results. */
public final class EmptySignature implements e_2 {
  /**
   * One shared instance; its digest contribution is always empty.
   */
  private static final EmptySignature instance = new EmptySignature();

  public static EmptySignature getInstance() {
    return instance;
  }

  private EmptySignature() {}

  @Override
  public void a(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
