/*
 * Supplies an ODPService built by ServiceFactory.createOdpServiceNoPath from four dependencies: a
 * Crypto, a raw List, Preferences and an EventBroker. get() resolves each held provider in that
 * order on every call and passes the values by position to the static provideOdpApi, which checks
 * the result with NullChecks.requireNonNull and casts it to ODPService.
 */
package app.net;

import com.evsario.net.ODPService;

import java.util.List;

import app.crypto.Crypto;
import app.di.DependencyProvider;
import app.di.NullChecks;
import app.eventbus.EventBroker;
import app.prefs.Preferences;

public final class OdpApiProvider implements DependencyProvider<ODPService> {
    private final ServiceFactory module;
    private final DependencyProvider<Crypto> configProvider;
    /**
     * This is a raw List provider, so element types are not checked at compile time; whatever list
     * it yields goes straight to createOdpServiceNoPath.
     */
    private final DependencyProvider<List> interceptorsProvider;
    private final DependencyProvider<Preferences> converterProvider;
    private final DependencyProvider<EventBroker> settingsProvider;

    private OdpApiProvider(
            ServiceFactory module,
            DependencyProvider<Crypto> configProvider,
            DependencyProvider<List> interceptorsProvider,
            DependencyProvider<Preferences> converterProvider,
            DependencyProvider<EventBroker> settingsProvider
    ) {
        this.module = module;
        this.configProvider = configProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.converterProvider = converterProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * The argument order must match createOdpServiceNoPath, since all four values are forwarded by
     * position.
     */
    public static ODPService provideOdpApi(
            ServiceFactory module,
            Crypto config,
            List interceptors,
            Preferences converter,
            EventBroker settings
    ) {
        return (ODPService) NullChecks.requireNonNull(module.createOdpServiceNoPath(config, interceptors, converter, settings));
    }

    @Override
    public ODPService get() {
        return provideOdpApi(module, configProvider.get(), interceptorsProvider.get(), converterProvider.get(), settingsProvider.get());
    }
}
