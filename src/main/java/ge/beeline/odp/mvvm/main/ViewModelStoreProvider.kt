/*
 * Calls the given owner-producing function on each call and does not cache the result.
 */
package ge.beeline.odp.mvvm.main

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val provider: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke() = provider()
}
