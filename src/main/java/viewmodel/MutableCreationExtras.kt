/*
 * Keeps creation extras in a writable map; either constructor copies entries in, and get casts
 * each stored value back to its key's type.
 */
package viewmodel

/**
 * [CreationExtras] 的可变版本，允许用户在调用 [ViewModelProvider.Factory.create] 之前提供 [CreationExtras.Key] 键。
 *
 * @param [initialExtras] 要复制到此实例 [MutableCreationExtras] 中的信息映射。
 */
@Suppress("UNCHECKED_CAST")
public class MutableCreationExtras(
    initialExtras: Map<CreationExtras.Key<*>, Any?>
) :
    CreationExtras() {

    public constructor(
        initialExtras: CreationExtras = CreationExtras.EmptyCreationExtras
    ) : this(initialExtras.extras)

    init {
        extras.putAll(initialExtras)
    }

    override fun <T : Any> get(key: Key<T>): T? {
        return extras[key] as T?
    }

    public fun <T : Any> set(key: Key<T>, value: T?) {
        // Setting null stores a null entry rather than removing the key, so get then returns null
        // for it.
        extras[key] = value
    }
}
