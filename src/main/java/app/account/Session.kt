package app.account

/**
 * The signed-in user's session on this device.
 */
interface Session {
    /** Forgets the user's credentials, number and account data. */
    fun clearSession()

    /** Signs the user out on this device: the session is cleared. */
    fun logout() = clearSession()

    fun clear() = clearSession()
}
