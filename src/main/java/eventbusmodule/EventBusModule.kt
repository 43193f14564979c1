/*
 * Returns a new NavigationEventBus as the EventBroker on each call.
 */
package eventbusmodule

import app.eventbus.EventBroker
import app.eventbus.NavigationEventBus

class EventBusModule {

    fun provideEventBus(): EventBroker = NavigationEventBus()
}
