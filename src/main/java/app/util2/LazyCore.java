/*
 * Wraps an initializer so it runs once, at the first getValue, using double-checked locking on the
 * lazy itself. The volatile value lets later reads skip the lock.
 */
package app.util2;

import kotlin.jvm.functions.Function0;

/**
 * Builds the lazies: the initializer runs once, on the first read, under the lazy's own lock.
 */
class LazyCore {

  public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
    return new SynchronizedLazy<>(initializer);
  }

  private static final class SynchronizedLazy<T> implements Lazy<T> {
    /**
     * This private sentinel, not null, marks the value as not yet computed, so an initializer may
     * return null and still count as done.
     */
    private static final Object UNINITIALIZED = new Object();
    private Function0<? extends T> initializer;
    private volatile Object value = UNINITIALIZED;

    SynchronizedLazy(Function0<? extends T> initializer) {
      this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
      if (value == UNINITIALIZED) {
        synchronized (this) {
          if (value == UNINITIALIZED) {
            value = initializer.invoke();
            // Dropping the initializer releases whatever it captured. If invoke throws, this line
            // never runs and the next read retries.
            initializer = null;
          }
        }
      }
      return (T) value;
    }

    @Override
    public boolean isInitialized() {
      return value != UNINITIALIZED;
    }

    @Override
    public String toString() {
      return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
  }
}
