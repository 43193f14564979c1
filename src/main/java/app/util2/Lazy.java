package app.util2;

public interface Lazy {

  Object getValue();

  /**
   * InitializedValue always returns true here, whatever value it holds.
   */
  boolean isInitialized();

}
