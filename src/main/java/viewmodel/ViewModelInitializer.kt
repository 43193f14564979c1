/*
 * Pairs a ViewModel class with a lambda that builds an instance with CreationExtras as its
 * receiver; a second constructor accepts a Java Class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * 一个 [ViewModelInitializer] 包含关于如何实例化一个 [ViewModel] 的信息。
 */
@Suppress("MissingJvmstatic")
public class ViewModelInitializer<T : ViewModel>(
    public val clazz: KClass<T>,
    public val initializer: CreationExtras.() -> T
)
{
    public constructor(
        clazz: Class<T>,
        initializer: CreationExtras.() -> T
    ) : this(clazz.kotlin, initializer)
}
