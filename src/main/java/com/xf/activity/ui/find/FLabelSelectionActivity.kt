/*
 * Lets the user pick up to three labels by moving tags between a selected flow and a hot flow on
 * click, then returns the selection to the caller. Labels passed in the "types" extra start out
 * selected, and labels from the presenter's getLabel response that are not already selected fill
 * the hot list. mUserList and mOtherList are the only state, and every move edits both lists and
 * rebuilds both adapters so the flows redraw. Completing the selection puts the selected list back
 * into the launching intent as "types" with RESULT_OK.
 */
package com.xf.activity.ui.find

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.LabelBean
import com.xf.activity.mvp.contract.LabelContract
import com.xf.activity.mvp.presenter.LabelPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class FLabelSelectionActivity : BaseActivity<LabelPresenter>(), LabelContract.View {
    /**
     * Selected label names, kept at three or fewer by setSelectTags and by the size check in the
     * hot-tag click.
     */
    private var mUserList = ArrayList<String>()
    /**
     * Label names offered for selection; it gains each tag removed from the selection and loses
     * each tag that is picked.
     */
    private var mOtherList = ArrayList<String>()
    private var mSelectTagAdapter: TagAdapter<String>? = null
    private var mHotTagAdapter: TagAdapter<String>? = null
    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "标签选择"
        findViewById<TextView>(R.id.cancel_submit).text = "取消"
        findViewById<ImageView>(R.id.back_button).visibility = View.GONE
        findViewById<TextView>(R.id.bar_submit).text = "完成"
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        if (intent.hasExtra("types")) {
            val list = intent.getStringArrayListExtra("types")
            if (list != null) {
                mUserList.addAll(list)
            }
        }
        setSelectTags(mUserList)
    }
    private fun setSelectTags(selectTagList: ArrayList<String>) {
        if (selectTagList.isNotEmpty()) {
            // The passed list is trimmed in place, and callers pass mUserList, so labels past the
            // third are dropped from the selection: five incoming types keep only the first three.
            if (selectTagList.size > 3) {
                selectTagList.subList(3, selectTagList.size).clear()
            }
        }
        // A new adapter is built on every call so the flow layout redraws the current contents of
        // the list.
        mSelectTagAdapter = object : TagAdapter<String>(selectTagList) {
            override fun getView(parent: FlowLayout, position: Int, bean: String): View {

                val tv = View.inflate(mActivity, R.layout.active_hot_city_item, null) as TextView
                tv.text = bean
                tv.setTextColor(resources.getColor(R.color.white))
                ShapeUtils.setShapeCorner2Color2Stroke(tv, R.color.color_D5100A, UtilHelper.dip2pxBackFloat(mActivity, 4f), R.color.color_D5100A, UtilHelper.dip2px(mActivity, 1f))
                return tv
            }
        }
        findViewById<TagFlowLayout>(R.id.flow_select)?.adapter = mSelectTagAdapter
        // Clicking a selected tag moves it back to the hot tags
        findViewById<TagFlowLayout>(R.id.flow_select)?.setOnTagClickListener { view: View?, i: Int, flowLayout: FlowLayout? ->
            mOtherList.add(mUserList[i])
            setHotTags(mOtherList)
            // The tag is copied before it is removed, so index i still points at the tapped tag
            // when it is added to the hot list.
            mUserList.removeAt(i)
            setSelectTags(mUserList)
            true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.find_activity_label_select
    }

    override fun startRequest() {
        mPresenter?.getLabel()
    }

    init {
        mPresenter = LabelPresenter()
        mPresenter?.attachView(this)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_submit -> {
                if (this.mUserList.size == 0) {
                    ToastUtils.showCustomToast("亲,您还没选中所需标签哟!")
                    return
                }
                // Writes into the intent that started this activity, so the caller gets the result
                // under the same "types" key it sent.
                intent.putStringArrayListExtra("types", mUserList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.cancel_submit -> {
                finish()
            }
        }

    }

    override fun showLoading() {
        // The full-screen loading view appears only when isRefresh() returns true; otherwise the
        // request runs without it.
        if (isRefresh()) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network failure shows the no-network view; any other error code shows the generic
        // error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }


    override fun setResultData(data: BaseResponse<ArrayList<LabelBean>>) {
        // Names already selected are skipped and every other entry is appended. A name the
        // response lists twice therefore appears twice among the hot tags, and a name trimmed away
        // in setSelectTags can come back here as a hot tag.
        for (i in 0 until data.data.size) {
            val name = data.data[i].name
            if (!mUserList.any { it == name}) {
                mOtherList.add(data.data[i].name!!)
            }
        }
        setHotTags(mOtherList)
    }
    /*
         * 设置热门标签
         *
         * @param hotTagList
         */
    private fun setHotTags(hotTagList: ArrayList<String>) {
        mHotTagAdapter = object : TagAdapter<String>(hotTagList) {
            override fun getView(parent: FlowLayout, position: Int, bean: String): View {

                val tv = View.inflate(mActivity, R.layout.active_hot_city_item, null) as TextView
                tv.text = bean
                tv.setTextColor(resources.getColor(R.color.color_D5100A))
                ShapeUtils.setShapeCorner2Color2Stroke(tv, R.color.white, UtilHelper.dip2pxBackFloat(mActivity, 4f), R.color.color_D5100A, UtilHelper.dip2px(mActivity, 1f))
                return tv
            }

        }
        findViewById<TagFlowLayout>(R.id.flow_hot)?.adapter = mHotTagAdapter
        findViewById<TagFlowLayout>(R.id.flow_hot)?.setOnTagClickListener { view, i, flowLayout ->
            if (mUserList.size < 3) {
                // Copies and then removes, as the selected-tag click does, so index i still refers
                // to the tapped hot tag.
                mUserList.add(mOtherList[i])
                setSelectTags(mUserList)
                mOtherList.removeAt(i)
                setHotTags(mOtherList)
            } else {
                ToastUtils.showCustomToast("亲,最多只能选3个标签哟!")
            }
            true
        }
    }

    /**
     * 添加承载移动视图的LinearLayout到Activity中
     */
    private fun getMoveViewGroup(): ViewGroup {
        // Adds a full-size LinearLayout on top of the window's decor view and returns it as the
        // container for views placed by getMoveView.
        val moveViewGroup = window.decorView as ViewGroup
        val moveLinearLayout = LinearLayout(this)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        moveLinearLayout.layoutParams = params
        moveViewGroup.addView(moveLinearLayout)
        return moveLinearLayout
    }

    /**
     * 用于添加需要移动的View 并且设置位置
     * initLocation 初始位置 坐标
     */
    private fun getMoveView(moveViewGroup: ViewGroup, view: View, initLocation: IntArray): View {

        // initLocation holds x at index 0 and y at index 1; they become the left and top margins,
        // which place the view at that offset inside the container from getMoveViewGroup.
        val x = initLocation[0]
        val y = initLocation[1]
        moveViewGroup.addView(view)
        val mLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mLayoutParams.leftMargin = x
        mLayoutParams.topMargin = y
        view.layoutParams = mLayoutParams
        return view
    }
}
