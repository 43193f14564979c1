/*
 * Gets the picked phone number from an optional intent, or an empty string when the intent is
 * null.
 */
package ge.beeline.odp.activities

import android.content.Intent
import app.ui.helpers.getPickedPhoneNumber
import kotlinx.coroutines.CoroutineScope

internal class IntentLabelResolver(
    private val intent: Intent?,
    private val activity: MainActivity,
) {
    internal suspend fun runSuspend(scope: CoroutineScope): String {
        return intent?.let { it.getPickedPhoneNumber(activity) }.orEmpty()
    }
}
