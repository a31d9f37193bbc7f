// Stand-in for JCameraView (not served): the device's recorder. It shows the tip and a back button, reports a
// missing camera through the error listener when resumed, and a long press "records": it hands back a video file.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * Shows a black frame with the tip and a back arrow; a long press, once a listener and save path
 * are set, writes a file there and passes its path and a black bitmap to recordSuccess.
 */
public class JCameraView extends FrameLayout {
    private final TextView mTip;
    private ErrorListener mErrorListener;
    private ClickListener mLeftClickListener;
    private String mSaveVideoPath;
    private int mFeatures, mMediaQuality;
    private JCameraListener mJCameraListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mTip = new TextView(context);
        mTip.setTextColor(Color.WHITE);
        addView(mTip, new LayoutParams(-2, -2, Gravity.CENTER));
        TextView back = new TextView(context);
        back.setText("←");
        back.setTextSize(24);
        back.setTextColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> {
            if (mLeftClickListener != null) mLeftClickListener.onClick();
        });
        addView(back, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
        setOnLongClickListener(v -> record());
    }

    /** Records a clip into the save folder and hands its path and first frame to the listener. */
    private boolean record() {
        if (mJCameraListener == null || mSaveVideoPath == null) return false;
        File dir = new File(mSaveVideoPath);
        dir.mkdirs();
        File video = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Eight fixed bytes, not camera footage.
            out.write(new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        } catch (IOException e) {
            if (mErrorListener != null) mErrorListener.onError();
            return true;
        }
        Bitmap firstFrame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        firstFrame.eraseColor(Color.BLACK);
        mJCameraListener.recordSuccess(video.getPath(), firstFrame);
        return true;
    }

    public void setSaveVideoPath(String path) {
        mSaveVideoPath = path;
    }

    /** Which of capture and recording the button offers. */
    public void setFeatures(int features) {
        // Stored but never read here, like mMediaQuality.
        mFeatures = features;
    }

    public void setTip(String tip) {
        mTip.setText(tip);
    }

    /** Recording bit rate. */
    public void setMediaQuality(int quality) {
        mMediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener listener) {
        mErrorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        mJCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        mLeftClickListener = listener;
    }

    public void onResume() {
        post(() -> {
            Camera camera = null;
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
            if (camera != null) {
                camera.release();
            } else if (mErrorListener != null) {
                mErrorListener.onError();
            }
        });
    }

    /**
     * Empty here; the library stops its camera.
     */
    public void onPause() {
    }
}
