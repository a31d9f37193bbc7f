/*
 * Lets the user publish an external web link, with text and at least one tag, through
 * ReleaseDynamicPresenter. When the soft keyboard hides, the link text is checked against
 * Patterns.WEB_URL. If it matches, getUrlData fetches the page with Jsoup off the main thread and
 * sends the page title and first image to the main-thread handler, which fills the preview views
 * and sets isLink. Tags come back from the label selection screen through onActivityResult into
 * containerList, which the grid adapter also reads. The publish button needs a non-empty link,
 * isLink true and a non-empty containerList; on success setResultData posts a HomeRefreshEvent and
 * closes the screen.
 */
package com.xf.activity.ui.find

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.StrictMode
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.DynamicNumBean
import com.xf.activity.bean.UploadConfigBean
import com.xf.activity.bean.UploadCourseAuthBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.mvp.contract.ReleaseDynamicContract
import com.xf.activity.mvp.presenter.ReleaseDynamicPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.ActionTypeAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.NetworkUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.SoftKeyBoardListener
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.NoTouchGridView
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.URL
import org.greenrobot.eventbus.EventBus
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class FReleaseLinkActivity : BaseActivity<ReleaseDynamicPresenter>(), ReleaseDynamicContract.View {
    /**
     * Reset to empty on each publish attempt, then rebuilt from containerList.
     */
    private var tag: String? = null
    /**
     * Shared by reference with mActionTypeAdapter and replaced in onActivityResult, so the grid
     * must be notified after each change.
     */
    private val containerList = ArrayList<String>()
    //是否是链接
    private var isLink: Boolean? = true
    //链接的标题
    private var link_title: String?
    //链接的图片
    private var link_img: String?
    private var mActionTypeAdapter: ActionTypeAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.find_activity_release_link
    }

    /**
     * Runs at construction, so the presenter is attached before any view callback, and link_img
     * and link_title start as empty strings rather than null.
     */
    init {
        mPresenter = ReleaseDynamicPresenter()
        mPresenter?.attachView(this)
        link_img = ""
        link_title = ""
    }

    //处理链接解析结果：0 为解析失败，1 为解析成功
    internal var handler: Handler = object : Handler() {
        //重写父类handleMessage()方法用于对消息进行操作
        override fun handleMessage(msg: Message) {
            // what 0 marks a failed check or fetch and 1 a parsed page with "title" and "img" in
            // its data bundle; both come from getUrlData, and 0 also follows a failed parse.
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    isLink = false
                    ToastUtils.showCustomToast("URL 非法，请输入有效的URL链接")
                }
                1 -> {
                    isLink = true
                    val bundle = msg.data
                    bundle.run {
                        link_title = this.getString("title")
                        link_img = this.getString("img")
                        val url = link_img
                        // getString gives null when the key is absent, so the cover is only loaded
                        // when an image value was put in the bundle.
                        if (url != null) {
                            GlideHelper.load(MyApplication.context, url, findViewById<ImageView>(R.id.cover_img), GlideHelper.TYPE_1_TO_1)
                        }
                        val content_title: TextView = findViewById(R.id.name_text)
                        content_title.setText(link_title)
                    }
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    override fun initUI() {
        // permitAll lifts the main-thread network check. getUrlData's Jsoup fetch runs inside
        // onNext, which observeOn puts on an io thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
        }

        val bar_title: TextView = findViewById(R.id.bar_title)
        bar_title.text = "外部链接"
        val bar_submit: TextView = findViewById(R.id.bar_submit)
        bar_submit.text = "发布"
        // 类型选择
        mActionTypeAdapter = ActionTypeAdapter(this, containerList)
        val view: NoTouchGridView = findViewById(R.id.gv_type)
        view.adapter = mActionTypeAdapter

        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {

            }

            // Parsing is only triggered here, when the keyboard closes. Network is checked first;
            // empty text is ignored and leaves isLink unchanged; text failing WEB_URL sets isLink
            // false.
            override fun keyBoardHide(height: Int) {
                if (NetworkUtil.isNetworkAvailable(mActivity!!)) {
                    val link_edit: EditText = findViewById(R.id.link_edit)
                    if (!TextUtils.isEmpty(link_edit.text.toString())) {
                        val isUrl = Patterns.WEB_URL.matcher(findViewById<EditText>(R.id.link_edit).text.toString()).matches()
                        if (isUrl) {
                            getUrlData()
                        } else {
                            isLink = false
                            ToastUtils.showCustomToast("URL 非法，请输入有效的URL链接")
                        }
                    }
                } else {
                    ToastUtils.showCustomToast("当前网络不可用，请检查网络")
                }
            }
        })


    }

    override fun startRequest() {


    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            // Sends the current tags to the selection screen with request code 1001; its reply is
            // handled in onActivityResult.
            R.id.rl_question_type -> getMARouter().build("/com/FLabelSelectionActivity")
                    .withStringArrayList("types", containerList).navigation(this, 1001)
            R.id.bar_submit -> {
                tag = ""
                val content: EditText = findViewById(R.id.content_edit)
                val content_string = content.text.toString()
                val link_edit: EditText = findViewById(R.id.link_edit)
                val link_string = link_edit.text.toString()
                LogUtil.d("Acheng", link_string)
                if (TextUtils.isEmpty(link_string)) {
                    ToastUtils.showCustomToast("请输入有效的URL链接")
                    return
                }
                // isLink is declared nullable but is only ever assigned true or false, so the !!
                // holds; it starts true and only becomes false after a failed check.
                when (isLink!!) {
                    false -> {
                        ToastUtils.showCustomToast("URL 非法，请输入有效的URL链接")
                        return
                    }
                    true -> {

                    }
                }
                when {
                    // At least one tag is required before publishing.
                    containerList.size <= 0 -> {
                        ToastUtils.showCustomToast("请选择标签")
                        return
                    }
                    else -> {
                        tag = UtilHelper.dataToString(containerList)
                    }
                }
                // The loading dialog stays up until showError or dismissLoading stops it.
                CustomProgressDialog.showLoading(this, "正在发布。。。")
                // link_title and link_img hold the values from the last successful parse, or the
                // initial empty strings if none has succeeded yet.
                mPresenter?.releaseDynamic(SPUtils.uid, "", tag.toString(), content_string.toString(), "", "", "",
                        link_string.toString(), link_title.toString(), link_img.toString())
            }
        }
    }

    /**
     * Success path: shows the server message, asks EventBus subscribers to refresh the home feed,
     * then closes.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        EventBus.getDefault().post(HomeRefreshEvent(true))
        finish()
    }

    /**
     * Required by ReleaseDynamicContract.View; this screen takes no action for it.
     */
    override fun setAuthenResultData(data: BaseResponse<UploadCourseAuthBean>) {

    }

    override fun setConfigResultData(data: BaseResponse<UploadConfigBean>) {

    }

    /**
     * Shows the error and closes the loading dialog opened in click.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showLoading() {

    }

    override fun setNumResultData(data: BaseResponse<DynamicNumBean>) {

    }

    // 解析输入链接的标题和首张图片
    private fun getUrlData() {
        // The emitted 1 is only a trigger. onNext runs on an io thread after observeOn, and the
        // handler brings the result back to the main thread.
        val link_text = findViewById<EditText>(R.id.link_edit).text.toString()
        Observable.create(ObservableOnSubscribe<Int> { e -> e.onNext(1) }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : Observer<Int> {
            var mDisposable: Disposable? = null
            // 传递过来的数字
            override fun onNext(value: Int) {
                val doc: Document
                try {
                    var link_image: String = ""
                    val link_url: EditText = findViewById(R.id.link_edit)
                    // trim drops every leading or trailing char with a code at or below space,
                    // which covers control characters as well as blanks.
                    val url = link_text.trim { it <= ' ' }
                    // Fetches and parses the page with a 5000 ms timeout; a timeout, HTTP error or
                    // malformed URL throws IOException and goes to the catch below.
                    doc = Jsoup.parse(URL(url), 5000)
                    // text() of the title elements; it is empty when the head has no title tag.
                    val link_title = doc.head().getElementsByTag("title").text()
                    val elements = doc.getElementsByTag("img")
                    if (elements.size > 0) {
                        link_image = elements.get(0).attr("abs:src")
                    }
                    for (i in 0..(elements.size - 1)) {
                        LogUtil.d("Acheng", "图片大小：" + elements.get(i))
                    }
                    val message = Message.obtain()
                    message.what = 1
                    val bundle = Bundle()
                    bundle.run {
                        putString("title", link_title)
                        putString("img", link_image)
                    }
                    message.data = bundle
                    // The handler was created on the main thread, so the views are updated there,
                    // not on this io thread.
                    handler.sendMessage(message)
                } catch (e: IOException) {
                    e.printStackTrace()
                    val message = Message.obtain()
                    message.what = 0
                    handler.sendMessage(message)
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                mDisposable = d
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed reply leaves the current tags untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1001 -> {
                // The list is cleared first; an OK reply with no "types" extra then throws
                // NullPointerException from the elvis branch.
                containerList.clear()
                val list: java.util.ArrayList<String>? = data?.getStringArrayListExtra("types")
                containerList.addAll(data?.getStringArrayListExtra("types")
                        ?: throw NullPointerException())
                mActionTypeAdapter?.notifyDataSetChanged()
                // The tv_position hint is shown only while no tag is selected.
                if (containerList.size > 0) {
                    findViewById<TextView>(R.id.tv_position).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_position).visibility = View.VISIBLE
                }
            }
        }
    }
}
