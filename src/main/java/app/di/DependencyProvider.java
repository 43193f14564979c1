package app.di;

/**
 * Hands out an instance of T each time get is called.
 */
public interface DependencyProvider<T> {
    T get();
}
