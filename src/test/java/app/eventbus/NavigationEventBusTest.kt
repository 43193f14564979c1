/*
 * Checks that the EventBroker from ServiceFactory delivers events to a collector in send order,
 * and does not replay an event sent before collecting began.
 */
package app.eventbus

import app.provider2.ServiceFactory
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationEventBusTest {

    @Test
    fun sentEventsReachTheCollectorInOrderAndEarlierOnesAreNotReplayed() = runBlocking {
        val broker: EventBroker = ServiceFactory().createService()
        broker.send(NavigationEvent.LetterNewsChanged)

        // UNDISPATCHED runs the collector now, up to its first suspension, so it is subscribed
        // before the next sends; take(2) ends it after two events.
        val received = async(start = CoroutineStart.UNDISPATCHED) { broker.eventFlow.take(2).toList() }
        broker.send(NavigationEvent.AccountSwitched("555123456"))
        broker.send(NavigationEvent.Refresh)

        assertEquals(listOf(NavigationEvent.AccountSwitched("555123456"), NavigationEvent.Refresh), received.await())
    }
}
