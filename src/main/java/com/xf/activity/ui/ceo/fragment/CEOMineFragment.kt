/*
 * Shows the signed-in user's CEO profile: avatar, name, level, member number, money and a
 * two-column grid of CeoArray entries. The presenter is attached in the initializer. It loads data
 * in lazyLoad, and again whenever a HomeRefreshEvent with isRefresh arrives. setResult then fills
 * the views. Clicks open other screens through ARouter paths, mask or unmask the money, or close
 * the activity. Tapping a grid entry that has a phone number stores it in phoneNumber, confirms in
 * a dialog, then passes it to PermissionsUtil.toCallTel; onPermissionResult reuses that stored
 * number.
 */
package com.xf.activity.ui.ceo.fragment

import android.app.Dialog
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CeoMineBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.mvp.contract.CEOMineContract
import com.xf.activity.mvp.presenter.CEOMinePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.CEOActiveOrTaskActivity
import com.xf.activity.ui.ceo.CEOActiveSignUpListActivity
import com.xf.activity.ui.ceo.adapter.CeoAdapter
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.DialogList
import com.xf.activity.view.RtlGridLayoutManager

import kotlinx.android.synthetic.main.fragment_ceo_mine_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CEOMineFragment : BaseFragment<CEOMinePresenter>(), CEOMineContract.View {

    /**
     * True means the money is masked as "***". It starts false, so the real amount shows first.
     */
    private var isShow = false
    /**
     * Shared between the grid item click, call() and onPermissionResult, so a call after a
     * permission grant dials the last tapped number.
     */
    private var phoneNumber: String? = null
    /**
     * Replaced by a new adapter on each setResult with a non-empty list.
     */
    private var mCeoAdapter: CeoAdapter? = null
    private var finalData = arrayListOf<CeoMineBean.CeoArray>()
    /**
     * Last money value from setResult, kept so unmasking can restore the text after "***" replaced
     * it.
     */
    private var price: String? = null

    init {
        mPresenter = CEOMinePresenter()
        // Attached in the initializer, so the presenter can deliver results before any lifecycle
        // callback runs.
        mPresenter?.attachView(this)
    }

    companion object {
        fun getInstance(): CEOMineFragment {
            return CEOMineFragment()
        }
    }

    override fun initUI() {
        // Paired with the unregister in onDestroy; onRefresh receives events only between those
        // two calls.
        EventBus.getDefault().register(this)

        val rtlGridLayoutManager = RtlGridLayoutManager(mActivity, 2)

        ceo_recycler.apply {
            layoutManager = rtlGridLayoutManager
        }

        ceo_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // Every item except position 0 gets a 5dp left gap. For example, positions 1, 2
                // and 3 get the gap, but position 0 does not.
                if (itemPosition > 0) {
                    outRect.left = UtilHelper.dip2px(context, 5f)
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(it: HomeRefreshEvent) {
        if (it.isRefresh) {
            // Reloads the whole profile, which rebuilds the grid adapter through setResult.
            mPresenter?.getCeoMine(uid)
        }
    }

    override fun initListener() {
        mine_active.setOnClickListener(this)
        mine_task.setOnClickListener(this)
        mine_income.setOnClickListener(this)
        desc_text2.setOnClickListener(this)

        ClickUtil.clickViews(this, desc_text1, number_text, price_text, desc_text2, back_button)
    }

    override fun lazyLoad() {
        mPresenter?.getCeoMine(uid)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //活动管理
            mine_active.id -> {
                ARouter.getInstance().build("/com/CEOActiveOrTaskActivity").withInt("type", CEOActiveOrTaskActivity.ACTIVE_TYPE).withInt("source", CEOActiveOrTaskActivity.SOURCE_MINE).navigation()
            }
            //任务管理
            mine_task.id -> {
                ARouter.getInstance().build("/com/CEOActiveOrTaskActivity").withInt("type", CEOActiveOrTaskActivity.TASK_TYPE).withInt("source", CEOActiveOrTaskActivity.SOURCE_MINE).navigation()
            }
            mine_income.id -> {
                mARouter.build("/com/CEOIncomeActivity").navigation()
            }
            //查看总裁列表
            desc_text1.id, number_text.id -> {
                ARouter.getInstance().build("/com/CEOActiveSignUpListActivity").withInt("fromType", CEOActiveSignUpListActivity.MYMEMBERLIST_TYPE).navigation()
            }
            //钱是否显示
            desc_text2.id -> {
                // Flips the mask state. From unmasked, the text becomes "***" and isShow becomes
                // true; tapping again restores the saved price.
                if (isShow) {
                    eye_button.setImageDrawable(resources.getDrawable(R.mipmap.icon_eye_grey_on_s))
                    isShow = false
                    price_text.text = price
                } else {
                    eye_button.setImageDrawable(resources.getDrawable(R.mipmap.icon_eye_grey_off_s))
                    isShow = true
                    price_text.text = "***"
                }
            }
            //收益明细
            price_text.id -> {
                mARouter.build("/com/CEOIncomeDetailActivity").navigation()
            }
            //返回
            back_button.id -> {
                mActivity?.finish()
            }
        }
    }

    override fun setResult(data: BaseResponse<CeoMineBean>) {
        //头像
        val img = data.data.img
        if (img != null) {
            GlideHelper.load(MyApplication.context, img, head, GlideHelper.TYPE_CIRCLE)
        }

        //名称等级
        name_text?.text = data.data.real_name
        area_text?.text = data.data.level_name

        //会员编号和金额
        number_text?.text = data.data.member_number
        // Honours the current mask, so a refresh while masked keeps showing "***" but still
        // updates price.
        price_text?.text = if (isShow) "***" else data.data.money
        price = data.data.money

        // ceo_array must be non-null here; the list is taken as-is and later reversed in place.
        finalData = data.data.ceo_array!!

        // On an empty list no adapter is created or replaced, so any grid from an earlier result
        // stays on screen.
        if (finalData.size > 0) {
            // Reverses display order, so [A, B, C] from the server is shown as C, B, A.
            finalData.reverse()

            mCeoAdapter = CeoAdapter(R.layout.fragment_ceo_mine_item, finalData)

            ceo_recycler.setAdapter(mCeoAdapter)

            // position indexes finalData, the same reversed list the adapter was given, so the
            // tapped entry and its tel match.
            mCeoAdapter?.setOnItemClickListener { adapter, view, position ->
                if (finalData[position].tel.isNullOrBlank()) {
                    ToastUtils.showCustomToast("该总裁暂未填写手机号码")
                } else {
                    phoneNumber = finalData[position].tel
                    call()
                }
            }
        }
    }

    override fun onPermissionResult(isPermission: Boolean) {
        if (isPermission) {
            // Runs only on a grant and dials the number stored before the permission request.
            PermissionsUtil.toCallTel(this, mActivity, phoneNumber)
        }
    }

    private fun call() {
        // phoneNumber is always set by the item click just before this call, so the non-null
        // assertion holds on that path.
        DialogList.CallPhone(mActivity, phoneNumber!!, "取消", "呼叫", object : DialogList.DialogClickListener {
            override fun confirm(dialog: Dialog?) {
                PermissionsUtil.toCallTel(this@CEOMineFragment, mActivity, phoneNumber)
            }

            override fun cancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ceo_mine_layout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus so no further HomeRefreshEvent reaches this fragment after
        // destruction.
        EventBus.getDefault().unregister(this)
    }
}
