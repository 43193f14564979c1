package app.permissions

/**
 * What to do when the user refuses a requested permission.
 */
class OnDenied(val onDenied: () -> Unit)
