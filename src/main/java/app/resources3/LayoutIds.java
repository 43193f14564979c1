/*
 * Four resource ids held as non-final static ints; the private constructor prevents outside
 * instantiation.
 */
package app.resources3;

public final class LayoutIds {
  private LayoutIds() {
  }

  public static int screenLayout = 2131558445;

  public static int headerLayout = 2131558446;

  public static int itemLayout = 2131558447;

  public static int footerLayout = 2131558448;
}
