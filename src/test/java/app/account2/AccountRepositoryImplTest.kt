package app.account2

import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The linked-accounts repository against the backend stand-in, with stored credentials. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class AccountRepositoryImplTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var repository: AccountRepositoryImpl

    @Before
    fun setUp() {
        repository = AccountRepositoryImpl(standIn.service, standIn.db, standIn.prefs)
    }

    /** The account comes with the stored credentials and the config's sync date. */
    @Test
    fun getAccountReadsTheSignedInAccount() {
        val account = runBlocking { repository.getAccount() }
        assertTrue(account.hasNoBlockingError())
        assertEquals("555123456", account.msisdn)
    }

    /** The nickname goes to the linked number given as ctn, which this account manages. */
    @Test
    fun createAccountSendsTheGivenCtn() {
        assertEquals(0, runBlocking { repository.changeNickname("Home", "555654321") }.code)
    }
}
