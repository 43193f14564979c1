/*
 * Adapts the library's contract for requesting several permissions to take and return sets, and
 * reports only the permissions that were granted.
 */
package app.permissions.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

internal class MultiplePermissionsContract :
    ActivityResultContract<Set<String>, Set<String>>() {

    private val delegate = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Set<String>): Intent {
        val permissions = input.toTypedArray()
        return delegate.createIntent(context, permissions)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Set<String>
    ): SynchronousResult<Set<String>>? {
        val permissions = input.toTypedArray()
        // A non-null delegate result skips launching the request; its map is reduced to the
        // granted keys, while null passes through so the request is launched.
        return delegate.getSynchronousResult(context, permissions)?.let { synchronousResult ->
            val result = synchronousResult.value
                .filterValues { granted -> granted }
                .keys
            SynchronousResult(result)
        }
    }

    /**
     * Denied entries are dropped, so a denied permission and one missing from the result look the
     * same to the caller.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Set<String> {
        return delegate.parseResult(resultCode, intent)
            .filterValues { granted -> granted }
            .keys
    }
}
