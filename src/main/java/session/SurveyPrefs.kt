/*
 * Stores two timestamp strings in a private SharedPreferences file. init must run before either
 * property is read or written, or the lateinit prefs field throws.
 */
package session

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object SurveyPrefs {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("smart_survey_prefs", Context.MODE_PRIVATE)
    }

    var iconsDate: String?
        get() = prefs.getString("icons_date", null)
        set(value) = prefs.edit { putString("icons_date", value) }

    var lastActivityTime: String?
        get() = prefs.getString("last_activity_time", null)
        set(value) = prefs.edit { putString("last_activity_time", value) }
}
