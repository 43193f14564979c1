/*
 * Two static resource ids; the private constructor prevents outside instantiation.
 */
package app.resources3;

public final class ThemeIds {
  private ThemeIds() {
  }

  public static int dialogTheme = 2132084033;

  public static int buttonTheme = 2132084034;
}
