/*
 * Scans a QR code with the back camera and redeems it by passing the decoded text to
 * BonusRepository.getBonus and returning the response message. onCreate sets up insets and
 * launches the camera permission request; the launcher's callback fetches the camera provider.
 * Once the provider resolves, bindCameraUseCases attaches preview and analysis and wires the
 * buttons. ScanResultHandler either stops the camera and starts the bonus request, or shows a
 * toast when the text is blank. The activity finishes with RESULT_OK plus the message, or with
 * RESULT_CANCELED if the request throws.
 */
package ge.beeline.odp.mvvm.main.qrscanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.common.util.concurrent.ListenableFuture
import com.evsario.components.BaseActivity
import com.evsario.data.model.BonusResponse
import databinding.QrScannerBinding
import di.MainComponentProvider
import ge.beeline.odp.mvvm.main.data.BonusRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.launchPermission
import permissions.registerPermissionLauncher
import res.Strings

class QrScannerActivity : BaseActivity() {
    private lateinit var binding: QrScannerBinding

    /**
     * Flipped on each torch press and read when the torch is set, so it holds the state requested
     * last.
     */
    private var torchEnabled = false

    @Inject
    lateinit var repository: BonusRepository

    override fun applyDefaultWindowInsets(): Boolean = false

    /**
     * Injection runs here, before onCreate, so repository is set before any scan can reach
     * notifyScanResult.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        (newBase.applicationContext as MainComponentProvider)
            .mainComponent()
            .inject(this)
    }

    /**
     * Created as the activity is constructed; its callback is the only path in this class that
     * starts camera setup.
     */
    private val permissionLauncher =
        registerPermissionLauncher { startCameraProviderInit() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = QrScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupInsets()
        requestCameraPermission()
    }

    // CAMERA INITIALIZATION

    private fun startCameraProviderInit() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            { bindCameraWhenReady(cameraProviderFuture) },
            ContextCompat.getMainExecutor(this)
        )
    }

    /**
     * Runs on the main executor after the future has completed, so get() does not block.
     */
    private fun bindCameraWhenReady(future: ListenableFuture<ProcessCameraProvider>) {
        val cameraProvider = future.get()
        bindCameraUseCases(cameraProvider)
    }

    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        val resolutionSelector = ResolutionSelector.Builder()
            .setResolutionStrategy(ResolutionStrategy(Size(1280, 720), 1))
            .build()

        val imageAnalysis = ImageAnalysis.Builder()
            .setResolutionSelector(resolutionSelector)
            .setBackpressureStrategy(0)
            .build()

        val scanResultHandler = ScanResultHandler(imageAnalysis, cameraProvider, this)

        // Using the main executor means frame analysis runs on the UI thread, the same thread as
        // the toast and coroutine launch in ScanResultHandler.
        imageAnalysis.setAnalyzer(
            ContextCompat.getMainExecutor(this),
            ScanAnalyzer(scanResultHandler)
        )

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // Clears earlier bindings so that only this preview and analysis pair is attached to the
        // lifecycle.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)

        binding.torchButton.setOnClickListener { onTorchButtonClicked(this) }
        binding.closeButton.setOnClickListener { onCloseButtonClicked(imageAnalysis, cameraProvider, this) }
    }

    // CAMERA HANDLING

    private fun requestCameraPermission() {
        launchPermission(permissionLauncher, Manifest.permission.CAMERA)
    }

    /**
     * Each press fetches the provider again and sets the torch once it resolves, using the flag as
     * flipped here.
     */
    private fun toggleTorch() {
        torchEnabled = !torchEnabled
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({ enableTorch(future, this) }, ContextCompat.getMainExecutor(this))
    }

    // INSETS

    private fun setupInsets() {
        // Both buttons take the top inset as their top padding; it is replaced rather than added
        // to each time insets arrive.
        ViewCompat.setOnApplyWindowInsetsListener(binding.closeButton) { v, insets ->
            applyTopInsetPadding(v, insets)
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.torchButton) { v, insets ->
            applyTopInsetPaddingToOverlay(v, insets)
        }
    }

    // RESULT HANDLING

    private inner class ScanResultHandler(
        private val imageAnalysis: ImageAnalysis,
        private val cameraProvider: ProcessCameraProvider,
        private val activity: QrScannerActivity
    ) : ScanResultListener {

        /**
         * Blank text such as "   " leaves the camera running and only shows a toast, so scanning
         * continues. Any other text stops analysis and the camera before the request, so a code is
         * sent only once.
         */
        override fun onScanResult(result: String) {
            if (!result.isBlank()) {
                imageAnalysis.clearAnalyzer()
                cameraProvider.unbindAll()

                activity.notifyScanResult(result)
                return
            }

            Toast.makeText(activity, Strings.emptyQrCode, Toast.LENGTH_SHORT).show()
        }
    }

    private fun notifyScanResult(result: String) {
        // lifecycleScope cancels the request if the activity is destroyed before it completes.
        lifecycleScope.launch {
            try {
                val bonus = fetchBonus(result)
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        // Callers read the returned message under this key; nothing else from the
                        // response is passed back.
                        putExtra("bonus_response_message", bonus.data.message)
                    }
                )
                finish()

            } catch (e: Exception) {
                // Any exception from the request ends the activity with RESULT_CANCELED and no
                // extras.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Runs the repository call inside withContext on the dispatcher from Dispatchers.b() and hands
     * the BonusResponse back to the launching coroutine.
     */
    private suspend fun fetchBonus(code: String): BonusResponse =
        withContext(Dispatchers.b()) {
            repository.getBonus(code)
        }


    private fun applyTopInsetPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.f())
        view.setPadding(view.paddingLeft, bars.top, view.paddingRight, view.paddingBottom)
        // Returning CONSUMED stops these insets from being passed on to the view's children.
        return WindowInsetsCompat.CONSUMED
    }

    private fun applyTopInsetPaddingToOverlay(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.f())
        view.setPadding(view.paddingLeft, bars.top, view.paddingRight, view.paddingBottom)
        return WindowInsetsCompat.CONSUMED
    }

    private fun onTorchButtonClicked(activity: QrScannerActivity) {
        activity.toggleTorch()
    }

    /**
     * Finishes without calling setResult, so the caller receives the default canceled result.
     */
    private fun onCloseButtonClicked(
        imageAnalysis: ImageAnalysis,
        cameraProvider: ProcessCameraProvider,
        activity: QrScannerActivity
    ) {
        imageAnalysis.clearAnalyzer()
        cameraProvider.unbindAll()
        activity.finish()
    }

    /**
     * Gets the back camera's control from bindToLifecycle, called with no use cases, and sets the
     * torch to match torchEnabled.
     */
    private fun enableTorch(
        future: ListenableFuture<ProcessCameraProvider>,
        activity: QrScannerActivity
    ) {
        val cameraProvider = future.get()
        val cameraControl: CameraControl =
            cameraProvider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA).cameraControl

        cameraControl.enableTorch(activity.torchEnabled)
    }
}
