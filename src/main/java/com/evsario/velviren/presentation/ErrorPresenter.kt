/*
 * Shows a toast with the text that describeError builds from an error and a default string.
 */
package com.evsario.velviren.presentation

import android.content.Context
import app.errors.describeError
import app.ui.extensions.showToastMessage

fun Context.showError(e: Throwable?, default: String) {
    this.showToastMessage(describeError(e, this, default))
}
