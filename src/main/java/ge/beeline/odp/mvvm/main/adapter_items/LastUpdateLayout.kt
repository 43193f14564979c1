/*
 * Text view that shows when the account data was last updated, read from a stored millisecond
 * timestamp. Its dependencies come lazily from a service locator through the application context.
 * On attach it sets the text once, then re-runs the update on each NavigationEvent.LKInfo from the
 * event broker while its lifecycle owner is at least CREATED. Detaching cancels that collection,
 * so each attach starts a new one.
 */
package ge.beeline.odp.mvvm.main.adapter_items

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import di.ServiceLocator
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import ge.beeline.odp.StringIds
import ge.beeline.odp.dagger.AppDependencies
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.prefs.Preferences

class LastUpdateLayout(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    companion object {
        private fun resolveEntryPoint(context: Context): AppDependencies {
            val appContext = context.applicationContext
            return ServiceLocator.get(appContext, AppDependencies::class.java)
        }

        private fun resolveEventBroker(view: LastUpdateLayout): EventBroker {
            return view.entryPoint.getSource()
        }

        private fun resolvePrefs(view: LastUpdateLayout): Preferences {
            return view.entryPoint.getPrefs()
        }
    }

    /**
     * Lazy resolution defers the lookup until first use in onAttachedToWindow, so construction and
     * edit mode never touch the locator.
     */
    private val entryPoint: AppDependencies by lazy {
        resolveEntryPoint(context)
    }
    private val eventBroker: EventBroker by lazy {
        resolveEventBroker(this)
    }
    private val prefs: Preferences by lazy {
        resolvePrefs(this)
    }

    private fun updateText() {
        val updateTime = prefs.getLong("KEY_ACCOUNT_UPDATE_TIME", 0L)
        // A stored 0, which is also the default when the key is missing, means no update is known,
        // so the text is cleared.
        if (updateTime == 0L) {
            text = ""
            return
        }
        val updateCalendar = Calendar.getInstance().also { it.timeInMillis = updateTime }
        val nowCalendar = Calendar.getInstance()
        val isUpdatedThisYear = nowCalendar.get(Calendar.YEAR) == updateCalendar.get(Calendar.YEAR)
        val isUpdatedThisMonth = isUpdatedThisYear && nowCalendar.get(Calendar.MONTH) == updateCalendar.get(Calendar.MONTH)
        // Only the day of the month is compared here. The when below reaches this only when the
        // year and month already match.
        val isUpdatedToday = nowCalendar.get(Calendar.DAY_OF_MONTH) == updateCalendar.get(Calendar.DAY_OF_MONTH)
        // True whenever the year or month differs. Updated 31 Jan and now 1 Feb therefore shows
        // the full date, not "yesterday".
        val isUpdatedEarlierThanYesterday = !isUpdatedThisYear || !isUpdatedThisMonth
        // This moves the "now" calendar back one day, so it must come after isUpdatedToday is
        // computed. Now the 15th becomes the 14th, which matches an update made on the 14th.
        nowCalendar.add(Calendar.DAY_OF_MONTH, -1)
        val isUpdatedYesterday = nowCalendar.get(Calendar.DAY_OF_MONTH) == updateCalendar.get(Calendar.DAY_OF_MONTH)

        val is24HourFormat = DateFormat.is24HourFormat(context.applicationContext)
        // The order matters: a different month or year takes the full date first, then today, then
        // yesterday, and an older day in the same month also gets the full date.
        text = when {
            isUpdatedEarlierThanYesterday -> {
                // The pattern follows the system 24-hour setting. Locale.US keeps Western digits
                // and English AM/PM markers whatever the device locale is.
                val formatted = SimpleDateFormat(if (is24HourFormat) "dd.MM.yy HH:mm" else "dd.MM.yy hh:mm aa", Locale.US)
                    .format(updateCalendar.time)
                context.getString(StringIds.lastUpdateDate, formatted)
            }
            isUpdatedToday -> {
                val formatted = SimpleDateFormat(if (is24HourFormat) "HH:mm" else "hh:mm aa", Locale.US)
                    .format(updateCalendar.time)
                context.getString(StringIds.lastUpdateToday, formatted)
            }
            isUpdatedYesterday -> {
                val formatted = SimpleDateFormat(if (is24HourFormat) "HH:mm" else "hh:mm aa", Locale.US)
                    .format(updateCalendar.time)
                context.getString(StringIds.lastUpdateYesterday, formatted)
            }
            else -> {
                val formatted = SimpleDateFormat(if (is24HourFormat) "dd.MM.yy HH:mm" else "dd.MM.yy hh:mm aa", Locale.US)
                    .format(updateCalendar.time)
                context.getString(StringIds.lastUpdateDate, formatted)
            }
        }
    }

    private var eventsJob: Job? = null

    /**
     * Cancelling here stops the event collection once the view leaves the window. Clearing the
     * field lets a later attach launch a fresh job.
     */
    override fun onDetachedFromWindow() {
        eventsJob?.cancel()
        eventsJob = null
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In edit mode nothing is resolved and the text is left as it is.
        if (isInEditMode) return

        updateText()

        // Without a lifecycle owner in the view tree, only the one-time update above happens.
        ViewTreeLifecycleOwner.get(this)?.let { owner ->
            val lifecycleScope: LifecycleCoroutineScope = if (owner is androidx.fragment.app.Fragment) {
                owner.viewLifecycleOwner.lifecycleScope
            } else {
                owner.lifecycleScope
            }

            eventsJob = lifecycleScope.launch {
                // Collection restarts each time the owner reaches CREATED and is cancelled when it
                // falls below. Only LKInfo events trigger a refresh.
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        eventBroker.events
                            .filter { it is NavigationEvent.LKInfo }
                            .collectLatest {
                                updateText()
                            }
                    }
                }
            }
        }
    }
}
