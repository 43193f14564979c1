package R

/**
 * <p>Расширяет [SimplePool] для потокобезопасности.</p>
 * @param T Тип элементов пула.
 *
 */
open class SynchronizedPool<T : Any>(
    maxPoolSize: Int
) : SimplePool<T>(maxPoolSize) {
    /**
     * A private lock, so outside code locking on the pool cannot block it.
     */
    private val lock = Any()

    override fun release(instance: T): Boolean =
        synchronized(lock) { super.release(instance) }

    override fun acquire(): T? =
        synchronized(lock) { super.acquire() }
}
