/*
 * Logging interface with message-based info and debug calls and a throwable-based error call.
 */
package logging;

public interface Logger
{
  void info(String message);
  void debug(String message);
  void error(Throwable t);
}
