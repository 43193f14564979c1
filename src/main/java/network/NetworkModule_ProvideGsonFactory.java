/*
 * Gives the graph the Gson that NetworkModule.createGson builds; a null result throws at once
 * instead of being injected.
 */
package network;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGsonFactory {
    private NetworkModule_ProvideGsonFactory() {
    }

    public static Gson provideGson(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.createGson());
    }
}
