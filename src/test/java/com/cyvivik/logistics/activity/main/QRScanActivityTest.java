/*
 * Runs the scan path end to end. The main screen's bottom bar starts QRScanActivity for a result,
 * and the test feeds synthetic NV21 frames into the shadow camera. It checks that the scanner
 * returns the decoded text and releases the camera, then hands that result back to the main screen
 * and checks the lookup it sends.
 */
package com.cyvivik.logistics.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.cyvivik.logistics.AppTestBase;
import com.cyvivik.logistics.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

public class QRScanActivityTest extends AppTestBase {

    /** An NV21 preview frame: grey, with the QR code of text in its middle when text is not null. */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        // An NV21 frame has a full-size luminance plane followed by chroma at a quarter of the
        // size, so it takes width*height*3/2 bytes; 640x480 gives 460800. Only the luminance plane
        // is drawn on, and chroma stays at 200.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 200);
        if (text != null) {
            // The 240x240 code is centred, so the preview size must be at least 240 pixels each
            // way.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            int left = (size.width - 240) / 2;
            int top = (size.height - 240) / 2;
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    // Dark modules become luminance 0 and light ones 255 over the grey background,
                    // written row by row into the luminance plane.
                    frame[(top + y) * size.width + left + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return frame;
    }

    @Test
    public void scannedCodeIsLookedUp() throws Exception {
        server.answer("/waybill/detail", answer(0, "ok", WAYBILL));
        logIn("tok");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tv_bottom_code);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QRScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_QRCODE, scan.requestCode);

        ActivityController<QRScanActivity> controller = Robolectric.buildActivity(QRScanActivity.class, scan.intent).setup();
        QRScanActivity scanner = controller.get();
        // The camera is read from the scanner's private field, so the test drives the instance the
        // activity opened and can check later that it was released.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame with no code leaves the scanner open.
        shadowOf(camera).invokePreviewCallback(frame(size, null));
        assertFalse(scanner.isFinishing());

        // The scanner returns the decoded text unchanged. The main screen then sends only its
        // qr_code value, Q42, with scene=3.
        shadowOf(camera).invokePreviewCallback(frame(size, "https://example.com/waybill?qr_code=Q42&x=1"));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("https://example.com/waybill?qr_code=Q42&x=1", result.getStringExtra("qr_scan_result"));
        // Running the lifecycle down to destroy must release the camera.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());

        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, result);
        awaitAnswer();
        assertEquals("tok", server.requests.get(0).authorization);
        assertEquals("scene=3&value=Q42", sent());
        // The answer's stats 3 selects the third stage label on the main screen.
        assertTrue(main.tvChuguan.isSelected());
    }
}
