/*
 * Each sign-in analytics event is a subclass that fixes its event name and builds its parameter
 * map when constructed, then passes both to the AnalyticsEvent base.
 */
package app.analytics.event

import android.content.Context
import com.evsario.analytics.ScreenSizeProvider
import com.evsario.analytics.model.AnalyticsEvent

/**
 * Sign-in screen events. The intro links carry the language the user sees; the form views carry
 * the screen size, like the app's other screen events.
 */
sealed class AppEvent(eventName: String, parameters: Map<String, Any>? = null) :
    AnalyticsEvent(eventName, parameters) {

    /**
     * Every intro-link event carries one parameter under the key language. For example,
     * LoginClickEvent("en") is named rd5_Intro_Login with parameters {language=en}.
     */
    class LoginClickEvent(language: String) : AppEvent("rd5_Intro_Login", mapOf("language" to language))
    class SignUpClickEvent(language: String) : AppEvent("rd5_Intro_SignUp", mapOf("language" to language))
    class BackToIntroEvent(language: String) : AppEvent("rd5_Intro_Guest", mapOf("language" to language))
    class BuyNumberClickEvent(language: String) : AppEvent("rd5_Intro_BuyNumber", mapOf("language" to language))
    class PortingClickEvent(language: String) : AppEvent("rd5_Intro_Porting", mapOf("language" to language))
    class ChangeEsimClickEvent(language: String) : AppEvent("rd5_Intro_SimChange", mapOf("language" to language))
    class TravelEsimClickEvent(language: String) : AppEvent("rd5_Intro_TravelEsim", mapOf("language" to language))

    /**
     * The parameter map is whatever ScreenSizeProvider.getScreenDimensions returns for the context
     * at the moment the event is built.
     */
    class LoginFormViewEvent(context: Context) :
        AppEvent("rd5_LoginForm", ScreenSizeProvider.getScreenDimensions(context))
    class RegistrationFormViewEvent(context: Context) :
        AppEvent("rd5_RegistrationForm", ScreenSizeProvider.getScreenDimensions(context))

    /**
     * Carries three parameters. The number value is cryptedNumber exactly as passed, because this
     * class applies no encoding of its own.
     */
    class LoginEvent(userId: String, language: String, cryptedNumber: String) :
        AppEvent("rd5_Login", mapOf("user_id" to userId, "language" to language, "number" to cryptedNumber))
}
