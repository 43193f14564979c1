/*
 * Wraps a Provider so that its first get() result is computed once and cached, using
 * double-checked locking over volatile fields. After caching, the delegate is released. lazy
 * returns any existing Lazy as is, and provider returns any existing ScopedProvider as is, so
 * neither wraps twice.
 */
package app.di.internal;

import dagger.Lazy;
import javax.inject.Provider;

public final class ScopedProvider implements Provider, Lazy {
    /**
     * A private sentinel that no provider can return, so even a cached null counts as initialized.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Provider provider;

    private ScopedProvider(Provider provider) {
        this.provider = provider;
    }

    public static Lazy lazy(Provider provider) {
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        return new ScopedProvider((Provider) Preconditions.requireInstance(provider));
    }

    public static Provider provider(Provider provider) {
        Preconditions.requireInstance(provider);
        return provider instanceof ScopedProvider
                ? provider
                : new ScopedProvider(provider);
    }

    /**
     * If provider.get() recursively called get() and already stored a value, the outer result must
     * be that same object; two different objects mean the cycle built two instances, so this
     * throws.
     */
    private static Object checkReentrance(Object instance, Object newInstance) {
        if (instance == UNINITIALIZED) {
            return newInstance;
        }
        if (instance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                    + instance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = checkReentrance(instance, result);
                    // Later calls find instance already set and never reach provider again, so the
                    // reference can be dropped.
                    provider = null;
                }
            }
        }
        return result;
    }
}
