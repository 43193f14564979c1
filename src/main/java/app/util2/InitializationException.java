package app.util2;

public final class InitializationException extends RuntimeException {

  /**
   * No message and no cause, so getMessage returns null.
   */
  public InitializationException() {}

  /**
   * Constructs an exception with the specified detail message.
   *
   * @param message the detail message
   */
  public InitializationException(String message) {
    super(message);
  }

  /**
   * Constructs an exception with the specified detail message
   * and cause.
   *
   * @param message the detail message
   * @param cause the cause of this exception
   */
  public InitializationException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Constructs an exception with the specified cause.
   *
   * @param cause the cause of this exception
   */
  public InitializationException(Throwable cause) {
    // The message becomes cause.toString(), or null when cause is null.
    super(cause);
  }
}
