/*
 * Overrides newRandom to choose a Random source by the platform level. The level is read once, by
 * reflection, when the nested SdkLevel class is first used, and is shared by every instance.
 */
package app.sdk;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import compat.suppressed.SuppressedCompat;
import app.random.ThreadLocalRandomSource;
import kotlin.random.Random;

public class SdkVersionDispatcher extends SuppressedCompat {
  /**
   * A null level counts as new enough, so a runtime where the reflective read fails takes the
   * at-least branch.
   */
  private final boolean isSdkAtLeast(int level) {
    Integer sdkInt = SdkLevel.sdkInt;
    return sdkInt == null || sdkInt >= level;
  }

  @NotNull
  @Override
  public Random newRandom() {
    // For example, level 33 gives super.newRandom(), while 34 or a null level gives a
    // ThreadLocalRandomSource.
    return isSdkAtLeast(34) ? new ThreadLocalRandomSource() : super.newRandom();
  }

  private static final class SdkLevel {
    @NotNull
    public static final SdkLevel INSTANCE = new SdkLevel();

    // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive.
    @Nullable
    public static final Integer sdkInt;

    static {
      Integer sdkValue;
      try {
        // Any failure here, such as the class or field not existing, is caught below and leaves
        // the value null.
        Class<?> versionClass = Class.forName("android.os.Build$VERSION");
        Field sdkIntField = versionClass.getField("SDK_INT");
        Object rawValue = sdkIntField.get(null);
        sdkValue = rawValue instanceof Integer ? (Integer) rawValue : null;
      } catch (Throwable t) {
        sdkValue = null;
      }
      sdkInt = sdkValue != null && sdkValue > 0 ? sdkValue : null;
    }

    private SdkLevel() {
    }
  }
}
