/*
 * Signs in against a backend whose seed is edited to announce a newer app version, then checks
 * that the post-sign-in jobs stored the config's SYNC_DATE and raised the update dialog whose
 * positive button opens the store link. The seed is rewritten to a temp file and passed through
 * the backend.data system property that BackendServer.start reads. The property is cleared in
 * finally, so later tests get the default seed even if sign-in fails.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evsario.data.db.RoomDB
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ge.beeline.odp.Start
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The jobs the app runs after a sign-in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class JobsRunnerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Signs in against a stand-in whose config names a newer version of the app in the store. */
    private fun signInWithNewerVersionInStore(): Activity {
        // The path is relative to the working directory the tests run in.
        val data = JsonParser.parseString(File("stubs/backend/backend-data.json").readText()).asJsonObject
        // add replaces any existing platform object in the config.
        data.getAsJsonObject("config").add("platform", JsonObject().apply {
            addProperty("version", "5.3")
            addProperty("minVersionAllowed", "5.0")
            addProperty("link", "market://details?id=ge.beeline.odp")
            addProperty("details", "Faster start")
        })
        val file = File.createTempFile("backend-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        System.setProperty("backend.data", file.path)
        try {
            return Start.signInToMain()
        } finally {
            System.clearProperty("backend.data")
        }
    }

    @Test
    fun signInRunsTheUpdateChainThenOffersTheNewVersionFromTheStore() {
        val main = signInWithNewerVersionInStore()

        assertEquals("2026-12-06 09:00:00", RoomDB.getInstance().clientConfigStore().getString("SYNC_DATE"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The details are expected on their own last line of the dialog's message.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.endsWith("\nFaster start"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Permission-request launches are skipped; the sequence ends at the first null, so first
        // throws if no store intent was started.
        val store = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=ge.beeline.odp", store.dataString)
    }
}
