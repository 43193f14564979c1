/*
 * Package-private subclass of LazyCore that adds only a public no-argument constructor.
 */
package app.util2;

class LazyBase extends LazyCore
{

  public LazyBase() {
  }
}
