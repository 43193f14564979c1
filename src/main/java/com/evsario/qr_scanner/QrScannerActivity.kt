/*
 * Runs a camera scanner. It asks for camera permission, binds a preview and a frame analyzer to
 * the back camera, and stops at the first non-blank decoded text. That text is passed to
 * BonusRepository.redeem on the IO dispatcher. The activity then finishes with RESULT_OK and the
 * response message, or with RESULT_CANCELED if redemption throws. The flash and close buttons act
 * on the same camera provider the scan uses.
 */
package com.evsario.qr_scanner

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.permissions.launchPermission
import app.permissions.requestPermissionsWithBlock
import com.google.common.util.concurrent.ListenableFuture
import com.evsario.data.model.BonusResponse
import bonus.BonusRepository
import binding.ActivityQrScannerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrScannerActivity : QrScannerActivityBase() {
    private lateinit var binding: ActivityQrScannerBinding

    /**
     * Read only in requestRedemption. If it is still unassigned there, the
     * UninitializedPropertyAccessException is caught in processScannedCode and the activity ends
     * with RESULT_CANCELED.
     */
    lateinit var repository: BonusRepository

    /**
     * Desired torch state, starting off. toggleFlash flips it and applyFlashState reads it.
     */
    private var flashOn = false

    /**
     * The launcher's block starts camera setup, passing this activity explicitly.
     */
    private val permissionLauncher =
        requestPermissionsWithBlock(block = { initCameraProvider(this) })

    override fun isEdgeToEdgeEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindowInsets()
        requestCameraPermission()
    }

    private fun setupWindowInsets() {
        // Each button takes the system-bar top inset as padding. Returning CONSUMED keeps the
        // insets from being dispatched further.
        ViewCompat.setOnApplyWindowInsetsListener(binding.closeButton) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = bars.top)
            WindowInsetsCompat.CONSUMED
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.flashButton) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = bars.top)
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun requestCameraPermission() {
        permissionLauncher.launchPermission(Manifest.permission.CAMERA)
    }

    private fun initCameraProvider(
        activity: QrScannerActivity
    ) {
        // getInstance returns a future, and the listener runs on the main thread once the provider
        // is ready, so the later get() returns without waiting.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
        cameraProviderFuture.addListener(
            { onCameraProviderReady(cameraProviderFuture, activity) },
            ContextCompat.getMainExecutor(activity)
        )
    }

    private fun onCameraProviderReady(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        activity: QrScannerActivity
    ) {
        val cameraProvider = cameraProviderFuture.get()
        activity.startCamera(cameraProvider)
    }

    private fun startCamera(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        // Asks for frames near 1280x720. KEEP_ONLY_LATEST drops frames that arrive while the
        // analyzer is busy, so only the newest frame is analyzed.
        val imageAnalysis = ImageAnalysis.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setResolutionStrategy(
                        ResolutionStrategy(
                            Size(1280, 720),
                            1
                        )
                    )
                    .build()
            )
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // The analyzer runs on the main executor, so the callback can show toasts and unbind the
        // camera directly.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), QrCodeAnalyzer(
            object : ScanResultListener {
                override fun onScanResult(result: String) {
                    if (result.isNotBlank()) {
                        // On the first non-blank result, analysis stops and all use cases are
                        // unbound before redemption starts, so later frames cannot start a second
                        // redemption.
                        imageAnalysis.clearAnalyzer()
                        cameraProvider.unbindAll()
                        onQrCodeScanned(this@QrScannerActivity, result)
                    } else {
                        // Blank decoded text only shows a toast, and scanning continues.
                        Toast.makeText(
                            this@QrScannerActivity,
                            QrScannerStrings.qrScannerStringRes,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        ))

        // Clears use cases bound earlier before binding the preview and analysis to this
        // activity's lifecycle.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            this,
            CameraSelector.DEFAULT_BACK_CAMERA,
            preview,
            imageAnalysis
        )

        binding.flashButton.setOnClickListener {
            onFlashButtonClick(this, it)
        }

        binding.closeButton.setOnClickListener {
            onCloseButtonClick(imageAnalysis, cameraProvider, this, it)
        }
    }

    private fun onFlashButtonClick(activity: QrScannerActivity, view: View) {
        activity.toggleFlash()
    }

    private fun onCloseButtonClick(
        imageAnalysis: ImageAnalysis,
        cameraProvider: ProcessCameraProvider,
        activity: QrScannerActivity,
        view: View
    ) {
        // Uses the same teardown as a successful scan, then finishes without setting a result, so
        // the caller receives the default RESULT_CANCELED.
        imageAnalysis.clearAnalyzer()
        cameraProvider.unbindAll()
        activity.finish()
    }

    private fun toggleFlash() {
        // The flag is flipped at once, and applyFlashState reads it later when the provider
        // listener runs, so the latest value is applied.
        flashOn = !flashOn

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener(
            { applyFlashState(cameraProviderFuture, this) },
            ContextCompat.getMainExecutor(this)
        )
    }

    private fun applyFlashState(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        activity: QrScannerActivity
    ) {
        val cameraProvider = cameraProviderFuture.get()

        // Binding with no use cases only yields the back camera's Camera object, whose control
        // switches the torch.
        val camera = cameraProvider.bindToLifecycle(
            activity,
            CameraSelector.DEFAULT_BACK_CAMERA
        )

        camera.cameraControl.enableTorch(
            activity.flashOn
        )
    }

    /**
     * Runs the repository call on IO. Any exception propagates to processScannedCode.
     */
    private suspend fun requestRedemption(data: String): BonusResponse {
        return withContext(Dispatchers.IO) {
            repository.redeem(data)
        }
    }

    private fun onQrCodeScanned(
        activity: QrScannerActivity,
        data: String
    ) {
        activity.processScannedCode(data)
    }

    private fun processScannedCode(
        data: String
    ) {
        // lifecycleScope ties the redemption to this activity's lifecycle.
        lifecycleScope.launch {
            try {
                val response = redeemScannedCode(this@QrScannerActivity, data)

                val resultIntent = Intent()
                // The caller reads the redemption message under the key "bonus_response_message".
                resultIntent.putExtra("bonus_response_message", response.message.text)

                setResult(RESULT_OK, resultIntent)
                finish()
            } catch (e: Exception) {
                // Any exception from redemption ends the screen with RESULT_CANCELED and no
                // extras.
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    private suspend fun redeemScannedCode(
        activity: QrScannerActivity,
        data: String
    ): BonusResponse {
        return activity.requestRedemption(data)
    }
}
