/*
 * Lifecycle and navigation analytics events with fixed names; the start, foreground and
 * main-screen events send the screen dimensions from ScreenSizeProvider as parameters, and the
 * rest send none.
 */
package com.evsario.analytics.model

import android.content.Context
import com.evsario.analytics.ScreenSizeProvider

class GeneralEvent(eventName: String, eventParams: Map<String, Any>? = null) : AnalyticsEvent(eventName, eventParams) {
    /**
     * These nested events extend AnalyticsEvent directly, not GeneralEvent.
     */
    class Start(context: Context): AnalyticsEvent("rd5_Start", ScreenSizeProvider.getScreenDimensions(context))
    class Foreground(context: Context): AnalyticsEvent("rd5_ActiveOn", ScreenSizeProvider.getScreenDimensions(context))
    object Background: AnalyticsEvent("rd5_ActiveOff")
    class Main(context: Context): AnalyticsEvent("rd5_Main", ScreenSizeProvider.getScreenDimensions(context))
    object OpenDrawer: AnalyticsEvent("rd5_Menu")
    object Logout: AnalyticsEvent("rd5_Logout")
    object ChangeLocale: AnalyticsEvent("rd5_LanguageChange")
}
