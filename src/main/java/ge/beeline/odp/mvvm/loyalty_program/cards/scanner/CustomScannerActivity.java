/*
 * Hosts a barcode scanner screen built on the zxing-android-embedded library. onCreate inflates
 * the layout, finds the DecoratedBarcodeView and ViewfinderView, and starts decoding through a
 * CaptureManager configured from the launching intent. Lifecycle callbacks, permission results and
 * saved state are forwarded to that CaptureManager. It must exist before any of them run, because
 * each of them dereferences it. At startup the viewfinder gets a random translucent mask color and
 * its laser is shown.
 */
package ge.beeline.odp.mvvm.loyalty_program.cards.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import res.Ids;
import res.Layouts;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class CustomScannerActivity extends Activity implements DecoratedBarcodeView.TorchListener {

    private DecoratedBarcodeView barcodeView;

    private ViewfinderView viewfinder;

    private CaptureManager capture;


    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }

    public void setLaserVisible(boolean visible) {
        this.viewfinder.setLaserVisibility(visible);
    }

    public void changeMaskColor(View view)
    {
        // SecureRandom.getInstanceStrong is only available from API 26, so on older devices the
        // mask keeps the color set by the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Random rnd = SecureRandom.getInstanceStrong();
                // Alpha is drawn from 0 to 99 and each color channel from 0 to 255. The mask is
                // therefore at most 99/255, about 39 percent, opaque.
                int color = Color.argb(rnd.nextInt(100), rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                viewfinder.setMaskColor(color);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.customScanner);

        barcodeView = findViewById(Ids.barcodeScanner);
        barcodeView.setTorchListener(this);

        viewfinder = findViewById(Ids.viewfinder);


        capture = new CaptureManager(this, barcodeView);
        // Runs after barcodeView is found and before decode, because the manager drives that view
        // and decode starts scanning.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.setShowMissingCameraPermissionDialog(true);
        capture.decode();

        changeMaskColor(null);
        setLaserVisible(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        capture.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The barcode view handles key presses first, and only keys it does not consume fall back
        // to the default activity behavior.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();

        capture.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        capture.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        capture.onSaveInstanceState(outState);
    }

}
