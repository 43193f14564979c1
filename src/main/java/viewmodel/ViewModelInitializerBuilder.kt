package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass
import providers.ViewModelProviderBridge
import providers.canonicalName

public class ViewModelInitializerBuilder {
    /**
     * Keyed by ViewModel class, so each class has at most one initializer.
     */
    private val initializers = mutableMapOf<KClass<*>, ViewModelInitializer<*>>()

    /**
     * 将 [ViewModelInitializer] 添加到构建器中。
     *
     * @param clazz [ViewModel] 的 Kotlin 类。
     * 添加的初始化器不应与构建器中的任何现有初始化器具有相同的 [clazz]。
     * @param initializer 从给定的 [CreationExtras] 创建并返回 [ViewModel] 的函数。
     */
    @Suppress("MissingJvmstatic")
    public fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: CreationExtras.() -> T
    ) {
        // A second initializer for the same class throws IllegalArgumentException instead of
        // replacing the first.
        require(clazz !in initializers) {
            "A `initializer` with the same `clazz` has already been added: ${canonicalName(clazz)}."
        }
        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    /**
     * 构建 [ViewModelProvider.Factory] 在此构建器中创建有效的 [ViewModelInitializer] 列表。
     */
    public fun build(): ViewModelProvider.Factory = ViewModelProviderBridge.build(initializers.values)
}
