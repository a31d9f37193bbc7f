/*
 * Lists the user's classify labels and lets each one be renamed or deleted. startRequest fetches
 * the list through getClassify, and onStart fetches it again when "refLab" is "true". The type
 * sent is "2" when user type is "5" and "1" otherwise. setResultData rebuilds the adapter from
 * each result. Tapping a row's name opens the edit screen, while tapping delete asks for
 * confirmation before calling editClassify with flag "3". A successful result removes the row at
 * the last tapped position.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ClassifyBean
import com.xf.activity.mvp.contract.ClassifyContract
import com.xf.activity.mvp.presenter.ClassifyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ClassifyAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.base_recycler_layout.*
import java.util.ArrayList

class MClassifyEditActivity : BaseActivity<ClassifyPresenter>(), ClassifyContract.View {

    private var mClassifyAdapter: ClassifyAdapter? = null
    private var mData = ArrayList<ClassifyBean>()
    /**
     * Index of the last tapped row, set in the child click listener and read by setEditResultData;
     * it is -1 until a row is tapped.
     */
    private var curPosition = -1
    private var type = "1"

    init {
        mPresenter = ClassifyPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun initUI() {
        bar_title.text = "编辑分类"
        setRefreshLayout(mRefreshLayout)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        mRefreshLayout.setEnabled(false)//刷新不可用
        setMLayoutStatusView(multipleStatusView)//空布局
        if (getData("userType") == "5") {
            type = "2"
        }
    }

    override fun onStart() {
        super.onStart()
        // MClassifyAddActivity sets "refLab" after a save, so returning here reloads once and then
        // clears the value.
        if (getData("refLab") == "true") {
            mPresenter?.getClassify(SPUtils.getUid(), type)
            saveData("refLab", "false")
        }
    }

    override fun startRequest() {
        mPresenter?.getClassify(SPUtils.getUid(), type)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back, R.id.back_button -> {
                finish()
            }
        }
    }

    override fun showLoading() {
        // The full-page loading view appears only while isRefresh is set; otherwise the current
        // content stays visible.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {//无网
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<ClassifyBean>>) {
        mRefreshLayout.setRefreshing(false)
        // A response without data is treated as an empty page.
        mData = data.data ?: ArrayList()
        setData(mData)//设置适配器
        if (mData.size <= 0) {
            multipleStatusView?.showEmpty()//数据为空
        }
    }

    /**
     * A new layout manager and adapter are built on every load, so the click listener is attached
     * to each fresh adapter and reads mData by index.
     */
    private fun setData(data: ArrayList<ClassifyBean>) {
        val mLayoutManager = LinearLayoutManager(mActivity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = mLayoutManager
        mClassifyAdapter = ClassifyAdapter(R.layout.mine_activity_classify_item, data)
        common_recycler.adapter = mClassifyAdapter
        mClassifyAdapter?.notifyDataSetChanged()

        mClassifyAdapter?.setOnItemChildClickListener { adapter, view, i ->
            curPosition = i
            when (view.id) {
                R.id.item_layout -> {//分类名称
                    mARouter.build("/com/MClassifyAddActivity").withString("label", mData[i].name)
                            .withString("id", mData[i].id).withString("flag", "2").navigation()
                }
                R.id.item_del -> {//删除
                    UtilHelper.delDialog(this@MClassifyEditActivity, "删除提示", "是否确认删除" + mData[i].name + "标签？删除后分组内的联系人归到全部分组。", "再想想", "确认",
                            object : UtilHelper.DialogClickListener {
                                override fun confirm() {
                                    // Flag "3" with empty text asks for deletion of the label with
                                    // this id.
                                    mPresenter?.editClassify(SPUtils.getUid(), "3", "", mData[i].id!!)
                                }
                            })
                }
            }
        }
    }

    override fun setEditResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        saveData("refTopLab", "true")
        if (mData.isEmpty()) return
        // Removal depends on curPosition still pointing at the deleted row: with three labels and
        // the second deleted, curPosition 1 removes it and two rows remain, and an emptied list
        // switches to the empty view.
        mData.remove(mData[curPosition])
        mClassifyAdapter?.notifyDataSetChanged()
        if (mData.isEmpty()) {
            multipleStatusView?.showEmpty()
        }
    }

}
