package events

import com.evsario.analytics.model.AnalyticsEvent

/**
 * Analytics of the category list: a game (photo) item's link opened, and the auto-payment count
 * loaded.
 */
sealed class CategoryEvent(name: String, params: Map<String, Any?>? = null) : AnalyticsEvent(name, params) {

    class ItemClicked(treenodeId: Long) : CategoryEvent("play_game", mapOf("game_id" to treenodeId))

    object CardCountLoaded : CategoryEvent("rd5_VelviRen_Click")
}
