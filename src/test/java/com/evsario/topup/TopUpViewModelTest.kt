package com.evsario.topup

import androidx.test.core.app.ApplicationProvider
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.payment.PaymentRepository
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.analytics.model.AnalyticsEvent
import com.evsario.data.db.RoomDB
import com.evsario.data.model.Card
import com.evsario.data.model.Transaction
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn.success
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import topup.Recipient
import topup.TopUpAction
import topup.TopUpRequest

/** Top-up by a saved card against the backend stand-in, as the signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class TopUpViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var prefs: PreferencesImpl
    private lateinit var crypto: CryptoManager
    private lateinit var viewModel: TopUpViewModel
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        backend = BackendServer.start()
        DataComponent.init(ApplicationProvider.getApplicationContext())
        RoomDB.init(ApplicationProvider.getApplicationContext())
        prefs = PreferencesImpl(ApplicationProvider.getApplicationContext())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        crypto = CryptoManager(prefs)
        val service = NetworkModule().createOdpService(crypto, emptyList<Any>(), prefs, NavigationEventBus())
        prefs.putString("preferences_app_id_key", runBlocking { service.register("device-1", "Pixel", "35", "1.0") }.app.id)
        prefs.setLogin("555123456")
        prefs.putString("preferences_password_key", "1111")
        val analytics = object : AnalyticsTracker2 {
            override fun trackScreen(screenName: String?, screenClass: String?, code: String?, detail: String?, from: String?) {}
            override fun trackEvent(event: AnalyticsEvent) { events.add(event.eventName) }
            override fun trackTiming(timeSeconds: Float, code: String?) {}
            override fun trackError(code: String?, message: String?, fatal: String?) {}
            override fun setUserProperty(key: String?, value: String?) {}
            override fun startSession() {}
            override fun endSession() {}
            override fun flush() {}
        }
        viewModel = TopUpViewModel(PaymentRepository(service, OkHttpClient(), prefs, crypto), analytics)
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    private fun pay(recipient: Recipient, amount: Float): Transaction {
        val request = TopUpRequest(Card.ExistingCard(false, 1), recipient, TopUpAction.TopUpAmountAction(amount), prefs, crypto, null)
        viewModel.submitCardRequest(request)
        return success(viewModel.transactionResult)
    }

    @Test
    fun topUpOfOwnNumberSucceedsAndIsTrackedAsOk() {
        val transaction = pay(Recipient.NoRecipient, 5f)
        assertFalse(transaction.hasError())
        assertEquals(listOf("rd5_TopUp_saved_card", "rd5_TopUp_saved_card_OK"), events)
    }

    /** The card page's receipt address, which the page ends on, gives the payment's transaction. */
    @Test
    fun cardPagePaymentEndsInItsTransaction() {
        val request = TopUpRequest(Card.NewCard(true, -1, false), Recipient.NoRecipient, TopUpAction.TopUpAmountAction(5f), prefs, crypto, null)
        val page = request.buildUrl()
        val paid = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url(page).post(FormBody.Builder().add("amount", "5").build()).build()
        ).execute()
        val receipt = page.toHttpUrl().resolve(paid.header("Location")!!).toString()
        assertTrue(receipt, receipt.contains("GetMaAmexReceipt.aspx"))

        viewModel.processUrl(receipt)
        assertFalse(success(viewModel.transactionResult).hasError())
    }

    @Test
    fun topUpOfUnknownNumberGivesTheServersError() {
        val transaction = pay(Recipient.Other("599000000"), 5f)
        assertTrue(transaction.hasError())
        assertEquals("Unknown number", transaction.error.text)
        assertEquals("rd5_TopUp_saved_card_ERR", events.last())
    }
}
