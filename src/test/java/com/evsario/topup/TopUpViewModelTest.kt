/*
 * Calls TopUpViewModel with a real PaymentRepository built on the StandIn rule's service,
 * preferences and crypto. An events list records the names the tracker reports. pay submits a
 * saved-card request and returns the transaction from transactionResult. The card-page test builds
 * the page URL itself, posts the payment form and passes the receipt URL to processUrl.
 */
package com.evsario.topup

import app.crypto.CryptoManager
import app.payment.PaymentRepository
import app.prefs.PreferencesImpl
import com.evsario.data.model.Card
import com.evsario.data.model.Transaction
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.StandIn.Companion.success
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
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

    @get:Rule
    val standIn = StandIn()
    private lateinit var prefs: PreferencesImpl
    private lateinit var crypto: CryptoManager
    private lateinit var viewModel: TopUpViewModel
    /**
     * Filled by StandIn.tracker in the order events are reported; the tests compare whole lists or
     * only the last entry.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        prefs = standIn.prefs
        crypto = standIn.crypto
        viewModel = TopUpViewModel(PaymentRepository(standIn.service, OkHttpClient(), prefs, crypto), StandIn.tracker(events))
    }

    private fun pay(recipient: Recipient, amount: Float): Transaction {
        // Always the saved card ExistingCard(false, 1); only the recipient and the amount differ
        // between calls.
        val request = TopUpRequest(Card.ExistingCard(false, 1), recipient, TopUpAction.TopUpAmountAction(amount), prefs, crypto, null)
        viewModel.submitCardRequest(request)
        return success(viewModel.transactionResult)
    }

    @Test
    fun topUpOfOwnNumberSucceedsAndIsTrackedAsOk() {
        val transaction = pay(Recipient.NoRecipient, 5f)
        assertFalse(transaction.hasError())
        // A successful saved-card top-up reports the start event followed by its _OK event, and
        // nothing else.
        assertEquals(listOf("rd5_TopUp_saved_card", "rd5_TopUp_saved_card_OK"), events)
    }

    /** The card page's receipt address, which the page ends on, gives the payment's transaction. */
    @Test
    fun cardPagePaymentEndsInItsTransaction() {
        // A new card with -1 as its second argument, so the payment goes through the card page's
        // URL.
        val request = TopUpRequest(Card.NewCard(true, -1, false), Recipient.NoRecipient, TopUpAction.TopUpAmountAction(5f), prefs, crypto, null)
        val page = request.buildUrl()
        // Redirects are off so that the receipt address stays in the Location header.
        val paid = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url(page).post(FormBody.Builder().add("amount", "5").build()).build()
        ).execute()
        // The Location value is resolved against the page URL in case it is relative.
        val receipt = page.toHttpUrl().resolve(paid.header("Location")!!).toString()
        assertTrue(receipt, receipt.contains("GetMaAmexReceipt.aspx"))

        // processUrl turns the receipt address into the transaction result.
        viewModel.processUrl(receipt)
        assertFalse(success(viewModel.transactionResult).hasError())
    }

    @Test
    fun topUpOfUnknownNumberGivesTheServersError() {
        // The server knows no account with this number, so the transaction carries its error text.
        val transaction = pay(Recipient.Other("599000000"), 5f)
        assertTrue(transaction.hasError())
        assertEquals("Unknown number", transaction.error.text)
        // Only the last event is checked; it ends with _ERR.
        assertEquals("rd5_TopUp_saved_card_ERR", events.last())
    }
}
