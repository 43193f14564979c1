/*
 * Holds a value fixed at construction and always reports itself as initialized; toString gives the
 * value's string form, or "null" when the value is null.
 */
package app.util2;

import java.io.Serializable;

public final class InitializedValue implements Lazy, Serializable {
  private final Object value;

  public InitializedValue(Object value) {
    this.value= value;
  }

  @Override
  public Object getValue() {
    return this.value;
  }

  @Override
  public boolean isInitialized() {
    return true;
  }

  @Override
  public String toString() {
    return String.valueOf(this.getValue());
  }
}
