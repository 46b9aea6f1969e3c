/*
 * Glide Key whose disk cache bytes come from the wrapped object's toString, while equals and
 * hashCode defer to the object itself.
 */
package app.signature;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An immutable key that wraps an object and defers to it for its hashCode and equals
 * implementation.
 */
public final class ObjectKey implements Key {

  private final Object object;

  public ObjectKey(Object object) {
    // A null object fails here at construction, so later methods use it without null checks.
    this.object = Preconditions.checkNotNull(object);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The bytes are encoded with Key.CHARSET. The Integer 5 and the String "5" feed the same
    // bytes, although equals tells them apart.
    messageDigest.update(object.toString().getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" +
            "object=" + object +
            '}';
  }
}
