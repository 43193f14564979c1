/*
 * Returns the client configuration's isEnabled result directly.
 */
package ge.beeline.odp.activities

fun MainActivity.startCoroutine(): Boolean {
    return clientConfig.isEnabled()
}
