/*
 * Exposes a top-level create function under the JVM class name ViewModelCreator.
 */
@file:JvmName("ViewModelCreator")

package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * 依次尝试工厂的 KClass、Class + extras、仅 Class 三种创建方法，兼容未实现新方法的旧工厂。
 */
public fun <T : ViewModel> create(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<T>,
    extras: CreationExtras
): T {
    return try {
        factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
        try {
            factory.create(modelClass.java, extras)
        } catch (e: AbstractMethodError) {
            @Suppress("DEPRECATION")
            factory.create(modelClass.java)
        }
    }
}
