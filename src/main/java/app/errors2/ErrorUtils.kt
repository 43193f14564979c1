/*
 * Shows a toast with the text describeError builds from the error and the default message.
 */
package app.errors2

import android.content.Context
import app.errors.describeError
import app.ui.extensions.showToastMessage

fun Context.showError(error: Throwable?, defaultMessage: String = "") {
    showToastMessage(describeError(error, this, defaultMessage))
}
