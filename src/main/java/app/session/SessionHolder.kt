/*
 * Gives access to a single read-only OtpEventSource held as session.
 */
package app.session

import app.esim.otp.OtpEventSource

interface SessionHolder {
    val session: OtpEventSource
}
