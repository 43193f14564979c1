package exceptions

/**
 * Thrown when an update carries another database version than the one stored, so the caller
 * drops its sync date and asks for a full update.
 */
class DbVersionException : Exception()
