/*
 * Chooses between the platform addSuppressed and the inherited fallback by reading the Android API
 * level once, through reflection, inside a lazily created object.
 */
package compat.suppressed

import app.throwables.ThrowableSuppressor

open class SuppressedCompat : ThrowableSuppressor() {

    /**
     * A null level passes, so for sdk 19 only a reported level from 1 to 18 takes the fallback
     * branch.
     */
    private fun isSdkAtLeast(sdk: Int) = SdkVersion.sdkInt.let { it == null || it >= sdk }

    /**
     * Uses the platform's addSuppressed outside Android or on API 19 and above.
     */
    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) = when {
        isSdkAtLeast(19) -> cause.addSuppressed(exception)
        else -> super.addSuppressedSafely(cause, exception)
    }

    private object SdkVersion {

        /**
         * Reflection avoids a compile-time Android dependency; a missing class, a non-Int field or
         * a non-positive value all end as null.
         */
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            versionClass.getField("SDK_INT").get(null).let { it as? Int }
        } catch (ignore: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }
}
