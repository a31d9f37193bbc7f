/*
 * Activity started with a file path. It decodes the file, cuts the largest centred square from it
 * and shows that above a confirm button. Tapping confirm posts a ClipImageEvent with the square
 * bitmap on the default EventBus and finishes, so the result reaches subscribers rather than an
 * activity result.
 */
package com.xf.activity.view.clipimage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.xf.activity.bean.event.ClipImageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Clips a picked photo to its centred square and hands it back through a ClipImageEvent.
 */
class ClipImageActivity : Activity() {
    companion object {
        fun goToClipActivity(activity: Activity, path: String, type: Int) {
            // The path goes in the "path" extra and the int in the "type" extra.
            activity.startActivity(Intent(activity, ClipImageActivity::class.java).putExtra("path", path).putExtra("type", type))
        }
    }

    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // decodeFile returns null for an unreadable file. In that case the image stays empty and
        // the event carries null.
        bitmap = BitmapFactory.decodeFile(intent.getStringExtra("path"))?.let {
            // The side is the shorter edge and the square is centred on the longer one. For
            // example, 4000x3000 gives side 3000 at x 500, y 0.
            val side = minOf(it.width, it.height)
            Bitmap.createBitmap(it, (it.width - side) / 2, (it.height - side) / 2, side, side)
        }
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Zero height with weight 1 lets the image take all space above the button.
        layout.addView(ImageView(this).apply { setImageBitmap(bitmap) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        layout.addView(Button(this).apply {
            text = "确定"
            setOnClickListener {
                // The event is posted before finishing, so subscribers receive it while this
                // screen closes.
                EventBus.getDefault().post(ClipImageEvent(bitmap))
                finish()
            }
        })
        setContentView(layout)
    }
}
