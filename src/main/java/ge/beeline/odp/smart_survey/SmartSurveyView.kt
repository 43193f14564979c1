package ge.beeline.odp.smart_survey

import android.content.Context
import app.prefs.Preferences
import app.view.SettingsView
import session.SessionStore

/**
 * The in-app survey session as the screens drive it through SettingsView: the survey language,
 * the user's survey id, whether surveys are on, started or paused, and the listener for the survey
 * screens' open, pause, completion and close. Language and user id live in SessionStore, where the
 * survey service reads them.
 */
class SmartSurveyView(
    private val context: Context,
    private val prefs: Preferences,
) : SettingsView {

    private var enabled = false
    private var started = false
    private var paused = false
    private var listener: SettingsView.Listener? = null

    /** The survey language. */
    override fun setText(text: String) {
        SessionStore.language = text
    }

    /** Pauses (true) or resumes surveys. */
    override fun setChecked(checked: Boolean) {
        paused = checked
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setListener(listener: SettingsView.Listener) {
        this.listener = listener
    }

    /** Ends the session when the host goes away: it is stopped and its user data cleared. */
    override fun showDialog() {
        started = false
        SessionStore.clear()
    }

    /** Sets the user's survey id. */
    override fun showError(message: String) {
        SessionStore.sessionKey = message
    }

    override fun dismiss() {
    }

    override fun hideKeyboard() {
    }

    /** The user's survey id, empty when none is set. */
    override fun getValue(): String = SessionStore.sessionKey ?: ""

    /** Starts the session for the current user when surveys are on. */
    override fun reset() {
        started = enabled
    }

    /** Drops the listener. */
    override fun refresh() {
        listener = null
    }
}
