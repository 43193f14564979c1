/*
 * Switches the app's locale: a chosen or stored language code is saved in Preferences, turned into
 * a Locale that becomes the JVM default, and applied to a Context. On API 24 and later a new
 * configuration Context is returned, and the caller must use it in place of the old one. Older
 * versions update the existing resources in place and return the same Context.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.annotation.RequiresApi
import app.log.AppLog
import app.prefs.Preferences
import com.evsario.data.db.dao.LocStringsSource
import java.util.Locale

class LocaleManager(private val prefs: Preferences) : IntroResourceProvider {
    
    override fun setLanguage(ctx: Context, languageCode: String?) : Context{
        // Null or blank codes are logged and are neither saved nor applied.
        if (languageCode == null || languageCode.isBlank()) {
            AppLog.tagAll("LOCALE_MANAGER").warn("Invalid lang code '$languageCode'")
            return ctx
        }
        // Saving first lets wrapWithStoredLanguage restore this code on the next wrap.
        prefs.setSelectedLanguageCode(languageCode) // Save the language code as the current locale
        return applyLocale(ctx, languageCode)
    }

    override fun wrapWithStoredLanguage(ctx: Context) : Context{
        var storedLangCode = prefs.getSelectedLanguage2()
        // A blank stored code is overwritten with an empty one before it is applied.
        if (storedLangCode.isBlank()) {
            AppLog.tagAll("LOCALE_MANAGER").warn("Lang code not found in local storage, set default")
            storedLangCode = ""
            prefs.setSelectedLanguageCode(storedLangCode)
        }
        return applyLocale(ctx, storedLangCode)
    }

    private fun applyLocale(ctx: Context, languageCode: String) : Context{
        AppLog.tagAll("LOCALE_MANAGER").debug("Update language to $languageCode$ctx")
        // LocStringsSource.reset() runs on every switch, before the new locale takes effect.
        LocStringsSource.reset()        
        // Convert the language code to a Locale object
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateConfiguration(ctx, locale)
        } else {
            updateLegacyConfiguration(ctx, locale)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun updateConfiguration(ctx: Context, locale: Locale) : Context{
        val resources: Resources? = ctx.resources
        // The resources' configuration is copied, so the resources of ctx itself are left
        // unchanged.
        val configuration = Configuration(resources?.configuration).apply {
            setLocale(locale)
        }
        return ctx.createConfigurationContext(configuration)
    }
    
    private fun updateLegacyConfiguration(ctx: Context, locale: Locale) : Context {
        val resources: Resources? = ctx.resources
        val configuration: Configuration? = resources?.configuration
        configuration?.locale = locale
        // Update the locale in the current configuration
        // This requires directly modifying the resources
        @Suppress("DEPRECATION") 
        resources?.updateConfiguration(configuration, resources.displayMetrics)

        return ctx
    }

}
