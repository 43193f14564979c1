/*
 * Tests CardViewModel over a real PaymentRepository whose service, database, prefs and crypto come
 * from the StandIn rule. setUp selects the number, fetches lk_info with its login and password,
 * and saves the reply so the view model finds an account. Activation and plan change are read by
 * waiting on resultState; the price, affordability and flag helpers are called synchronously.
 */
package ge.beeline.odp.card

import app.account3.AccountRepository
import app.net.QueryBuilder
import app.network.api.PaymentRepository
import com.evsario.analytics.AnalyticsTracker
import com.evsario.components.EventResult
import com.evsario.data.model.PromoResponseModel
import com.evsario.data.ussdmenu.Error
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The card screen's view model over PaymentRepository against the backend stand-in: activating a
 * service from the balance, changing the price plan, and the price and balance rules the screen's
 * buttons rest on (the account is the one the stand-in's lk_info gives).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class CardViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: CardViewModel

    @Before
    fun setUp() {
        val prefs = standIn.prefs
        // The current number matches the login used for lk_info below.
        prefs.setCurrentCtn("555123456")
        val credentials = QueryBuilder.create().withLogin("555123456").withPassword("1111").withRegion(prefs.selectedRegionCode)
        // execute is synchronous, and the !! fails setup if the reply has no body.
        standIn.service.lkinfoSync(prefs.appId, "en", credentials).execute().body()!!.save()
        viewModel = CardViewModel(
            PaymentRepository(standIn.service, standIn.db, prefs, OkHttpClient(), standIn.crypto),
            AnalyticsTracker(emptyList(), prefs, AccountRepository(prefs))
        )
    }

    @Test
    fun activatingAServiceFromTheBalanceGivesItsTransaction() {
        viewModel.activateService("SRV_DATA5", null)
        // await polls until resultState holds a value, since activation completes asynchronously.
        val result = Start.await("resultState") { viewModel.resultState.value }
        assertTrue(result is EventResult.Success)
        val transaction = (result as EventResult.Success).value
        assertFalse(transaction.hasError())
        assertEquals("Internet 5 GB", transaction.service.value)
    }

    @Test
    fun changingThePricePlanGivesItsTransaction() {
        viewModel.changePricePlan("PP_MAX", null)
        val result = Start.await("resultState") { viewModel.resultState.value }
        assertTrue(result is EventResult.Success)
        assertFalse((result as EventResult.Success).value.hasError())
    }

    @Test
    fun pricesComeFromThePlanOrTheServiceAndAPromoPriceWins() {
        // An unknown code gives null rather than a zero price.
        assertNull(viewModel.getServicePrice("NO_SUCH_SOC"))
        val plan = viewModel.getPricePlan("PP_MAX")!!
        // A delta of 0.001 compares the doubles without relying on exact equality.
        assertEquals(plan.price, viewModel.getServicePrice("PP_MAX")!!, 0.001)
        // the balance is 25.5: the plan (25) is affordable, a promo price above the balance is not
        assertTrue(viewModel.isAffordable(plan, false, null))
        val promo = PromoResponseModel(1, "CODE", "", "", 30.0, Error())
        assertFalse(viewModel.isAffordable(plan, false, promo))
    }

    @Test
    fun onlyBitTwoOfThePaymentMethodShowsCardPayment() {
        // Worked bits: 2 is 10 and 3 is 11 in binary, both with the 2 bit set; 4 is 100 and 0 has
        // no bits, so both lack it.
        assertTrue(viewModel.hasFlag(2))
        assertTrue(viewModel.hasFlag(3))
        assertFalse(viewModel.hasFlag(4))
        assertFalse(viewModel.hasFlag(0))
    }
}
