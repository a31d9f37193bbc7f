/*
 * Lets the user pick an industry from a two-level list and returns the choice to the calling
 * screen. startRequest asks the presenter for the data, and setResultData builds IndustryAdapter
 * from the parent names in f_industry and the child arrays in z_industry. After each group
 * expands, the other groups collapse, so only one stays open at a time. Tapping a child puts its
 * name under "name" in the result intent, sets RESULT_OK and finishes. The loading and error
 * callbacks are empty, so a failed request leaves the list blank with no message.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.view.View
import android.widget.ExpandableListView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.IndustryBean
import com.xf.activity.iface.OnGroupExpandedListener
import com.xf.activity.mvp.contract.IndustryContract
import com.xf.activity.mvp.presenter.IndustryPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.IndustryAdapter
import kotlinx.android.synthetic.main.mine_activity_industry_layout.*

//行业
class MIndustryActivity : BaseActivity<IndustryPresenter>(), IndustryContract.View {
    private var fatherData: Array<String>? = null
    // childDara[g][c] is child c of group g, so its outer array must line up with fatherData.
    private var childDara: Array<Array<String>>? = null
    private var mIndustryAdapter: IndustryAdapter? = null

    init {
        mPresenter = IndustryPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = "行业"

    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_industry_layout
    }

    override fun startRequest() {
        mPresenter?.getIndustry()
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun setResultData(data: BaseResponse<IndustryBean>) {
        fatherData = data.data.f_industry
        childDara = data.data.z_industry

        // Both arrays must be present in the response before the adapter can be built.
        mIndustryAdapter = IndustryAdapter(fatherData!!, childDara!!)
        expandable_list.setAdapter(mIndustryAdapter)
        // Every expansion calls expandOnlyOne with the group that just opened.
        mIndustryAdapter?.setOnGroupExpandedListener(object : OnGroupExpandedListener {
            override fun onGroupExpanded(groupPosition: Int) {
                expandOnlyOne(groupPosition)
            }

        })

        //不拦截分组点击，保留默认展开行为
        expandable_list.setOnGroupClickListener { expandableListView, view, i, l -> false }
        expandable_list.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {

                intent = intent
                // For example, tapping child 2 under group 1 returns childDara[1][2].
                intent.putExtra("name", childDara!![groupPosition][childPosition])
                setResult(Activity.RESULT_OK, intent)
                finish()

                // Returning true marks the child click as handled.
                return true
            }

        })
    }

    // Walks every group index and collapses each expanded group except expandedPosition. The
    // result is true only if every collapse call returned true. For example, with five groups,
    // group 3 open and group 1 just expanded, only group 3 is collapsed. The listener ignores the
    // returned value.
    private fun expandOnlyOne(expandedPosition: Int): Boolean {
        val len: Int = expandable_list.expandableListAdapter.groupCount
        var boo = true
        for (i in 0 until len) {
            if (i != expandedPosition && expandable_list.isGroupExpanded(i)) {
                boo = boo and expandable_list.collapseGroup(i)
            }
        }
        return boo
    }

}
