/*
 * Runs a course or activity search screen. The presenter loads hot tags and search history, first
 * through startRequest and again in onStart whenever the stored "refSearch" flag is "true".
 * setResultData builds two tag flows whose taps, like the keyboard search key and the search
 * button, feed startSearch. startSearch and imSendCourseSearch put a result fragment into
 * fl_search_result and hide the status view, and emptying the edit text brings the status view
 * back. The activity registers with EventBus in initUI and unregisters in onDestroy, and it closes
 * when a FinishActivityEvent names this class.
 */
package com.xf.activity.ui.main

import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CourseSearchBean
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.mvp.contract.CourseSearchContract
import com.xf.activity.mvp.presenter.CourseSearchPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.active.fragment.ActiveListFragment
import com.xf.activity.ui.main.fragment.CourseSearchResultFragment
import com.xf.activity.util.NetworkUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.DialogList
import com.xf.activity.view.PowerfulEditText
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
    课程搜索
 */
class CourseSearchActivity : BaseActivity<CourseSearchPresenter>(), CourseSearchContract.View {
    /**
     * setResultData replaces this list with the server's list, and the hot-tag adapter wraps that
     * same object.
     */
    private var mSearchData = kotlin.collections.arrayListOf<CourseSearchBean.Search>()
    /**
     * The record adapter wraps this same list object, so clearing it in place empties the shown
     * history.
     */
    private var mSearchHisData = kotlin.collections.arrayListOf<CourseSearchBean.HisData>()
    /**
     * Both adapters are rebuilt on every setResultData call.
     */
    private var tagAdapter: TagAdapter<*>? = null
    private var recordTagAdapter: TagAdapter<*>? = null

    /**
     * These are plain public fields so the Autowired injector can assign them directly from intent
     * extras.
     */
    @JvmField
    var type = COURSE_TYPE   //默认是课程搜索视界

    @JvmField
    var defaultContent = ""//默认的搜索内容，优先于正常显示

    @JvmField
    var imGroupId =""

    /**
     * The presenter is attached at construction, before any lifecycle callback, so startRequest
     * and onStart can use mPresenter.
     */
    init {
        mPresenter = CourseSearchPresenter()
        mPresenter?.attachView(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.main_activity_course_search
    }

    /**
     * Runs on the main thread, and only an event whose className equals this class's simple name
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishActivityEvent(it: FinishActivityEvent) {
        if (it.className == javaClass.simpleName) {
            if (findViewById<PowerfulEditText>(R.id.search_edit) != null) {
                closeKeyBord(findViewById<PowerfulEditText>(R.id.search_edit), mActivity!!)
            }

            finish()
        }
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        ShapeUtils.setShapeCorner2Color(findViewById<PowerfulEditText>(R.id.search_edit), R.color.c_f2efef, UtilHelper.dip2pxBackFloat(mActivity, 18f))
        // With COURSE_TYPE and a non-blank defaultContent, that text becomes the hint and the
        // button reads "search" at once. ACTIVE_TYPE changes the labels, and any other value, such
        // as IM_SEND_COURSE_TYPE (3), keeps the layout's texts.
        when (type) {
            COURSE_TYPE -> {
                if (!defaultContent.isNullOrBlank()){
                    findViewById<PowerfulEditText>(R.id.search_edit).setHint(defaultContent)
                    findViewById<TextView>(R.id.search_button).setTextColor(mActivity!!.resources.getColor(R.color.c_33))
                    findViewById<TextView>(R.id.search_button).setText(R.string.search)
                }
            }
            ACTIVE_TYPE -> {
                findViewById<TextView>(R.id.tv_hot_search).setText(R.string.hot_tag_search)
                findViewById<PowerfulEditText>(R.id.search_edit).setHint(R.string.search_active)
            }
        }
        findViewById<PowerfulEditText>(R.id.search_edit).addTextListener(object : PowerfulEditText.TextListener {
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // A non-empty field turns the button into "search". An empty field turns it into
                // the cancel label and shows the status view again in place of the results. click
                // reads this label later.
                if (!s.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.search_button).setTextColor(mActivity!!.resources.getColor(R.color.c_33))
                    findViewById<TextView>(R.id.search_button).text = mActivity!!.getString(R.string.search)
                } else {
                    findViewById<TextView>(R.id.search_button).setTextColor(mActivity!!.resources.getColor(R.color.c_bd))
                    findViewById<TextView>(R.id.search_button).text = mActivity!!.getString(R.string.f_cancel)
                    findViewById<MultipleStatusView>(R.id.multipleStatusView).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.fl_search_result).visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        })

        // Only the IME search action is consumed. Other editor actions return false and keep their
        // default handling.
        findViewById<PowerfulEditText>(R.id.search_edit).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch(findViewById<PowerfulEditText>(R.id.search_edit).text.toString())
                true
            } else {
                false
            }
        }
        // With an IM group id, course results load at once for an empty keyword, and the keyboard
        // is not opened.
        if (!imGroupId.isNullOrBlank()){
            imSendCourseSearch()
        }else{
            findViewById<PowerfulEditText>(R.id.search_edit).requestFocus()
            openKeyBord(findViewById<PowerfulEditText>(R.id.search_edit), mActivity!!)
        }

    }

    /**
     * type picks the presenter call: ACTIVE_TYPE loads activity tags, and every other value loads
     * course tags.
     */
    override fun startRequest() {
        if (type == ACTIVE_TYPE) {
            mPresenter?.getActiveSearch(SPUtils.getUid())
        } else {
            mPresenter?.getCourseSearch(SPUtils.getUid())

        }

    }

    override fun onStart() {
        super.onStart()
        // The reload runs when the stored "refSearch" value is "true". Writing "false" afterwards
        // makes later starts skip it until the value is set again.
        if (getData("refSearch") == "true") {
            if (type == ACTIVE_TYPE) {
                mPresenter?.getActiveSearch(SPUtils.getUid())
            } else {
                mPresenter?.getCourseSearch(SPUtils.getUid())

            }
            saveData("refSearch", "false")
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                closeKeyBord(findViewById<PowerfulEditText>(R.id.search_edit),this)
                finish()
            }

            R.id.tv_clear_record -> {
                clear()
            }
            R.id.search_button -> {
                // A cancel label means the field was empty at the last text change, so the button
                // closes the screen instead of searching.
                if (findViewById<TextView>(R.id.search_button).text == mActivity!!.getString(R.string.f_cancel)) {
                    finish()
                } else {
                    startSearch(findViewById<PowerfulEditText>(R.id.search_edit).text.toString())
                }
            }
        }
    }

    private fun startSearch(keyWord: String) {
        var keyWord = keyWord
        // Non-blank and fully empty keywords pass. Only whitespace-only input, such as "  ", gets
        // the toast here.
        if (keyWord.isNotBlank() || keyWord.isEmpty()) {
            //搜索
        } else {
            ToastUtils.showCustomToast("请输入搜索内容")
            return
        }
        // An empty keyword in COURSE_TYPE falls back to the field's hint, which is defaultContent
        // when one was given, and copies it into the field. In ACTIVE_TYPE it stays empty, so the
        // blank check below shows the toast.
        if (TextUtils.isEmpty(keyWord)) {
            if (type == COURSE_TYPE) {
                keyWord = findViewById<PowerfulEditText>(R.id.search_edit).hint.toString()
                findViewById<PowerfulEditText>(R.id.search_edit).setText(keyWord)
                findViewById<PowerfulEditText>(R.id.search_edit).setSelection(keyWord.length)
            }
            if (!keyWord.isNotBlank()) {
                ToastUtils.showCustomToast("请输入搜索内容")
                return
            }
        }

        // The fragment is swapped in only when the network check passes. Otherwise only a toast is
        // shown and the current view stays.
        if (NetworkUtil.isNetworkAvailable(mActivity!!)) {
            // replace drops the previous result fragment, so each search shows only the newest
            // results.
            val beginTransaction = supportFragmentManager.beginTransaction()
            if (type == ACTIVE_TYPE) {
                //搜索活动
                beginTransaction.replace(R.id.fl_search_result, ActiveListFragment.getInstance(keyWord, ActiveListFragment.FROM_SEARCH))
            } else {
                //搜索课程
                beginTransaction.replace(R.id.fl_search_result, CourseSearchResultFragment.getInstance(keyWord,imGroupId))
            }

            beginTransaction.commit()
            // The result container and the status view swap visibility, and the text listener
            // reverses this when the field is emptied.
            findViewById<FrameLayout>(R.id.fl_search_result).visibility = View.VISIBLE
            findViewById<MultipleStatusView>(R.id.multipleStatusView).visibility = View.GONE
            findViewById<PowerfulEditText>(R.id.search_edit).setSelection(keyWord.length)
            closeKeyBord(findViewById<PowerfulEditText>(R.id.search_edit), mActivity!!)
        } else {
            ToastUtils.showCustomToast(mActivity!!.getString(R.string.net_error))
        }
    }

    /**
     * Does the same as the course branch of startSearch, but with an empty keyword plus imGroupId,
     * and it leaves the field's text untouched.
     */
    private fun imSendCourseSearch() {
        if (NetworkUtil.isNetworkAvailable(mActivity!!)) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            //搜索课程
            beginTransaction.replace(R.id.fl_search_result, CourseSearchResultFragment.getInstance("",imGroupId))
            beginTransaction.commit()
            findViewById<FrameLayout>(R.id.fl_search_result).visibility = View.VISIBLE
            findViewById<MultipleStatusView>(R.id.multipleStatusView).visibility = View.GONE
            closeKeyBord(findViewById<PowerfulEditText>(R.id.search_edit), mActivity!!)
        } else {
            ToastUtils.showCustomToast(mActivity!!.getString(R.string.net_error))
        }
    }

    /**
     * The full-screen loading state is shown only when isRefresh() is true.
     */
    override fun showLoading() {
        if (isRefresh()) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    /**
     * A NETWORK_ERROR code shows the no-network state, and every other code shows the generic
     * error state, after the toast.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        when (errorCode) {
            ErrorStatus.NETWORK_ERROR -> findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
            else -> findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    /**
     * The !! operators throw if the response lacks search or hisData.
     */
    override fun setResultData(data: BaseResponse<CourseSearchBean>) {
        mSearchData = data.data.search!!
        mSearchHisData = data.data.hisData!!
        setHotTagData(mSearchData)
        setRecordTagData(mSearchHisData)
    }

    /**
     * The history is cleared in place so recordTagAdapter, which holds the same list, redraws with
     * no tags. The clear_record icon's visibility is not changed here.
     */
    override fun setClearResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        mSearchHisData.clear()
        recordTagAdapter?.notifyDataChanged()
    }

    /**
     * On confirm, the clear request matching type goes to the presenter, whose result comes back
     * through setClearResultData.
     */
    private fun clear(){
        DialogList.CallPhone(this, "是否清除搜索记录？", "取消", "清除", object :
                DialogList.DialogClickListener {
            override fun confirm(dialog: Dialog?) {
                if (type == ACTIVE_TYPE) {
                    mPresenter?.clearActiveSearchRecord(SPUtils.getUid())

                } else {
                    mPresenter?.clearSearch(SPUtils.getUid())
                }
            }

            override fun cancel(dialog: Dialog?) {
                dialog?.dismiss()
            }

        })
    }

    /**
     * TYPE and DEFAULTCONTENT equal the extra keys that the injector reads.
     */
    companion object {
        const val COURSE_TYPE = 1
        const val ACTIVE_TYPE = 2
        const val IM_SEND_COURSE_TYPE = 3
        const val TYPE = "type"
        const val DEFAULTCONTENT = "defaultContent"
    }

    /**
     * Each tag is a TextView with a 4dp rounded background. A tap copies the tag's name into the
     * field and searches it, and the !! throws on a null name.
     */
    private fun setHotTagData(tagData: ArrayList<CourseSearchBean.Search>) {
        tagAdapter = object : TagAdapter<CourseSearchBean.Search>(tagData) {
            override fun getView(parent: FlowLayout, position: Int, t: CourseSearchBean.Search): View {
                val view = View.inflate(mActivity, R.layout.active_hot_city_item, null) as TextView
                view.text = t.name
                ShapeUtils.setShapeCorner2Color(view, R.color.c_f2efef, UtilHelper.dip2pxBackFloat(mActivity, 4f))
                return view
            }
        }
        findViewById<TagFlowLayout>(R.id.hot_flow)?.adapter = tagAdapter
        // The listener indexes the tagData list captured by this call, and setResultData replaces
        // the listener on the next load.
        findViewById<TagFlowLayout>(R.id.hot_flow)?.setOnTagClickListener { view, position, parent ->
            findViewById<PowerfulEditText>(R.id.search_edit).setText(tagData[position].name!!)
            startSearch(tagData[position].name!!)
            true
        }
    }

    private fun setRecordTagData(tagData: ArrayList<CourseSearchBean.HisData>) {
        // The clear icon is only ever shown here, when history exists, and is never hidden.
        if (tagData.isNotEmpty())
            findViewById<ImageView>(R.id.clear_record).visibility = View.VISIBLE
        recordTagAdapter = object : TagAdapter<CourseSearchBean.HisData>(tagData) {
            override fun getView(parent: FlowLayout, position: Int, t: CourseSearchBean.HisData): View {
                val view = View.inflate(mActivity, R.layout.active_hot_city_item, null) as TextView
                view.text = t.searchKey
                ShapeUtils.setShapeCorner2Color(view, R.color.c_f2efef, UtilHelper.dip2pxBackFloat(mActivity, 4f))
                return view
            }
        }
        findViewById<TagFlowLayout>(R.id.record_flow)?.adapter = recordTagAdapter
        findViewById<TagFlowLayout>(R.id.record_flow)?.setOnTagClickListener { view, position, parent ->
            findViewById<PowerfulEditText>(R.id.search_edit).setText(tagData[position].searchKey!!)
            startSearch(tagData[position].searchKey!!)
            true
        }
    }

    /**
     * The back key hides the keyboard, then the base class does its normal back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                closeKeyBord(findViewById<PowerfulEditText>(R.id.search_edit),this)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering matches the register call in initUI, so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
