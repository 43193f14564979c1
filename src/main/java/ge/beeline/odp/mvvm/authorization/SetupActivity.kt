/*
 * Shows the setup layout and hands an ODP object from the launching intent's "DATA" extra to any
 * caller using OdpProvider.
 */
package ge.beeline.odp.mvvm.authorization

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.evsario.components.BaseActivity
import com.evsario.data.ussdmenu.ODP
import providers.OdpProvider
import resources.Layouts

class SetupActivity : BaseActivity(), OdpProvider {

    /**
     * Read once, on first access, then reused for every later provideOdp call.
     */
    private val odp: ODP? by lazy {
        readOdpFromIntent(this)
    }

    private fun readOdpFromIntent(activity: SetupActivity): ODP? {
        var odp: ODP? = null
        val intent = activity.intent
        val extras = intent.extras
        // Yields null when the intent has no extras or no "DATA" entry.
        if (extras != null && intent.hasExtra("DATA")) {
            odp = BundleCompat.c(extras, "DATA", ODP::class.java)
        }

        return odp
    }

    override fun provideOdp(): ODP? = odp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_setup)
        initContent()
    }

}
