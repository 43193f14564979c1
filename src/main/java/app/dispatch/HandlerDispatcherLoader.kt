/*
 * Builds the app's main dispatcher from an asynchronous Handler on the main looper, and picks how
 * to create that async Handler by API level through reflection.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class HandlerDispatcherLoader {
    companion object {
        /**
         * Null when creating the handler or the HandlerContext throws, because runCatching
         * swallows the failure; reflection errors other than a missing constructor end up here as
         * null.
         */
        @JvmStatic
        val mainDispatcher: HandlerDispatcherBase? = runCatching {
            HandlerContext(Looper.getMainLooper().createHandler(async = true))
        }.getOrNull()

        @Volatile
        private var choreographer: Choreographer? = null

        fun Looper.createHandler(async: Boolean): Handler {
            if (!async) return Handler(this)
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and up, this calls the static Handler.createAsync(Looper)
                // reflectively, with null as the receiver.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, this) as Handler
            } else {
                // Falls back to a plain handler when the hidden async constructor is missing
                val constructor = try {
                    // On older APIs, this looks up the hidden (Looper, Callback, boolean async)
                    // constructor.
                    Handler::class.java
                        .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                } catch (e: NoSuchMethodException) {
                    return Handler(this)
                }
                // Passes a null callback and sets async to true.
                constructor.newInstance(this, null, true)
            }
        }
    }


}
