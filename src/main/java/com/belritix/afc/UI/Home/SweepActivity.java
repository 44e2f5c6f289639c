/*
 * QR scanner on the back camera. Camera permission is requested on create, the camera is opened
 * once it is granted, and preview starts only when both the camera and the SurfaceView's surface
 * exist. Every preview frame goes to onPreviewFrame, which tries a QR-only decode; the first
 * success releases the camera and finishes with the text in "result_string". onPause and onDestroy
 * release the camera, and onResume reopens it if permission was already granted.
 */
package com.belritix.afc.UI.Home;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belritix.afc.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ok.mvp.publishlibaray.utils.MPermissionUtils;

import java.io.IOException;
import java.util.Collections;

/**
 * 扫码：相机预览帧逐帧解二维码，扫到后以 "result_string" 返回
 */
public class SweepActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null whenever the camera is not open; openCamera and releaseCamera use this as the single
     * test of ownership.
     */
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private boolean isSurface;     //预览界面已创建
    private boolean isPermission;  //已获相机权限
    /**
     * One reader reused for every frame, limited to QR codes in onCreate.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweep);
        mHolder = ((SurfaceView) findViewById(R.id.sv_sweep)).getHolder();
        mHolder.addCallback(this);
        // Limiting formats to QR_CODE skips the other barcode readers on each frame.
        mReader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE)));
        MPermissionUtils.requestPermissionsResult(this, 101, new String[]{Manifest.permission.CAMERA}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Recorded so onResume can reopen the camera after a pause.
                isPermission = true;
                openCamera();
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(SweepActivity.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the grant callback already opened the camera, the null guard in openCamera makes this
        // call a no-op.
        if (isPermission) {
            openCamera();
        }
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        // Camera.open() returns null when there is no back-facing camera; then nothing is set up
        // and no frames arrive.
        mCamera = Camera.open();
        if (mCamera == null) {
            return;
        }
        // Rotates only the on-screen preview for portrait; the frame bytes stay in sensor
        // orientation, which does not stop a QR code from being read.
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewCallback(this);
        // Whichever of camera and surface comes second starts the preview: if the surface already
        // exists, start now; otherwise surfaceCreated will.
        if (isSurface) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            // The surface must be attached before startPreview; an IOException is only logged,
            // leaving no preview.
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurface = true;
        // Covers the case where the camera was opened before the surface was ready.
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag, so a later openCamera waits for surfaceCreated instead of
        // attaching a surface that is gone.
        isSurface = false;
    }

    //每一帧(NV21)按二维码解析，解出第一个即返回
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops frames that arrive after the camera was released.
        if (mCamera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 starts with width*height luminance bytes, which is all this source reads. The crop
        // covers the whole frame unmirrored, e.g. a 1280x720 preview reads the first 921,600
        // bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        Result result;
        try {
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No readable QR code in this frame (not found, bad checksum or format); wait for the
            // next one.
            return;
        } finally {
            // Runs on both paths, so state from this attempt never carries into the next frame.
            mReader.reset();
        }
        // Released before finishing so no more frames are decoded and the camera is freed.
        releaseCamera();
        setResult(RESULT_OK, new Intent().putExtra("result_string", result.getText()));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera whenever the screen is left; onResume reopens it.
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared first so no frame reaches onPreviewFrame during stop and
            // release. Nulling mCamera lets onPause, onDestroy and the decode path each call this
            // without a double release.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
