/*
 * Binds CardItemBinding to the fragment's root view. requireView throws IllegalStateException if
 * the view does not exist yet or has been destroyed.
 */
package ge.beeline.odp.mvvm.main

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding.beeline.CardItemBinding

internal class ViewBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return CardItemBinding.bind(fragment.requireView())
    }
}
