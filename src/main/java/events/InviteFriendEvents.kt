/*
 * Declares the invite screen's analytics events as singleton objects, each built from its fixed
 * event name alone, so every send reuses one instance.
 */
package events

import com.evsario.analytics.model.AnalyticsEvent

/** Analytics of the invite-a-friend screen. */
object ScreenOpenedEvent : AnalyticsEvent("invite_friend_opened")

object ContactSelectedEvent : AnalyticsEvent("invite_friend_contact_selected")

object InviteSentEvent : AnalyticsEvent("invite_friend_link_created")

object ErrorShownEvent : AnalyticsEvent("invite_friend_error")

object ShareClickedEvent : AnalyticsEvent("invite_friend_share")
