/*
 * Shows the detail page of one training-camp live session and lets the user share it. The session
 * id and state come from the launching Intent, and startRequest asks the presenter for the session
 * detail. The presenter answers through setTrainingCampLiveCatalog, which fills the views and
 * keeps the record in bean. The share dialog reads bean later, so a share tap only builds a link
 * after that response has arrived. The presenter is created and attached in init, which runs in
 * the constructor, so it exists before any lifecycle override runs.
 */
package com.xf.activity.ui.live

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.iwgang.countdownview.CountdownView

import com.ccr.library.view.ARichEditor
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.TrainingCampLiveItemDetailData
import com.xf.activity.mvp.contract.TrainingCampCatalogContract
import com.xf.activity.mvp.presenter.TrainingCampCatalogPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.HtmlFormat
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils

import pub.devrel.easypermissions.EasyPermissions

/**
 * 训练营直播目录
 */
class TrainingCampLiveMenuActivity : BaseShortActivity<TrainingCampCatalogPresenter>(),
    TrainingCampCatalogContract.View {
    /**
     * Session id sent to the presenter; it stays null unless the Intent carries a "menuId" extra.
     */
    private var menuId: String? = null
    /**
     * Session state from the Intent; only the exact string "3" counts as ended, and null or any
     * other value shows the countdown.
     */
    private var state: String? = null

    init {
        mPresenter = TrainingCampCatalogPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        // Both extras are optional here, and a missing extra leaves the field null.
        if (intent.hasExtra("menuId")) {
            this.menuId = intent.getStringExtra("menuId")
        }
        if (intent.hasExtra("state")) {
            this.state = intent.getStringExtra("state")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_training_camp_live_menu_detail
    }

    override fun startRequest() {
        // Needs menuId: if the extra was absent, the !! assertion throws NullPointerException
        // before any request is made. The user id comes from SPUtils.
        mPresenter?.getTrainingCampLiveCatalog(SPUtils.getUid(), menuId!!)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_share -> {
                // Sharing needs the storage permissions; without them, this tap only requests them
                // with request code 1001 and does not open the share dialog.
                if (!EasyPermissions.hasPermissions(
                        mActivity!!,
                        *PermissionsUtil.STORAGE
                    )
                ) {
                    EasyPermissions.requestPermissions(
                        this,
                        mActivity!!.getString(R.string.write_share_permission),
                        1001, *PermissionsUtil.STORAGE
                    )
                } else {
                    DialogHelper.showLiveShareDialog(
                        mActivity!!,
                        object : DialogHelper.SelectItemListener {
                            override fun clickPosition(position: Int) {
                                // A tap before the detail response arrives does nothing. share_url
                                // and title are asserted non-null, so a record without them throws
                                // here.
                                if (bean != null) {
                                    val umWeb = UMWeb(bean?.share_url!!)
                                    umWeb.title = bean?.title!!
                                    umWeb.setThumb(UMImage(mActivity, bean?.img))
                                    umWeb.description = bean?.share
                                    // Position 0 shares to a WeChat chat and 1 to WeChat Moments;
                                    // any other position builds the link but shares nothing.
                                    when (position) {
                                        0 -> {
                                            //微信
                                            ShareAction(mActivity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(umWeb)
                                                .setCallback(umShareListener).share()

                                        }
                                        1 -> {
                                            //微信朋友圈
                                            ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(umWeb)
                                                .setCallback(umShareListener).share()
                                        }
                                    }
                                }
                            }
                        })
                }
            }
            R.id.back -> {
                finish()
            }
        }
    }

    /**
     * Holds the last detail record from the presenter; the share listener reads it.
     */
    private var bean: TrainingCampLiveItemDetailData? = null
    override fun setTrainingCampLiveCatalog(data: BaseResponse<TrainingCampLiveItemDetailData>) {
        System.out.println(data.data?.title)
        bean = data.data
        // If the response carries no data, every view keeps its layout defaults.
        if (bean != null) {
            findViewById<TextView>(R.id.tv_title).text = data.data.title
            findViewById<TextView>(R.id.tv_title_camera).text = data.data.title
            // For example, a seeNum of 120 is shown as "120次观看".
            findViewById<TextView>(R.id.tv_see_numb).text = "${data.data.seeNum}次观看"
            GlideHelper.load(this, data.data.img, findViewById(R.id.iv_img), GlideHelper.TYPE_3_TO_1, 4F)
            //头像
            GlideHelper.load(this, data.data.head_img, findViewById(R.id.imageView4), GlideHelper.TYPE_1_TO_1, 2F)
            val html =
                HtmlFormat.getNewContent(data.data.intro)
            // The intro is passed through HtmlFormat first, and the editor is then disabled and
            // made non-focusable so it only displays the text.
            findViewById<ARichEditor>(R.id.brich).setHtml(html)
            findViewById<ARichEditor>(R.id.brich).setEnabled(false)
            findViewById<ARichEditor>(R.id.brich).setFocusable(false)
            //除了状态为3（已结束）计时器是显示的
            if (state != "3") {
                // start_time is asserted non-null and parsed with toLong, so a null or non-numeric
                // value throws. The number is passed straight to CountdownView.start as the time
                // to count down.
                findViewById<CountdownView>(R.id.countdownview).start(data.data.start_time!!.toLong())
                //直播没开始则显示倒计时
                findViewById<LinearLayout>(R.id.layout_daojishi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_live_status).text = "直播未开放"
            } else {
                findViewById<LinearLayout>(R.id.layout_daojishi).visibility = View.GONE
                findViewById<TextView>(R.id.tv_live_status).text = "直播已结束"
            }
        }
    }
}
