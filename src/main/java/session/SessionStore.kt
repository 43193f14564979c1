/*
 * Holds session values in memory for the current process; clear resets every field to its starting
 * value, including language back to "ka".
 */
package session

object SessionStore {
    var token: String? = null
    var userName: String? = null
    var language: String = "ka"
    var email: String? = null
    var sessionKey: String? = null
    var icons: List<Any> = emptyList()

    fun clear() {
        token = null
        userName = null
        language = "ka"
        email = null
        sessionKey = null
        icons = emptyList()
    }
}
