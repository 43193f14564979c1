/*
 * Gives the graph the OkHttpClient that NetworkModule.createClient builds from the crypto and the
 * event broker; a null result throws a NullPointerException instead of being injected.
 */
package network;

import app.crypto.Crypto;
import app.eventbus.EventBroker;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory {
    private NetworkModule_ProvideHttpClientFactory() {
    }

    public static OkHttpClient provideHttpClient(NetworkModule module, Crypto crypto, EventBroker eventBroker) {
        return Preconditions.checkNotNullFromProvides(module.createClient(crypto, eventBroker));
    }
}
