/*
 * One static layout resource id; the private constructor prevents outside instantiation.
 */
package app.ids.layouts;

public final class LayoutIds {
  private LayoutIds() {
  }

  public static int contentLayout = 2131558438;
}
