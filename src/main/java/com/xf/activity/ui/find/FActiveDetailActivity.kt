/*
 * Shows one event's details and runs its sign-up flow through FActiveDetailPresenter. initUI reads
 * the event id and liveId from the intent and wires the scroll, text and app-bar listeners.
 * startRequest, or onStart when the refresh flag is set, asks the presenter for the detail. The
 * presenter answers in setResultData, which fills the page and picks one of two sign-up paths. If
 * the event has no signed-up people, the sign button validates the form and calls addPeople;
 * setAddResultData then calls ensureSign. If it has people, the button calls ensureSign directly.
 * setSignResultData opens the confirm page with the stored balance.
 */
package com.xf.activity.ui.find

import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ccr.library.view.ARichEditor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.common.MultipleStatusView
import com.deadline.statebutton.StateButton
import com.umeng.socialize.UMShareAPI
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.EnsureSignBean
import com.xf.activity.bean.FActiveSignBean
import com.xf.activity.iface.AppBarStateChangeListener
import com.xf.activity.mvp.contract.FActiveDetailContract
import com.xf.activity.mvp.presenter.FActiveDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ActiveSignAdapter
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.AndroidWorkaround
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

/**
 * The activity is its own scroll listener, so isBottom is updated on every scroll of
 * mNestedScrollView.
 */
class FActiveDetailActivity: BaseActivity<FActiveDetailPresenter>(), FActiveDetailContract.View, NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Both the view and its first child are forced non-null, so a null view throws here.
        val childAt = v?.getChildAt(0)!!
        var off: Int = childAt.measuredHeight - v!!.measuredHeight
        // isBottom is true only at the exact end position. Example: child height 2400 and viewport
        // 1800 give off 600, so only scrollY 600 counts.
        isBottom = scrollY == off
    }
    private var name: String? = null
    private var tel: String? = null
    private var idCard: String? = null
    private var mActiveSignAdapter: ActiveSignAdapter? = null
    /**
     * Stays empty when the intent has no "id" extra, and is still sent to every presenter call.
     */
    private var id: String = ""
    /**
     * Copied from each loaded bean and later passed on as the "balance" extra.
     */
    private var yuer: String? =null
    /**
     * Holds the last loaded detail; sharing is ignored while it is null.
     */
    private var bean: FActiveSignBean? = null
    /**
     * False until a scroll event lands exactly on the bottom.
     */
    private var isBottom: Boolean = false
    private var liveId: String = ""

    /**
     * Replaced by the bean's singMsg list on every load; the adapter and its click listener both
     * read this same list.
     */
    private var mData: ArrayList<FActiveSignBean.SingMsg> = arrayListOf()

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "活动详情"
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id").toString()
        }
        if (intent.hasExtra("liveId")) {
            liveId = intent.getStringExtra("liveId").toString()
        }
        shareDialog = ShareDialog.getInstance()
        findViewById<NestedScrollView>(R.id.mNestedScrollView).setOnScrollChangeListener(this)
        mLayoutStatusView = findViewById<MultipleStatusView>(R.id.multipleStatusView)
        // One watcher serves all three fields, so any edit refreshes all three cached values
        // together.
        findViewById<EditText>(R.id.name_edit).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.phone_edit).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.id_card_edit).addTextChangedListener(textWatcher)
        // The watcher is attached before this call, so this setText already fills name, tel and
        // idCard before the user types.
        findViewById<EditText>(R.id.phone_edit).setText(getData("tel"))
        AndroidWorkaround.assistActivity(this)

        // The bar title shows the event name only when fully collapsed; it is cleared when
        // expanded and in between.
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(object : AppBarStateChangeListener(){
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when(state) {
                    State.EXPANDED -> {
                        findViewById<TextView>(R.id.bar_title).text = ""
                        findViewById<ImageView>(R.id.back_button).setImageResource(R.mipmap.icon_left_white)
                        findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_audio_share)
                    }
                    State.COLLAPSED -> {
                        findViewById<ImageView>(R.id.back_button).setImageResource(R.mipmap.icon_left_back)
                        findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_audio_share_black)
                        findViewById<TextView>(R.id.bar_title).text = findViewById<TextView>(R.id.name_text).text
                        findViewById<TextView>(R.id.bar_title).setTextColor(resources.getColor(R.color.m_charcoal_grey))
                    }
                    else -> {
                        findViewById<TextView>(R.id.bar_title).text = ""
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Reloads once when the stored flag is "true", then resets it so later onStart calls skip
        // the reload.
        if (getData("refFActive") == "true") {
            mPresenter?.getActiveDetail(SPUtils.uid, id, liveId)
            saveData("refFActive", "false")
        }
    }

    /**
     * Issues the detail load with the stored uid, the event id and liveId.
     */
    override fun startRequest() {
        mPresenter?.getActiveDetail(SPUtils.uid, id, liveId)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // trim { it <= ' ' } strips spaces and every control character up to U+0020 from both
            // ends.
            name = findViewById<EditText>(R.id.name_edit).text.toString().trim { it <= ' ' }
            tel = findViewById<EditText>(R.id.phone_edit).text.toString().trim { it <= ' ' }
            idCard = findViewById<EditText>(R.id.id_card_edit).text.toString().trim { it <= ' ' }
        }
    }

    override fun click(v: View) {
        when(v.id) {
            R.id.back_button -> {
                ActivityUtils.dealPushBack(mActivity)
            }
            R.id.bar_right_image -> {
                // The share values below are forced non-null, so a loaded bean with a missing url,
                // img, title or details throws.
                if (bean == null) return
                var s = UtilHelper.removeHtmlTag(bean?.details!!)!!
                // Descriptions over 40 characters are cut to 35. A 38-character text stays whole;
                // a 41-character text keeps its first 35.
                if (s.length > 40) {
                    s = s.substring(0, 35)
                }
                shareDialog?.share(this, bean?.url!!, bean?.url!!, bean?.img!!, bean?.title!!, s, -1, umShareListener, null, 4)
                shareDialog?.showAsDropDown(findViewById<StateButton>(R.id.sign_button), Gravity.CENTER, 0, 0)
            }
            R.id.sign_button -> {
                LogUtil.d("Dalin", "isBottom:${isBottom}")
                println("-------------------------")
                // When not at the bottom, the tap scrolls to the end and then goes on with sign-up
                // in the same tap.
                if (isBottom == false) {
                    findViewById<NestedScrollView>(R.id.mNestedScrollView).fullScroll(View.FOCUS_DOWN)
                }
                // The path depends on info_layout visibility as set in setResultData. INVISIBLE
                // matches neither branch, so nothing is sent.
                when(findViewById<LinearLayout>(R.id.info_layout).visibility) {
                    View.VISIBLE -> {
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showCustomToast("请输入真实姓名")
                            return
                        }
                        // Only the name and the ID card are checked here. tel is non-null because
                        // of the setText in initUI.
                        if (!UtilHelper.isIdcard(idCard)) {
                            ToastUtils.showCustomToast("请输入正确的身份证号码")
                            return
                        }
                        // The answer arrives in setAddResultData, which continues with ensureSign.
                        mPresenter?.addPeople(SPUtils.uid, id, name!!, tel!!, idCard!!)
                    }
                    View.GONE -> {
                        mPresenter?.ensureSign(SPUtils.uid, id)
                    }
                }
            }
            R.id.sign_layout -> {
                mARouter.build("/com/FActiveDetailSignUpActivity")
                        .withString("oid", id)
                        .navigation()
            }
        }
    }

    override fun showLoading() {
        // The full loading view is shown only while isRefresh is set.
        if (isRefresh) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    /**
     * A network error shows the no-network view; every other code shows the generic error view.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        when(errorCode) {
            ErrorStatus.NETWORK_ERROR -> findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
            else -> findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<FActiveSignBean>) {
        // Empties the list the previous adapter still holds before mData is swapped for the new
        // one.
        mData.clear()
        bean = data.data
        yuer = bean?.yuer
        bean?.img?.let {
            GlideHelper.load(MyApplication.context, it, findViewById<ImageView>(R.id.iv_img), -1)
        }
        findViewById<TextView>(R.id.name_text).text = bean?.title
        findViewById<TextView>(R.id.time_text).text = "时间：${bean?.time}"
        findViewById<TextView>(R.id.address_text).text = "地址：${bean?.address}"
        findViewById<TextView>(R.id.num_text).text = "人数：${bean?.num}"
        findViewById<TextView>(R.id.suitable_text).text = bean?.process
        // The price is wrapped in a red font tag and appended to the label.
        findViewById<TextView>(R.id.price_text).text = TextUtils.concat("报名费用：", Html.fromHtml("<font color='#d50f09'>${bean?.price}元</font>"))
        findViewById<TextView>(R.id.sign_num_text).text = "已报名：${bean?.pnum.toString()}"
        findViewById<TextView>(R.id.look_num_text).text = "浏览：${bean?.borwer.toString()}"
        findViewById<TextView>(R.id.share_num_text).text = "分享：${bean?.fxnum.toString()}"
        findViewById<ARichEditor>(R.id.rich).setHtml(bean?.details)

        setTagData(bean?.label)
        // Both bean and its singMsg are forced non-null here, so a response without them throws.
        mData = bean?.singMsg!!
        // With people already listed, the form is hidden and the sign button goes straight to
        // ensureSign. With none, the form is shown and must be filled.
        if (!mData.isEmpty()) {
            findViewById<LinearLayout>(R.id.info_layout).visibility = View.GONE
            var linearLayoutManager = LinearLayoutManager(mActivity)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
            mActiveSignAdapter = ActiveSignAdapter(R.layout.find_activity_active_sign_item, mData)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = mActiveSignAdapter
            mActiveSignAdapter?.notifyDataSetChanged()

            mActiveSignAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                // Position i indexes mData, the same list given to the adapter, so the row and the
                // passed fields match.
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                    mARouter.build("/com/FActiveDetailSignUpActivity")
                            .withString("mid", mData[i].mid)
                            .withString("oid", id)
                            .withString("flag", "2")
                            .withString("name", mData[i].truename)
                            .withString("tel", mData[i].tel)
                            .withString("card", mData[i].idCard)
                            .navigation()
                }
            })
        } else {
            // On a first load with no people the adapter is still null and nothing is notified;
            // otherwise the previous adapter is refreshed.
            mActiveSignAdapter?.notifyDataSetChanged()
            findViewById<LinearLayout>(R.id.info_layout).visibility = View.VISIBLE
        }


        // sign_layout is made visible first; states "0" and "3" hide it again.
        findViewById<LinearLayout>(R.id.sign_layout).visibility = View.VISIBLE
        // "0" closes sign-up and "3" marks the user as signed up; both disable the button. "1" and
        // "2" enable it. "4" shows pending review and disables the button but keeps sign_layout
        // visible. Any other value leaves the button as it was.
        when(data.data.state) {
            "0" -> {
                findViewById<StateButton>(R.id.sign_button).text = "报名已结束"
                findViewById<LinearLayout>(R.id.sign_layout).visibility = View.GONE
                findViewById<StateButton>(R.id.sign_button).isEnabled = false
            }
            "1" -> {
                findViewById<StateButton>(R.id.sign_button).text = "立即报名"
                findViewById<StateButton>(R.id.sign_button).isEnabled = true
            }
            "2" -> {
                findViewById<StateButton>(R.id.sign_button).text = "立即报名"
                findViewById<StateButton>(R.id.sign_button).isEnabled = true
            }
            "3" -> {
                findViewById<StateButton>(R.id.sign_button).text = "已报名"
                findViewById<LinearLayout>(R.id.sign_layout).visibility = View.GONE
                findViewById<StateButton>(R.id.sign_button).isEnabled = false
            }
            "4" -> {
                findViewById<StateButton>(R.id.sign_button).text = "已报名，待审核"
                findViewById<StateButton>(R.id.sign_button).isEnabled = false
            }
        }
    }

    /**
     * Forwards the confirm info to the confirm page with yuer as the balance. A null yuer becomes
     * the text "null".
     */
    override fun setSignResultData(data: BaseResponse<EnsureSignBean>) {
        ToastUtils.showCustomToast(data.message)
        LogUtil.d("Dalin", data.data.toString())
        mARouter.build("/com/FActiveEnsureSignUpActivity")
                .withParcelable("info", data.data)
                .withString("balance", yuer.toString())
                .navigation()
    }

    /**
     * After adding a person, sign-up moves on to the same ensureSign step the list path uses.
     */
    override fun setAddResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        mPresenter?.ensureSign(SPUtils.uid, id)
    }

    /**
     * Each tag is inflated into its own TextView from the tag layout.
     */
    private fun setTagData(tagList: ArrayList<String>?) {
        var typeTagAdapter = findViewById<com.zhy.view.flowlayout.TagFlowLayout>(R.id.tag_flow)
        if (typeTagAdapter != null) {
            typeTagAdapter.adapter = object : com.zhy.view.flowlayout.TagAdapter<String>(tagList) {
                override fun getView(parent: com.zhy.view.flowlayout.FlowLayout, position: Int, s: String): View {
                    var tv: TextView = View.inflate(mActivity, R.layout.mine_activity_active_detail_tag, null) as TextView
                    tv.text = s
                    return tv
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results to the share SDK so it can finish share callbacks started from
        // this page.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key uses the same dealPushBack as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.dealPushBack(mActivity)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.find_activity_active_detail
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    /**
     * The presenter is created and attached when the activity is constructed, so it is ready
     * before initUI and startRequest.
     */
    init {
        mPresenter = FActiveDetailPresenter()
        mPresenter?.attachView(this)
    }
}
