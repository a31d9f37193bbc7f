/*
 * Shows a course invitation card built from server data, and lets the user save or share it. On
 * start, the presenter is asked for the card using the stored user id and the "cid" extra. The
 * result fills the text views, a circular head image, a center-cropped background and a QR code
 * made from the "c_share_url" extra. For saving or sharing, the card layout is turned into a
 * bitmap. Saving names the image after the lecturer. Sharing goes through the share dialog, whose
 * results come back via onActivityResult.
 */
package com.xf.activity.ui.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.umeng.socialize.UMShareAPI
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CourseInviteCardBean
import com.xf.activity.mvp.contract.CourseInviteCardContract
import com.xf.activity.mvp.presenter.CourseInviteCardPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.QRCode
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog

import pub.devrel.easypermissions.EasyPermissions

class CourseInviteCardActivity : BaseActivity<CourseInviteCardPresenter>(),CourseInviteCardContract.View {


    /**
     * The presenter is created and attached in init, before initUI or startRequest run, so
     * mPresenter is already set when the request is made.
     */
    init {
        mPresenter = CourseInviteCardPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId() = R.layout.main_activity_course_invite_card

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "邀请卡"
        shareDialog = ShareDialog.getInstance()

        // A long press saves the card straight away, without the storage permission check the save
        // button makes. Returning false leaves the long click unconsumed.
        findViewById<ImageView>(R.id.z_wen_img).setOnLongClickListener {
            PhotoHelper.saveImageToGallery(PhotoHelper.viewToBitmap(findViewById<RelativeLayout>(R.id.card_layout))!!,lecturerName.toString(),this)
            false
        }
    }

    override fun startRequest() {
        mPresenter?.getCourseInviteCard(SPUtils.getUid(),getData("cid"))
    }

    /**
     * Every field is read from data.data, and only userHeadImg is null-checked before use.
     */
    override fun setResultData(data: BaseResponse<CourseInviteCardBean>) {
        lecturerName=data.data.lecturerName
        findViewById<TextView>(R.id.course_text).text=data.data.courseParentName
        findViewById<TextView>(R.id.teacher_name_text).text="主讲人："+data.data.lecturerName
        findViewById<TextView>(R.id.name_text).text="我是"+data.data.nickname
        findViewById<TextView>(R.id.title_text).text=data.data.classifyName
        findViewById<TextView>(R.id.content_text).text=data.data.courseIntroduce
        data.data.userHeadImg?.let {
            GlideHelper.load(MyApplication.context,it,findViewById<ImageView>(R.id.iv_head),GlideHelper.TYPE_CIRCLE)
        }

        // The background is loaded into a SimpleTarget and set as the view's background rather
        // than its image, scaled with centerCrop.
        val options = RequestOptions().centerCrop()
        Glide.with(MyApplication.context)
                .load(data.data.backgroundImg)
                .apply(options)
                .into(
                        object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                findViewById<ImageView>(R.id.iv_bg).setBackground(resource)
                            }
                        })

        // The QR code encodes the same share url that the share dialog gets, so the card and the
        // shared link point to one place.
        findViewById<ImageView>(R.id.qr_img).setImageBitmap(QRCode.createQRCode(getData("c_share_url")))

    }
    override fun click(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            R.id.iv_save -> {
                // Without storage permission, this tap only requests it and saves nothing.
                if(!EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.getSTORAGE())) {
                    EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.active_location_permission),requestCode, *PermissionsUtil.getSTORAGE())
                }else{
                    PhotoHelper.saveImageToGallery(PhotoHelper.viewToBitmap(findViewById<RelativeLayout>(R.id.card_layout))!!,lecturerName.toString(),this)
                }


            }
            R.id.tv_share -> {
                // The bitmap captures the card as it looks at the moment of the tap, including any
                // text and images already loaded.
                val bitmap: Bitmap? = PhotoHelper.viewToBitmap(findViewById<RelativeLayout>(R.id.card_layout))

                shareDialog?.shareCard(this,bitmap!!,getData("c_share_url"),-1, umShareListener,2)

                shareDialog?.showAsDropDown(findViewById<RelativeLayout>(R.id.card_layout), Gravity.CENTER, 0, 0)

            }
        }

    }

    /**
     * Passing the result on to UMShareAPI lets the share SDK finish flows that return through
     * activity results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Loading and error callbacks are left empty, so neither is shown to the user.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    /**
     * This value is null until setResultData runs, and toString() then yields "null" as the saved
     * image name.
     */
    private var lecturerName:String?=null


}
