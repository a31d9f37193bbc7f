/*
 * Shows the details and comments of one activity record whose key comes from the "id" intent
 * extra. initUI inflates a separate header layout and binds the @BindView fields from it, and
 * startRequest asks the presenter for the details. setResultData fills the header and builds the
 * comment list with that header on top. The send button URL-encodes the typed text and posts it
 * through the presenter. setCommentResultData then puts the returned comment first in finalData,
 * refreshes the adapter and clears the input.
 */
package com.xf.activity.ui.ceo

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ccr.achenglibrary.photopicker.widget.CCRNinePhotoLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.xf.activity.R
import com.xf.activity.annotation.AnnotationHelper
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ReplayActiveDetailBean
import com.xf.activity.mvp.contract.CEOReplayActiveDetailContract
import com.xf.activity.mvp.presenter.CEOReplayActiveDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoActiveDetailCommentAdapter
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.AndroidWorkaround
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.URLDecoderUtil
import com.xf.activity.util.UtilHelper

import java.net.URLEncoder

/**
 * View side of the replay-detail contract; loading and error callbacks are left empty, so failures
 * show nothing here.
 */
class CEOActiveDetailActivity : BaseActivity<CEOReplayActiveDetailPresenter>(), CEOReplayActiveDetailContract.View {
    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showLoading() {
    }

    override fun getLayoutId(): Int = R.layout.ceo_replay_active_detail

    override fun isUseFullScreenMode(): Boolean = true

    override fun isUserLightMode(): Boolean = false

    @BindView(id = R.id.name_text)
    private var nameText: TextView? = null

    @BindView(id = R.id.time_text)
    private var timeText: TextView? = null

    @BindView(id = R.id.number_text)
    private var numberText: TextView? = null

    @BindView(id = R.id.city_text)
    private var cityText: TextView? = null

    @BindView(id = R.id.scale_text)
    private var scaleText: TextView? = null

    @BindView(id = R.id.content_text)
    private var contentText: TextView? = null

    @BindView(id = R.id.photos_view)
    private var photosView: CCRNinePhotoLayout? = null

    /**
     * Record key sent with both the detail request and every new comment.
     */
    private var id: String? = null
    private var mCeoActiveDetailCommentAdapter: CeoActiveDetailCommentAdapter? = null

    /**
     * After the first result this is the same list object that was handed to the adapter
     * constructor, so inserting here changes that list.
     */
    private var finalData: ArrayList<ReplayActiveDetailBean.Comment> = arrayListOf()

    /**
     * The presenter is created and attached during construction, before any lifecycle callback can
     * reach startRequest.
     */
    init {
        mPresenter = CEOReplayActiveDetailPresenter()
        mPresenter?.attachView(this)
    }


    override fun initUI() {
        if(intent.hasExtra("id")){
            id = intent.getStringExtra("id")
        }
        setHeader(layoutInflater.inflate(R.layout.ceo_replay_active_detail_header,null))
        // Binding must run against the header view, because the annotated ids are looked up there.
        AnnotationHelper.initBindView(this,getHeader()!!)
        findViewById<ImageView>(R.id.back_button).setImageResource(R.mipmap.icon_blck_light)
        findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(findViewById(R.id.status_bar_view),mActivity)
        findViewById<Toolbar>(R.id.action_bar).setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        findViewById<View>(R.id.status_bar_view).setBackgroundColor(UtilHelper.getColor(mActivity,R.color.m_red_one))
        findViewById<TextView>(R.id.bar_title).setTextColor(UtilHelper.getColor(mActivity,R.color.m_white))
        findViewById<TextView>(R.id.bar_submit).setTextColor(UtilHelper.getColor(mActivity,R.color.m_white))
        findViewById<TextView>(R.id.bar_title).text = getString(R.string.ceo_active_detail)
        // Pull-to-refresh is turned off; the page loads once through startRequest.
        findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = false
        AndroidWorkaround.assistActivity(this)
        photosView?.setDelegate(object : CCRNinePhotoLayout.Delegate {
            override fun onClickNinePhotoItem(ninePhotoLayout: CCRNinePhotoLayout, view: View, position: Int, model: String, models: MutableList<String>) {
                PhotoHelper.photoPreviewWrapper(this@CEOActiveDetailActivity,ninePhotoLayout)
            }
        })
    }

    override fun startRequest() {
        mPresenter?.getReplayActiveDetail(id.toString())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.send_button -> {
                val text = findViewById<EditText>(R.id.content_edit).text.toString()
                // Blank or whitespace-only input shows a toast and sends nothing.
                if (text.isBlank()) {
                    ToastUtils.showCustomToast("请输入内容。。。")
                    return
                }
                // Encodes as UTF-8 form data, so "a b" is sent as "a+b".
                val content = URLEncoder.encode(text,"utf-8")
                mPresenter?.addReplayComment(id.toString(),content)
            }
            R.id.back_button -> ActivityUtils.dealPushBack(mActivity)
            else -> {
            }
        }
    }
    override fun setResultData(data: BaseResponse<ReplayActiveDetailBean>) {
        nameText?.text = data.data.title.toString()
        timeText?.text = data.data.times.toString()
        cityText?.text = data.data.city.toString()
        // Counts get a unit suffix, so num 20 is shown as "20人".
        scaleText?.text = data.data.num.toString() + "人"
        numberText?.text = data.data.apply_num.toString() + "人"
        contentText?.text = URLDecoderUtil.decode(data.data.word)
        photosView?.setData(data.data.img_str)
        // The !! throws if the response has no comments list.
        finalData = data.data.comments!!
        setData(data.data.comments!!)
    }

    override fun setCommentResultData(data: BaseResponse<ReplayActiveDetailBean.Comment>) {
        ToastUtils.showCustomToast(data.message)
        // Index 0 puts the new comment first in the list.
        finalData.add(0, data.data)
        mCeoActiveDetailCommentAdapter?.notifyDataSetChanged()
        findViewById<EditText>(R.id.content_edit).setText("")
        closeKeyBord(findViewById(R.id.content_edit),this)
    }
    private fun setData(data: ArrayList<ReplayActiveDetailBean.Comment>) {
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.common_recycler).layoutManager = linearLayoutManager
        mCeoActiveDetailCommentAdapter = CeoActiveDetailCommentAdapter(R.layout.ceo_replay_active_comment_item,data)
        findViewById<RecyclerView>(R.id.common_recycler).adapter = mCeoActiveDetailCommentAdapter
        // A View can have only one parent, so the header is detached from any earlier holder
        // before it is added to the new adapter; otherwise a second result would fail when it is
        // attached.
        if (getHeader()?.parent != null && getHeader()?.parent is ViewGroup) {
            (getHeader()?.parent as ViewGroup).removeView(getHeader())
        }
        mCeoActiveDetailCommentAdapter?.addHeaderView(getHeader())
    }

    /**
     * The hardware back key goes through the same dealPushBack path as the toolbar button, and
     * returning true stops the default finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.dealPushBack(mActivity)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
