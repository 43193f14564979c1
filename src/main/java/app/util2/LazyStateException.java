package app.util2;

public class LazyStateException extends RuntimeException {

  /**
   * No message and no cause, so getMessage returns null.
   */
  public LazyStateException() {
  }

  /**
   * Constructs an exception with the specified detail message.
   *
   * @param msg the detail message
   */
  public LazyStateException(String msg) {
    super(msg);
  }

  /**
   * Constructs an exception with the specified detail message
   * and cause.
   *
   * @param msg the detail message
   * @param cause the cause of this exception
   */
  public LazyStateException(String msg, Throwable cause) {
    super(msg, cause);
  }

  /**
   * Constructs an exception with the specified cause.
   *
   * @param cause the cause of this exception
   */
  public LazyStateException(Throwable cause) {
    // The message becomes cause.toString(), or null when cause is null.
    super(cause);
  }
}
