/*
 * Splash screen that prepares app state and then hands off to the next screen. On creation it
 * injects its fields, writes a log record, preloads an app id off the main thread, and requests a
 * Firebase instance token that a background thread posts to the server. It then resolves a
 * promotions node id, waits two seconds and checks for a stored account. Finally it reads any
 * Firebase dynamic link, saves its ItemId value, and routes through restartWithFlag with the
 * account result as noProcess.
 */
package ge.beeline.odp.activities

import analytics.FirebaseLogger
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.ktx.Firebase
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.AppId
import com.evsario.net.ODPService
import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.mvvm.authorization.LoginActivity
import ge.beeline.odp.mvvm.authorization.SetupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logdb.LogDatabase
import logging.Logger
import prefs.AppPrefs
import provider.UidProvider
import repository.TreenodesRepository
import storage.LogStorage
import utils.NumberUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashScreenActivity : BaseActivity() {

    @Inject
    lateinit var uid: UidProvider<AppId>

    @Inject
    lateinit var dataStore: FirebaseLogger

    @Inject
    lateinit var odpService: ODPService

    @Inject
    lateinit var logDB: LogDatabase

    /**
     * Chooses the next screen in a fixed order: a zero or absent KEY_FIRST_LOAD goes to setup;
     * otherwise, if noProcess is false and the login or password is empty, to login; otherwise to
     * main. Example: first load already set, noProcess true, empty login goes to MainActivity.
     */
    private fun restartWithFlag(noProcess: Boolean) {
        finish()
        logOpenEvent()
        if (AppPrefs.getInt("KEY_FIRST_LOAD", 0) == 0) {
            startActivity(Intent(this, SetupActivity::class.java))
        } else if (!noProcess && (AppPrefs.getLogin().isEmpty() || AppPrefs.getPassword().isEmpty())) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    private fun sendTokenToServer(token: String) {
        // Skips the push when no app id key is stored, since the request sends
        // AppPrefs.getAppId().
        if (!AppPrefs.hasKey("preferences_app_id_key")) return
        // execute() blocks, so the request runs on a new thread. Failures are only printed, not
        // retried.
        Thread(Runnable {
            try {
                odpService.pushToken(
                    AppPrefs.getAppId(),
                    AppPrefs.getSelectedLanguage(),
                    AppPrefs.getSelectedRegionCode(),
                    token,
                    AppPrefs.getBoolean("KEY_PUSH_NOTIFICATIONS", true)
                ).execute()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }

    private fun logOpenEvent() {
        val instance = Calendar.getInstance()
        val fm = SimpleDateFormat("dd-MM-yyyy HH:mm:ss a")
        val mnUrlCurrentTime = fm.format(instance.time)
        // Loads the whole stored log list, appends one timestamped entry and writes the full list
        // back.
        val list = LogStorage(this).load()
        list.addAll(listOf("$mnUrlCurrentTime: Open Splash_Activity"))
        LogStorage(this).save(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before logDB is used on the next line, because the lateinit fields stay unset
        // until injection.
        App.component().inject(this)
        logDB.write(LogDatabase.createRecord())

        setContentView(R.layout.activity_splash_screen)

        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // Preload appid
                uid.get()
            }

            FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val token = task.result?.token
                        if (token != null) {
                            Logger.tag("NOTIFICATIONS").log("1) New token: $token")
                            sendTokenToServer(token)
                        }
                    }
                }
            // Holds the hasAccount result, read after the two-second delay. Because routing waits
            // on this value, the splash stays up at least that long.
            val noProcess = withContext(Dispatchers.IO) {
                AppPrefs.putLong("PROMOTIONS_TREENODE_ID", TreenodesRepository.resolveNodeId(-157L))
                delay(TimeUnit.SECONDS.toMillis(2))

                AppPrefs.run { AccountData.hasAccount() }
            }

            // Both listeners call restartWithFlag, so navigation goes ahead whether the lookup
            // finds a link, finds none or fails.
            Firebase.dynamicLinks.getDynamicLink(intent)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    if (pendingDynamicLinkData != null) {
                        val uri: Uri? = pendingDynamicLinkData.link
                        if (uri != null) {
                            val urlQuerySanitizer = UrlQuerySanitizer(uri.toString())
                            val param = urlQuerySanitizer
                                .parameterList
                                .firstOrNull { it.mParameter.equals("ItemId", true) }
                            if (param != null) {
                                // Unparsable text becomes 0L and is not stored, like a literal 0.
                                // For example, ItemId=42 stores 42 and ItemId=abc stores nothing.
                                val itemId = NumberUtils.parseLong(param.mValue, 0L)
                                if (itemId != 0L) {
                                    AppPrefs.putLong("FIREBASE_DYNAMIC_LINK_ITEM_ID", itemId)
                                }
                            }
                        }
                    }
                    restartWithFlag(noProcess)
                }
                .addOnFailureListener { e ->
                    e.printStackTrace()
                    restartWithFlag(noProcess)
                }
        }
    }
}
