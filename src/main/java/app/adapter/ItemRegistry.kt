/*
 * Keeps one factory per item class and builds adapter extensions by exact class lookup, returning
 * null for classes with no factory.
 */
package app.adapter

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapterExtension

object ItemRegistry {

    private val factories = mutableMapOf<Class<*>, ItemFactory>()

    fun register(factory: ItemFactory) {
        // A later factory for the same class replaces the earlier one.
        factories[factory.getItemClass()] = factory
    }

    fun createItem(fastAdapter: FastAdapter<*>, clazz: Class<*>): IAdapterExtension<*>? {
        return factories[clazz]?.createItem(fastAdapter)
    }
}
