/*
 * Turns an error into a string resource. The timeout case is checked before the general non-null
 * case, and a null throwable returns the fallback.
 */
package app.errors

import android.content.Context
import java.net.SocketTimeoutException

fun describeError(throwable: Throwable?, context: Context, fallback: String = ""): String {
    return when {
        throwable is SocketTimeoutException ->
            context.getString(ThemeIds.themeNoTitle)
        throwable != null ->
            context.getString(ThemeIds.themeDialog)
        else ->
            fallback
    }
}
