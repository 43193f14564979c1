/*
 * Three theme resource IDs kept in non-final static fields, so other code may reassign them.
 */
package app.errors;

/**
 * Stores resource IDs.
 */
public final class ThemeIds {
  private ThemeIds() {}

  public static int themeDefault = 2132017622;
  public static int themeDialog = 2132017651;
  public static int themeNoTitle = 2132017652;
}
