/*
 * Implements ContextService by looking up a phone number in the device contacts through
 * ContactsContract.PhoneLookup and returning the first match's display name.
 */
package app.context

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import services.ContextService

/**
 * Reads the phone's contacts: the display name stored for a number.
 */
class ContextStorage(private val context: Context) : ContextService {

    override fun resolveName(number: String): String? {
        // The number is URI-encoded so characters such as + or # stay inside one path segment.
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        return try {
            context.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        } catch (e: SecurityException) {
            // Without contacts permission the query throws SecurityException, and that case yields
            // no name. A null cursor or no matching row also yields null.
            null
        }
    }
}
