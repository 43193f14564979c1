package com.evsario.net

import app.codes.PrefsFeatureGate
import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.jobs.ConfigXmlParser
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's own ODPService, built by the network module, against the backend stand-in. The data
 * graph of ProcessUpdateJobTest's app serves the reply models until the app's start is in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class ODPServiceTest {

    @get:Rule
    val standIn = StandIn(login = null)
    private lateinit var prefs: Preferences
    private lateinit var service: ODPService

    @Before
    fun setUp() {
        prefs = standIn.prefs
        service = standIn.service
    }

    private fun credentials(password: String) = QueryBuilder.create().withLogin("555123456").withPassword(password).withRegion("TB")

    @Test
    fun registerGivesAppIdAndLanguages() {
        val odp = runBlocking { service.register("device-2", "Pixel", "35", "1.0") }
        assertTrue(odp.isSuccessful)
        assertTrue(odp.app.id.isNotEmpty())
        assertEquals(listOf("ka", "en"), odp.languages.map { it.code })
    }

    @Test
    fun authorizeWithRightPasswordGivesTheAccount() {
        val account = runBlocking { service.authorize(prefs.appId, "en", credentials("1111")) }
        assertTrue(account.hasNoBlockingError())
        assertEquals("555123456", account.msisdn)
        assertEquals(25.5, account.balances.currentBalance.value, 0.001)
        assertEquals(listOf("SRV_ROAM", "PROMO_OFF"), account.currentServices.map { it.soc })
    }

    @Test
    fun authorizeWithWrongPasswordGivesAnError() {
        val account = runBlocking { service.authorize(prefs.appId, "en", credentials("9999")) }
        assertFalse(account.hasNoBlockingError())
        assertEquals(1, account.error.code)
    }

    /** lk_info reads the account as the server holds it now: here after a service went on. */
    @Test
    fun accountInfoShowsAnActivatedService() {
        val transaction = runBlocking { service.serviceActivate(prefs.appId, "en", credentials("1111").withSoc("SRV_DATA5")) }
        assertEquals("Internet 5 GB", transaction.service.value)
        val account = service.lkinfoSync(prefs.appId, "en", credentials("1111")).execute().body()!!
        assertEquals(listOf("SRV_ROAM", "SRV_DATA5", "PROMO_OFF"), account.currentServices.map { it.soc })
        assertEquals(17.5, account.balances.currentBalance.value, 0.001)
    }

    /**
     * A full download parses into the database and sets the sync date to the newest row's date; an
     * update from an older date carries only the rows changed since, and the whole tree once a tree
     * row changed (the app clears its tree for an update that holds tree rows).
     */
    @Test
    fun configDownloadParsesAndUpdatesSinceADate() {
        val full = service.getFullUpdate(prefs.appId, "en", "1.0", "ODP Android 35").execute().body()!!
        ConfigXmlParser(prefs, standIn.db, PrefsFeatureGate(prefs)).parseConfig(full.byteStream(), false)
        assertEquals("2026-12-06 09:00:00", standIn.db.clientConfigStore().getString("SYNC_DATE"))
        assertEquals(12L, standIn.db.treenodeDao().findByTreenodeId(3)!!.fkItemId)
        val since = service.getUpdate(prefs.appId, "en", "2026-12-01 10:00:00", "1.0", "ODP Android 35").execute().body()!!.string()
        val tree = standIn.backend.state().data().getAsJsonObject("config").getAsJsonArray("rows").count { it.asJsonObject["table"].asString == "TREENODES" }
        assertEquals(tree, Regex("<TREENODES>").findAll(since).count())
        assertEquals(4, Regex("<ITEMS>").findAll(since).count())
    }

    /** The push-token reply comes encrypted and reaches the caller as a parsed Error. */
    @Test
    fun encryptedReplyDecryptsAndParses() {
        val error = service.updatePushToken(prefs.appId, "en", "TB", "token-1").execute().body()!!
        assertEquals(0, error.code)
        assertEquals("token-1;true", standIn.backend.state().pushToken(prefs.appId))
    }

    /** Card calls answer JSON: status and message are read as the error's code and text. */
    @Test
    fun jsonErrorReplyGivesCodeAndText() {
        val body = "{\"value\":42}".toRequestBody("application/json; charset=utf-8".toMediaType())
        val error = runBlocking { service.removeCard(standIn.backend.hostUrl() + "web-api/mats", prefs.appId, "en", credentials("1111"), body) }
        assertEquals(5, error.code)
        assertEquals("No such card", error.text)
    }

    @Test(expected = IOException::class)
    fun networkFailureReachesTheCaller() {
        standIn.backend.stop()
        runBlocking { service.authorize(prefs.appId, "en", credentials("1111")) }
    }
}
