/*
 * Runs a frame-by-frame barcode scan across two threads. The constructor builds the decode hints,
 * starts a worker HandlerThread, starts the camera preview and asks for the first frame. Each
 * frame is decoded on the worker, and the outcome comes back as a message on the main thread. A
 * miss asks for the next frame, while a hit clears running and passes the Result to the activity,
 * which ends the loop. running is read on both threads and is also cleared by quitSynchronously,
 * which stops the preview and the worker.
 */
package com.xf.activity.zxing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.xf.activity.ui.find.FCaptureActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scan loop of FCaptureActivity: starts the preview, decodes each preview frame on a worker thread and
 * hands a found code to the activity's handleDecode; a frame without a code asks for the next one.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final FCaptureActivity activity;
    private final MyCameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("QrDecode");
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureActivityHandler(FCaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, MyCameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // A null or empty format list falls back to QR, EAN-13 and Code 128; either way this
        // replaces any POSSIBLE_FORMATS given in baseHints.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        // Built after start, since the worker's looper exists only once the thread runs.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (running && message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    /** Runs on the decode thread: looks for a code in the whole luminance plane of one NV21 frame. */
    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        try {
            // The crop covers the whole frame from 0,0 at the size the camera reported,
            // unmirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException re) {
            // no code in this frame
        } finally {
            // Runs on hit and miss alike, so state from decodeWithState never carries into the
            // next frame.
            reader.reset();
        }
        Message.obtain(this, rawResult != null ? DECODE_SUCCEEDED : DECODE_FAILED, rawResult).sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            // Cleared before the hand-off so any outcome still queued is ignored; nothing in this
            // class sets it back to true.
            running = false;
            activity.handleDecode((Result) message.obj, null, 1f);
        } else if (message.what == DECODE_FAILED) {
            restartPreviewAndDecode();
        }
    }

    private void restartPreviewAndDecode() {
        // The camera callback is one-shot, so each call yields at most one frame and the loop
        // continues only by asking again.
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Outcomes the worker posted before it stopped are dropped, so none reaches the activity
        // later.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
