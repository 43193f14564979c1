package cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A {@link Key} that adds nothing to the disk cache key.
 */
public final class EmptySignature implements Key {
  /**
   * Single shared instance; the private constructor leaves getInstance as the only way to get one.
   */
  private static final EmptySignature INSTANCE = new EmptySignature();

  private EmptySignature() {}

  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  /**
   * Writes no bytes, so this signature leaves the disk cache key unchanged.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
