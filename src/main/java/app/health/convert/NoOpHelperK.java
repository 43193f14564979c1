/*
 * Offers one static method whose empty body returns at once, changing nothing.
 */
package app.health.convert;

public abstract class NoOpHelperK {

    public static void doNothing() {
    }
}
