/*
 * Paints the scanner overlay whenever the view is invalidated, taking the square from the camera
 * manager's getFramingRect; before setCameraManager is called it paints nothing. Each pass shades
 * the area around the square, draws eight green bars as its corners, and steps the scan line down
 * by five pixels before drawing it. It adds the hint below the square when showWord is set. The
 * line only moves when something invalidates the view, such as drawViewfinder.
 */
package com.xf.activity.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Draws the dimmed mask around the scanning square, its corners, the scan line (moved on each redraw) and the hint text. */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MyCameraManager cameraManager;
    private boolean showWord;
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(MyCameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Whether the hint below the square is drawn. */
    public void setWord(boolean showWord) {
        this.showWord = showWord;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Alpha 0x60 is 96 of 255, so the black shade is about 38 percent opaque.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side strips run down to bottom + 1, where the bottom strip begins, so the four
        // strips meet without overlap.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // A 600-pixel square gives 60-pixel corner arms 10 pixels thick; the thickness never drops
        // below 4.
        int corner = frame.width() / 10;
        int thick = Math.max(4, corner / 6);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // For a 600-pixel square the line steps 0, 5, ... 595 and back to 0; max keeps a
        // zero-height frame from a modulo by zero.
        lineOffset = (lineOffset + 5) % Math.max(1, frame.height());
        canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick, frame.top + lineOffset + 2, paint);

        if (showWord) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("将二维码放入框内，即可自动扫描", width / 2f, frame.bottom + paint.getTextSize() * 2, paint);
        }
    }
}
