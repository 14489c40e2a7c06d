/*
 * Runs a scan loop between the camera, a decode thread and the main thread. onResume starts the
 * decode thread and opens the camera once the preview surface exists. Each requested preview frame
 * is posted to the decode thread; a failed decode asks for the next frame, and a success ends the
 * activity. Auto-focus reruns itself through the main-thread handler. onPause clears pending
 * main-thread messages, releases the camera and stops the decode thread, so each resume starts the
 * loop again.
 */
package com.prilavia.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prilavia.marry.R;
import com.prilavia.qrcode.camera.CameraManager;
import com.prilavia.qrcode.view.ViewfinderPointListener;
import com.prilavia.qrcode.view.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a wedding QR code with the camera. Preview frames are decoded one at a time on a worker
 * thread; the first text found is returned as "weddingName" with RESULT_OK.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
        Camera.PreviewCallback, Camera.AutoFocusCallback, Handler.Callback {
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private ViewfinderView viewfinderView;
    /**
     * True while the preview surface exists, so onResume can open the camera at once instead of
     * waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Created with the activity, so it runs on the main looper; decode results and focus timing
     * come back through it.
     */
    private final Handler resultHandler = new Handler(this);
    /**
     * Used only on the decode thread, one frame at a time.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager must exist before getInstance is called in initCamera or onPause.
        CameraManager.init(this);
        setContentView(R.layout.scan_by_camera);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // The point callback passes result points found while decoding to the viewfinder view.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderPointListener(viewfinderView));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread on each resume, because onPause quits the previous one.
        decodeThread = new HandlerThread("qrcode-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this);
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            // Until the surface exists, surfaceCreated opens the camera instead.
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Dropping queued auto-focus and result messages keeps them from calling into the camera
        // after it is closed.
        resultHandler.removeCallbacksAndMessages(null);
        CameraManager.getInstance().stopPreview();
        CameraManager.getInstance().closeDriver();
        // Quitting discards any frame still queued for decoding.
        decodeThread.quit();
        if (!hasSurface) {
            ((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.getInstance().openDriver(holder);
        } catch (IOException e) {
            // If the camera cannot be opened, the scan ends with a toast, and preview and focus
            // are never started.
            cameraFailed();
            return;
        } catch (RuntimeException e) {
            cameraFailed();
            return;
        }
        CameraManager.getInstance().startPreview();
        CameraManager.getInstance().requestAutoFocus(this);
        // Only one frame is requested here; the next comes after a failed decode, so at most one
        // frame is being decoded at a time.
        CameraManager.getInstance().requestPreviewFrame(this);
    }

    private void cameraFailed() {
        Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Width goes in arg1 and height in arg2, which decode needs to crop the frame.
        decodeHandler.obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Focus is requested again 1.5 seconds after each run ends, whether it succeeded or not.
        resultHandler.sendEmptyMessageDelayed(R.id.auto_focus, AUTO_FOCUS_INTERVAL_MS);
    }

    /** R.id.decode runs on the decode thread, the other messages on the main thread. */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case R.id.decode:
            decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            break;
        case R.id.decode_succeeded:
            Intent data = new Intent();
            data.putExtra("weddingName", (String) msg.obj);
            setResult(RESULT_OK, data);
            finish();
            break;
        case R.id.decode_failed:
            CameraManager.getInstance().requestPreviewFrame(this);
            break;
        case R.id.auto_focus:
            CameraManager.getInstance().requestAutoFocus(this);
            break;
        default:
            // Returning false lets the Handler fall back to its own handleMessage.
            return false;
        }
        return true;
    }

    private void decode(byte[] data, int width, int height) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                CameraManager.getInstance().buildLuminanceSource(data, width, height)));
        try {
            Result result = reader.decode(bitmap, hints);
            // Success and failure are both posted to resultHandler, so finishing or requesting the
            // next frame happens on the main thread.
            resultHandler.obtainMessage(R.id.decode_succeeded, result.getText()).sendToTarget();
        } catch (ReaderException e) {
            resultHandler.sendEmptyMessage(R.id.decode_failed);
        } finally {
            // Clears this attempt's state before the next frame.
            reader.reset();
        }
    }
}
