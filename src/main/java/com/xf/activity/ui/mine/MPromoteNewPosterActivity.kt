/*
 * Shows poster categories as a horizontal label strip above a ViewPager that has one page per
 * label. Tapping a label makes it the only selected one and moves the pager to the matching page.
 * Labels are requested in startRequest and laid out in setLabelData. While the activity is alive
 * it listens on the default EventBus for PromotePosterEvent and keeps the latest poster view it
 * reports.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.support.v7.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.PosterBean
import com.xf.activity.bean.PosterLabelBeanItem
import com.xf.activity.bean.event.PromotePosterEvent
import com.xf.activity.mvp.contract.PosterContract
import com.xf.activity.mvp.presenter.PosterPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.MPromotePosterLabelAdapter
import com.xf.activity.ui.mine.adapter.MyPosterPageAdapter
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_promote_poster_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
推广赚钱 推广海报
 * */
@Route(path = "/com/MPromoteNewPosterActivity")
class MPromoteNewPosterActivity : BaseActivity<PosterPresenter>(), PosterContract.View {

    private var labelAdapter: MPromotePosterLabelAdapter? = null
    private var myPosterPageAdapter: MyPosterPageAdapter? = null
    /**
     * Index of the last tapped label; it starts at 0, matching the label that is selected by
     * default.
     */
    private var currentLabelPos = 0
    /**
     * Last poster view reported through PromotePosterEvent; it stays null until the first event
     * arrives.
     */
    private var currentImageView : View ?= null
    init {
        mPresenter = PosterPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_promote_poster_new
    }

    override fun initUI() {
        // This registration is paired with the unregister in onDestroy, so events stop arriving
        // once the activity is destroyed.
        EventBus.getDefault().register(this)
        bar_title.text = "推广海报"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun promotePosterEvent(it: PromotePosterEvent) {
        currentImageView = it.posterImgView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun startRequest() {
        mPresenter?.getPosterLabel()
    }

    override fun setResultData(data: BaseResponse<ArrayList<PosterBean>>) {
    }

    override fun setLabelData(data: BaseResponse<ArrayList<PosterLabelBeanItem>>) {
        // A missing or empty label list returns early, leaving both the strip and the pager
        // without adapters.
        if(data == null || data.data.isNullOrEmpty()) return
        val managerOff = LinearLayoutManager(mActivity)
        managerOff.orientation = LinearLayoutManager.HORIZONTAL
        rl_poster_tag?.layoutManager = managerOff
        // The first label is pre-selected so it matches the pager's first page.
        data.data[0].isSelect = true
        labelAdapter = MPromotePosterLabelAdapter(data = data.data)
        rl_poster_tag?.adapter = labelAdapter
        myPosterPageAdapter = MyPosterPageAdapter(supportFragmentManager, data.data)
        vp_poster.adapter = myPosterPageAdapter
        // Setting the limit to one less than the label count keeps every page alive. With 4 labels
        // the limit is 3, so from any page all the others stay loaded.
        vp_poster.offscreenPageLimit = data.data.size -1
        labelAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                labelAdapter?.data!!.forEachIndexed { index, posterCategoryBeanItem ->
                    posterCategoryBeanItem.isSelect =
                        index == position
                }
                currentLabelPos = position
                labelAdapter?.notifyDataSetChanged()
                vp_poster.currentItem = position
            }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }
}
