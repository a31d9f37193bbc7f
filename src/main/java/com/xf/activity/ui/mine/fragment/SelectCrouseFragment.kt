/*
 * Lists course classification entries for the fid passed in, using a presenter created and
 * attached in init. fid is read from the arguments in onCreate, with a saved-state fallback in
 * onActivityCreated when it is still blank. The first load requests getCrouse("3"). When that data
 * reaches setCrouseData, the fragment installs or replaces the adapter data, resets page to 1 and
 * requests getCrouse(fid, page). Later pages request getCrouse(fid, page).
 */
package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseListFragment
import com.xf.activity.bean.AllClassifyPathBean
import com.xf.activity.mvp.contract.SelectCrouseFragmentContract
import com.xf.activity.mvp.presenter.SelectCrouseFragmentPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.main.adapter.AllClassifyPathAdapter
import kotlinx.android.synthetic.main.common_recycler_layout.*

class SelectCrouseFragment : BaseListFragment<SelectCrouseFragmentPresenter, AllClassifyPathAdapter>(),
    SelectCrouseFragmentContract.View {


    // Set from the "fid" argument. It stays "" when no argument is given.
    var fid: String = ""

    companion object {
        fun newInstance(
            fid: String
        ): SelectCrouseFragment {
            val fragment = SelectCrouseFragment()
            val bundle = Bundle()
            bundle.putString("fid", fid)
            fragment.arguments = bundle
            return fragment
        }
    }

    init {
        mPresenter = SelectCrouseFragmentPresenter()
        mPresenter?.attachView(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fallback is used only when the arguments gave no usable fid and a saved state
        // exists.
        if (fid.isNullOrBlank() && savedInstanceState != null) {
            fid = savedInstanceState.getString("fid").toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing "fid" key leaves fid as "".
            fid = arguments?.getString("fid") ?: ""
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout

    }

    override fun initUI() {
        initDefaultRefreshLayout()
    }

    override fun initListener() {

    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        if (page == 1) {
            // Page 1 sends the fixed argument "3", not fid. Only later pages use fid.
            mPresenter?.getCrouse("3")
        } else {
            mPresenter?.getCrouse(fid, page)
        }
    }

    override fun lazyLoad() {
        mPresenter?.getCrouse("3")
    }

    override fun setCrouseData(data: BaseResponse<AllClassifyPathBean>) {
        // A null or empty result shows the empty view and stops here, so no fid request follows.
        if (data.data.isNullOrEmpty()) {
            multipleStatusView?.showEmpty()
            return
        }
        // The first response creates the adapter through setAdapter and attaches it. Later
        // responses only swap the adapter's data.
        if (adapter == null) {
            common_recycler?.adapter = setAdapter(AllClassifyPathAdapter(data = data.data))
        } else {
            adapter?.setNewData(data.data)
        }
        adapter?.removeAllFooterView()
        // After the classification data is shown, paging resets and the fid-based request for page
        // 1 is issued.
        page = 1
        mPresenter?.getCrouse(fid, page)
    }

    override fun onClick(v: View?) {
    }

}
