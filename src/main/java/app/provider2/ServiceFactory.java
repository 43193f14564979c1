package app.provider2;

import app.eventbus.EventBroker;
import app.eventbus.NavigationEventBus;

public final class ServiceFactory {

    /**
     * Create service instance.
     *
     * @return event broker
     */
    public final EventBroker createService() {
        // Builds a new NavigationEventBus on every call, so callers never share an instance.
        return new NavigationEventBus();
    }
}
