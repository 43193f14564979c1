/*
 * Returns the view model store of the lazily resolved owner. The owner is resolved on the first
 * call, and later calls reuse it.
 */
package ge.beeline.odp.mvvm.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
