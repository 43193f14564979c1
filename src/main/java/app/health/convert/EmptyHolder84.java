/*
 * Declares an empty abstract class, which cannot be instantiated directly with new.
 */
package app.health.convert;

public abstract class EmptyHolder84 {}
