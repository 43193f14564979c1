/*
 * Base type for a main-thread coroutine dispatcher that also implements Delay; because it is
 * sealed, it can only be subclassed within the same module and package.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class HandlerDispatcherBase : MainCoroutineDispatcher(), Delay {

    // Uses Delay's default timeout scheduling
    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): DisposableHandle =
        super.invokeOnTimeout(timeMillis, block, context)
}
