/*
 * Returns ViewModels from a store by string key. When the entry is missing or has another class,
 * one is created through the factory and stored, all under a single lock.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import providers.ViewModelProviderBridge
import providers.ViewModelStoreLock

internal class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras
) {
    private val lock = ViewModelStoreLock()

    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelProviderBridge.defaultKey(modelClass)
    ): T {
        synchronized(this.lock) {
            var viewModel = store[key]
            // isInstance is false both for a missing entry and for an instance of another class
            // under the same key, so either case creates a new instance and replaces the old
            // entry.
            if (modelClass.isInstance(viewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.onRequery(viewModel!!)
                }
                return viewModel as T
            }
            // The defaults are copied, so adding the key does not change defaultExtras.
            val extras = MutableCreationExtras(defaultExtras)
            with(extras) {
                set(ViewModelProvider.VIEW_MODEL_KEY, key)
                viewModel = create(factory, modelClass, extras)
            }
            store.put(key, viewModel!!)
            return viewModel as T
        }
    }
}
