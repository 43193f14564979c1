package com.evsario.gbs

import android.content.Context
import android.health.connect.HealthConnectManager
import android.health.connect.aidl.IHealthConnectService
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.evsario.data.db.tables.Treenodes
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.navigator.TreenodeNavigator
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/**
 * The step count as the app opens it: the home tree's steps item (fkItemId -155) goes to the offer;
 * once agreed, the app's source selection takes Google Fit (a Google account with fitness access is
 * signed in on this device, whose platform has Health Connect), the number joins the programme at
 * the stand-in server and the result screen shows today's steps against the programme's target.
 */
@RunWith(RobolectricTestRunner::class)
class GbsResultScreenTest {

    @Test
    fun todaysStepsFromGoogleFitAreShownAgainstTheTarget() {
        val main = Start.signInToMain() as FragmentActivity
        stepsDevice(main, 7500)

        (main as TreenodeNavigator).openNewActivity(Treenodes(0, 0, 0, -155))
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val offer = Start.await("offer") { (host.childFragmentManager.primaryNavigationFragment as? GbsOfferFragment)?.view }
        offer.findViewById<View>(R.id.agreeCheckbox).performClick()
        offer.findViewById<View>(R.id.continueButton).performClick()

        val result = Start.await("result") { (host.childFragmentManager.primaryNavigationFragment as? GbsResultFragment)?.view }
        Start.await("today's steps") { result.findViewById<TextView>(R.id.status).text.toString() == "7500" }
        assertEquals(main.getString(R.string.central_progress_title, "10000"), result.findViewById<TextView>(R.id.title).text.toString())
    }
}

/**
 * The device as the step count reads it: Health Connect in the platform (Android 14+; Robolectric
 * registers no such service), a Google account with fitness access signed in to the app and [steps]
 * in Fit's history just now.
 */
internal fun stepsDevice(main: Context, steps: Int) {
    for (context in listOf(main.applicationContext, main)) {
        val manager = HealthConnectManager::class.java
            .getDeclaredConstructor(Context::class.java, IHealthConnectService::class.java)
            .apply { isAccessible = true }.newInstance(context, null)
        Shadow.extract<ShadowContextImpl>((context as android.content.ContextWrapper).baseContext).setSystemService("healthconnect", manager)
    }
    val account = GoogleSignInAccount.zaa("1", null, "walker@example.com", null, null, null, null, Long.MAX_VALUE / 2000, "1",
        setOf(Scope("https://www.googleapis.com/auth/fitness.activity.read")))
    Storage.getInstance(main).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
    val source = DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).build()
    val now = System.currentTimeMillis()
    Fitness.getHistoryClient(main, account).insertData(DataSet.builder(source)
        .add(DataPoint.builder(source).setField(Field.FIELD_STEPS, steps).setTimeInterval(now - 1000, now, TimeUnit.MILLISECONDS).build())
        .build())
}
