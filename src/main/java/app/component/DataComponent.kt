/*
 * Holds the process-wide DataGraph, fetched from the service locator with the application context
 * so no activity is retained; getComponent throws until init has run.
 */
package app.component

import android.content.Context
import locator.ServiceLocator

object DataComponent {
    private var component: DataGraph? = null

    @JvmStatic
    fun init(context: Context) {
        val appContext = context.applicationContext
        component = ServiceLocator.get(appContext, DataGraph::class.java)
    }

    @JvmStatic
    fun getComponent(): DataGraph {
        return component ?: throw IllegalStateException("DataComponentInstance not initialized. Call init(context) first.")
    }
}
