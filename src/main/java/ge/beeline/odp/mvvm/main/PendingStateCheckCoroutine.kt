/*
 * Returns the fragment's shouldShowHealthConnect result. BuildAdapterItemsCoroutine calls it on
 * the IO dispatcher to decide whether to add the message row.
 */
package ge.beeline.odp.mvvm.main

internal class PendingStateCheckCoroutine(
    private val fragment: MainFragment,
) {
    suspend fun runCoroutine(): Boolean {
        return MainFragment.`access$shouldShowHealthConnect`(fragment)
    }
}
