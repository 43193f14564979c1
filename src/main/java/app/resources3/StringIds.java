/*
 * Seven resource ids held as non-final static ints, so other code can reassign them; the private
 * constructor prevents outside instantiation.
 */
package app.resources3;

public final class StringIds {
  private StringIds() {
  }

  public static int appNameString = 2132017286;

  public static int errorString = 2132017288;

  public static int loginString = 2132017289;

  public static int emailString = 2132017292;

  public static int passwordString = 2132017305;

  public static int confirmString = 2132017306;

  public static int retryString = 2132017307;
}
