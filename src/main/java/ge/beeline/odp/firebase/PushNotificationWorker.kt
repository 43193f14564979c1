/*
 * Turns a push message's data map into a system notification through a one-time background job.
 * showPushNotification copies five string fields into WorkManager input data and enqueues the job
 * under a per-element tag. doWork reads those fields back, loads a picture and then branches on
 * the element type. Letter-news messages refetch the list from the server and open the matching
 * card, while other types look up a stored treenode by id. Both paths build a main-screen intent
 * carrying the item under "DATA" and post it with a random notification id.
 */
package ge.beeline.odp.firebase

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.evsario.data.db.DaoProvider
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.LetterNews
import com.evsario.data.ussdmenu.CardItem
import com.evsario.net.ODPService
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import ge.beeline.odp.RawRes
import ge.beeline.odp.StringIds
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.AppLog
import app.navigation2.IntentFactory
import app.net.QueryBuilder
import notifications.NotificationHelper
import evsario.com.odp_utils.ParseUtils
import app.prefs.Preferences

/**
 * Besides the two standard worker arguments it takes five services, so WorkManager can only build
 * it through a worker factory that supplies them.
 */
class PushNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val odpService: ODPService,
    private val prefs: Preferences,
    private val daoProvider: DaoProvider,
    private val eventBroker: EventBroker,
    private val intentBuilder: IntentFactory
) : CoroutineWorker(context, workerParameters) {

    /**
     * Reports success even when no card or treenode matched the id. An exception from the
     * letter-news fetch propagates out of this method instead.
     */
    override suspend fun doWork(): Result {
        val id = ParseUtils.parseLong(inputData.getString("ElementId"))
        val text = inputData.getString("alert") ?: ""
        val imageUrl = inputData.getString("image") ?: ""
        val elementType = ParseUtils.parseInt(inputData.getString("ElementType"))
        // A missing title falls back to the push channel name string, while missing alert and
        // image become empty strings.
        val title = inputData.getString("title") ?: applicationContext.getString(StringIds.pushChannelName)
        val bitmap = loadBitmap(imageUrl)

        when (elementType) {
            // letter news
            5 -> {
                AppLog.tagAll("NOTIFICATIONS").debug("Type: LetterNews")
                val items = fetchLetterNews()
                // If no fetched item has this id, card stays null and a notification is still
                // posted with a null DATA extra.
                val card = items.find { it.id.toLong() == id }
                showCardNotification(card, title, text, bitmap)
            }
            else -> {
                AppLog.tagAll("NOTIFICATIONS").debug("Type: Other")
                showTreenodeNotification(id, title, text, bitmap)
            }
        }
        return Result.success()
    }

    /**
     * A blank URL and any Glide failure both fall back to the bundled rawMain image, so a bitmap
     * is always returned. get() blocks the current thread until the download finishes.
     */
    private fun loadBitmap(imageUrl: String): Bitmap {

        if (imageUrl.isBlank()) return BitmapFactory.decodeResource(applicationContext.resources, RawRes.rawMain)
        try {
            return Glide.with(applicationContext)
                .asBitmap()
                .load(imageUrl)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return BitmapFactory.decodeResource(applicationContext.resources, RawRes.rawMain)
    }

    /**
     * Runs the request on the IO dispatcher and sends login2, password2, the region code and the
     * current ctn as query parameters.
     */
    private suspend fun fetchLetterNews(): LetterNews = withContext(Dispatchers.IO) {
        odpService.getLetterNews(
            prefs.appId2,
            prefs.selectedLanguage2,
            QueryBuilder.Factory.create()
                .put("u", prefs.login2)
                .put("p", prefs.password2)
                .put("reg", prefs.selectedRegionCode2)
                .put("ctn", prefs.getCurrentCtn())
        ).also {
            // Sent only after the fetch returns. If the fetch throws, no event is sent.
            eventBroker.send(NavigationEvent.LetterNewsChanged)
        }
    }

    private fun createTreenodeIntent(item: Treenodes): Intent {
        return intentBuilder.createMainIntent().also {
            it.action = Intent.ACTION_VIEW
            it.putExtra("DATA", item.toIntentJson())
        }
    }

    /**
     * Adds LETTER_NEWS = true beside the card, which the treenode path never sets.
     */
    private fun showCardNotification(item: CardItem?, title: String, text: String, bitmap: Bitmap) {
        AppLog.tagAll("NOTIFICATIONS").debug("Itemid: ${item?.id}, title: $title, text $text")
        val intent = intentBuilder.createMainIntent().also {
            it.action = Intent.ACTION_VIEW
            it.putExtra("DATA", item)
            it.putExtra("LETTER_NEWS", true)
        }
        // The random id falls in 0 until 100500, so successive pushes usually appear as separate
        // notifications. A repeated id replaces the earlier one.
        NotificationManagerCompat.from(applicationContext)
            .notify(Random.nextInt(100500),
                NotificationHelper.buildNotification(applicationContext,bitmap, text, title, intent))
    }

    private fun showTreenodeNotification(elementId: Long, title: String, text: String, bitmap: Bitmap) {
        AppLog.tagAll("NOTIFICATIONS").debug("Itemid: $elementId, title: $title, text $text")
        val node = daoProvider.treenodeDao().findByTreenodeId(elementId)
        // No notification is shown when the id has no stored treenode, for example ElementId 42
        // with no matching row.
        if (node == null) {
            AppLog.tagAll("NOTIFICATIONS").debug("treenode_not_found")
            return
        }
        // FROM_PUSH is set only on this path and never on the letter-news one.
        val intent = createTreenodeIntent(node).also { it.putExtra("FROM_PUSH", true) }
        NotificationManagerCompat.from(applicationContext)
            .notify(Random.nextInt(100500),
                NotificationHelper.buildNotification(applicationContext,bitmap, text, title, intent))
    }

    companion object {
        fun showPushNotification(data: Map<String, String>, baseContext: Context) {

            val workData = Data.Builder().apply {
                putString("title", data["title"])
                putString("alert", data["alert"])
                putString("ElementId", data["ElementId"])
                putString("image", data["image"])
                putString("ElementType", data["ElementType"])
            }

            // A missing ElementId gives the tag "SHOW_PUSH_NOTIFY_TAG_null", so all such messages
            // share one tag and cancel each other.
            val tag = "SHOW_PUSH_NOTIFY_TAG_" + data["ElementId"]

            AppLog.tagAll("NOTIFICATIONS").debug("Show new notification: $workData")

            val work = OneTimeWorkRequestBuilder<PushNotificationWorker>().apply {
                setInputData(workData.build())
                addTag(tag)
            }

            WorkManager.getInstance(baseContext.applicationContext).also {
                // Cancelling first means a second push for ElementId 42 drops any still-pending or
                // running job for 42 before the new one is queued.
                it.cancelAllWorkByTag(tag)
                it.enqueue(work.build())
            }
        }
    }
}
