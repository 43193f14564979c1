/*
 * Abstract class with one static method that takes nothing and returns at once without effect.
 */
package app.health.convert;

public abstract class NoOpHolder5 {
  public static void doNothing() {}
}
