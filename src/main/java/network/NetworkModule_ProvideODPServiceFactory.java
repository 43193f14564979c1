package network;

import com.evsario.net.ODPService;

import java.util.List;

import app.crypto.Crypto;
import app.eventbus.EventBroker;
import dagger.internal.Preconditions;
import app.prefs.Preferences;

/**
 * A new service on every call, with the base URL read from prefs at that time.
 */
public final class NetworkModule_ProvideODPServiceFactory {
    private NetworkModule_ProvideODPServiceFactory() {
    }

    public static ODPService provideODPService(NetworkModule module, Crypto crypto, List interceptors,
            Preferences prefs, EventBroker eventBroker) {
        return Preconditions.checkNotNullFromProvides(module.createOdpService(crypto, interceptors, prefs, eventBroker));
    }
}
