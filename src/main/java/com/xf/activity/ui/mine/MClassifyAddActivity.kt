/*
 * Adds a new classify label or renames an existing one, depending on the "flag" extra. initUI
 * reads the flag, label and id extras, sets the title and, when editing, prefills the name field.
 * A text watcher keeps the "(n/4)" counter in step with the field. Save sends the text through
 * editClassify; the result shows the server message, closes the screen and sets "refLab" and
 * "refTopLab" to "true".
 */
package com.xf.activity.ui.mine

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
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_classify_edit.*
import java.util.ArrayList

/**
 * 编辑、添加 新组
 */
class MClassifyAddActivity : BaseActivity<ClassifyPresenter>(), ClassifyContract.View {


    /**
     * Mode from the launching intent: "1" adds, "2" edits; any other value shows the edit title,
     * but save then sends nothing.
     */
    private var flag = ""
    private var label = ""
    /**
     * Server id of the label being edited; it stays empty when adding but is still passed to
     * editClassify.
     */
    private var id = ""

    init {
        mPresenter = ClassifyPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_classify_edit
    }

    override fun initUI() {
        if (intent.hasExtra("flag"))
            flag = intent.getStringExtra("flag").toString()
        if (intent.hasExtra("label"))
            label = intent.getStringExtra("label").toString()
        if (intent.hasExtra("id"))
            id = intent.getStringExtra("id").toString()
        when (flag) {
            "1" -> {
                bar_title.text = "添加分类"
            }
            else -> {
                bar_title.text = "编辑分类"
                // The counter is set by hand here because the watcher is only added at the end of
                // initUI, so this setText does not reach it.
                name_text.setText(label)
                label?.let {
                    name_text.setSelection(it.length)
                }
                num_text.text = "(" + label.length + "/4)"
            }
        }
        bar_submit.text = "保存"

        name_text.addTextChangedListener(textWatcher)
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.bar_submit -> {
                val text = name_text.text.toString()
                // Empty or null text stops here with a toast, so no request is made.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showCustomToast("请输入标签内容")
                    return
                }
                when (flag) {
                    "1" -> {
                        mPresenter?.editClassify(SPUtils.getUid(), flag, text, id)
                    }
                    "2" -> {
                        mPresenter?.editClassify(SPUtils.getUid(), flag, text, id)
                    }
                }
            }
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun setResultData(data: BaseResponse<ArrayList<ClassifyBean>>) {
    }

    override fun setEditResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
        // MClassifyEditActivity checks "refLab" in its onStart and reloads its list when it is
        // "true".
        saveData("refLab", "true")
        saveData("refTopLab", "true")
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The counter shows the current length over 4, so typing "abc" gives "(3/4)" and an
            // empty field gives "(0/4)".
            if (TextUtils.isEmpty(s.toString()))
                num_text.text = "(0/4)"
            else
                num_text.text = "(" + s.length + "/4)"
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

}
