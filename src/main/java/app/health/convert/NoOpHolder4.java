/*
 * Abstract class whose single static method returns immediately, reading and changing no state.
 */
package app.health.convert;

public abstract class NoOpHolder4 {
  public static void doNothing() {}
}
