package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import providers.ViewModelProviderBridge

/**
 * 包装了 [ViewModelInitializer] 的 [ViewModelProvider.Factory]。
 * 这是尝试从 [ViewModelInitializer]s 实例化 [ViewModel] 的行为中心。
 *
 * [initializers] 包含特定 [ViewModel] 的 [ViewModelInitializer]。
 */
class InitializerViewModelFactory(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory
{
    // The initializers are passed to the bridge in the order given at construction.
    private val initializers: Array<out ViewModelInitializer<*>> = initializers

    /**
     * 从初始化器列表中创建一个 [ViewModel]，在初始化器列表中具有匹配的 `modelClass`。
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        // Unchecked cast: relies on the bridge returning an instance of modelClass for the
        // matching initializer.
        return ViewModelProviderBridge.create(modelClass.kotlin, extras, *initializers) as T
    }
}
