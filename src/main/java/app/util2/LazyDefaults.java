/*
 * Final subclass of LazyBase whose private constructor keeps it from being instantiated elsewhere.
 */
package app.util2;

public final class LazyDefaults extends LazyBase
{

  private LazyDefaults() {
  }
}
