/*
 * Fetches a PDF over HTTP on a background thread, draws each page to a bitmap, then passes the
 * list back to the UI thread. There, show stacks one ImageView per page and shows the page count.
 * download writes a fixed file in cacheDir and render reads it back, so render must follow a
 * finished download. Any Throwable from either step becomes a null list and a failure toast.
 */
package com.xf.activity.ui.eqian

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.ViewUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * The PDF reader (signed contracts, course files): downloads the file named by "pdrUri" and shows
 * its pages one under another, under the caller's "title"; 下载 opens "down_url" outside the app.
 */
class PdfActivity : BaseActivity<EmptyPresenter>() {
    override fun getLayoutId(): Int = R.layout.activity_pdf

    override fun initUI() {
        initDefaultTitle(intent.getStringExtra("title") ?: "")
        // The bar button gets its text only when a "down_url" extra exists; click reads the same
        // extra.
        if (intent.hasExtra("down_url")) ViewUtils.setText(findViewById(R.id.bar_submit), "下载")
        val url = intent.getStringExtra("pdrUri") ?: ""
        // OkHttp's execute blocks, so the download and the rendering stay off the main thread.
        Thread {
            val pages = try {
                render(download(url))
            } catch (e: Throwable) {
                null
            }
            // Views may only be touched on the main thread, so the result is posted there.
            runOnUiThread { show(pages) }
        }.start()
    }

    private fun download(url: String): File {
        val file = File(cacheDir, "contract.pdf")
        // execute returns normally for HTTP error statuses, so the body is written anyway; only a
        // later step can reject it.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            file.outputStream().use { out -> response.body()!!.byteStream().copyTo(out) }
        }
        return file
    }

    private fun render(file: File): List<Bitmap> {
        val pages = ArrayList<Bitmap>()
        // If the PdfRenderer constructor throws, this code closes the descriptor itself. Once the
        // renderer is built, it owns the descriptor and closes it in renderer.close.
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val renderer = try {
            PdfRenderer(fd)
        } catch (e: Throwable) {
            fd.close()
            throw e
        }
        try {
            // PdfRenderer allows only one open page at a time, so each page is closed in finally
            // before the next openPage.
            for (i in 0 until renderer.pageCount) {
                val page = renderer.openPage(i)
                try {
                    // Doubles the page's point size; for example, a 595×842 page becomes a
                    // 1190×1684 bitmap.
                    val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    // PdfRenderer draws onto the bitmap without filling a background, so the white
                    // fill keeps transparent page areas from showing through.
                    bitmap.eraseColor(Color.WHITE)
                    // A null clip and a null transform draw the whole page scaled to the bitmap's
                    // size.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.add(bitmap)
                } finally {
                    page.close()
                }
            }
        } finally {
            renderer.close()
        }
        return pages
    }

    private fun show(pages: List<Bitmap>?) {
        // The download may finish after the user has left, so nothing is added to a finishing
        // activity.
        if (isFinishing) return
        if (pages == null) {
            ToastUtils.showCustomToast("文件加载失败")
            return
        }
        // A PDF with no pages shows 共0页 and no images.
        findViewById<TextView>(R.id.page_text).text = "共${pages.size}页"
        val layout = findViewById<LinearLayout>(R.id.page_layout)
        for (bitmap in pages) {
            val image = ImageView(this)
            // adjustViewBounds together with the WRAP_CONTENT height keeps each page's aspect
            // ratio at full width.
            image.adjustViewBounds = true
            image.setImageBitmap(bitmap)
            layout.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        // Without a "down_url" extra the tap does nothing. With one, the address goes to whichever
        // app handles ACTION_VIEW.
        if (v.id == R.id.bar_submit) intent.getStringExtra("down_url")?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }
}
