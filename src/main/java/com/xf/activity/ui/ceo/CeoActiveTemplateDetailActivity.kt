/*
 * Shows the details of one activity template and routes to related screens. initUI styles the red
 * toolbar, reads the "id" and "flag" extras and picks which bottom controls show. startRequest
 * passes the user id, templateId and flag to the presenter, which answers through setResultData to
 * fill the views and the tag list. click reuses templateId for sign-up list, edit and replay
 * navigation, so these extras must be read before any request or click.
 */
package com.xf.activity.ui.ceo

import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.library.view.ARichEditor
import com.deadline.statebutton.StateButton
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CeoActiveTemplateBean
import com.xf.activity.mvp.contract.CEOActiveTemplateDetailContract
import com.xf.activity.mvp.presenter.CEOActiveTemplateDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.RoundedImageView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class CeoActiveTemplateDetailActivity : BaseActivity<CEOActiveTemplateDetailPresenter>(), CEOActiveTemplateDetailContract.View {
    private var templateId: String? = null
    /**
     * Filled by ARouter field injection when that runs, else false; it only matters for flag "3",
     * where it decides whether the bar_submit replay action is offered.
     */
    @Autowired()
    @JvmField
    var isMyActive: Boolean = false
    /**
     * Sent to the presenter as is. After initUI it can only be "1" or "2": "2" is kept, and every
     * other value, "3" included, is turned into "1". For example, flag "3" shows the sign-up
     * layout but requests with "1".
     */
    private var flag: String = "1"

    /**
     * Built and attached at construction, so mPresenter exists before initUI or startRequest use
     * it.
     */
    init {
        mPresenter = CEOActiveTemplateDetailPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        shareDialog = ShareDialog.getInstance()
        findViewById<ImageView>(R.id.back_button).setImageResource(R.mipmap.icon_left_white)
        findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(findViewById(R.id.status_bar_view), mActivity)
        findViewById<Toolbar>(R.id.action_bar).setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        findViewById<View>(R.id.status_bar_view).setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        findViewById<TextView>(R.id.bar_title).setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        findViewById<TextView>(R.id.bar_submit).setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        findViewById<TextView>(R.id.bar_title).text = getString(R.string.ceo_active_detail)
        if (intent.hasExtra("id"))
            templateId = intent.getStringExtra("id")
        if (intent.hasExtra("flag")) {
            // A null extra becomes the string "null", which falls into the else branch and acts
            // like "1".
            flag = intent.getStringExtra("flag").toString()
            when (flag) {
                "1" -> {
                    flag = "1"
                    findViewById<StateButton>(R.id.use_button).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.sign_layout).visibility = View.VISIBLE
                }
                "2" -> {
                    findViewById<StateButton>(R.id.use_button).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.sign_layout).visibility = View.GONE
                }
                "3" -> {
                    flag = "1"
                    // Relabelling happens only for the owner; the next line hides bar_submit
                    // otherwise, so the label never shows for other users.
                    if (isMyActive)
                        findViewById<TextView>(R.id.bar_submit).text = "添加复盘"
                    ViewUtils.visibility(findViewById<TextView>(R.id.bar_submit), isMyActive)
                    findViewById<StateButton>(R.id.use_button).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.sign_layout).visibility = View.VISIBLE
                }
                else -> {
                    flag = "1"
                    findViewById<StateButton>(R.id.use_button).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.sign_layout).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun startRequest() {
        // A missing id is sent as the text "null", because toString on a null String? gives that.
        mPresenter?.getActiveTemplateDetail(SPUtils.getUid(), templateId.toString(), flag)
    }

    override fun click(v: View) {
        when (v.id) {
            //返回
            R.id.back_button -> finish()
            //报名列表
            R.id.sign_text -> {
                // Guards the Int conversion so a blank or absent id opens nothing.
                if (!templateId.isNullOrBlank()) {
                    ARouter.getInstance().build("/com/CEOActiveSignUpListActivity")
                            .withInt("id", templateId?.toInt()!!)
                            .navigation()
                }
            }
            //使用模板
            R.id.use_button -> {
                // The title comes from name_text, so it holds the fetched title only after
                // setResultData has run; before that it has the layout's text.
                mARouter.build("/com/CEOEditActiveActivity")
                        .withString("title", findViewById<TextView>(R.id.name_text).text.toString())
                        .withString("id", templateId.toString())
                        .navigation()
            }
            //复盘
            R.id.bar_submit -> {
                mARouter.build("/com/CEOReplayActiveActivity")
                        .withString("id", templateId.toString())
                        .navigation()
            }
        }
    }

    override fun setResultData(data: BaseResponse<CeoActiveTemplateBean>) {
        // With no image URL the cover view keeps whatever the layout gives it.
        data.data.img?.let {
            GlideHelper.load(MyApplication.getContext(), it, findViewById<RoundedImageView>(R.id.cover_img), GlideHelper.TYPE_5_TO_3)
        }
        findViewById<TextView>(R.id.name_text)?.text = data.data.title
        findViewById<TextView>(R.id.time_text)?.text = data.data.time
        findViewById<TextView>(R.id.address_text)?.text = data.data.city
        findViewById<TextView>(R.id.num_text)?.text = "人数：${data.data.num}"
        // The currency sign is set at size 35 and the amount at 45 in the same TextView, so the
        // number stands out.
        TvUtils.create()
                .addSsbSize("¥", 35)
                .addSsbSize(data.data.price, 45)
                .showIn(findViewById<TextView>(R.id.price_text))
        findViewById<TextView>(R.id.t_name_text)?.text = data.data.lecturer_name
        findViewById<TextView>(R.id.suitable_text)?.text = data.data.process
        findViewById<ARichEditor>(R.id.rich)?.setHtml(data.data.details)
        setTagData(data.data.label!!)
        // pnum is the sign-up count; tapping this same view opens the sign-up list.
        findViewById<TextView>(R.id.sign_text).text = "已报名：${data.data.pnum}人"
    }

    /**
     * Loading and error callbacks do nothing here, so on failure the screen keeps its layout
     * defaults and no message appears.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    private fun setTagData(tagList: ArrayList<String>) {
        // Each tag gets a freshly inflated TextView with no parent passed, leaving the FlowLayout
        // to attach and lay it out.
        findViewById<TagFlowLayout>(R.id.tag_flow)?.adapter = object : TagAdapter<String>(tagList) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                return (View.inflate(mActivity, R.layout.mine_activity_active_detail_tag, null) as TextView).apply {
                    text = t
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ceo_mine_active_template_detail
    }

    /**
     * Full-screen mode goes with the status_bar_view that initUI makes visible and sizes to the
     * real status bar height.
     */
    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun isUserLightMode(): Boolean {
        return false
    }
}
