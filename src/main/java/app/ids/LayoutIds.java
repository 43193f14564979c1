/*
 * Static layout resource ids; the private constructor prevents outside instantiation.
 */
package app.ids;

public final class LayoutIds {
  private LayoutIds() {
  }

  public static int dialogLayoutId = 2131558429;

  public static int itemLayoutId = 2131558439;
}
