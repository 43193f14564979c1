/*
 * Hosts a barcode scanning screen. It inflates the layout, finds the DecoratedBarcodeView and
 * ViewfinderView, and gives the view, the launching intent and the saved state to a k_2 capture
 * manager. Pause, resume, destroy, save-state and permission callbacks are each forwarded to that
 * manager, so onCreate must run first to create it. The viewfinder also gets a random translucent
 * mask colour and a visible laser.
 */
package com.evsario.loyalty_program.cards.scanner;

import res.LayoutIds;
import res.ViewIds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.journeyapps.barcodescanner.k_2;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class CustomScannerActivity extends Activity implements DecoratedBarcodeView.a_2 {
    private k_2 captureManager;
    private DecoratedBarcodeView barcodeView;
    private ViewfinderView viewfinderView;

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    public void setLaserVisible(boolean visible) {
        viewfinderView.setLaserVisibility(visible);
    }
    /**
     * On API 26 and above, alpha is drawn from 0 to 99 and each RGB channel from 0 to 255, so the
     * mask is at most 99/255 opaque. Older devices leave the mask unchanged. A missing strong
     * algorithm becomes a RuntimeException, which fails onCreate.
     */
    public void changeMaskColor(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                //jeśli api>=26 to generuje randomowy kolor
                SecureRandom rnd = SecureRandom.getInstanceStrong();
                int color = Color.argb(rnd.nextInt(100), rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                viewfinderView.setMaskColor(color);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.customScannerActivity);

        // findViewById must follow setContentView. Before it, both lookups return null and the
        // later calls fail.
        barcodeView = (DecoratedBarcodeView) findViewById(ViewIds.barcodeView);
        barcodeView.setTorchListener(this);

        viewfinderView = (ViewfinderView) findViewById(ViewIds.viewfinderView);

        // The manager is built from the found view, then p, B(true) and l are called in that
        // order. Moving this above the lookup would pass a null view.
        captureManager = new k_2(this, barcodeView);
        captureManager.p(getIntent(), savedInstanceState);
        captureManager.B(true);
        captureManager.l();


        changeMaskColor(null);
        setLaserVisible(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.r();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first, and super runs only when it returns false.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.s();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        captureManager.t(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.u();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.v(outState);
    }
}
