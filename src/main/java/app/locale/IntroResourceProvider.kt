package app.locale

import android.content.Context

/**
 * Applies the app's UI language to contexts and stores the user's choice.
 */
interface IntroResourceProvider {
    /** Stores the language and returns ctx with it applied; a blank code changes nothing. */
    fun setLanguage(ctx: Context, languageCode: String?): Context

    /** Returns ctx with the stored language applied. */
    fun wrapWithStoredLanguage(ctx: Context): Context
}
