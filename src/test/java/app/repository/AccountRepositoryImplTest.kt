package app.repository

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
 * The steps programme through the app's ODPService against the backend stand-in: joining, the
 * history, switching the source, leaving, and what the server says once the account has left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class AccountRepositoryImplTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var repository: AccountRepository

    @Before
    fun setUp() {
        repository = AccountRepositoryImpl(standIn.service, standIn.prefs)
    }

    @Test
    fun joinSwitchAndLeave() = runBlocking {
        assertEquals(0, repository.participate("com.google.android.apps.healthdata").code)
        assertEquals(0, repository.getHistory().items.size)
        assertEquals(0, repository.changeDevice("com.google.android.apps.fitness").code)
        assertEquals(0, repository.terminate().code)
        assertNotEquals(0, repository.changeDevice("com.google.android.apps.healthdata").code)
    }
}
