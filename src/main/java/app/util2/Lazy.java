/*
 * Generic interface with one value accessor and one boolean initialization query, implemented by
 * InitializedValue.
 */
package app.util2;

public interface Lazy<T> {

  T getValue();

  boolean isInitialized();

}
