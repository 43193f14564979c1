/*
 * Defines a closed set of navigation and session events. Signals without data are singleton
 * objects, and cases that carry data are data classes, so receivers can match all of them
 * exhaustively with a when expression.
 */
package app.eventbus

import android.net.Uri
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.DesignImageMetadata
import com.evsario.data.ussdmenu.Error

/**
 * Objects compare by identity, while the data classes compare by their fields, so two events with
 * equal payloads are equal.
 */
sealed class NavigationEvent {
    object Dismiss: NavigationEvent()
    object Refresh: NavigationEvent()
    object Close: NavigationEvent()
    object Back: NavigationEvent()
    object Home: NavigationEvent()
    object Settings: NavigationEvent()
    object Retry: NavigationEvent()
    object LetterNewsChanged: NavigationEvent()
    object SessionResetStarted: NavigationEvent()
    object SessionResetFinished: NavigationEvent()
    data class AddCard(val error: Error, val save: Boolean): NavigationEvent()
    data class LKInfo(val accountData: AccountData): NavigationEvent()
    data class DeeplinkNavigate(val deeplink: Uri): NavigationEvent()
    data class TreenodeNavigate(val treenode: Treenodes): NavigationEvent()
    data class AccountSwitched(val ctn: String): NavigationEvent()
    data class BannerImage(val metadata: DesignImageMetadata): NavigationEvent()
    data class NumberPicked(val number: String): NavigationEvent()
    data class Amex(val url: String): NavigationEvent()
    /**
     * The title is nullable, so receivers must handle a missing title.
     */
    data class UpdateTitle(val title: CharSequence?): NavigationEvent()
}
