/*
 * Creates its only instance in the static initializer; the private constructor prevents any other
 * instance.
 */
package app.singleton;

import app.core.Marker;

public final class Singleton implements Marker {
    public static final Singleton INSTANCE;

    static {
        Singleton singleton = new Singleton();
        INSTANCE = singleton;
    }

    private Singleton() {
    }
}
