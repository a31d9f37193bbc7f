/*
 * Shows the description page of a training-camp live session and sends the user on to watch, pay
 * for or share it. initUI reads liveId and cid from the intent extras. onResume and startRequest
 * both ask the presenter for the session data, passing those ids and the stored user id. The
 * presenter hands the response back through setLiveDetailResultData, which stores it in bean and
 * fills the description, title, price and button label. The share and enter click handlers read
 * bean, so they depend on a response having arrived first.
 */
package com.xf.activity.ui.live

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView

import com.ccr.library.view.ARichEditor
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.TrainingCampLiveData
import com.xf.activity.mvp.contract.TrainingCampLiveDescContract
import com.xf.activity.mvp.presenter.TrainingCampLiveDescPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.HtmlFormat
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ViewUtils

import pub.devrel.easypermissions.EasyPermissions

class TrainingCampLiveDescDetailActivity : BaseShortActivity<TrainingCampLiveDescPresenter>(),
    TrainingCampLiveDescContract.View {

    /**
     * Latest session data from the presenter; it stays null until setLiveDetailResultData runs.
     */
    var bean: TrainingCampLiveData? = null
    /**
     * Empty defaults let the request still go out when an intent extra is absent.
     */
    var liveId = ""
    var cid = ""

    init {
        // Created and attached at construction, so the presenter exists before initUI, onResume or
        // startRequest call it.
        mPresenter = TrainingCampLiveDescPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_training_camp_live_detail_desc
    }

    override fun initUI() {
        // Each extra is read only if present, so a missing one keeps its empty default.
        if (intent.hasExtra("liveId")) {
            liveId = intent.getStringExtra("liveId").toString()
        }

        if (intent.hasExtra("cid")) {
            cid = intent.getStringExtra("cid").toString()
        }
        shareDialog = ShareDialog.getInstance()
    }

    override fun onResume() {
        super.onResume()
        // Fetching again on every resume lets a changed purchase state show up when the page
        // returns to the front, switching the button from enrol to start class.
        mPresenter?.getTrainingCampLiveData(liveId, SPUtils.getUid(), cid)
    }

    override fun startRequest() {
        mPresenter?.getTrainingCampLiveData(liveId, SPUtils.getUid(), cid)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_share -> {
                // Sharing needs the permissions in PermissionsUtil.STORAGE. Without them the
                // dialog is not shown, and the permissions are requested instead with request code
                // 1001.
                if (EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.STORAGE)) {
                    println("-----${bean?.share_url}-----${bean?.title}----${bean?.img}--${bean?.share}")
                    DialogHelper.showLiveShareDialog(mActivity!!,
                        object : DialogHelper.SelectItemListener {
                            override fun clickPosition(position: Int) {
                                // Nothing is shared until the session data has loaded.
                                if (bean != null) {

                                    val web = UMWeb(bean?.share_url!!)
                                    web.setTitle(bean?.title!!)
                                    web.setThumb(UMImage(mActivity, bean?.img))
                                    //判断share文字内容是否为空，不为空显示详细内容
                                    if (!bean?.share.isNullOrBlank()) {
                                        web.description = bean?.share
                                    } else {
                                        web.description = bean?.share
                                    }
                                    // Position 0 shares to a WeChat chat and position 1 to WeChat
                                    // Moments; any other position does nothing.
                                    when (position) {
                                        0 -> {
                                            ShareAction(mActivity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(web)
                                                .setCallback(umShareListener)
                                                .share()
                                        }
                                        1 -> {
                                            ShareAction(mActivity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(web)
                                                .setCallback(umShareListener)
                                                .share()
                                        }
                                    }
                                }
                            }
                        })
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        mActivity!!.getString(R.string.write_share_permission),
                        1001,
                        *PermissionsUtil.STORAGE
                    )
                }
            }
            R.id.tv_enter_live -> {
                // The free check compares money as text, so "0.00" and "0" both count as free,
                // while a value such as "0.0" takes the paid branch.
                if (bean?.money == "0.00" || bean?.money == "0") {
                    mARouter.build("/com/TrainingCampLiveDetailActivity")
                        .withString("liveId", liveId)
                        .navigation()
                } else {
                    //如果在线视频已购买跳转到详情
                    if (bean!!.polyvIsBuy) {
                        mARouter.build("/com/TrainingCampLiveDetailActivity")
                            .withString("liveId", liveId)
                            .navigation()
                    } else {
                        // For an unpaid session, the whole bean goes to the pay order screen as a
                        // Serializable, together with liveId and cid.
                        mARouter.build("/com/LivePayOrderActivity")
                            .withSerializable("TrainingCampLiveData", bean)
                            .withString("liveId", liveId)
                            .withString("cid", cid)
                            .navigation()
                    }
                }
            }
        }
    }

    override fun setLiveDetailResultData(data: BaseResponse<TrainingCampLiveData>) {
        val mLayoutBottom: ConstraintLayout = findViewById(R.id.layout_bottom)
        // The bottom bar is made visible in the same call that stores bean, which the enter
        // handler reads.
        mLayoutBottom.visibility = View.VISIBLE

        bean = data.data

        // The publicity HTML is passed through HtmlFormat before loading, and disabling the editor
        // makes it display-only.
        val content = HtmlFormat.getNewContent(data.data.publicity)
        val rich: ARichEditor = findViewById(R.id.rich)
        rich.isEnabled = false
        rich.html = content
        ViewUtils.setText(findViewById<TextView>(R.id.tv_title), data.data.title)

        val tvLivePrice: TextView = findViewById(R.id.tv_live_price)
        val tvEnterLive: TextView = findViewById(R.id.tv_enter_live)
        // This is the same three-way choice as the enter click handler: free, already bought, or
        // priced. Keep the two in step so the button label matches where the tap leads.
        if (data.data.money == "0.00" || data.data.money == "0") {
            ViewUtils.setText(tvLivePrice, "免费")
                .setText(tvEnterLive, "进入直播间")
        } else {
            if (data.data.polyvIsBuy) {
                ViewUtils.setText(tvLivePrice, "已购买")
                    .setText(tvEnterLive, "开始上课")
            } else {
                ViewUtils.setPriceText(tvLivePrice, data.data.money)
                    .setText(tvEnterLive, "报名参加")
            }
        }
    }
}
