/*
 * Static resource ids; the private constructor prevents outside instantiation.
 */
package app.dimens;

public final class DimenIds {
  private DimenIds() {
  }

  public static int marginSmall = 2131165268;

  public static int marginLarge = 2131165269;
}
