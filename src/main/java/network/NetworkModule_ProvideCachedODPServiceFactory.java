package network;

import com.evsario.net.ODPService;

import java.util.List;

import app.crypto.Crypto;
import app.eventbus.EventBroker;
import dagger.internal.Preconditions;
import app.prefs.Preferences;

/**
 * The service the graph keeps once (loyalty cards): its base URL is the host alone, so the
 * loyalty-cards paths sit at the host root.
 */
public final class NetworkModule_ProvideCachedODPServiceFactory {
    private NetworkModule_ProvideCachedODPServiceFactory() {
    }

    public static ODPService provideCachedODPService(NetworkModule module, Crypto crypto, List interceptors,
            Preferences prefs, EventBroker eventBroker) {
        return Preconditions.checkNotNullFromProvides(module.createOdpServiceNoPath(crypto, interceptors, prefs, eventBroker));
    }
}
