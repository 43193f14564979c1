/*
 * Maps a HealthConnectException to a standard exception by its error code, keeping it as cause
 * except for RemoteException, which gets only the message; any other code becomes
 * IllegalStateException.
 */
package app.healthconnect

import android.health.connect.HealthConnectException
import android.os.RemoteException
import java.io.IOException

fun HealthConnectException.toException(): Exception =
    when (errorCode) {
        4 -> IOException(this)
        5 -> SecurityException(this)
        3 -> IllegalArgumentException(this)
        6 -> RemoteException(this.message)
        else -> IllegalStateException(this)
    }
