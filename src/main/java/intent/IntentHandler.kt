package intent

import android.content.Intent
import android.net.Uri

/**
 * Handler for intents.
 */
interface IntentHandler {
    /**
     * Handles intent; returns the link it carries, or null.
     */
    suspend fun handleIntent(intent: Intent): Uri?

    /**
     * Resets handler state.
     */
    fun reset()
}
