/*
 * Static view resource ids; the private constructor prevents outside instantiation.
 */
package app.ids;

public final class ViewIds {
  private ViewIds() {
  }

  public static int topBarId = 2131362901;

  public static int bottomBarId = 2131362989;

  public static int drawerId = 2131363079;
}
