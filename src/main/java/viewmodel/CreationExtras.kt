package viewmodel

/**
 * [CreationExtras] 在 [androidx.lifecycle.ViewModelProvider.Factory] 创建 ViewModel 时提供额外信息，
 * 各项信息按 [Key] 存取。
 */
public abstract class CreationExtras {

    /**
     * 存储每个 [Key] 的相关信息。
     */
    public val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Equality looks only at the extras map, so two different subclasses holding the same entries
     * compare equal.
     */
    override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras

    override fun hashCode(): Int = extras.hashCode()

    override fun toString(): String = "CreationExtras(extras=$extras)"

    /**
     * 返回与给定 [Key] 关联的值。
     *
     * 如果此 [CreationExtras] 没有与之对应的 [Key] 的值，
     * 则此函数返回 `null`。
     */
    public abstract operator fun <T : Any> get(key: Key<T>): T?

    /**
     * 不含任何值的 [CreationExtras]，用作默认或空状态。
     */
    public object EmptyCreationExtras : CreationExtras() {
        // Always null, whatever the extras map holds, so entries put into this shared object are
        // never returned.
        override operator fun <T : Any> get(key: Key<T>): T? = null
    }

    /**
     * [CreationExtras.get] 使用的键，每个键对应一种值类型 [T]。
     */
    public interface Key<T>

    public companion object
}
