package bonus

import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The bonus QR redeem that QrScannerActivity runs after a scan, against the backend stand-in: a
 * code counts once, and a used code is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class BonusRepositoryTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var repository: BonusRepository

    @Before
    fun setUp() {
        repository = BonusRepository(standIn.service, standIn.prefs)
    }

    @Test
    fun aCodeCountsOnce() = runBlocking {
        assertEquals(0, repository.redeem("BONUS-2026-0001").message.code)
        val again = repository.redeem("BONUS-2026-0001").message
        assertNotEquals(0, again.code)
        assertEquals("The code is used or wrong", again.text)
    }
}
