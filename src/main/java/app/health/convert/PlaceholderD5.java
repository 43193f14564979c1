/*
 * Declares an abstract class with no fields, methods or nested types.
 */
package app.health.convert;

public abstract class PlaceholderD5 {
}
