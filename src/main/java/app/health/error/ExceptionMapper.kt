/*
 * Converts an ErrorStatus into a standard exception, choosing the class from its error code and
 * carrying over its message.
 */
package app.health.error

import android.os.Build
import android.os.RemoteException
import androidx.health.platform.client.error.ErrorStatus
import java.io.IOException
import kotlin.reflect.KClass

/**
 * Codes absent from this table fall through to UnsupportedOperationException.
 */
private val ERROR_CODE_MAP: Map<Int, KClass<out Throwable>> = mapOf(
    1 to UnsupportedOperationException::class,
    2 to UnsupportedOperationException::class,
    3 to UnsupportedOperationException::class,
    4 to SecurityException::class,
    10000 to SecurityException::class,
    10001 to SecurityException::class,
    10002 to IllegalArgumentException::class,
    10003 to SecurityException::class,
    10004 to SecurityException::class,
    10005 to RemoteException::class,
    10006 to IOException::class,
    10007 to RemoteException::class,
    10008 to RemoteException::class,
    10010 to RemoteException::class
)

fun ErrorStatus.toException(): Exception {
    val exceptionType = ERROR_CODE_MAP[errorCode]
    return if (exceptionType != null) {
        // Each mapped class is built directly with errorMessage. The final else covers the
        // UnsupportedOperationException entries, codes 1 to 3.
        if (exceptionType == SecurityException::class) {
            SecurityException(errorMessage)
        } else if (exceptionType == RemoteException::class) {
            // The message is passed on only above SDK level N; at N and below, the RemoteException
            // carries none.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                RemoteException(errorMessage)
            } else {
                RemoteException()
            }
        } else if (exceptionType == IllegalArgumentException::class) {
            IllegalArgumentException(errorMessage)
        } else if (exceptionType == IOException::class) {
            IOException(errorMessage)
        } else {
            UnsupportedOperationException(errorMessage)
        }
    } else {
        UnsupportedOperationException(errorMessage)
    }
}
