/*
 * Gives each session-parameter configuration a common base: a subclass names the SessionParameter
 * it targets through getFeatureType, and getCurrentIndex turns that into a fixed slot from 0 to 3
 * via modeToIndex. isConfigSupported accepts any camera and session unless a subclass overrides
 * it, and the companion exposes shared preset instances as Java static fields.
 */
package camera.config

import androidx.camera.core.DynamicRange
import androidx.camera.core.SessionConfig
import androidx.camera.core.impl.CameraInfoInternal
import app.session2.DynamicRangeConfig
import app.session2.FrameRateConfig
import app.session2.ImageFormatConfig
import app.session2.SessionParameter
import app.session2.StabilizationConfig

abstract class CameraConfig {

    private val lazyValue = lazy { getCurrentIndex() }

    /**
     * As an expression with no else branch, this when must cover every SessionParameter value to
     * compile.
     */
    private fun modeToIndex(mode: SessionParameter): Int = when (mode) {
        SessionParameter.DYNAMIC_RANGE -> 0
        SessionParameter.FPS_RANGE -> 1
        SessionParameter.VIDEO_STABILIZATION -> 2
        SessionParameter.IMAGE_FORMAT -> 3
    }

    private fun getCurrentIndex(): Int = modeToIndex(getFeatureType())

    abstract fun getFeatureType(): SessionParameter

    open fun isConfigSupported(
        cameraInfoInternal: CameraInfoInternal,
        sessionConfig: SessionConfig,
    ): Boolean = true

    companion object {
        @JvmField
        val hlg10Config: CameraConfig = DynamicRangeConfig(DynamicRange.HLG_10_BIT)

        @JvmField
        val fps60Config: CameraConfig = FrameRateConfig(60, 60)

        @JvmField
        val previewConfig: CameraConfig = StabilizationConfig(StabilizationConfig.Mode.PREVIEW)

        @JvmField
        val defaultConfig: CameraConfig = ImageFormatConfig(1)
    }
}
