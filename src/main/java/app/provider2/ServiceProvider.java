package app.provider2;

import I6.c_2;
import I6.d_2;

import app.eventbus.EventBroker;

public final class ServiceProvider implements d_2 {

    private final ServiceFactory factory;

    private ServiceProvider(final ServiceFactory factory) {
        this.factory = factory;
    }

    /**
     * Provides the event broker created by the factory.
     *
     * @param provider service factory
     * @return event broker
     */
    public static EventBroker provide(final ServiceFactory provider) {
        // The factory creates a new broker on each call, and the result is passed through c_2.c
        // before being returned.
        return c_2.c(provider.createService());
    }

    @Override
    public EventBroker get() {
        // Delegates to the static provide method so both paths build the broker the same way.
        return ServiceProvider.provide(factory);
    }
}
