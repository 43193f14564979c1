/*
 * Package-private holder with a singleton instance and a factory that returns a new Version built
 * from 2, 2 and 21 on each call.
 */
package app.util2;

final class VersionConstants {

  private VersionConstants() {
  }

  public static final VersionConstants INSTANCE = new VersionConstants();

  public static final Version defaultVersion() {
    return new Version(2, 2, 21);
  }
}
