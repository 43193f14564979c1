/*
 * A single static resource id; the private constructor prevents outside instantiation.
 */
package app.resources3;

public final class DrawableIds {
  private DrawableIds() {
  }

  public static int iconDrawable = 2131230917;
}
