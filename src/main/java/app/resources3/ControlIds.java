/*
 * Six resource ids held as non-final static ints; the private constructor prevents outside
 * instantiation.
 */
package app.resources3;

public final class ControlIds {
  private ControlIds() {
  }

  public static int navigateButtonId = 2131362039;

  public static int nextButtonId = 2131362099;

  public static int skipButtonId = 2131362100;

  public static int dotsId = 2131362101;

  public static int pagerId = 2131362115;

  public static int progressId = 2131362688;
}
