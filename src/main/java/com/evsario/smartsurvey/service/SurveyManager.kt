/*
 * Singleton that tracks the host app's activities and decides when to offer a survey. configure
 * stores credentials in SessionStore, and initialize registers lifecycle callbacks and fetches the
 * survey list through SurveyService. It then asks for a time-spent survey, whose rule arms a
 * coroutine timer that shows the proposal screen on the main thread. Balance top-up and
 * service-connect events fetch their own surveys and open the same proposal screen. Lifecycle
 * callbacks keep flags for open survey screens, which block new surveys, and count the other
 * activities; when that count reaches zero, a delayed check calls shutdown.
 */
package com.evsario.smartsurvey.service

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.evsario.smartsurvey.activity.SurveyActivity
import com.evsario.smartsurvey.activity.SurveyFinishActivity
import com.evsario.smartsurvey.activity.SurveyProposalActivity
import com.evsario.smartsurvey.model.ClientSurveyState
import com.evsario.smartsurvey.model.RuleType
import com.evsario.smartsurvey.model.SmartSurveyCredentials
import com.evsario.smartsurvey.model.Survey
import com.evsario.smartsurvey.model.SurveyType
import com.evsario.smartsurvey.model.TakenSurveyData
import com.evsario.smartsurvey.utils.IconCacheUpdater
import com.evsario.smartsurvey.utils.findSurveyByType
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import session.SessionStore
import session.SurveyPrefs

/**
 * Registered as lifecycle callbacks in initialize and unregistered in shutdown, so activity
 * tracking runs only between those two calls.
 */
object SurveyManager : Application.ActivityLifecycleCallbacks {
    /**
     * Pending time-spent countdown; a new timer cancels the old one, and requestSurvey skips
     * scheduling while it is active.
     */
    private var timerJob: Job? = null
    /**
     * These flags are true from onActivityCreated to onActivityDestroyed of the matching survey
     * screen; canStartSurvey refuses while any of them is set.
     */
    private var surveyActivityOpen = false
    private var proposalActivityOpen = false
    private var finishActivityOpen = false

    /**
     * признак того что опрос ожидает запуска, например отсчета таймера или завершения загрузки опросов
     */
    private var surveyPending = false

    /**
     * признак того что опрос показывается пользователю в данный момент
     */
    private var surveyRunning = false
    /**
     * Told to dismiss before a proposal opens, and to show, start or stop from
     * onSurveyStateChanged.
     */
    private var listener: SurveyServiceSubscriber? = null
    /**
     * Counts non-survey activities; the set keeps an activity from being counted twice, since both
     * onActivityCreated and onActivityStarted try to add it.
     */
    private var activityCount = 0
    private val countedActivities = HashSet<Activity>()
    /**
     * Non-null only between initialize and shutdown; setLanguage and setUserId refetch only while
     * it is set, and proposals can only be launched then.
     */
    private var application: Application? = null
    /**
     * Last value passed to setPaused, so repeated calls do not pause or resume the logger twice.
     */
    private var paused = false
    /**
     * Set by configure and checked before showing any timer, top-up or service-connect survey.
     */
    private var enabled = true
    private val repository = SurveyService()

    /**
     * Survey screens are tracked by flags instead of the activity count, so they do not count
     * toward the idle shutdown.
     */
    private fun isSurveyActivity(activity: Activity): Boolean {
        return activity is SurveyProposalActivity
                || activity is SurveyActivity
                || activity is SurveyFinishActivity
    }

    /**
     * The callback is handed to SurveyService.fetchSurveyList, which decides when it runs.
     */
    fun runWhenInitialized(callback: () -> Unit) {
        repository.fetchSurveyList(callback)
    }

    /**
     * Used by initialize, setLanguage and setUserId: once the survey list is fetched, it requests
     * a time-spent survey.
     */
    private fun scheduleInitialization() {
        runWhenInitialized {
            requestSurvey()
        }
    }

    /**
     * Starts the proposal screen from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
     * After shutdown clears application, nothing is started.
     */
    private fun showSurveyProposal(survey: Survey) {
        listener?.dismiss()
        application?.let {
            val intent = Intent(it.applicationContext, SurveyProposalActivity::class.java)
                .putExtra("survey", survey)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.startActivity(intent)
        }
    }

    /**
     * Top-up and service-connect surveys open the same proposal screen as the time-spent survey.
     */
    private fun showBalanceTopupSurvey(survey: Survey) {
        showSurveyProposal(survey)
    }

    private fun showServiceConnectSurvey(survey: Survey) {
        showSurveyProposal(survey)
    }

    /**
     * Returns early while a survey is pending or showing, or while a countdown is active, so
     * repeated initialization does not stack timers.
     */
    private fun requestSurvey() {
        val waiting = surveyPending || surveyRunning || timerJob?.isActive == true
        if (waiting) return
        fetchTimeSpentSurvey {
            scheduleTimeSpentSurvey(it)
        }
    }

    private fun scheduleTimeSpentSurvey(survey: Survey) {
        // Only the first TIME_SPENT_IN_APP rule is considered; a survey without one schedules
        // nothing.
        val rs = survey.surveyRulesSettings.firstOrNull { it.ruleType === RuleType.TIME_SPENT_IN_APP }
        rs?.let {
            // The signs "=", ">", "==" and ">=" all start a timer for the condition value, so ">=
            // 30" shows the proposal after 30 seconds; any other sign, such as "<", is ignored.
            when (it.conditionSign) {
                "=", ">", "==", ">=" -> startMobileAppTimer(it.conditionValue)
            }
        }
    }

    private fun startMobileAppTimer(seconds: Int) {
        timerJob?.cancel()
        // A fresh scope off the main thread means the job is not tied to any caller and is stopped
        // only through timerJob.
        timerJob = CoroutineScope(Dispatchers.Default).launch {
            AppLogger.log("mobileApp session survey timer start")
            // Converts seconds to milliseconds: 30 becomes 30000.
            delay(TimeUnit.SECONDS.toMillis(seconds.toLong()))
            // Both checks run after the delay, so disabling the service through configure, or
            // opening a survey screen, in the meantime still stops the show.
            if (!isEnabled()) return@launch
            if (!canStartSurvey()) return@launch
            // Starts the activity on the main thread. surveyRunning then stays true until
            // submitSurveyAnswers clears it, which keeps requestSurvey from scheduling again.
            withContext(Dispatchers.Main) {
                // Looks up the MOBILE_APP survey here rather than reusing the one passed to
                // scheduleTimeSpentSurvey; if none is found, nothing is shown.
                val cs = findSurveyByType(SurveyType.MOBILE_APP)
                if (cs != null) {
                    AppLogger.log("mobileApp session survey start")
                    surveyRunning = true
                    showSurveyProposal(cs)
                }
            }
        }
    }

    /**
     * Waits 5 seconds after the count reaches zero and shuts down only if no activity was counted
     * in between, so an activity recreated right away keeps the session.
     */
    private fun scheduleStopIfIdle() {
        CoroutineScope(Dispatchers.Default).launch {
            delay(TimeUnit.SECONDS.toMillis(5))
            if (activityCount == 0) {
                shutdown()
            }
        }
    }

    /**
     * Each fetch passes onSuccess to its SurveyService trigger, which decides whether and when to
     * call it.
     */
    fun fetchBalanceTopupSurvey(onSuccess: (Survey) -> Unit) {
        repository.topUpBalanceTrigger(onSuccess)
    }

    fun fetchTimeSpentSurvey(onSuccess: (Survey) -> Unit) {
        repository.generalSurveyTrigger(onSuccess)
    }

    fun fetchServiceConnectSurvey(onSuccess: (Survey) -> Unit) {
        repository.serviceConnectionTrigger(onSuccess)
    }

    /**
     * Clears surveyRunning first so that the next requestSurvey can schedule again, then passes
     * the answers and the optional file to SurveyService.
     */
    fun submitSurveyAnswers(surveyId: Int, state: ClientSurveyState, answers: List<TakenSurveyData>, file: File?) {
        surveyRunning = false
        repository.registerAnswer(surveyId, state, answers, file)
    }

    /**
     * Toggles AppLogger only when the value actually changes.
     */
    fun setPaused(value: Boolean) {
        if (paused == value) return
        if (value) AppLogger.pause() else AppLogger.resume()
        paused = value
    }

    /**
     * Устанавливает язык для опросов. Можно использовать на любом этапе работы приложения.
     */
    fun setLanguage(lang: String) {
        // The language is stored even before initialize, but the survey list is refetched only
        // once the manager is initialized.
        SessionStore.language = lang
        application ?: return
        scheduleInitialization()
    }

    /**
     * Устанавливает слушатель событий SurveyServiceSubscriber, на котрый будут приходить
     * соответствующие события пока приложение не будет выгружено.
     * Переданный listener будет храниться статически, поэтому его придется удалить
     * вручную перед выгрузкой приложения, иначе получим утечку памяти.
     */
    fun setSurveyListener(surveyListener: SurveyServiceSubscriber) {
        listener = surveyListener
    }

    fun clearListener() {
        listener = null
    }

    /**
     * Устанавливает идентификатор текущего пользователя.
     */
    fun setUserId(userId: String) {
        // Same pattern as setLanguage: the key is stored at once, and a refetch happens only after
        // initialize.
        SessionStore.sessionKey = userId
        if (application == null) return
        scheduleInitialization()
    }

    /**
     * SDK нужно инициализировать на этапе запуска вашего
     * приложения, в основной Activity или самом Applicaton объекте.
     */
    fun initialize(app: Application) {
        // Call configure beforehand; if credentials are missing, checkCredentials only prints a
        // stack trace and initialization continues.
        checkCredentials()
        application = app
        // Prefs and the icon cache are set up before the callbacks are registered and the first
        // fetch starts.
        SurveyPrefs.init(application!!)
        IconCacheUpdater.launchRefresh(application!!)
        // Activities created before this registration are counted in activityCount when they start.
        application!!.registerActivityLifecycleCallbacks(this)
        scheduleInitialization()
    }

    /**
     * Завершает работу менеджера опросов: отменяет таймер, очищает данные сессии
     * и отписывается от событий активити. Вызывается автоматически, когда не осталось
     * открытых экранов приложения.
     */
    fun shutdown() {
        // Afterwards application is null, so setLanguage and setUserId stop triggering fetches,
        // and no proposal can open until initialize runs again.
        timerJob?.cancel()
        SessionStore.clear()
        application?.unregisterActivityLifecycleCallbacks(this)
        application = null
    }

    /**
     * Условия для показа опроса:
     * * Не должно быть открыто экранов по теме опросов
     */
    fun canStartSurvey(): Boolean {
        // True only when none of the three survey screens exists; the result is logged on each
        // call.
        val can = !surveyActivityOpen && !proposalActivityOpen && !finishActivityOpen
        AppLogger.log("canStartSurvey = $can")
        return can
    }

    fun checkCredentials() {
        // Any missing value throws, and the catch below handles it, so callers are never
        // interrupted and only the first missing value is reported.
        try {
            if (SessionStore.token == null)
                throw IllegalStateException("SmartSurveyService is not initialized, login == null")
            if (SessionStore.userName == null)
                throw IllegalStateException("SmartSurveyService is not initialized, password == null")
            if (SessionStore.email == null)
                throw IllegalStateException("SmartSurveyService is not initialized, server == null")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isEnabled(): Boolean = enabled

    fun getUserIdentity(): String? = SessionStore.sessionKey

    /**
     * Login, password, language and server go into the SessionStore fields token, userName,
     * language and email, the same fields that checkCredentials tests.
     */
    fun configure(credentials: SmartSurveyCredentials, language: String, server: String, serviceEnabled: Boolean) {
        SessionStore.token = credentials.login
        SessionStore.userName = credentials.password
        SessionStore.language = language
        SessionStore.email = server
        enabled = serviceEnabled
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // A survey screen sets its own flag; any other activity is added to the counted set and
        // raises the count once.
        val isSa = isSurveyActivity(activity)
        if (isSa) {
            if (activity is SurveyProposalActivity) proposalActivityOpen = true
            if (activity is SurveyFinishActivity) finishActivityOpen = true
            if (activity is SurveyActivity) surveyActivityOpen = true
        } else {
            // add returns false for an activity that is already counted, such as one first seen by
            // onActivityStarted.
            if (countedActivities.add(activity)) activityCount++
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val isSa = isSurveyActivity(activity)
        if (isSa) {
            if (activity is SurveyProposalActivity) proposalActivityOpen = false
            if (activity is SurveyFinishActivity) finishActivityOpen = false
            if (activity is SurveyActivity) surveyActivityOpen = false
        } else if (countedActivities.remove(activity)) {
            activityCount--
            if (activityCount == 0) {
                scheduleStopIfIdle()
            }
        }
    }

    /**
     * Событие, которое надо генерировать при пополнении баланса пользователем.
     * Опрос будет показан если такой разрешен к тому моменту когда
     * пришло событие пополнения баланса пользователем.
     */
    fun onBalanceTopup() {
        AppLogger.log("onBalanceTopup")
        checkCredentials()
        // Checks enabled and open survey screens before fetching, so a top-up while a survey
        // screen is open shows nothing.
        if (!enabled) return
        if (!canStartSurvey()) return
        fetchBalanceTopupSurvey {
            showBalanceTopupSurvey(it)
        }
    }

    /**
     * Событие, которое надо генерировать при получении информации о том что
     * сервис пользователя был подключен
     */
    fun onServiceConnect() {
        AppLogger.log("onServiceConnect")
        checkCredentials()
        // Same guards as onBalanceTopup, then the service-connect trigger.
        if (!enabled) return
        if (!canStartSurvey()) return
        fetchServiceConnectSurvey {
            showServiceConnectSurvey(it)
        }
    }

    /**
     * Событие, которое надо генерировать при любом возвращении с экрана опроса
     */
    fun onSurveyStateChanged(surveyId: Int, state: ClientSurveyState, answers: List<TakenSurveyData> = emptyList(), file: File? = null) {
        // POSTPONED maps to listener show, REFUSED to start and PASSED to stop; other states
        // notify nothing but are still submitted.
        if (state == ClientSurveyState.POSTPONED) listener?.show()
        if (state == ClientSurveyState.REFUSED) listener?.start()
        if (state == ClientSurveyState.PASSED) listener?.stop()
        checkCredentials()
        // Submitting also clears surveyRunning, which allows the next time-spent survey.
        submitSurveyAnswers(surveyId, state, answers, file)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * Counts activities that onActivityCreated missed because they already existed when initialize
     * registered the callbacks; the set prevents counting one twice.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!isSurveyActivity(activity) && countedActivities.add(activity)) activityCount++
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
}
