/*
 * Shows a back-camera preview under the viewfinder overlay and returns the first scanned text to
 * the caller. onCreate requests the camera provider, and when it resolves on the main thread,
 * bindCamera attaches a Preview and an ImageAnalysis to this activity's lifecycle. Frames are
 * analysed on one background thread. A result hops to the UI thread to stop analysis, unbind the
 * camera and finish with code 200 and the text under "DATA". A rotation listener keeps the
 * analysis rotation in step with the device until onDestroy.
 */
package com.evsario.loyalty_program.cards.scanner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.ui.items.ScannerBinding
import com.evsario.qr_scanner.QrCodeAnalyzer
import com.evsario.qr_scanner.ScanResultListener
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ZXingBarcodeScanningActivity : AppCompatActivity() {

    private lateinit var binding: ScannerBinding
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var cameraExecutor: ExecutorService
    private var rotationListener: RotationListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraExecutor = Executors.newSingleThreadExecutor()

        cameraProviderFuture.addListener(
            { startCamera() },
            ContextCompat.getMainExecutor(this)
        )
        // post waits until the overlay is laid out, so updateFrameRect reads a non-zero width and
        // height.
        binding.viewFinderOverlay.post { updateOverlayFrame() }
    }

    private fun startCamera() {
        // The listener runs only after the future completes, so get does not block; a failed
        // future throws here instead.
        val cameraProvider: ProcessCameraProvider? = cameraProviderFuture.get()
        bindCamera(cameraProvider)
    }

    private fun updateOverlayFrame() {
        binding.viewFinderOverlay.updateFrameRect()
    }

    private fun bindCamera(cameraProvider: ProcessCameraProvider?) {
        // The provider can resolve after the user has already closed the screen, and binding then
        // would start the camera for a finishing activity.
        if (isDestroyed || isFinishing) {
            return
        }
        // Removes any use cases bound earlier so the new preview and analysis do not stack on
        // them.
        cameraProvider?.unbindAll()
        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(1280, 720))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // Disables any earlier listener so only one updates the analysis rotation.
        rotationListener?.disable()
        rotationListener = RotationListener(this, imageAnalysis).apply { enable() }

        val activity = this

        val analyzer = QrCodeAnalyzer(object : ScanResultListener {
            override fun onScanResult(result: String) {
                runOnUiThread {
                    // Stops frame delivery and releases the camera before finishing, so no further
                    // frames reach the analyzer after the result is handed back.
                    imageAnalysis.clearAnalyzer()
                    cameraProvider?.unbindAll()
                    val intent = Intent()
                    intent.putExtra("DATA", result)
                    activity.setResult(200, intent)
                    activity.finish()
                }
            }
        })

        imageAnalysis.setAnalyzer(cameraExecutor, analyzer)
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)
        cameraProvider?.bindToLifecycle(this, cameraSelector, imageAnalysis, preview)

        binding.closeButton.setOnClickListener { v: View? ->
            imageAnalysis.clearAnalyzer()
            cameraProvider?.unbindAll()
            activity.finish()
        }

        binding.cancelButton.setOnClickListener { v: View? ->
            imageAnalysis.clearAnalyzer()
            cameraProvider?.unbindAll()
            activity.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the analysis thread end once any frame in progress finishes.
        cameraExecutor.shutdown()
        rotationListener?.disable()
        rotationListener = null
    }

    private class RotationListener(
        context: Context,
        private val imageAnalysis: ImageAnalysis
    ) : OrientationEventListener(context) {

        override fun onOrientationChanged(orientation: Int) {
            // Each range spans 90 degrees around a multiple of 90. For example, 100 degrees maps
            // to ROTATION_270 and 200 maps to ROTATION_180. ORIENTATION_UNKNOWN (-1, device lying
            // flat) falls to ROTATION_0.
            val rotation = if (orientation in 45..134) {
                Surface.ROTATION_270
            } else if (orientation in 135..224) {
                Surface.ROTATION_180
            } else if (orientation in 225..314) {
                Surface.ROTATION_90
            } else {
                Surface.ROTATION_0
            }
            imageAnalysis.targetRotation = rotation
        }
    }
}
