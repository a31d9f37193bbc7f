/*
 * Builds and shows the app's modal dialogs and tag pop-ups from a single object. Each Show method
 * inflates a layout into a Dialog with R.style.DialogStyle, fills its text views and wires click
 * listeners to a caller-supplied callback interface. It then sizes the window to a fraction of the
 * screen width and calls show. Callbacks receive the Dialog, and some handlers dismiss first while
 * others leave dismissal to the callback. The comment dialog shares its views and star with the
 * text watcher through the object's fields, and the QR dialog keeps its Dialog and logo bitmap in
 * fields; dismiss listeners null those fields only while they still point at the closing dialog.
 */
package com.xf.activity.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.ccr.ratingbarlibrary.AchengRatingBar
import com.deadline.statebutton.StateButton
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.bean.PapersLabelBean
import com.xf.activity.util.QRCode
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * The lint check is suppressed because the object keeps Views, a Dialog and a Bitmap in fields
 * that outlive a single call. The dismiss listeners in ShowCommentDialog and ShowQRDialog are what
 * release the views and the dialog.
 */
@SuppressLint("StaticFieldLeak")
object DialogList {

    val SELECT_DIALOG = 1
    val RADIO_DIALOG = 2

    /**
     * Bitmap combined into the QR code by ShowQRDialog, which overwrites it with its own thumb
     * argument on every call and falls back to the app icon when that is null.
     */
    private var thumbImg: Bitmap? = null
    /**
     * The QR dialog currently shown, or null once it has been dismissed; only ShowQRDialog writes
     * it.
     */
    private var dialog: Dialog? = null

    /**
     * numText, submitButton and commentEditText point into the comment dialog built most recently.
     * The shared watcher reads them through !!, so they must be set before any text changes, and
     * they are cleared when that dialog is dismissed.
     */
    var numText: TextView? = null
    var submitButton: StateButton? = null

    var commentEditText: EditText? = null
    /**
     * star starts at 5 and is written by the rating bar listener. It is reset to 5 each time a
     * new comment dialog is built.
     */
    var star: Float = 5f


    fun ShowCountryCodeDialog(context: Context, dialogClickListener: addManagerListener): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        // With setCancelable(false), the back key does not close the dialog, so it closes only
        // through code that calls dismiss.
        dialog.setCancelable(false)
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_country_list_layout, null)
        //将布局设置给Dialog
        dialog.setContentView(inflate)
        val recyclerView = inflate.findViewById<View>(2131297074) as RecyclerView
        //获取当前Activity所在的窗体
        val dialogWindow = dialog.window
        //获得窗体的属性
        val lp = dialogWindow!!.attributes
        val configuration = context.resources.configuration// 获取设置的配置信息
        val ori = configuration.orientation// 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            // Integer division runs before the multiply. A width of 1080 gives 108 * 8 = 864, and
            // 1085 also gives 864 because the remainder is dropped.
            lp.width = MyApplication.width / 10 * 8
        } else {
            lp.width = MyApplication.width / 10 * 8
        }
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()//显示对话框
        // The dialog is returned already showing, so the caller can keep it and dismiss it later.
        return dialog
    }


    fun ShowSuccessDialog(context: Context, title: String, reason: String, buttonText: String, dialogClickListener: EnsureClickListener): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(false)
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.mine_activity_active_dialog_success, null)
        //将布局设置给Dialog
        dialog.setContentView(inflate)
        (inflate.findViewById<View>(R.id.title) as TextView).text = title
        (inflate.findViewById<View>(R.id.reason) as TextView).text = reason
        (inflate.findViewById<View>(R.id.change) as TextView).text = buttonText
        // The dialog is dismissed at once, and confirm runs 200 ms later on a Handler bound to the
        // thread that handled the click, the main thread. The callback still receives the
        // now-dismissed Dialog.
        inflate.findViewById<View>(R.id.change).setOnClickListener {
            dialog.dismiss()
            Handler().postDelayed({
                dialogClickListener.confirm(dialog)
            }, 200)
        }
        //获取当前Activity所在的窗体
        val dialogWindow = dialog.window
        //获得窗体的属性
        val lp = dialogWindow!!.attributes
        val configuration = context.resources.configuration// 获取设置的配置信息
        val ori = configuration.orientation// 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = MyApplication.width / 10 * 8
        } else {
            lp.width = MyApplication.width / 10 * 8
        }
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()//显示对话框
        return dialog
    }


    /**
     * Shows a three-action dialog that maps the change, cancel and delete views to confirm, cancel
     * and del of ItemClickListener, each delivered 200 ms after the click.
     */
    fun ShowActivityDialog(context: Context, title: String, reason: String, dialogClickListener: ItemClickListener): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(false)
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.mine_activity_active_manager_dialog, null)
        //将布局设置给Dialog
        dialog.setContentView(inflate)
        (inflate.findViewById<View>(R.id.title) as TextView).text = title
        (inflate.findViewById<View>(R.id.reason_text) as TextView).text = reason
        inflate.findViewById<View>(R.id.change).setOnClickListener {
            dialog.dismiss()
            Handler().postDelayed({
                dialogClickListener.confirm(dialog)
            }, 200)
        }
        // Unlike change and delete, cancel does not dismiss here, so the dialog stays open unless
        // the cancel callback closes it.
        inflate.findViewById<View>(R.id.cancel).setOnClickListener {
            Handler().postDelayed({
                dialogClickListener.cancel(dialog)
            }, 200)
        }
        inflate.findViewById<View>(R.id.delete).setOnClickListener {
            dialog.dismiss()
            Handler().postDelayed({
                dialogClickListener.del(dialog)
            }, 200)
        }
        //获取当前Activity所在的窗体
        val dialogWindow = dialog.window
        //获得窗体的属性
        val lp = dialogWindow!!.attributes
        val configuration = context.resources.configuration// 获取设置的配置信息
        val ori = configuration.orientation// 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = MyApplication.width / 10 * 8
        } else {
            lp.width = MyApplication.width / 10 * 8
        }
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()//显示对话框
        return dialog
    }


    /**
     * Shows a prompt with an EditText whose text is not read here; the EditText itself goes to the
     * listener.
     */
    fun ShowAddManagerDialog(context: Context, title: String, cancel: String, ensure: String, dialogClickListener: addManagerListener): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(false)
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.mine_activity_add_manager_dialog, null)
        //将布局设置给Dialog
        dialog.setContentView(inflate)
        (inflate.findViewById<View>(R.id.title) as TextView).text = title
        val text = inflate.findViewById<EditText>(R.id.edittext)
        (inflate.findViewById<View>(R.id.cancel) as TextView).text = cancel
        (inflate.findViewById<View>(R.id.confirm) as TextView).text = ensure
        inflate.findViewById<View>(R.id.cancel).setOnClickListener {
            Handler().postDelayed({
                dialog.dismiss()
            }, 200)
        }
        inflate.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        // Confirm dismisses first and then hands the EditText to the listener, which reads the
        // entered text from the dismissed dialog's view.
        inflate.findViewById<View>(R.id.confirm).setOnClickListener {
            dialog.dismiss()
            dialogClickListener.confirm(dialog, text)
        }
        //获取当前Activity所在的窗体
        val dialogWindow = dialog.window
        //获得窗体的属性
        val lp = dialogWindow!!.attributes
        val configuration = context.resources.configuration// 获取设置的配置信息
        val ori = configuration.orientation// 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = MyApplication.width / 10 * 8
        } else {
            lp.width = MyApplication.width / 10 * 8
        }
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()//显示对话框
        return dialog
    }


    fun signManagerDialog(context: Context, title: String, phone: String, card: String, dialogClickListener: EnsureClickListener): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(false)
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.mine_activity_manager_sign_dialog, null)
        //将布局设置给Dialog
        dialog.setContentView(inflate)
        (inflate.findViewById<View>(2131298091) as TextView).text = title
        (inflate.findViewById<View>(2131298229) as TextView).text = phone
        (inflate.findViewById<View>(2131296731) as TextView).text = card
        // Confirm does not dismiss, so the listener must close the dialog. close_layout only
        // dismisses and never calls back.
        inflate.findViewById<View>(R.id.confirm).setOnClickListener { dialogClickListener.confirm(dialog) }
        inflate.findViewById<View>(R.id.close_layout).setOnClickListener { dialog.dismiss() }
        //获取当前Activity所在的窗体
        val dialogWindow = dialog.window
        //获得窗体的属性
        val lp = dialogWindow!!.attributes
        val configuration = context.resources.configuration// 获取设置的配置信息
        val ori = configuration.orientation// 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = MyApplication.width / 10 * 8
        } else {
            lp.width = MyApplication.width / 10 * 8
        }
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()//显示对话框
        return dialog
    }


    @SuppressLint("SetTextI18n")
    fun CallPhone(context: Context?, content: String, cancel: String, ensure: String, dialogClickListener: DialogClickListener) {
        // context is nullable, yet the method only finishes with a non-null one. With null, dialog
        // stays null and the !! calls below throw before anything is shown.
        val dialog: Dialog? = context?.let { Dialog(it, R.style.DialogStyle) }
        dialog?.setCancelable(false)
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.mine_activity_call_dialog, null)
        //将布局设置给Dialog
        dialog?.setContentView(inflate)
        val contentText = inflate.findViewById<TextView>(2131298229)
        val cancelText = inflate.findViewById<TextView>(R.id.cancel_text)
        val confirmText = inflate.findViewById<TextView>(R.id.call_text)
        contentText.text = content
        cancelText.text = cancel
        confirmText.text = ensure
        // Cancel leaves dismissal to the listener, while confirm dismisses first. The method
        // returns nothing, so the Dialog passed to the listener is the caller's only handle to it.
        inflate.findViewById<View>(R.id.cancel_text).setOnClickListener { dialogClickListener.cancel(dialog) }
        inflate.findViewById<View>(R.id.call_text).setOnClickListener {
            dialog?.dismiss()
            dialogClickListener.confirm(dialog)
        }
        //获取当前Activity所在的窗体
        val dialogWindow = dialog?.window
        //获得窗体的属性
        val lp = dialogWindow!!.attributes
        val configuration = context!!.resources.configuration// 获取设置的配置信息
        val ori = configuration.orientation// 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = MyApplication.height / 10 * 8
        } else {
            lp.width = MyApplication.width / 10 * 8
        }
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog!!.show()//显示对话框
    }


    @SuppressLint("SetTextI18n")
    fun ShowOfflineDialog(context: Context, title: String, content: String, dialogClickListener: EnsureClickListener) {
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(false)
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.login_activity_offline_dialog, null)
        //将布局设置给Dialog
        dialog.setContentView(inflate)
        (inflate.findViewById<View>(R.id.title) as TextView).text = title
        (inflate.findViewById<View>(R.id.content_text) as TextView).text = content
        (inflate.findViewById<View>(R.id.ok_text) as TextView).setOnClickListener {
            dialog.dismiss()
            dialogClickListener.confirm(dialog)
        }
        //获取当前Activity所在的窗体
        val dialogWindow = dialog.window
        //获得窗体的属性
        val lp = dialogWindow!!.attributes
        val configuration = context.resources.configuration// 获取设置的配置信息
        val ori = configuration.orientation// 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = MyApplication.width / 10 * 8
        } else {
            lp.width = MyApplication.width / 10 * 8
        }
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    fun showCustomizedDialog(context: Context, title: String, content: String, cancel: String, ensure: String, dialogClickListener: DialogClickListener): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(false)
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.study_activity_customized_dialog, null)
        //将布局设置给Dialog
        dialog.setContentView(inflate)
        val contentText = inflate.findViewById<View>(R.id.content_text) as TextView
        contentText.text = content
        (inflate.findViewById<View>(R.id.later_text) as TextView).text = cancel
        (inflate.findViewById<View>(R.id.continue_text) as TextView).text = ensure
        // Neither button dismisses here, so both callbacks must close the dialog themselves.
        inflate.findViewById<View>(R.id.later_text).setOnClickListener { dialogClickListener.cancel(dialog) }
        inflate.findViewById<View>(R.id.continue_text).setOnClickListener { dialogClickListener.confirm(dialog) }
        //获取当前Activity所在的窗体
        val dialogWindow = dialog.window
        //获得窗体的属性
        val lp = dialogWindow!!.attributes
        val configuration = context.resources.configuration// 获取设置的配置信息
        val ori = configuration.orientation// 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = MyApplication.width / 10 * 8
        } else {
            lp.width = MyApplication.width / 10 * 8
        }
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()//显示对话框
        return dialog
    }

    /**
     *
     * @param type 为 1 时显示优惠说明，其他值隐藏关闭按钮
     * */
    @SuppressLint("SetTextI18n")
    fun showMoreCustomizedDialog(context: Context, type: Int = 1, title: String?, content: String?, cancel: String?, ensure: String?, dialogClickListener: DialogClickListener): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(false)
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.study_activity_customized_more_dialog, null)
        //将布局设置给Dialog
        dialog.setContentView(inflate)
        val contentText = inflate.findViewById<View>(R.id.content_text) as TextView
        val closeImage = inflate.findViewById<View>(R.id.close_image) as ImageView
        (inflate.findViewById<View>(R.id.title) as TextView).text = title
        (inflate.findViewById<View>(R.id.content_text) as TextView).text = content
        (inflate.findViewById<View>(R.id.later_text) as TextView).text = ensure
        (inflate.findViewById<View>(R.id.continue_text) as TextView).text = cancel
        // With type 1, content is wrapped in fixed leading and trailing text and shown in red. Any
        // other type hides the close image and shows only content, also in red.
        if (type != 1) {
            closeImage.visibility = View.GONE
            TvUtils.create()
                    .addSsbColor(content, UtilHelper.getColor(context, R.color.color_F44336))
                    .showIn(contentText)
        } else {
            TvUtils.create()
                    .addSsb("定制中包含多个付费课程，一起付费享受")
                    .addSsbColor(content, UtilHelper.getColor(context, R.color.color_F44336))
                    .addSsb("优惠")
                    .showIn(contentText)
        }

        // continue_text carries the cancel label and reports cancel, while later_text carries
        // ensure and reports confirm. Both dismiss before calling back.
        inflate.findViewById<View>(R.id.continue_text).setOnClickListener {
            dialog.dismiss()
            dialogClickListener.cancel(dialog) //取消
        }
        inflate.findViewById<View>(R.id.later_text).setOnClickListener {
            dialog.dismiss()
            dialogClickListener.confirm(dialog) //继续
        }
        inflate.findViewById<View>(R.id.close_image).setOnClickListener { dialog.dismiss() }
        //获取当前Activity所在的窗体
        val dialogWindow = dialog.window
        //获得窗体的属性
        val lp = dialogWindow!!.attributes
        // Width comes from UtilHelper.getScreenWidthPx rather than MyApplication.width, using the
        // same integer arithmetic: 720 gives 72 * 8 = 576.
        lp.width = UtilHelper.getScreenWidthPx(context) / 10 * 8
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()//显示对话框
        return dialog
    }

    /**
     * Builds the rating-and-text comment dialog. It publishes its edit text, counter and submit
     * button into the object's fields so the shared watcher can update them.
     */
    fun ShowCommentDialog(context: Context, dialogClickListener: CommentClickListener): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(false)
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.main_activity_course_comment_dialog, null)
        //将布局设置给Dialog
        dialog.setContentView(inflate)
        star = 5f
        commentEditText = inflate.findViewById(R.id.comment_et)
        numText = inflate.findViewById(R.id.content_num_tv)
        submitButton = inflate.findViewById(R.id.submit_text)
        // boundEditText records which edit text this dialog owns. If another comment dialog has
        // since replaced the fields, this dismissal leaves the newer dialog's views alone.
        val boundEditText = commentEditText
        dialog.setOnDismissListener {
            if (commentEditText === boundEditText) {
                commentEditText = null
                numText = null
                submitButton = null
            }
        }
        // The watcher must be attached only after numText and submitButton are set, because its
        // callbacks dereference them with !!.
        commentEditText!!.addTextChangedListener(watcher)
        val ratingBar = inflate.findViewById<View>(R.id.ratingbar) as AchengRatingBar

        //监听RatingBar点击事件
        ratingBar.setOnRatingChangedListener(object : AchengRatingBar.OnRatingChangedListener {
            // Each rating change overwrites star. Without a change, the submitted value stays at
            // the 5f set above.
            override fun ratingChanged(RatingCount: Float) {
                star = RatingCount
            }
        })

        // Submit does not dismiss the dialog. It URL-encodes the text, so "a b" becomes "a+b", and
        // passes star through toString, so a rating of 4.5 becomes "4.5".
        inflate.findViewById<View>(R.id.submit_text).setOnClickListener(View.OnClickListener {
            try {
                val toString = commentEditText!!.text.toString()
                val content = URLEncoder.encode(toString, "utf-8")
                dialogClickListener.confirm(dialog, content, star.toString())
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        })
        inflate.findViewById<View>(R.id.close_dialog_iv).setOnClickListener {
            dialog.dismiss()
        }

        //获取当前Activity所在的窗体
        val dialogWindow = dialog.window
        //获得窗体的属性
        val lp = dialogWindow!!.attributes
        val configuration = context.resources.configuration// 获取设置的配置信息
        val ori = configuration.orientation// 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = MyApplication.width / 10 * 8
        } else {
            lp.width = MyApplication.width / 10 * 8
        }
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()//显示对话框
        return dialog
    }

    /**
     * One watcher object is shared by every comment dialog. In onTextChanged it reads the object's
     * fields rather than its own argument, so it acts on the views of the most recently built
     * dialog.
     */
    var watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val toString = commentEditText!!.text.toString()
            // Submit is enabled only while the edit text holds at least one character, and
            // clearing the text disables it again.
            submitButton!!.isEnabled = !TextUtils.isEmpty(toString)
        }

        override fun afterTextChanged(s: Editable) {
            // The counter shows the current length over a fixed 300: 12 characters give "12/300"
            // and empty text gives "0/300".
            if (s.isEmpty()) {
                numText!!.setText("0/300")
            } else {
                numText!!.text = s.length.toString() + "/" + 300
            }
        }
    }

    fun getThumbImg(): Bitmap? {
        return thumbImg
    }

    /**
     * A value set here is replaced by the next ShowQRDialog call, which assigns its own thumb
     * argument.
     */
    fun setThumbImg(thumbImg: Bitmap?) {
        DialogList.thumbImg = thumbImg
    }

    /**
     * Shows a square dialog with a QR code for url, using thumbImg (or the app icon) combined with
     * colorInt as the logo. A long press hands the image view to the listener.
     */
    fun ShowQRDialog(context: Context, url: String, thumb: Bitmap?, colorInt: Int, itemClickListener: SaveViewClickListener): Dialog? {
        thumbImg = thumb
        dialog = Dialog(context, R.style.DialogStyle)
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.mine_activity_qr_code, null)
        //将自定义的布局文件设置给dialog
        dialog?.setContentView(v)
        val shownDialog = dialog
        // Dismissal clears the field only if it still holds this dialog, so a newer QR dialog
        // opened in the meantime keeps its reference.
        dialog?.setOnDismissListener {
            if (dialog === shownDialog) {
                dialog = null
            }
        }
        val window = dialog?.getWindow()
        val params = window?.getAttributes()
        // Both sides use the width, which makes the window square: 1080 gives 108 * 7 = 756 for
        // both width and height.
        params!!.width = MyApplication.width / 10 * 7
        params.height = MyApplication.width / 10 * 7
        // A null thumb falls back to decoding the app icon, so bitmapCombine always receives a
        // bitmap.
        if (thumbImg == null) {
            thumbImg = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_app)
        }

        val qrImage = v.findViewById<ImageView>(R.id.qrcode)
        // bitmapCombine must not return null here, or the !! throws before the dialog is shown.
        qrImage.setImageBitmap(QRCode.createQRCodeWithLogo5(url, MyApplication.width,
                UtilHelper.bitmapCombine(thumbImg, 15, 15, colorInt)!!))
        qrImage.setOnLongClickListener {
            itemClickListener.confirm(qrImage)
            // Returning false reports the long press as not consumed.
            false
        }
        window?.setAttributes(params)
        dialog?.show()
        return dialog
    }


    /**
     * 分类 标签 点击弹框
     */
    fun ShowPopWindow(context: Context, parent: View, mData: ArrayList<ClassifyCatalogBean>, mViewPager: ViewPager, fid: String) {
        val popview = LayoutInflater.from(context).inflate(R.layout.main_business_course_layout, null)
        val tagFlowLayout = popview.findViewById<View>(R.id.tag_flowLayout) as TagFlowLayout
        val topView = popview.findViewById<View>(R.id.top_line) as RelativeLayout
        // The last argument makes the popup focusable, so it takes key and input-method focus
        // while shown.
        val popupWindow = PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Tapping the top strip closes the popup without changing the page.
        topView.setOnClickListener { popupWindow.dismiss();}
        tagFlowLayout.adapter = object : TagAdapter<ClassifyCatalogBean>(mData) {
            override fun getView(parent: FlowLayout, position: Int, bean: ClassifyCatalogBean): View {
                val tv = View.inflate(context, R.layout.mine_activity_all_member_tag, null) as TextView
                tv.text = bean.name
                // Only tags whose fid equals the passed fid get the red background and white text.
                // If no fid matches, no tag is highlighted.
                if (bean.fid.equals(fid)) {
                    tv.background = context.resources.getDrawable(R.drawable.m_red_radius3_rectangle_style)
                    tv.setTextColor(context.resources.getColor(R.color.white))
                }
                return tv
            }
        }
        // The tag index is used directly as the pager page, so mData must list tags in the same
        // order as the ViewPager's pages; tapping tag 2 shows page 2. Returning true marks the tap
        // as handled.
        tagFlowLayout.setOnTagClickListener { tagView, i, parent ->
            mViewPager.setCurrentItem(i)
            popupWindow.dismiss()
            true
        }
        popupWindow.isTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        // showAsDropDown anchors the popup directly below parent.
        popupWindow.showAsDropDown(parent)
    }

    /**
     * 分类 标签 点击弹框
     */
    fun ShowPopWindowForPapersLabelBean(context: Context, parent: View, mData: ArrayList<PapersLabelBean>, mViewPager: ViewPager, fid: String) {
        // Same flow as ShowPopWindow, for PapersLabelBean items: tags are highlighted by fid, and
        // a tap moves the pager to the tag's index and dismisses the popup.
        val popview = LayoutInflater.from(context).inflate(R.layout.main_business_course_layout, null)
        val tagFlowLayout = popview.findViewById<View>(R.id.tag_flowLayout) as TagFlowLayout
        val topView = popview.findViewById<View>(R.id.top_line) as RelativeLayout
        val popupWindow = PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        topView.setOnClickListener { popupWindow.dismiss() }
        tagFlowLayout.adapter = object : TagAdapter<PapersLabelBean>(mData) {
            override fun getView(parent: FlowLayout, position: Int, bean: PapersLabelBean): View {
                val tv = View.inflate(context, R.layout.mine_activity_all_member_tag, null) as TextView
                tv.text = bean.name
                if (bean.fid.equals(fid)) {
                    tv.background = context.resources.getDrawable(R.drawable.m_red_radius3_rectangle_style)
                    tv.setTextColor(context.resources.getColor(R.color.white))
                }
                return tv
            }
        }
        tagFlowLayout.setOnTagClickListener { tagView, i, parent ->
            mViewPager.setCurrentItem(i)
            popupWindow.dismiss()
            true
        }
        popupWindow.isTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindow.showAsDropDown(parent)
    }

    /**
     * Receives the QR code ImageView when it is long-pressed.
     */
    interface SaveViewClickListener {
        fun confirm(imageView: ImageView)
    }

    interface DialogItemClickListener {
        fun confirm(result: String)
    }

    /**
     * Used by CallPhone, showCustomizedDialog and showMoreCustomizedDialog. The Dialog is nullable
     * because CallPhone's dialog variable is nullable.
     */
    interface DialogClickListener {
        fun confirm(dialog: Dialog?)
        fun cancel(dialog: Dialog?)
    }

    /**
     * Callbacks of ShowActivityDialog, each run 200 ms after its view is clicked.
     */
    interface ItemClickListener {
         fun confirm(dialog: Dialog)

        fun cancel(dialog: Dialog)

        fun del(dialog: Dialog)
    }

    /**
     * Used by ShowSuccessDialog, signManagerDialog and ShowOfflineDialog; of these, only
     * signManagerDialog leaves the dialog open when calling it.
     */
    interface EnsureClickListener {
        fun confirm(dialog: Dialog)
    }

    /**
     * ShowAddManagerDialog passes its EditText here after dismissing.
     */
    interface addManagerListener {
        fun confirm(dialog: Dialog, editText: EditText)
    }

    /**
     * content arrives URL-encoded in UTF-8, and point is the Float star rendered by toString, such
     * as "5.0" when the rating is left untouched.
     */
    interface CommentClickListener {
        fun confirm(dialog: Dialog, content: String, point: String)
    }

}
