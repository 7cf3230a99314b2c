/*
 * Scans QR codes from the live camera preview and hands the first decoded text back to the caller
 * in the extra "qr_scan_result" with RESULT_OK. The camera is opened in onResume and released in
 * onPause. The preview surface is created and destroyed on its own schedule. The camera field and
 * hasSurface together decide when startPreview runs, so the preview starts once both exist,
 * whichever comes first. Each frame goes to onPreviewFrame, which decodes it with ZXing's
 * QRCodeReader and finishes on the first hit.
 */
package com.cyvivik.logistics.activity.main;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvivik.logistics.R;
import com.cyvivik.logistics.base.BaseActivity;
import com.cyvivik.logistics.zxing.view.ViewfinderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 文件描述：扫描二维码，识别到后把文字放在"qr_scan_result"中返回
 */
public class QRScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.vfv_scan)
    ViewfinderView viewfinderView;

    private SurfaceHolder surfaceHolder;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to know whether the
     * surface can already take the preview.
     */
    private boolean hasSurface = false;
    private Camera camera;

    @Override
    public int initLayout() {
        return R.layout.activity_qrscan;
    }

    @Override
    public void initView() {
        surfaceHolder = ((SurfaceView) findViewById(R.id.sv_scan)).getHolder();
        surfaceHolder.addCallback(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Finishing without setResult leaves the default RESULT_CANCELED, so the caller gets no
        // "qr_scan_result".
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() opens the first back-facing camera and returns null when the device has
        // none; the screen then stays without a preview.
        camera = Camera.open();
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The frame callback is detached before stopPreview and release, so onPreviewFrame is
            // not called for a camera that is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            showLog(e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Decodes each preview frame (NV21: its first width * height bytes are the luminance); a frame
     * with no QR code is passed over.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop starts at 0,0 and spans the whole preview size, unmirrored, so a 1280x720
        // preview decodes all 921600 luminance bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Detached right after the first hit so later frames stop calling back while the
            // activity finishes.
            camera.setPreviewCallback(null);
            Intent intent = new Intent();
            intent.putExtra("qr_scan_result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (ReaderException e) {
            //这一帧没有二维码
        }
    }
}
