/*
 * Declares a configuration key with a string id and the CaptureRequestConfigurator type, plus a
 * J_2 extension that looks it up with a null fallback.
 */
package app.camera.config

import androidx.camera.core.J_2
import androidx.camera.core.impl.v0_2

private val captureRequestConfiguratorKey: v0_2.a_2<CaptureRequestConfigurator> = v0_2.a_2.a(
    "camerax.core.appConfig.captureRequestConfigurator",
    CaptureRequestConfigurator::class.java
)

fun J_2.getCaptureRequestConfigurator(): CaptureRequestConfigurator? {
    return this.j().d(captureRequestConfiguratorKey, null)
}
