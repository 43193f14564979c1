/*
 * Supplies the CreationExtras used to create a view model. An explicit producer is used when one
 * is given. Otherwise the lazily resolved owner's default extras are used, or Empty if the owner
 * offers none.
 */
package ge.beeline.odp.mvvm.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = extrasProducer?.invoke() ?: lazy.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
        return owner
    }
}
