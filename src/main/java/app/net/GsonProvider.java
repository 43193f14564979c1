/*
 * Supplies the Gson instance made by ServiceFactory.createGson. get() and the static provideGson
 * take the same path: they pass the result through NullChecks.requireNonNull and cast it back to
 * Gson.
 */
package app.net;

import com.google.gson.Gson;

import app.di.DependencyProvider;
import app.di.NullChecks;

public final class GsonProvider implements DependencyProvider<Gson> {
    private final ServiceFactory networkModule;

    private GsonProvider(ServiceFactory networkModule) {
        this.networkModule = networkModule;
    }

    public static Gson provideGson(ServiceFactory networkModule) {
        return (Gson) NullChecks.requireNonNull(networkModule.createGson());
    }

    @Override
    public Gson get() {
        return provideGson(networkModule);
    }
}
