package app.util2;

public final class UninitializedException extends RuntimeException
{

  /**
   * No message and no cause, so getMessage returns null.
   */
  public UninitializedException() {}

  /**
   * Constructs an exception with the specified detail message.
   *
   * @param message the detail message
   */
  public UninitializedException(String message) {
    super(message);
  }

  /**
   * Constructs an exception with the specified detail message and
   * cause.
   *
   * @param message the detail message
   * @param cause the cause of this exception
   */
  public UninitializedException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Constructs an exception with the specified cause.
   *
   * @param cause the cause of this exception
   */
  public UninitializedException(Throwable cause) {
    // The message becomes cause.toString(), or null when cause is null.
    super(cause);
  }
}
