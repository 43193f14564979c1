/*
 * Shows a toast with the text describeError derives from the throwable.
 */
package app.services.ui

import android.content.Context
import app.errors.describeError
import app.ui.extensions.showToastMessage

fun Context.showErrorToast(e: Throwable?, defaultMessage: String = "") {
    showToastMessage(describeError(e, this, defaultMessage))
}
