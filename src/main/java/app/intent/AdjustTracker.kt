/*
 * An IntentHandler whose reset starts the Adjust SDK with a production, EU-residency,
 * verbose-logging config, and whose handleIntent returns the intent's data URI unchanged.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import intent.IntentHandler
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel

class AdjustTracker(private val context: Context) : IntentHandler {

	override fun reset() {
		// Uses the application context so that the SDK holds no shorter-lived Context, such as an
		// Activity.
		val appContext = context.applicationContext
		val config = AdjustConfig(appContext, "YOUR_ADJUST_APP_TOKEN", "production").apply {
			setLogLevel(LogLevel.VERBOSE)
			setUrlStrategy(AdjustConfig.DATA_RESIDENCY_EU)
		}
		Adjust.onCreate(config)
	}

	/**
	 * Returns null when the intent carries no data URI.
	 */
	override suspend fun handleIntent(intent: Intent): Uri? {
		return intent.data
	}

}
