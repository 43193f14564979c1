package cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A {@link Key} that wraps an object and uses its {@code toString()} for the disk cache key.
 */
public final class ObjectKey implements Key
{
  private final Object value;

  public ObjectKey(Object object)
  {
    // Null is rejected up front, so equals, hashCode, toString and the digest can use value
    // directly.
    value = Preconditions.checkNotNull(object);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The digest uses toString while equals uses value.equals, so equal values should also give
    // equal strings.
    messageDigest.update(value.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o)
  {
    if (o instanceof ObjectKey)
    {
      ObjectKey other = (ObjectKey) o;
      return value.equals(other.value);
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{object=" + value + "}";
  }
}
