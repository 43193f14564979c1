/*
 * Runs a full-screen camera scanner that hands analysis frames to a BarcodeAnalyzer and returns
 * the first decoded string to the caller. onCreate inflates the layout and requests the camera
 * provider. When the provider resolves on the main thread, bindCameraUseCases wires up preview,
 * analysis, orientation tracking and the close and back buttons. The view finder's cutout is
 * computed after layout through a posted call. A scan result and both buttons clear the analyzer
 * and unbind the camera before finishing, but only the scan path sets a result.
 */
package ge.beeline.odp.mvvm.loyalty_program.cards.scanner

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
import com.google.common.util.concurrent.ListenableFuture
import databinding.ZXingScannerBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ZXingBarcodeScanningActivity : AppCompatActivity() {
    /**
     * Reference to the view binding for the barcode scanning activity...
     */
    private lateinit var binding: ZXingScannerBinding

    /**
     * Used to represent a "future reference" to a camera provider...
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    /**
     * A background executor used to analyze camera frames on a separate thread...
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Kept so it can be disabled on a rebind and in onDestroy; it stays null until the camera
     * provider has resolved.
     */
    private var orientationTracker: OrientationTracker? = null

    /**
     * Keeps the analysis use case's target rotation in step with how the device is physically
     * held.
     */
    private class OrientationTracker(
        activity: ZXingBarcodeScanningActivity,
        private val imageAnalysis: ImageAnalysis
    ) : OrientationEventListener(activity) {
        /**
         * Degree ranges are centred on 90, 180 and 270, so 100 degrees falls in 45..134 and yields
         * ROTATION_270. Values near 0 or 360 fall through to ROTATION_0, as does the unknown value
         * reported while the device lies flat.
         */
        override fun onOrientationChanged(i: Int) {
            // Map the device orientation in degrees to the target rotation of the analysis use case
            val orientation = when (i) {
                in 45..134 -> Surface.ROTATION_270
                in 135..224 -> Surface.ROTATION_180
                in 225..314 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
            imageAnalysis.setTargetRotation(orientation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZXingScannerBinding.inflate(layoutInflater)
        val zXingRoot: View = binding.root
        setContentView(zXingRoot)
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraExecutor = Executors.newSingleThreadExecutor()
        // The listener runs on the main executor after the future completes, so get() returns
        // without blocking and binding happens on the UI thread.
        cameraProviderFuture.addListener(Runnable { bindCameraUseCases(cameraProviderFuture.get()) }, ContextCompat.getMainExecutor(this))
        // Posting defers the call until after layout, when the overlay's width and height are
        // known; called now, they would still be zero and the frame would be empty.
        binding.viewFinder.post(Runnable { binding.viewFinder.updateFrameRect() })
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Stops the analysis thread from accepting further frames once the activity is gone.
        cameraExecutor.shutdown()
        orientationTracker?.disable()
        orientationTracker = null
    }

    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider?) {
        // Skips binding when the provider arrives after the activity has already begun to close.
        if (isDestroyed() || isFinishing()) return
        // Clears any earlier binding so the bindToLifecycle call below starts from a known state.
        cameraProvider?.unbindAll()
        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder().requireLensFacing(1).build()
        val imageAnalysis = ImageAnalysis.Builder().setTargetResolution(Size(1280, 720)).setBackpressureStrategy(0).build()
        // Drops a tracker left from an earlier bind so that only one listener drives the rotation.
        orientationTracker?.disable()
        orientationTracker = OrientationTracker(this, imageAnalysis).apply { enable() }
        // The analyzer runs on cameraExecutor, so runOnUiThread moves the teardown and finish back
        // to the main thread.
        val scanResultListener = BarcodeAnalyzer(object : ScanResultCallback {
            override fun onScanResult(result: String) {
                runOnUiThread {
                    // Clearing the analyzer first keeps queued frames from reporting a second
                    // result before finish takes effect.
                    imageAnalysis.clearAnalyzer()
                    cameraProvider?.unbindAll()
                    val returnIntent = Intent()
                    returnIntent.putExtra(RESULT_INTENT_DATA_PARAM, result)
                    // The caller reads the scanned text under RESULT_INTENT_DATA_PARAM and
                    // receives result code 200, not RESULT_OK.
                    setResult(200, returnIntent)
                    finish()
                }
            }
        })
        imageAnalysis.setAnalyzer(cameraExecutor, scanResultListener)
        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider())
        cameraProvider?.bindToLifecycle(this, cameraSelector, imageAnalysis, preview)
        // Close and back run the same teardown and finish without setting a result, so the caller
        // gets the default canceled result.
        binding.closeButton.setOnClickListener({ v: View? ->
            imageAnalysis.clearAnalyzer()
            cameraProvider?.unbindAll()
            finish()
        })
        binding.backButton.setOnClickListener(View.OnClickListener { view: View? ->
            imageAnalysis.clearAnalyzer()
            cameraProvider?.unbindAll()
            finish()
        })
    }

    companion object {
        /**
         * Name of the intent data parameter that we pass back to the calling functionality...
         */
        const val RESULT_INTENT_DATA_PARAM: String = "DATA"
    }
}
