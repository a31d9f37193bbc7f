/*
 * Shows the user's member bars as swipeable pages with a sliding tab strip. The presenter loads
 * the bars for the stored uid when the screen first requests data, and again on any later start
 * after "refTopLab" has been saved as "true". Each result rebuilds the pager adapter, binds the
 * tab strip and selects the index passed in the intent. It also builds finalBarData, which holds
 * the tab names plus one trailing entry; the right bar button hands this list, the pager and the
 * edit flag to UtilHelper.showTabWindow.
 */
package com.xf.activity.ui.mine

import android.view.KeyEvent
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.AllMemberBarBean
import com.xf.activity.mvp.contract.AllMemberBarContract
import com.xf.activity.mvp.presenter.AllMemberBarPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AllMemberPageAdapter
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.mine_activity_all_member.*

class MAllMemberActivity : BaseActivity<AllMemberBarPresenter>(), AllMemberBarContract.View{

    // Page to select once data arrives; taken from the "index" extra when present, otherwise 0.
    private var currentIndex: Int = 0

    private var mPagerAdapter: AllMemberPageAdapter? = null

    // Bars exactly as returned by the server; the pager adapter is built from this list.
    private var mBarData = arrayListOf<AllMemberBarBean.Data>()
    // Tab names plus one extra trailing entry, so after a result its size is always mBarData.size
    // + 1.
    private var finalBarData = arrayListOf<AllMemberBarBean.Data>()

    // Copy of the response's enough field; it picks the trailing entry's text and is passed on to
    // the tab window.
    private var isEdit =""

    // The presenter is created and attached during construction, so it is ready before initUI,
    // onStart and startRequest run.
    init {
        mPresenter  = AllMemberBarPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        if (intent.hasExtra("index")) {
            currentIndex = intent.getIntExtra("index", 0)
        }
        mLayoutStatusView = multipleStatusView
    }

    override fun onStart() {
        super.onStart()

        // One-shot reload: resetting the flag to "false" makes later starts skip it until
        // something saves "true" again.
        if (getData("refTopLab") == "true") {
            mPresenter?.getBar(SPUtils.uid)
            saveData("refTopLab", "false")
        }
    }

    override fun startRequest() {
        mPresenter?.getBar(SPUtils.uid)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> ActivityUtils.dealPushBack(mActivity)
            R.id.bar_right -> {
                // Before the first result the list is empty, and indexing into it would throw; the
                // name passed is the one at the current pager position.
                if (finalBarData.isNotEmpty()) {
                    UtilHelper.showTabWindow(this, bar_layout, finalBarData,view_pager, finalBarData[view_pager.currentItem].name!!, isEdit)
                }
            }
        }
    }

    override fun showLoading() {
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    // Throws if enough or listData is null, because both are read with !!.
    override fun setResultData(data: BaseResponse<AllMemberBarBean>) {
        isEdit = data.data!!.enough!!

        mBarData = data.data!!.listData!!

        // Cleared before rebuilding so that repeated results do not stack extra entries.
        finalBarData.clear()
        mPagerAdapter = AllMemberPageAdapter(this, supportFragmentManager, mBarData)
        // Setting the limit to the page count keeps every page's fragment alive instead of
        // recreating pages on swipe.
        view_pager.offscreenPageLimit = mBarData.size
        view_pager.adapter = mPagerAdapter
        m_sliding.setViewPager(view_pager)
        view_pager.currentItem = currentIndex

        // one extra trailing tab for the "add label" entry
        for (i in 0..mBarData.size){
            val bean  = AllMemberBarBean.Data()
            // The inclusive range makes size + 1 passes; with 3 bars, i runs 0..3, and i == 3
            // becomes the extra entry, whose text depends on whether isEdit is "2".
            if (i == mBarData.size){
                if (isEdit == "2"){
                    bean.name = "+添加标签"
                }else{
                    bean.name = "不可添加"
                }
            }else{
                bean.name = mBarData[i].name
            }
            finalBarData.add(bean)
        }

    }

    /**
     * 监听手机按键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key goes through the same dealPushBack as the bar_back button, and returning
        // true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.dealPushBack(mActivity)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        val RADAR_INDEX = 1
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_all_member
    }

}
