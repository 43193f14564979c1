package app.interceptor;

import app.metadata.Metadata;

/**
 * A basic interface for the interceptors.
 */
public interface Interceptor {

    /**
     * Generic intercept method.
     */
    Object intercept(final Object request, final Metadata metadata);
}
