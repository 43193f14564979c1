/*
 * Marks a subtype of Interceptor, redeclaring intercept with an unchanged signature.
 */
package app.interceptor;

import app.metadata.Metadata;

public interface RetryInterceptor extends Interceptor {

    @Override
    Object intercept(final Object request, final Metadata metadata);

}
