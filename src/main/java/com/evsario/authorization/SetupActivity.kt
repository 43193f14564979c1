/*
 * Setup screen that shows its layout, asks for the notification permission and hands out, through
 * OdpProvider, the ODP passed in the launching intent's "DATA" extra.
 */
package com.evsario.authorization

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.evsario.data.ussdmenu.ODP

class SetupActivity : AuthorizationActivity(), OdpProvider {

    /**
     * Resolved on the first getUssdMenu call, because the activity's intent is not set when fields
     * are first initialized.
     */
    private val odpLazy: Lazy<ODP?> = lazy { loadOdpFromIntent(this) }

    private fun loadOdpFromIntent(activity: SetupActivity): ODP? {
        val extras: Bundle? = activity.intent.extras
        if (extras != null && activity.intent.hasExtra("DATA")) {
            return BundleCompat.getParcelable(extras, "DATA", ODP::class.java)
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup)
        requestNotificationPermission()
    }

    override fun getUssdMenu(): ODP? = odpLazy.value
}
