package app.util2;

/**
 * Extends NullPointerException, so handlers for that type also catch this one.
 */
public class NullValueException extends NullPointerException {

  public NullValueException() {}

  /**
   * Constructs a {@code NullValueException} with the specified
   * detail message.
   *
   * @param message the String that contains a detailed message
   */
  public NullValueException(String message) {
    super(message);
  }
}
