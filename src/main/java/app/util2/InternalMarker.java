/*
 * Subclass of LazyInternal whose private constructor keeps it from being instantiated elsewhere.
 */
package app.util2;

public final class InternalMarker extends LazyInternal
{

  private InternalMarker() {
  }
}
