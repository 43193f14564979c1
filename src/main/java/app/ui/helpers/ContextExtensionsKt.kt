/*
 * Groups Context, Intent and QueryBuilder helpers: copying stored login, password and region into
 * a query, showing an OK-only message dialog or a toast for an error, and reading the phone number
 * from a contact picker result.
 */
package app.ui.helpers

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import app.errors.describeError
import app.log.AppLog
import app.net.QueryBuilder
import app.prefs.Preferences
import app.ui.extensions.showToastMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import evsario.com.odp_utils.ParseUtils

fun QueryBuilder.applyPrefs(prefs: Preferences) = apply {
  withLogin(prefs.login2)
    .withPassword(prefs.password2)
    .withRegion(prefs.selectedRegionCode2)
}

fun Context.showMessageDialog(message: String) {
  MaterialAlertDialogBuilder(this)
    .setMessage(message)
    .setPositiveButton(android.R.string.ok, null)
    .create()
    .show()
}

fun Context.showErrorDialog(e: Throwable?, defaultMessage: String = "") {
  showMessageDialog(describeError(e, this, defaultMessage))
}

/**
 * Returns an empty string when the intent has no data, the cursor is null or empty, or the query
 * throws; the cursor is closed in finally, also after the early returns.
 */
fun Intent.getPickedPhoneNumber(context: Context): String {
  data?.also {
    var cursor: Cursor? = null

    try {
      cursor = context.contentResolver.query(it, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)
      cursor?.apply {
        if (!moveToFirst()) return ""

        // Separators are stripped, so only the dialable characters of the number remain.
        return PhoneNumberUtils.stripSeparators(getString(0))
      }
    } catch (e: Exception) {
      AppLog.errorWithThrowable(e,"Error getting picked phone from intent")
    } finally {
      ParseUtils.closeCursor(cursor)
    }
  }

  return ""
}

fun Context.showErrorToast(e: Throwable?, defaultMessage: String = "") {
  showToastMessage(describeError(e, this, defaultMessage))
}
