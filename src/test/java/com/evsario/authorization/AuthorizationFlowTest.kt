/*
 * Wires the sign-in view models to the app's AuthRepositoryImpl and ODPService against a StandIn
 * backend that starts signed out and unregistered. setUp runs the intro for every test: it
 * registers the device and stores the returned app id in preferences before any test body runs.
 * Each test then drives one view model and waits with await for its LiveData or flow value. Tests
 * that stop the server start a new one before they end.
 */
package com.evsario.authorization

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account3.AccountRepository
import app.prefs.Preferences
import appinfo.AppInfoProvider
import backend.BackendServer
import com.evsario.analytics.AnalyticsTracker
import com.evsario.authorization.data.AuthRepositoryImpl
import com.evsario.authorization.domain.intro.IntroViewModel
import com.evsario.authorization.domain.login.LoginViewModel
import com.evsario.authorization.domain.registration.RegistrationViewModel
import com.evsario.authorization.domain.timer.TimerState
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start.await
import java.time.Duration
import com.evsario.components.EventResult
import com.evsario.data.ussdmenu.ODP
import com.evsario.jobs.ProcessUpdateJobTest
import com.evsario.messaging_service.RequestHandler
import com.evsario.net.ODPService
import com.evsario.onboarding.data.OdpRepository
import com.evsario.onboarding.domain.OnboardingViewModel
import com.evsario.public_offer.domain.OfferViewModel
import com.evsario.components.Result
import org.junit.Rule
import publicofferdata.PublicOfferRepository
import com.evsario.uid.UidProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sign-in view models on the app's own repository and ODPService, against the backend
 * stand-in: intro registers the device, login signs in, and the SMS code sets a new password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class AuthorizationFlowTest {

    @get:Rule
    val standIn = StandIn(login = null, register = false)
    private lateinit var prefs: Preferences
    private lateinit var store: AccountRepository
    private lateinit var repository: AuthRepositoryImpl
    private lateinit var odp: ODP
    private lateinit var service: ODPService

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        prefs = standIn.prefs
        service = standIn.service
        // store reads and writes the signed-in account through the same preferences, so login
        // results can be checked through it.
        store = AccountRepository(prefs)
        repository = AuthRepositoryImpl(service, standIn.db, UidProviderImpl(context), prefs,
            AppInfoProvider("ge.beeline.odp", "1.0", 1, false), store)
        val intro = IntroViewModel(repository, object : RequestHandler {
            override suspend fun handle(): String? = null
        })
        intro.loadAndPublish()
        // The cast to Success means a failed registration stops every test here in setUp with a
        // ClassCastException.
        odp = (await("result") { intro.resultLiveData.value } as EventResult.Success).value
        // Saves the registered app id under preferences_app_id_key for the requests that follow.
        prefs.putString("preferences_app_id_key", odp.app.id)
    }

    /**
     * The number is typed with spaces, as a user might type it; the saved account shows it as
     * 555123456.
     */
    private fun login(password: String) =
        LoginViewModel(repository, AnalyticsTracker(emptyList(), prefs, store), prefs).apply { login("555 123 456", password, true) }

    @Test
    fun introRegistersTheDeviceAndGivesTheLanguages() {
        assertTrue(odp.app.id.isNotEmpty())
        // The server returns two languages, ka before en.
        assertEquals(listOf("ka", "en"), odp.languages.map { it.code })
    }

    @Test
    fun introWithTheServerDownGivesAFailureToRetry() {
        // With the server stopped, the intro's request fails; this must come out as
        // EventResult.Failure rather than an exception.
        standIn.backend.stop()
        val intro = IntroViewModel(repository, object : RequestHandler {
            override suspend fun handle(): String? = null
        })
        intro.loadAndPublish()
        assertTrue(await("result") { intro.resultLiveData.value } is EventResult.Failure)
        // A new server takes the stopped one's place for whatever runs after this.
        standIn.backend = BackendServer.start()
    }

    @Test
    fun onboardingLoadsTheLanguages() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val viewModel = OnboardingViewModel(OdpRepository(service, UidProviderImpl(context), AppInfoProvider("ge.beeline.odp", "1.0", 1, false), prefs))
        viewModel.requestOdp()
        val loaded = await("state") { viewModel.state().value as? Result.Success }.value
        assertEquals(listOf("ka", "en"), loaded.languages.map { it.code })
    }

    @Test
    fun publicOfferShowsTheTextOfTheSelectedLanguage() {
        prefs.setSelectedLanguageCode("en")
        val viewModel = OfferViewModel(PublicOfferRepository(service, prefs))
        viewModel.loadOffer()
        // With en selected, the offer text equals the license of the en entry in the intro's
        // language list.
        assertEquals(odp.languages.first { it.code == "en" }.license, await("offer") { viewModel.offerLiveData.value })
    }

    @Test
    fun loginWithTheRightPasswordSavesTheAccount() {
        val viewModel = login("1111")
        val account = await("loginResult") { viewModel.loginResult.value }.take()!!
        assertEquals("555123456", account.msisdn)
        // A successful login also stores the account in AccountRepository.
        assertEquals("555123456", store.account!!.msisdn)
    }

    @Test
    fun loginWithAWrongPasswordShowsTheServersMessage() {
        val viewModel = login("9999")
        // A wrong password surfaces the server's own message, and no account is stored.
        assertEquals("Wrong login or password", await("errorEvent") { viewModel.errorEvent.value }.take())
        assertNull(viewModel.loginResult.value)
        assertFalse(store.hasAccount())
    }

    @Test
    fun loginWithTheServerDownShowsAnError() {
        standIn.backend.stop()
        val viewModel = login("1111")
        // The error text is not fixed here, so only its presence is checked.
        assertTrue(await("errorEvent") { viewModel.errorEvent.value }.take()!!.isNotEmpty())
        assertNull(viewModel.loginResult.value)
        standIn.backend = BackendServer.start()
    }

    @Test
    fun smsCodeSetsTheNewPassword() {
        val viewModel = RegistrationViewModel(repository)
        viewModel.sendCode("555123456")
        val sent = await("codeSent") { viewModel.codeSent.value }.take()!!
        assertFalse(sent.hasCode())
        assertEquals("A code was sent by SMS to 555123456", sent.text)
        // The SMS text in the server's log is the code itself, which resetPassword takes as its
        // second argument.
        val sms = standIn.backend.state().data().getAsJsonArray("sms").last().asJsonObject
        viewModel.resetPassword("555123456", sms.get("text").asString, "secret7")
        assertEquals("555123456", await("results") { viewModel.results.value }.take()!!.msisdn)
        // Signing in with the new password shows that the reset reached the server.
        val relogin = login("secret7")
        assertEquals("555123456", await("loginResult") { relogin.loginResult.value }.take()!!.msisdn)
    }

    @Test
    fun passwordResetWithTheServerDownShowsAnError() {
        val viewModel = RegistrationViewModel(repository)
        standIn.backend.stop()
        // The request fails on the network before any answer, so the code is never checked.
        viewModel.resetPassword("555123456", "0000", "secret7")
        assertTrue(await("errors") { viewModel.errors.value }.take()!!.isNotEmpty())
        standIn.backend = BackendServer.start()
    }

    @Test
    fun codeRequestStartsTheTwoMinuteResendCountdown() {
        val viewModel = RegistrationViewModel(repository)
        assertTrue(viewModel.timerFlow.value is TimerState.Idle)
        viewModel.sendCode("555123456")
        await("codeSent") { viewModel.codeSent.value }
        // Right after sending, the countdown shows two minutes; advancing the main looper by 75 s
        // leaves 120 − 75 = 45 s, shown as 00:45.
        assertEquals("02:00", (viewModel.timerFlow.value as TimerState.RemainingTime).text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75))
        assertEquals("00:45", (viewModel.timerFlow.value as TimerState.RemainingTime).text)
    }

    @Test
    fun codeForAnUnknownNumberIsRefused() {
        val viewModel = RegistrationViewModel(repository)
        viewModel.sendCode("599000000")
        // 599000000 has no account, so the reply carries a code.
        assertTrue(await("codeSent") { viewModel.codeSent.value }.take()!!.hasCode())
    }
}
