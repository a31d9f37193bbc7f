/*
 * Shows a read-only preview of an activity draft that arrives as a JSON string, then submits that
 * draft through the presenter to be published or modified. initUI reads the intent extras and
 * calls setData, which fills the fields and views from the JSON. A background thread then replaces
 * the image fields with values read through getData, and only after that is the submit button
 * enabled. click sends every field to activeRelease, and the presenter reports back through
 * showError or setResultData, which re-enable the button; success opens a dialog that navigates
 * away.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ccr.library.view.ARichEditor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ActiveDetailBean
import com.xf.activity.mvp.contract.ActiveReleaseContract
import com.xf.activity.mvp.presenter.ActiveReleasePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.base.MyApplication
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.DialogList

import org.json.JSONException
import org.json.JSONObject

/**
 * 活动发布预览
 */
class MActivityPreviewActivity : BaseActivity<ActiveReleasePresenter>(), ActiveReleaseContract.View {
    /**
     * When no "json" extra arrives this stays empty, JSONObject("") throws JSONException, and
     * setData leaves the submit button disabled.
     */
    private var json = ""//详情
    private var activeID = ""
    /**
     * Passed unchanged to activeRelease, and also picks the success title: only "1" gives the
     * publish text, while any other value gives the modify text.
     */
    private var type = "1"//1:发布  2:修改

    /**
     * Unlike the other draft fields this one is non-null and is passed without !!; the nullable
     * ones are forced with !! in click.
     */
    private var poster_img = ""
    private var cover_img: String? = null
    private var theme: String? = null
    private var start_time: String? = null
    private var end_time: String? = null
    private var address: String? = null
    private var city: String? = null
    private var money: String? = null
    private var activity_num: String? = null
    private var suit: String? = null
    private var label: String? = null
    private var html: String? = null
    private var img_jsonstr: String? = null

    init {
        // The presenter is attached when the object is constructed, so the result callbacks below
        // reach this activity.
        mPresenter = ActiveReleasePresenter().apply { attachView(this@MActivityPreviewActivity) }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_preview
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "活动预览"
        findViewById<TextView>(R.id.bar_submit).text = "确认发布"
        findViewById<TextView>(R.id.bar_submit).setTextColor(UtilHelper.getColor(this, R.color.m_red_two))

        // The string template turns a null extra into the text "null", so json becomes "null",
        // which JSONObject then rejects with JSONException.
        if (intent.hasExtra("json")) json = "${intent.getStringExtra("json")}"
        if (intent.hasExtra("id")) activeID = "${intent.getStringExtra("id")}"
        if (intent.hasExtra("type")) type = "${intent.getStringExtra("type")}"

        setData()
    }

    private fun setData() {
        // Any missing key makes getString throw JSONException. Everything after that key,
        // including the background read, is then skipped, the screen stays partly filled and
        // publish is disabled.
        try {
            val obj = JSONObject(json)
            cover_img = obj.getString("poster_img")
            poster_img = obj.getString("cover_img")
            theme = obj.getString("title")
            start_time = obj.getString("start_time")
            end_time = obj.getString("end_time")
            address = obj.getString("address")
            city = obj.getString("city")
            money = obj.getString("money")
            activity_num = obj.getString("activity_num")
            suit = obj.getString("suit")
            label = obj.getString("label")
            html = obj.getString("content")

            // Sizes the header image to the width from MyApplication.getWidth at a 5:3 ratio; for
            // example, a width of 1080 gives a height of 1080 * 3 / 5 = 648, matching TYPE_5_TO_3.
            val layoutParams: ViewGroup.LayoutParams = findViewById<ImageView>(R.id.iv_img).layoutParams
            layoutParams.width = MyApplication.getWidth()
            layoutParams.height = layoutParams.width * 3 / 5
            findViewById<ImageView>(R.id.iv_img).setLayoutParams(layoutParams)
            GlideHelper.load(MyApplication.getContext(), cover_img!!, findViewById<ImageView>(R.id.iv_img), GlideHelper.TYPE_5_TO_3)

            findViewById<TextView>(R.id.title_text).text = theme
            findViewById<TextView>(R.id.time_text).text = "时间：$start_time"+"至"+end_time
            findViewById<TextView>(R.id.address_text).text = "地址：$city" + address
            // An empty count and "无限制" both display as unlimited; any other value gets a suffix,
            // so "50" shows as "人数：50人".
            if (TextUtils.isEmpty(activity_num) || activity_num == "无限制") {
                findViewById<TextView>(R.id.num_text).text = "人数：无限制"
            } else {
                findViewById<TextView>(R.id.num_text).text = "人数：${activity_num}人"
            }
            findViewById<ARichEditor>(R.id.rich).html = html

            findViewById<TextView>(R.id.suitable_text).text = suit
            // An empty value or "0" is overwritten with "免费", and that replaced text is what
            // activeRelease later receives as money.
            if (!TextUtils.isEmpty(money) && money != "0") {
                findViewById<TextView>(R.id.price_text).text = Html.fromHtml("<font color='#7d7d80'>报名费用：</font><font color='#d50f09'>${money}元</font>")
            } else {
                money = "免费"
                findViewById<TextView>(R.id.price_text).text = Html.fromHtml("<font color='#7d7d80'>报名费用：</font><font color='#d50f09'>${money}</font>")
            }
            // labelList holds a JSON array inside a string and is decoded with Gson. When Gson
            // returns null or an empty array, tagLayout keeps its visibility from the layout.
            val listT = object : TypeToken<Array<String>>() {}.type
            val labelList: Array<String>? = Gson().fromJson(obj.getString("labelList"), listT)
            if (labelList != null) {
                if (labelList.isNotEmpty()) {
                    findViewById<LinearLayout>(R.id.tagLayout).visibility = View.VISIBLE
                    // Clears the tags before adding new ones, so calling setData again does not
                    // duplicate them.
                    findViewById<LinearLayout>(R.id.tagLayout).removeAllViews()
                    labelList.forEach {
                        val tagParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // These margins and the 10f text size are raw values; the margins are in
                        // pixels and are not converted from dp.
                        tagParams.setMargins(10, 0, 10, 0)
                        val tv = TextView(mActivity)
                        tv.text = it
                        tv.layoutParams = tagParams
                        tv.textSize = 10f
                        tv.background = resources.getDrawable(R.drawable.m_gray_radius3_line_style)
                        findViewById<LinearLayout>(R.id.tagLayout).addView(tv)
                    }
                }
            }

            // Reads off the main thread, and these values replace the image fields parsed above.
            // Publish stays disabled until they are set on the main thread, and img_jsonstr is
            // only ever set here.
            findViewById<TextView>(R.id.bar_submit).isEnabled = false
            Thread {
                // All three reads finish before runOnUiThread, so the fields are only written on
                // the main thread.
                val imgJson = getData("img_jsonstr").toString()
                val posterImg = getData("poster_img").toString()
                val coverImg = getData("cover_img").toString()
                runOnUiThread {
                    img_jsonstr = imgJson
                    poster_img = posterImg
                    cover_img = coverImg
                    findViewById<TextView>(R.id.bar_submit).isEnabled = true
                }
            }.start()
        } catch (e: JSONException) {
            e.printStackTrace()
            findViewById<TextView>(R.id.bar_submit).isEnabled = false
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()

            R.id.bar_submit -> {
                // Disabled at once so a second tap cannot send another request while this one is
                // pending; showError or setResultData turns it back on.
                findViewById<TextView>(R.id.bar_submit).isEnabled = false
                CustomProgressDialog.showLoading(this, "正在发布中。。。")
                // Every nullable field is forced with !!, so this relies on setData having
                // assigned them all and on the background thread having set img_jsonstr before the
                // button became enabled.
                mPresenter?.activeRelease(SPUtils.getUid(), poster_img, cover_img!!, theme!!, start_time!!, end_time!!,
                        address!!, city!!, money!!, activity_num!!, suit!!, label!!, html!!, img_jsonstr!!, type, activeID)
            }
        }
    }

    /**
     * Uses the same message as the manual call in click, so whichever of the two runs, the same
     * loading text appears.
     */
    override fun showLoading() {
        CustomProgressDialog.showLoading(this, "正在发布中。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Re-enables submit and closes the loading dialog, so the user can retry after an error
     * message.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        findViewById<TextView>(R.id.bar_submit).isEnabled = true
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun startRequest() {

    }

    /**
     * The preview only publishes, so the detail result is not used here.
     */
    override fun setDetailResultData(data: BaseResponse<ActiveDetailBean>) {

    }

    /**
     * Any successful response counts as success; the response body is not inspected.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        findViewById<TextView>(R.id.bar_submit).isEnabled = true
        if (type == "1") showDialog("发布成功")
        else showDialog("修改成功")
    }

    /**
     * Confirming dismisses the dialog, opens the activity manager route with hasActivity "1",
     * stores the "rfActivity" flag through saveData, and then closes the preview.
     */
    private fun showDialog(title: String) {
        DialogList.ShowSuccessDialog(this, title,
                "活动审核通过后即可在平台上获得曝光", "确定", object : DialogList.EnsureClickListener {
            override fun confirm(dialog: Dialog) {
                dialog.dismiss()
                mARouter.build("/com/MActivityManagerActivity")
                        .withString("hasActivity", "1")
                        .navigation()
                intent.putExtra("hasActivity", "1")
                saveData("rfActivity", "true")
                finish()
            }
        })
    }
}
