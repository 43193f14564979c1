package app.config

/**
 * The texts of the about and public-offer screens.
 */
interface InfoSource {
    suspend fun getAboutInfoText(): String?

    suspend fun getPublicOffer(): String?
}
