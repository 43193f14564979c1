package app.repo2

import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The card repository against the backend stand-in, with the signed-in user's stored credentials. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class BalanceTransferRepositoryTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var repository: BalanceTransferRepository

    @Before
    fun setUp() {
        repository = BalanceTransferRepository(standIn.service, standIn.prefs, standIn.db.treenodeDao())
    }

    /** The card id reaches the server in the body: the card goes, and a second removal finds none. */
    @Test
    fun removeCardDeletesTheGivenCard() {
        assertEquals(0, runBlocking { repository.removeCard(1) }.code)
        assertEquals("No such card", runBlocking { repository.removeCard(1) }.text)
    }
}
