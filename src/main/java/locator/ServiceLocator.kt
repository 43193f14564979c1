package locator

import android.content.Context
import dagger.hilt.EntryPoints
import dagger.hilt.android.EntryPointAccessors

/**
 * Reaches the app's dependency graph from code that is not injected (views, receivers).
 */
object ServiceLocator {
    @JvmStatic
    fun <T : Any> get(context: Context, entryPoint: Class<T>): T = EntryPoints.get(context, entryPoint)

    @JvmStatic
    fun <T : Any> fromApplication(context: Context, entryPoint: Class<T>): T =
        EntryPointAccessors.fromApplication(context, entryPoint)
}
