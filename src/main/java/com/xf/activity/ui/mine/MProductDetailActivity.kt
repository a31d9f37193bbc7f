/*
 * Shows a product's title, description and image carousel, and lets a different user send a
 * cooperation request for that product. The presenter is attached at construction. initUI reads
 * the ids from the intent and, only for a different user, shows the cooperation form and starts
 * watching its fields. startRequest sends the request, and the contract callbacks fill the text
 * views and the slider. The fields name, tel and content are shared between the text watcher and
 * the submit click.
 */
package com.xf.activity.ui.mine

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ccr.achengimagesilderlibrary.Animations.DescriptionAnimation
import com.ccr.achengimagesilderlibrary.SliderLayout
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.SliderTypes.TextSliderView
import com.deadline.statebutton.StateButton
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ProductBean
import com.xf.activity.mvp.contract.ProductInfoContract
import com.xf.activity.mvp.presenter.ProductInfoPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog

/**
 * 调用接口
 * 显示产品详情布局
 */

class MProductDetailActivity : BaseActivity<ProductInfoPresenter>(),
    ProductInfoContract.View {
    // 被合作的人的id
    private var dUid: String? = null
    /**
     * Defaults to "1" and is replaced only when the intent carries a "type" extra.
     */
    private var type = "1"
    private var pid = ""
    private var name = ""
    private var tel = ""
    private var content = ""
    private var img = ""


    /**
     * Runs at construction, so mPresenter is set and attached before initUI or startRequest can
     * use it.
     */
    init {
        val presenter = ProductInfoPresenter()
        mPresenter = presenter
        mPresenter?.attachView(this)
    }
    /**
     * Any edit in the name, phone or content field re-reads all three trimmed values. The submit
     * button is enabled only when none is empty. For example, a name of "  " trims to "" and
     * disables it.
     */
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            tel = findViewById<EditText>(R.id.phone_edit).text.toString().trim()
            name = findViewById<EditText>(R.id.name_edit).text.toString().trim()
            content = findViewById<EditText>(R.id.content_edit).text.toString().trim()
            findViewById<StateButton>(R.id.submit_button).isEnabled = !(TextUtils.isEmpty(tel) || TextUtils.isEmpty(name)
                    || TextUtils.isEmpty(content))
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }
    }


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_product_detail
    }

    override fun initUI() {
        dUid = getData("dUid")
        findViewById<TextView>(R.id.bar_title).text = "产品详情"

        if (intent.hasExtra("pid")) {
            pid = intent.getStringExtra("pid").toString() + ""
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type").toString() + ""
        }
        // When either id is empty, the layout's visibility is left as declared in XML and no
        // watchers are attached.
        if (!TextUtils.isEmpty(dUid) && !TextUtils.isEmpty(SPUtils.uid)) {
            if (dUid == SPUtils.uid) {
                findViewById<LinearLayout>(R.id.cooperative_layout).visibility = View.GONE
                LogUtil.d("Tomaso", "同一个用户")
            } else {
                LogUtil.d("Tomaso", "两个不同的用户")
                findViewById<LinearLayout>(R.id.cooperative_layout).visibility = View.VISIBLE
                // The same watcher instance serves all three fields, since it reads every field on
                // each change.
                findViewById<EditText>(R.id.name_edit).addTextChangedListener(textWatcher)
                findViewById<EditText>(R.id.phone_edit).addTextChangedListener(textWatcher)
                findViewById<EditText>(R.id.content_edit).addTextChangedListener(textWatcher)
            }
        }
    }

    override fun startRequest() {
        // Sends the product lookup with whatever pid, type, name, content and img hold at call
        // time.
        mPresenter?.editProductInfo(SPUtils.uid, type, pid, name, content, img)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Shows the error message and closes any progress dialog.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    /**
     * Requires the response's img list to be non-null, because the !! throws otherwise.
     */
    override fun setResultData(data: BaseResponse<ProductBean>) {
        findViewById<TextView>(R.id.content_text).text = data.data.content
        findViewById<TextView>(R.id.title_text).text = data.data.name
        val list = data.data.img
        setSliderLayout(list!!)
    }

    override fun setSubmitResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.imgAdd -> {
                finish()
            }
            // Requires dUid to be non-null. The watcher only runs, and only enables this button,
            // in the branch where dUid is non-empty and differs from the current uid.
            R.id.submit_button -> {
                // 开始合作
                mPresenter?.submitCooperative(SPUtils.uid, dUid!!, tel, name, content)
            }
        }
    }


    /**
     * Clears existing slides first, so a repeated result replaces the carousel instead of
     * appending to it. Each URL becomes one slide with an empty description, scaled to fit.
     */
    private fun setSliderLayout(mStringList: ArrayList<String?>) {
        // 设置顶部轮播图
        findViewById<SliderLayout>(R.id.slider).removeAllSliders()
        for (i in 0 until mStringList.size) {
            val textSliderView = TextSliderView(mActivity)
            textSliderView
                .description("")
                .image(mStringList[i])
                .setScaleType(BaseSliderView.ScaleType.Fit)
            findViewById<SliderLayout>(R.id.slider)
                .addSlider(textSliderView)
        }
        // Uses the first name in the silder string array as the transition, so that array must not
        // be empty.
        val transformerList = resources.getStringArray(R.array.silder)
        findViewById<SliderLayout>(R.id.slider).setPresetTransformer(transformerList[0]) // 转场效果

        // 中下
        findViewById<SliderLayout>(R.id.slider).setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)


        findViewById<SliderLayout>(R.id.slider).setCustomAnimation(DescriptionAnimation(false))
        // Each slide stays for 3000 ms before the next transition.
        findViewById<SliderLayout>(R.id.slider).setDuration(3000)
    }
}
