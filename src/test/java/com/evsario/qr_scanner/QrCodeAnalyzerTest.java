/*
 * Encodes a text into a QR BitMatrix with ZXing and wraps it as Frame, an ImageProxy with one
 * plane of luminance bytes. It passes Frame to QrCodeAnalyzer, whose listener adds each result to
 * a list. The test passes when the list holds the text exactly once and the frame's close() has
 * been called.
 */
package com.evsario.qr_scanner;

import android.app.Application;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The bonus scanner reads the code from a camera frame's luminance plane and always hands the
 * frame back to the camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeAnalyzerTest {

    /** A grey-scale camera frame: one plane of luminance bytes. */
    private static final class Frame implements ImageProxy {
        /**
         * Width only: the matrix is requested square, and getHeight returns the same value.
         */
        final int size;
        final ByteBuffer luminance;
        boolean closed;

        Frame(BitMatrix matrix) {
            size = matrix.getWidth();
            // One byte per pixel, filled row by row so pixel (x, y) sits at y × size + x, which
            // matches the row stride of size and pixel stride of 1 at 640–641.
            luminance = ByteBuffer.allocate(size * size);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // A set module becomes 0 (dark) and an unset one 255 (light).
                    luminance.put((byte) (matrix.get(x, y) ? 0 : 255));
                }
            }
        }

        /**
         * Records the call so the test can check the frame was handed back.
         */
        @Override public void close() { closed = true; }
        @Override public Rect getCropRect() { return null; }
        @Override public void setCropRect(Rect rect) { }
        @Override public int getFormat() { return 35; }
        @Override public int getHeight() { return size; }
        @Override public int getWidth() { return size; }
        @Override public ImageInfo getImageInfo() { return null; }
        @Override public Image getImage() { return null; }
        @Override public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] {new PlaneProxy() {
                @Override public int getRowStride() { return size; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return luminance; }
            }};
        }
    }

    @Test
    public void scannedCodeReachesTheListenerAndFrameIsClosed() throws Exception {
        List<String> results = new ArrayList<>();
        // With 240 × 240 requested, the frame is 240 bytes per row, 57,600 bytes in all.
        Frame frame = new Frame(new QRCodeWriter().encode("BONUS-2026-0042", BarcodeFormat.QR_CODE, 240, 240));

        new QrCodeAnalyzer(results::add).analyze(frame);

        // List equality also checks that the listener got the text only once.
        assertEquals(List.of("BONUS-2026-0042"), results);
        assertTrue(frame.closed);
    }
}
