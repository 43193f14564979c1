/*
 * Maps each IntentFactory target to an explicit Intent for one activity, built on the context
 * given to the constructor. Most targets are bare class intents. The Amex builder, Happy web and
 * main intents add string extras under fixed keys, and the TBS builder leaves construction to that
 * activity's own createIntent. None of the methods start an activity; they only build and return
 * intents.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import app.navigation2.IntentFactory
import com.evsario.account.build.LinkAccountActivity
import com.evsario.account.list.AccountsListActivity
import com.evsario.authorization.SetupActivity
import com.evsario.ecom.activities.AmexCardBuilderActivity
import com.evsario.ecom.activities.TBSCardBuilderActivity
import com.evsario.happy.presentation.HappyWebActivity
import com.evsario.loyalty_program.cards.scanner.ZXingBarcodeScanningActivity
import com.evsario.onboarding.OnboardingActivity
import com.evsario.qr_scanner.QrScannerActivity
import ge.beeline.odp.activities.MainActivity

/**
 * With a non-Activity context, starting these intents needs FLAG_ACTIVITY_NEW_TASK, which none of
 * these methods add.
 */
class NavigationIntentFactory(private val context: Context) : IntentFactory {

    override fun createOnboardingIntent(): Intent {
        return Intent(context, OnboardingActivity::class.java)
    }

    override fun createTbsCardBuilderIntent(enabled: Boolean): Intent {
        // Extras for this intent are defined by TBSCardBuilderActivity.createIntent, not here.
        return TBSCardBuilderActivity.createIntent(context, enabled)
    }

    override fun createLinkAccountIntent(): Intent {
        return Intent(context, LinkAccountActivity::class.java)
    }

    override fun createBarcodeScannerIntent(): Intent {
        return Intent(context, ZXingBarcodeScanningActivity::class.java)
    }

    override fun createAmexCardBuilderIntent(requestUrl: String, event: String): Intent {
        return Intent(context, AmexCardBuilderActivity::class.java).apply {
            // The URL goes under "DATA" and the event under "DATA2"; these are plain strings, so
            // they must stay in step with the keys the activity reads.
            putExtra("DATA", requestUrl)
            putExtra("DATA2", event)
        }
    }

    override fun createHappyWebIntent(url: String): Intent {
        return Intent(context, HappyWebActivity::class.java).apply {
            // Same "DATA" key as in createAmexCardBuilderIntent.
            val dataKey = "DATA"
            putExtra(dataKey, url)
        }
    }

    override fun createAccountsListIntent(): Intent {
        return Intent(context, AccountsListActivity::class.java)
    }

    override fun createMainIntent(deeplink: String?): Intent {
        return Intent(context, MainActivity::class.java).apply {
            // A null or empty deeplink adds no extra at all, so the key is absent rather than
            // holding an empty string.
            if (!deeplink.isNullOrEmpty()) {
                putExtra("extra_deeplink", deeplink)
            }
        }
    }

    override fun createQrScannerIntent(): Intent {
        return Intent(context, QrScannerActivity::class.java)
    }

    override fun createSetupIntent(): Intent {
        return Intent(context, SetupActivity::class.java)
    }
}
