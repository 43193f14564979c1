/*
 * Drives the top-up form in MainActivity against a BackendServer started for each test and stopped
 * after it. openTopUp presses the header button and waits until TopUpFragment's view is shown. The
 * tests fill the form's fields directly and press its buttons. They then wait for a transaction
 * dialog or for a started activity, and check the balance the server stores for a login.
 * payOnceByANewCard returns the activity the payment starts. Tests that follow that activity read
 * the URL it carries, or post to the page themselves.
 */
package com.evsario.topup

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.eventbus.NavigationEvent
import backend.BackendServer
import com.evsario.data.ussdmenu.Error
import com.evsario.ecom.activities.AmexCardBuilderActivity
import com.evsario.pick_card_presentation.PickCardLayout
import com.evsario.services.MainScreens
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import dagger.hilt.android.EntryPointAccessors
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.MainActivity
import ge.beeline.odp.dagger.AppDependencies
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Top-up from the home header's button (odp://main/topup) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TopUpScreenTest {

    /**
     * JUnit creates a new test instance for each test, so each test runs against its own server.
     */
    private val backend = BackendServer.start()

    @After
    fun stop() = backend.stop()

    private fun openTopUp(main: MainActivity): View {
        Start.awaitView(main, R.id.topUpButton).performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Waits until the navigation host's primary fragment is a TopUpFragment and its view is
        // shown; the !! only asserts the awaited value.
        return Start.await("top-up form") { (host.childFragmentManager.primaryNavigationFragment as? TopUpFragment)?.view?.takeIf { it.isShown } }!!
    }

    /** Types the amount, picks a new card and pays once: the activity that this starts. */
    private fun payOnceByANewCard(form: View, amount: String): Intent? {
        // The amount goes into both amount fields.
        form.findViewById<TextView>(R.id.teldevia_amount_input).text = amount
        form.findViewById<TextView>(R.id.topupAmount).text = amount
        // Checks amountInput inside the cardSwitcher group before pressing oneTimePayment.
        form.findViewById<RadioGroup>(R.id.cardSwitcher).check(R.id.amountInput)
        form.findViewById<View>(R.id.oneTimePayment).performClick()
        // Takes the next queued started activity from the application's shadow; it is null if the
        // click started none.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /**
     * Reads the stored balance of a login from the server's account record.
     */
    private fun balance(login: String) = MainScreens.account(backend, login)["balance"].asDouble

    /**
     * Another number, the amount and the stored card: the server's transaction is shown. Before
     * that, a blank number and an amount under 0.5 stop the payment on the screen.
     */
    @Test
    fun topsUpAnotherNumberByTheStoredCard() {
        val main = MainScreens.signIn(backend)
        val form = openTopUp(main)
        form.findViewById<View>(R.id.otherOptionLayout).performClick()
        // 0.4 is typed now so that the minimum-amount check can be reached once a number is
        // entered.
        form.findViewById<TextView>(R.id.teldevia_amount_input).text = "0.4"
        // Waits until the stored-card button is shown and enabled before pressing it.
        val pay = Start.await("stored card") { form.findViewById<View>(R.id.confirmButton)?.takeIf { it.isShown && it.isEnabled } }!!
        pay.performClick()
        // The number field is still blank at this press, and the form's error line must show this
        // text.
        assertEquals("Введите номер телефона", form.findViewById<TextView>(R.id.error).text.toString())
        form.findViewById<TextView>(R.id.phoneInput).text = "555654321"
        // With a number typed, the 0.4 amount now stops the payment with a dialog instead.
        pay.performClick()
        val tooSmall = Start.await("minimum amount dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }!!
        tooSmall.findViewById<View>(R.id.dismissButton).performClick()
        // The amount is set in both fields before the press that actually pays.
        form.findViewById<TextView>(R.id.teldevia_amount_input).text = "3"
        form.findViewById<TextView>(R.id.topupAmount).text = "3"
        pay.performClick()
        Start.await("transaction dialog") { MainScreens.dialogs(main).filterIsInstance<TransactionDetailDialogFragment>().firstOrNull() }
        // After the 3 top-up the other number's stored balance must be 7.0, within 0.001.
        assertEquals(7.0, balance("555654321"), 0.001)
    }

    /** The card picker taken off the form and put back, then one card added: one payment. */
    @Test
    fun aReattachedCardPickerPaysOncePerAddedCard() {
        val main = MainScreens.signIn(backend)
        val form = openTopUp(main)
        form.findViewById<View>(R.id.otherOptionLayout).performClick()
        form.findViewById<TextView>(R.id.phoneInput).text = "555654321"
        form.findViewById<TextView>(R.id.teldevia_amount_input).text = "3"
        form.findViewById<TextView>(R.id.topupAmount).text = "3"
        val picker = form.findViewById<PickCardLayout>(R.id.cardPicker)
        (picker.parent as ViewGroup).let { val at = it.indexOfChild(picker); it.removeView(picker); it.addView(picker, at) }
        // Sends AddCard on the app's event source, reached through the Hilt entry point, carrying
        // an Error whose operationToken is 1.
        EntryPointAccessors.fromApplication(main.applicationContext, AppDependencies::class.java).getSource()
            .send(NavigationEvent.AddCard(Error().apply { operationToken = "1" }, false))
        Start.await("transaction dialog") { MainScreens.dialogs(main).filterIsInstance<TransactionDetailDialogFragment>().firstOrNull() }
        // 7.0 is also what the single 3 top-up in topsUpAnotherNumberByTheStoredCard leaves, so
        // the payment counts only once.
        assertEquals(7.0, balance("555654321"), 0.001)
    }

    /** An amount typed with a decimal comma opens the card page, not the minimum amount dialog. */
    @Test
    fun aDecimalCommaAmountOpensTheCardPage() {
        // 2,5 uses a decimal comma; the expected next screen is the card page, not the
        // minimum-amount dialog.
        val opened = payOnceByANewCard(openTopUp(MainScreens.signIn(backend)), "2,5")
        // If no activity was started, opened is null and the comparison fails.
        assertEquals(AmexCardBuilderActivity::class.java.name, opened?.component?.className)
    }

    /** A number typed under "other", then the own number chosen again: Google Pay's page carries no recipient. */
    @Test
    fun googlePayForTheOwnNumberCarriesNoRecipient() {
        val form = openTopUp(MainScreens.signIn(backend))
        form.findViewById<View>(R.id.otherOptionLayout).performClick()
        form.findViewById<TextView>(R.id.phoneInput).text = "555654321"
        // Switches back to the own-number option after a number was typed under other.
        form.findViewById<View>(R.id.contactOptionLayout).performClick()
        form.findViewById<TextView>(R.id.topupAmount).text = "3"
        form.findViewById<View>(R.id.googlePay).performClick()
        // Each read of nextStartedActivity takes one activity off the queue, so the wait scans
        // started activities until one carries the top-up path.
        val url = Start.await("Google Pay page") {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString?.takeIf { it.contains("/mats/v1/google-pay/top-up?") }
        }.toHttpUrl()
        // The query sits encrypted in edata and is decrypted together with the app parameter.
        val query = BackendServer.decrypt(url.queryParameter("edata"), url.queryParameter("app"))
        // The decrypted query is also the failure message, so a failing run shows it.
        assertTrue(query, query.contains("amount") && !query.contains("recipient"))
    }

    /** A new card, once: the card page opens with the payment; its receipt comes back as the transaction. */
    @Test
    fun paysOnTheCardPageAndShowsTheReceipt() {
        val main = MainScreens.signIn(backend)
        val opened = payOnceByANewCard(openTopUp(main), "4")
        // setup runs the activity through create, start and resume with the intent the payment
        // started.
        val page = Robolectric.buildActivity(AmexCardBuilderActivity::class.java, opened).setup()
        val web = page.get().findViewById<WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        // The page must load from this server's amex top-up path with an edata parameter.
        assertTrue(url, url.startsWith(backend.hostUrl() + "mats/v1/amex/top-up?") && url.contains("edata="))
        // The page's form pays and ends on the receipt address, which closes the page.
        val paid = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url(url).post(FormBody.Builder().add("amount", "4").build()).build()
        ).execute()
        // Location may be relative, so it is resolved against the page URL.
        val receipt = url.toHttpUrl().resolve(paid.header("Location")!!).toString()
        // The WebViewClient must take over the receipt URL, which returns true, and the activity
        // must be finishing.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, receipt) && page.get().isFinishing)
        page.destroy()

        Start.await("transaction dialog") { MainScreens.dialogs(main).filterIsInstance<TransactionDetailDialogFragment>().firstOrNull() }
        // 29.5 is the own number's stored balance after the 4 paid on the page.
        assertEquals(29.5, balance("555123456"), 0.001)
    }
}
