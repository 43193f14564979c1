/*
 * Turns each CameraX analysis frame into decoded barcode text with ZXing, reading the first image
 * plane as luminance, and hands any decoded text to the listener. Each frame is closed after the
 * attempt. Failures, including frames with no code, are recorded to Crashlytics and produce no
 * callback.
 */
package com.evsario.qr_scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.nio.ByteBuffer

/**
 * [ImageAnalysis.Analyzer] implementation that decodes codes in camera frames using ZXing.
 *
 * @param listener Callback invoked with the decoded text.
 */
class QrCodeAnalyzer(
    private val listener: ScanResultListener
) : ImageAnalysis.Analyzer {

    /**
     * One reader is kept and reused for every frame, and the hints are passed on each decode call.
     */
    private val reader = MultiFormatReader()

    override fun analyze(imageProxy: ImageProxy) {
        // use closes the ImageProxy when the block ends, which lets CameraX deliver the next
        // frame.
        imageProxy.use { image ->
            val result = decodeQrCode(image)
            if (result != null) {
                listener.onScanResult(result)
            }
        }
    }

    private fun decodeQrCode(image: ImageProxy): String? {
        try {
            val buffer = image.planes[0].buffer
            val data = buffer.toByteArray()

            // The bytes are read as a width-by-height luminance grid starting at offset 0. For
            // example, a 1280x720 frame reads the first 921600 bytes. The final false leaves the
            // image unmirrored.
            val source = PlanarYUVLuminanceSource(
                data,
                image.width,
                image.height,
                0,
                0,
                image.width,
                image.height,
                false
            )

            // The frame is converted to black and white with local thresholds before decoding.
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            // TRY_HARDER spends more time per frame in exchange for finding harder codes.
            val result = reader.decode(bitmap, mapOf(
                DecodeHintType.TRY_HARDER to true
            ))

            return result.text
        } catch (e: NotFoundException) {
            // ZXing throws this when a frame holds no readable code, and it is recorded the same
            // way as any other failure.
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return null
    }

    private fun ByteBuffer.toByteArray(): ByteArray {
        // Resetting the position to 0 makes remaining() cover the whole buffer, so all of it is
        // copied even if it was read before.
        rewind()
        val data = ByteArray(remaining())
        get(data)
        return data
    }
}
