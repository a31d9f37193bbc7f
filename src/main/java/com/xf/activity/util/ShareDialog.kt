/*
 * Builds and configures a full-screen PopupWindow that shares content through the Umeng
 * ShareAction API to the WEIXIN, WEIXIN_CIRCLE, QQ and SINA platforms. It also offers a copy-link
 * row and an invite row. The caller first runs share (for a web link) or shareCard (for an image).
 * Either method stores its arguments in the fields, inflates share_dialog and wires its rows to
 * one of the two click listeners. The listeners read those fields when a row is tapped. Every tap
 * then dismisses the window.
 */
package com.xf.activity.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.ClipboardManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.xf.activity.R
import com.xf.activity.base.MyApplication

/**
 * The instance holds mutable share state, and the listeners read whatever share or shareCard last
 * stored. The popup has no content view until one of those two methods has run.
 */
class ShareDialog : PopupWindow(){
    private var mActivity : Activity ?=null
    /**
     * Selects the invite row: -1 hides that row and shows the copy row, 1 and 2 choose the
     * navigation target, and any other value leaves the invite tap doing nothing but dismissing.
     */
    private var from : Int ?= null
    /**
     * Link shares report a share request only when type is above zero, so the default 0 disables
     * reporting.
     */
    private var type : Int ?= 0
    private var cid : String ?= ""
    private var web : UMWeb ?=null
    /**
     * Link used instead of web for the two WEIXIN platforms. It is assigned only when share
     * receives a non-blank commission_share_url.
     */
    private var wxWeb : UMWeb ?=null
    private var title : String ? = null
    private var description : String ? = null
    private var umShareListener : UMShareListener ?=null
    private var url : String ? = null
    private var imgUrl : String ? = null
    private var copyUrl : String ? = null
    private var mBitmap : Bitmap ?=null
    private var bigImageCard : UMImage ?=null
    private var isActiveShare : Boolean = false
    private var share_direct : String ?= null
    private var share_indirect : String ?= null

    /**
     * Link-share handler installed by share. Each branch starts a ShareAction with umShareListener
     * as its callback. Every tap, including one on an unmatched id, ends in dismiss().
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.wx_layout -> {
                if (wxWeb != null){
                    ShareAction(mActivity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(wxWeb)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                } else {
                    ShareAction(mActivity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                }
                // The report is sent right after share() starts, not from umShareListener, so it
                // does not wait for the share result.
                if (type != null && type!! > 0){
                    CommonApiUtils.userShareSuccessRequest(type!!,cid,isActiveShare)
                }
            }
            R.id.wf_layout -> {
                // Text stored under "rw" is copied to the clipboard, with HTML tags stripped, at
                // most once. It is then overwritten with an empty string, so later taps skip this
                // block.
                val wyqText = SPUtils.get("rw","") as String
                if (!TextUtils.isEmpty(wyqText)){
                    // Uses the legacy android.text.ClipboardManager. The safe call on mActivity
                    // still yields null if no activity was set, and the cast then fails.
                    val c = mActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    c.text = UtilHelper.removeHtmlTag(wyqText)
                    ToastUtils.showCustomToast("课程分享文案已复制到剪贴板")
                    SPUtils.put("rw","")
                }
                if (wxWeb != null){
                    ShareAction(mActivity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(wxWeb)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                } else {
                    ShareAction(mActivity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                }
                if (type != null && type!! > 0){
                    CommonApiUtils.userShareSuccessRequest(type!!,cid,isActiveShare)
                }
            }
            // QQ and SINA always share web, even when a commission link exists.
            R.id.qq_layout -> {
                ShareAction(mActivity)
                    .setPlatform(SHARE_MEDIA.QQ)//传入平台
                    .withMedia(web)
                    .setCallback(umShareListener)//回调监听器
                    .share();
                if (type != null && type!! > 0){
                    CommonApiUtils.userShareSuccessRequest(type!!,cid,isActiveShare)
                }
            }
            R.id.wb_layout -> {
                ShareAction(mActivity)
                    .setPlatform(SHARE_MEDIA.SINA)//传入平台
                    .withMedia(web)
                    .setCallback(umShareListener)//回调监听器
                    .share()
                if (type != null && type!! > 0){
                    CommonApiUtils.userShareSuccessRequest(type!!,cid,isActiveShare)
                }
            }
            R.id.yq_layout -> {
                // from 1 opens the poster screen with flag "1", and from 2 opens the invite card
                // screen.
                if (from == 1){
                    ARouter.getInstance().build("/com/MPromotePosterActivity").withString("flag","1").navigation()
                }
                else if (from == 2){
                    ARouter.getInstance().build("/com/CourseInviteCardActivity").navigation()
                }
            }
            R.id.copy_url -> {
                ToastUtils.showCustomToast("已复制到剪贴板")
                // The clipboard comes from the application context rather than mActivity, so this
                // branch does not depend on the stored activity.
                val cmb = MyApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.text = copyUrl
            }
        }
        dismiss()
    }

    /**
     * Image-share handler installed by shareCard. Every platform branch sends bigImageCard, and
     * none of them reports a share request, whatever type holds.
     */
    private val cardClickListener = View.OnClickListener {
        when (it.id) {
            R.id.wx_layout -> {
                ShareAction(mActivity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                    .withMedia(bigImageCard)
                    .setCallback(umShareListener)//回调监听器
                    .share();
            }
            R.id.wf_layout -> {
                val wyqText = SPUtils.get("rw","") as String
                if (!TextUtils.isEmpty(wyqText)){
                    val c = mActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    c.text = UtilHelper.removeHtmlTag(wyqText)
                    ToastUtils.showCustomToast("课程分享文案已复制到剪贴板")
                    SPUtils.put("rw","")
                }
                ShareAction(mActivity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                    .withMedia(bigImageCard)
                    .setCallback(umShareListener)//回调监听器
                    .share();
            }
            R.id.qq_layout -> {
                ShareAction(mActivity)
                    .setPlatform(SHARE_MEDIA.QQ)//传入平台
                    .withMedia(bigImageCard)
                    .setCallback(umShareListener)//回调监听器
                    .share();
            }
            R.id.wb_layout -> {
                ShareAction(mActivity)
                    .setPlatform(SHARE_MEDIA.SINA)//传入平台
                    .withMedia(bigImageCard)
                    .setCallback(umShareListener)//回调监听器
                    .share()
            }
            R.id.yq_layout -> {
                if (from == 1){
                    ARouter.getInstance().build("/com/CourseInviteCardActivity").navigation()
                }
                else if (from == 2){
                    ARouter.getInstance().build("/com/CourseInviteCardActivity").navigation()
                }
            }
            R.id.copy_url -> {
                ToastUtils.showCustomToast("已复制到剪贴板")
                val cmb = MyApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.text = copyUrl
            }
        }
        dismiss()
    }

    /**
     * Stores the arguments and prepares bigImageCard from the bitmap. It then inflates the shared
     * layout, binds each row to cardClickListener and applies the popup window settings. The from,
     * type and cid values are stored, and only from is read on this path.
     */
    fun shareCard(activity: Activity, bitmap: Bitmap, copyUrl: String, from : Int = -1, umShareListener: UMShareListener, type: Int = 0, cid: String? = ""){
        this.mBitmap = bitmap
        this.from = from
        this.mActivity = activity
        this.umShareListener = umShareListener
        this.copyUrl = copyUrl
        this.type = type
        this.cid = cid
        // The shared image is the result of PhotoHelper.compressImage200 on the bitmap. The
        // uncompressed bitmap becomes its thumbnail.
        bigImageCard = UMImage(mActivity, PhotoHelper.compressImage200(mBitmap))
        bigImageCard!!.setThumb(UMImage(mActivity,mBitmap))

        val shareView =
            LayoutInflater.from(mActivity).inflate(
                R.layout.share_dialog,
                null
            )
        val wxLayout = shareView.findViewById<LinearLayout>(R.id.wx_layout)
        val wfLayout = shareView.findViewById<LinearLayout>(R.id.wf_layout)
        val wbLayout = shareView.findViewById<LinearLayout>(R.id.wb_layout)
        val qqLayout = shareView.findViewById<LinearLayout>(R.id.qq_layout)
        val yqLayout = shareView.findViewById<LinearLayout>(R.id.yq_layout)
        val copyLayout = shareView.findViewById<LinearLayout>(R.id.copy_layout)
        // From here on, copyUrl names the clickable row, shadowing the parameter. The link string
        // is already kept in the field.
        val copyUrl = shareView.findViewById<LinearLayout>(R.id.copy_url)

        // For example, the default from of -1 hides yqLayout and shows copyLayout, while from = 2
        // does the reverse.
        if (from != -1){
            yqLayout.visibility = View.VISIBLE
            copyLayout.visibility = View.GONE
        }
        else {
            yqLayout.visibility = View.GONE
            copyLayout.visibility = View.VISIBLE
        }

        wxLayout.setOnClickListener(cardClickListener)
        wfLayout.setOnClickListener(cardClickListener)
        qqLayout.setOnClickListener(cardClickListener)
        wbLayout.setOnClickListener(cardClickListener)
        yqLayout.setOnClickListener(cardClickListener)
        copyUrl.setOnClickListener(cardClickListener)

        // The window is focusable and fills the screen in both directions. Taps outside
        // share_layout are handled by the touch listener below.
        this.isOutsideTouchable = true
        // 设置弹出窗体的布局
        this.contentView = shareView
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        // 设置允许在外点击消失
        this.setBackgroundDrawable(ColorDrawable(0x60000000))
        // 设置动画效果
        this.animationStyle = R.style.share_dialog_style
        // 点击其他地方消失
        shareView.setOnTouchListener { v, event ->
            val menus = shareView.findViewById<View>(R.id.share_layout)
            // For example, if share_layout's top is 1200 px, lifting a finger at y = 300 dismisses
            // the window, while y = 1500 does not.
            val menusTop = menus.top.toFloat()
            val top = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP && top < menusTop) {
                dismiss()
            }
            // Returning true consumes every touch on the root view.
            true
        }

    }

    companion object {
        /**
         * Returns a new instance on each call, so separate callers never share the stored fields.
         */
        fun getInstance() = ShareDialog()
    }


    /**
     * Prepares a link share. It stores the arguments and builds web from url, plus wxWeb when a
     * commission link is given. It then fills the earnings panel, sets which of the invite or copy
     * rows is visible, and binds the rows to clickListener. The window settings match shareCard.
     */
    fun share(mActivity: Activity?, copyUrl : String, url: String, imgUrl: String ?= null, title: String, description : String, from : Int = -1, umShareListener: UMShareListener, commission_share_url : String ?= "", type: Int = 0, cid: String ?= "", isActiveShare :Boolean = false, share_direct :String ? = "", share_indirect :String ? = "") {
        this.mActivity = mActivity
        this.copyUrl = copyUrl
        this.url = url
        this.imgUrl = imgUrl
        this.title = title
        this.from = from
        this.description = description
        this.umShareListener = umShareListener
        this.type = type
        this.cid = cid
        this.isActiveShare = isActiveShare
        this.share_direct = share_direct
        this.share_indirect = share_indirect

        var thumb : UMImage ?= null
        // A null or blank imgUrl falls back to the bundled app icon as the thumbnail, and the same
        // thumbnail is used for web and wxWeb.
        thumb = if (imgUrl.isNullOrBlank()){
            UMImage(mActivity, R.mipmap.icon_app_zhijiao)
        } else {
            UMImage(mActivity, imgUrl)
        }

        this.web = UMWeb(url)
        web!!.title = title
        web!!.setThumb(thumb)
        // A null or blank description is replaced by a single space rather than left unset.
        if (!description.isNullOrBlank()) {
            web!!.description = description
        } else {
            web!!.description = " "
        }

        // With a non-blank commission_share_url, wxWeb carries the same title, thumbnail and
        // description as web but points at the commission link.
        if (!commission_share_url.isNullOrBlank()) {
            this.wxWeb = UMWeb(commission_share_url)
            wxWeb!!.title = title
            wxWeb!!.setThumb(thumb)
            if (!description.isNullOrBlank()) {
                wxWeb!!.description = description
            } else {
                wxWeb!!.description = " "
            }
        }

        val shareView =
            LayoutInflater.from(mActivity).inflate(
                R.layout.share_dialog,
                null
            )
        val wxLayout = shareView.findViewById<LinearLayout>(R.id.wx_layout)
        val wfLayout = shareView.findViewById<LinearLayout>(R.id.wf_layout)
        val wbLayout = shareView.findViewById<LinearLayout>(R.id.wb_layout)
        val qqLayout = shareView.findViewById<LinearLayout>(R.id.qq_layout)
        val yqLayout = shareView.findViewById<LinearLayout>(R.id.yq_layout)
        val copyLayout = shareView.findViewById<LinearLayout>(R.id.copy_layout)
        val copyUrl = shareView.findViewById<LinearLayout>(R.id.copy_url)
        val layout_share_earnings = shareView.findViewById<LinearLayout>(R.id.layout_share_earnings)
        val layout_earnings_direct = shareView.findViewById<LinearLayout>(R.id.layout_earnings_direct)
        val layout_earnings_indirect = shareView.findViewById<LinearLayout>(R.id.layout_earnings_indirect)
        val line = shareView.findViewById<View>(R.id.line)
        val tv_earnings_direct = shareView.findViewById<TextView>(R.id.tv_earnings_direct)
        val tv_earnings_indirect = shareView.findViewById<TextView>(R.id.tv_earnings_indirect)
        // Only the exact strings "", "0" and "0.00" hide the earnings panel. For example,
        // share_direct "1.50" with share_indirect "0" shows "￥ 1.50", and the indirect row and its
        // divider line are hidden.
        if (share_direct == "" || share_direct == "0" || share_direct == "0.00") {
            layout_share_earnings.visibility = View.GONE
        }
        else {
            layout_share_earnings.visibility = View.VISIBLE
            tv_earnings_direct.text = "￥ " + share_direct
            if (share_indirect == "" || share_indirect == "0" || share_indirect == "0.00") {
                layout_earnings_indirect.visibility = View.GONE
                line.visibility = View.GONE
            }
            else {
                // When the indirect value is shown, its row and the divider keep the visibility
                // set in the layout.
                tv_earnings_indirect.text = "￥ " + share_indirect
            }
        }

        // Same row choice as in shareCard: -1 shows the copy row, and any other value shows the
        // invite row.
        if (from != -1){
            yqLayout.visibility = View.VISIBLE
            copyLayout.visibility = View.GONE
        }
        else {
            yqLayout.visibility = View.GONE
            copyLayout.visibility = View.VISIBLE
        }

        wxLayout.setOnClickListener(clickListener)
        wfLayout.setOnClickListener(clickListener)
        qqLayout.setOnClickListener(clickListener)
        wbLayout.setOnClickListener(clickListener)
        yqLayout.setOnClickListener(clickListener)
        copyUrl.setOnClickListener(clickListener)

        this.isOutsideTouchable = true
        // 设置弹出窗体的布局
        this.contentView = shareView
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        // 设置允许在外点击消失
        this.setBackgroundDrawable(ColorDrawable(0x60000000))
        // 设置动画效果
        this.animationStyle = R.style.share_dialog_style
        // 点击其他地方消失
        shareView.setOnTouchListener { v, event ->
            val menus = shareView.findViewById<View>(R.id.share_layout)
            val menusTop = menus.top.toFloat()
            val top = event.y.toInt()
            // ACTION_UP above the top of share_layout dismisses the window. Touches inside the
            // menu area are consumed without effect.
            if (event.action == MotionEvent.ACTION_UP && top < menusTop) {
                dismiss()
            }
            true
        }

    }

    /*
     * 获取Bitmap占用空间的大小
     */
    fun getBitmapSize(bitmap: Bitmap): Int {

        // API 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19, the size is the full allocation, which can exceed the pixel data when a
            // bitmap reuses a larger buffer.
            return bitmap.getAllocationByteCount()
        }
        // API 12
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {

            // From API 12 up to API 18, getByteCount gives the pixel data size.
            bitmap.getByteCount()

            // Pre HC-MR1
        } else bitmap.getRowBytes() * bitmap.getHeight()

    }
}
