package R

import androidx.core.util.Pools

/**
 * Реализация интерфейса androidx.core.util.Pools.Pool. Пул максимального размера, заданного
 * [SimplePool]в конструкторе. Попытки [release] экземпляра, который уже
 * находится в пуле, приводят к исключениям.
 *
 * Note: эта реализация не является потокобезопасной. Подкласс [SynchronizedPool]
 * создает потокобезопасную версию, которая использует блокировку.
 * @param maxPoolSize Максимальный размер пула. Должен быть >0.
 * @param T Тип элементов пула.
 *
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pools.Pool<T> {
    /**
     * Массив, содержащий пул.
     */
    private val items: Array<Any?>

    /**
     * Количество предметов в пуле.
     */
    private var size = 0

    /**
     * @param instance Экземпляр, возвращаемый в пул.
     * @return true, если экземпляр помещён в пул, false, если пул заполнен.
     *
     * @throws [IllegalStateException] Если экземпляр уже находится в пуле.
     */
    override fun release(instance: T): Boolean {
        // Matches by identity, not equals, with a linear scan, so each release costs time
        // proportional to the pooled count.
        if (contains(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        // When the pool is full, the instance is not stored and stays with the caller.
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    /**
     * @return Элемент из пула, если таковой имеется, значение null в противном случае.
     */
    override fun acquire(): T? {
        return if (size > 0) {
            // Last in, first out: the most recently released item is returned first.
            --size
            @Suppress("UNCHECKED_CAST")
            val instance = items[size] as T
            // Clear the slot so the pool keeps no reference to an item already handed out.
            items[size] = null
            instance
        } else null
    }

    /**
     * Проверяет, находится ли экземпляр в пуле.
     */
    private fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }


    init {
        // A size of zero or less throws IllegalArgumentException.
        require(!(maxPoolSize <= 0)) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }
}
