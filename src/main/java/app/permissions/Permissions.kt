/*
 * Extension helpers for checking runtime permissions and for registering a request launcher for
 * several permissions. The launcher's callback runs a success block only when every permission in
 * the result was granted, and otherwise runs a denial callback.
 */
package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

private val defaultOptions = OnDenied(onDenied = ::noOpCallback)

/**
 * An empty argument list counts as granted; otherwise each permission is checked against this
 * context.
 */
fun Context.hasPermissions(vararg permissions: String): Boolean = permissions.isEmpty() || permissions.all {
    ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
}

fun Fragment.hasPermissionsForFragment(vararg permissions: String): Boolean = requireContext().hasPermissions(*permissions)

fun ActivityResultCaller.requestPermissions(
    options: OnDenied = defaultOptions,
): ActivityResultLauncher<Array<String>> = requestPermissionsWithBlock(options, ::noOpBlock)

fun ActivityResultCaller.requestPermissionsWithBlock(
    options: OnDenied = defaultOptions,
    block: () -> Unit,
): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        handlePermissionResult(block, options, it)
    }

private fun handlePermissionResult(
    block: () -> Unit,
    options: OnDenied,
    map: Map<String, Boolean>
) {
    // The denial callback fires at most once, on the first denied entry, and the block is then
    // skipped; an empty result map runs the block.
    map.values.forEach { granted ->
        if (!granted) {
            options.onDenied()
            return
        }
    }
    block()
}

private fun noOpCallback() {

}

private fun noOpBlock() {
}

/**
 * Wraps a single permission in a one-element array for the launcher that takes several
 * permissions.
 */
fun ActivityResultLauncher<Array<String>>.launchPermission(permission: String) {
    this.launch(arrayOf(permission))
}
