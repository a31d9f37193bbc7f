/*
 * Screen that lets the user pick one entry from a fetched list or type a new name, and returns the
 * choice as a one-element string list extra named "label". The presenter is attached at
 * construction, initUI reads the mode, startRequest fetches the entries, and setResultData builds
 * the grid. On submit, an empty text field returns the grid choice at once; otherwise the typed
 * name is sent with editClassify and returned by setEditResultData. Grid taps clear the text and
 * typing clears the grid, so labelData only ever holds one of the two.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ClassifyBean
import com.xf.activity.mvp.contract.ClassifyContract
import com.xf.activity.mvp.presenter.ClassifyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.LabelSelectAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.recyclerview.SpaceItemDecoration
import kotlinx.android.synthetic.main.mine_activity_label_select.*

class MLabelSelectActivity : BaseActivity<ClassifyPresenter>(), ClassifyContract.View {

    private var mLabelSelectAdapter: LabelSelectAdapter? = null
    // Entries from the last response; their isCheck flags mark which one the grid draws as chosen.
    private var finalData: ArrayList<ClassifyBean> = arrayListOf()
    // Result list, holding at most one name after any grid tap or successful save.
    private var labelData: ArrayList<String> = arrayListOf()
    // Typed name captured on submit and read back in setEditResultData once the save succeeds.
    private var label: String? = null
    /**
     * 1:标签，其他：分类
     */
    private var type: String = "1"


    // Attaching here, in the constructor, makes the presenter exist before any lifecycle callback
    // runs.
    init {
        mPresenter = ClassifyPresenter()
        mPresenter?.attachView(this)
    }


    override fun initUI() {
        if (intent.hasExtra("type")) {
            // Without the extra, type stays "1" and the title is left unset.
            type = intent.getStringExtra("type").toString()
            when (type) {
                "1" -> {
                    bar_title.text = "选择标签"
                    // Typing is allowed in label mode only for userType "3", and in classify mode
                    // only for any other userType.
                    name_text.isEnabled = getData("userType")=="3"
                }
                else -> {
                    bar_title.text = "选择分类"
                    LogUtil.d("Lumo", "userType:" + getData("userType"))
                    name_text.isEnabled = getData("userType")!="3"
                }
            }

        }
        bar_submit.text = "保存"
        setMLayoutStatusView(multipleStatusView)
        name_text.addTextChangedListener(textWatcher)
    }

    override fun startRequest() {
        // type is passed so the server returns entries for the matching mode.
        mPresenter?.getClassify(SPUtils.uid, type)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_toolbar_back -> finish()
            R.id.bar_submit -> {
                label = name_text.text.toString()
                // An empty field returns labelData as it stands, which is an empty list if nothing
                // was tapped.
                if (TextUtils.isEmpty(label)) {
                    intent.putStringArrayListExtra("label", labelData)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    mPresenter?.editClassify(SPUtils.uid,"1", label!!,"")
                }
            }
        }
    }

    override fun showLoading() {
        // The loading view is shown only when the base class reports a refresh.
        if (isRefresh) multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        when (errorCode) {
            ErrorStatus.NETWORK_ERROR -> multipleStatusView?.showNoNetwork()
            else -> multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<ClassifyBean>>) {
        finalData = data.data
        if (finalData.isEmpty()){
            no_data_layout.visibility = View.VISIBLE
        }
        // Four columns, matching the span count given to the spacing decoration.
        label_recycler?.layoutManager = GridLayoutManager(mActivity, 4)
        label_recycler?.addItemDecoration(SpaceItemDecoration(20, 4))
        mLabelSelectAdapter = LabelSelectAdapter(R.layout.find_activity_label_item, finalData)
        label_recycler.adapter = mLabelSelectAdapter
        mLabelSelectAdapter?.setOnItemClickListener { adapter, view, position ->
            name_text.setText("")
            labelData.clear()
            for (index in finalData.indices) {
                finalData[index].isCheck = false
            }
            // Single choice: for example, tapping position 2 clears every flag and then sets only
            // finalData[2].
            finalData[position].isCheck = true
            mLabelSelectAdapter?.notifyDataSetChanged()
            labelData.add(finalData[position].name!!)
        }
    }

    override fun setEditResultData(data: BaseResponse<Any>) {
        labelData.clear()
        // Replaces any grid choice with the saved typed name.
        labelData.add(label!!)
        intent.putStringArrayListExtra("label", labelData)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_label_select
    }

    // Shows the length against 4, e.g. "abc" gives "(3/4)"; any non-empty text also drops the grid
    // selection and the result list.
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            if (TextUtils.isEmpty(s.toString())) {
                num_text.text = "(0/4)"
            } else {
                num_text.text = "(" + s.length + "/4)"
                labelData.clear()
                for (index in finalData.indices) {
                    finalData[index].isCheck = false
                }
                mLabelSelectAdapter?.notifyDataSetChanged()
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }

}
