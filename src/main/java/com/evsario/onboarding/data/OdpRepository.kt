/*
 * Registers the device with the ODP service, sending a new uid, device model, SDK level and app
 * version, and returns the resulting ODP.
 */
package com.evsario.onboarding.data

import android.os.Build
import appinfo.AppInfoProvider
import com.evsario.data.ussdmenu.ODP
import com.evsario.net.ODPService
import com.evsario.uid.UidProvider
import app.prefs.Preferences

class OdpRepository(
    private val odpService: ODPService,
    private val uid: UidProvider,
    private val appInfo: AppInfoProvider,
    private val prefs: Preferences,
) : OnboardingDataSource {

    override suspend fun fetch(): ODP {
        val uid = this.uid.create()
        val odp =
            odpService.register(
                u = uid,
                d = Build.MODEL,
                o = Build.VERSION.SDK_INT.toString(), ver = appInfo.getAppVersion(),
            )

        // Reached only if register returns, so a failed call stores no token.
        prefs.setRefreshToken(uid)

        return odp
    }
}
