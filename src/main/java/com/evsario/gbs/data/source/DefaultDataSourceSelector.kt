/*
 * Picks which HealthSource supplies step data and remembers the user's choice per phone number in
 * Preferences. Sources are sorted once, on first use, by descending version, so every lookup scans
 * higher versions first. getSource keeps only sources whose hasPermissions is true. From those it
 * tries the saved type, then an available and installed GOOGLE_FIT source, then the first
 * available one, and finally the first eligible one even if unavailable. select and reset write
 * and clear the saved type, and do nothing while phoneNumber2 is empty.
 */
package com.evsario.gbs.data.source

import android.content.Context
import app.prefs.Preferences

class DefaultDataSourceSelector(
    private val dataSources: Set<HealthSource>,
    private val prefs: Preferences
) : HealthSourceProvider {

    /**
     * Sorted lazily because dataSources never changes after construction.
     */
    private val sources by lazy { buildSources() }

    /**
     * Returns null when there is no phone number, nothing is saved, or the saved text is no longer
     * a constant name, which makes valueOf throw.
     */
    private fun getSavedSourceType(): HealthSourceType? {
        val phoneNumber = prefs.phoneNumber2.takeIf { it.isNotEmpty() } ?: return null
        val saved = prefs.getGbsStepsSourceType(phoneNumber) ?: return null
        return try {
            HealthSourceType.valueOf(saved)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun getSource(context: Context): HealthSource? {
        val eligibleSources = sources
            .filter { source -> source.hasPermissions(context) }

        // Returning here also guarantees the final first() call has an element to return.
        if (eligibleSources.isEmpty()) return null

        // Try to use saved source type if available
        val savedType = getSavedSourceType()
        if (savedType != null) {
            val savedSource = eligibleSources.firstOrNull { it.sourceType == savedType }
            // A saved source that is no longer available is skipped, and selection falls through
            // to the defaults.
            if (savedSource != null && savedSource.isAvailable(context)) {
                return savedSource
            }
        }

        // Prefer Google Fit if available and installed
        val googleFit = eligibleSources.firstOrNull { it.sourceType == HealthSourceType.GOOGLE_FIT }
        if (googleFit != null && googleFit.isAvailable(context) && googleFit.isInstalled(context)) {
            return googleFit
        }

        // Otherwise choose the first available source
        val firstAvailable = eligibleSources.firstOrNull { it.isAvailable(context) }
        if (firstAvailable != null) {
            return firstAvailable
        }

        // Fallback to the first eligible source
        return eligibleSources.first()
    }

    override fun getSourceByType(type: HealthSourceType): HealthSource? {
        return sources.firstOrNull { it.sourceType == type }
    }

    override fun select(sourceType: HealthSourceType) {
        prefs.phoneNumber2.takeIf { it.isNotEmpty() }?.let { phoneNumber ->
            prefs.putGbsStepsSourceType(phoneNumber, sourceType.name)
        }
    }

    override fun reset() {
        prefs.phoneNumber2.takeIf { it.isNotEmpty() }?.let { phoneNumber ->
            prefs.removeGbsStepsSourceType(phoneNumber)
        }
    }

    private fun buildSources() = dataSources
        .sortedWith(SourcePriorityComparator())

    /**
     * Compares second to first, so versions 1 and 2 sort as 2, then 1.
     */
    private class SourcePriorityComparator : Comparator<HealthSource> {
        override fun compare(first: HealthSource, second: HealthSource): Int =
            second.version.compareTo(first.version)
    }
}
