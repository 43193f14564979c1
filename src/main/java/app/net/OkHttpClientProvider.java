/*
 * Supplies an OkHttpClient built by ServiceFactory.createClient from a Crypto and an EventBroker.
 * get() reads both held providers on each call and forwards them to the static
 * provideOkHttpClient, which returns the client after NullChecks.requireNonNull and a cast.
 */
package app.net;

import okhttp3.OkHttpClient;

import app.crypto.Crypto;
import app.di.DependencyProvider;
import app.di.NullChecks;
import app.eventbus.EventBroker;

public final class OkHttpClientProvider implements DependencyProvider<OkHttpClient> {
    private final ServiceFactory module;
    private final DependencyProvider<Crypto> configProvider;
    /**
     * This provider yields an EventBroker, which createClient receives as its second argument
     * after the Crypto.
     */
    private final DependencyProvider<EventBroker> interceptorProvider;

    private OkHttpClientProvider(
            ServiceFactory module,
            DependencyProvider<Crypto> configProvider,
            DependencyProvider<EventBroker> interceptorProvider
    ) {
        this.module = module;
        this.configProvider = configProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static OkHttpClient provideOkHttpClient(ServiceFactory module, Crypto config, EventBroker interceptor) {
        return (OkHttpClient) NullChecks.requireNonNull(module.createClient(config, interceptor));
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(module, configProvider.get(), interceptorProvider.get());
    }
}
