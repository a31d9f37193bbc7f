/*
 * Abstract base fragment that gives screens lazy loading, paged refresh and load-more, permission
 * handling, share callbacks and title-bar helpers. It loads data only once, and only when both the
 * view exists and the fragment is visible to the user. onViewCreated fixes the call order: read
 * uid and login state, set mARouter, initUI, maybe lazyLoad, initListener, then attach the retry
 * listeners. Refresh and load-more share the page counter, which they pass to getPagedData.
 * EasyPermissions results are reduced to onPermissionResult, and share outcomes reach the optional
 * ShareCallBackListener.
 */
package com.xf.activity.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.util.NetworkUtil
import com.classic.common.MultipleStatusView
import com.lzx.starrysky.provider.SongInfo
import com.lzx.starrysky.utils.TimerTaskManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xf.activity.R
import com.xf.activity.iface.ShareCallBackListener
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.StatusUtilHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.MultipleStatusCLView

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * T is the presenter type; onDestroy calls detachView on it, so subclasses only need to assign
 * mPresenter.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseNewFragment<T : BasePresenter<*>> : Fragment(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks,View.OnClickListener{


    /**
     * Nothing here assigns this; it stays null unless a subclass sets it, and the safe call in
     * onDestroy tolerates that.
     */
    var mPresenter: T? = null

    protected var mActivity: Activity? = null

    /**
     * 登录状态
     */
    protected var isLogin = false

    /**
     * 视图是否已创建完毕
     */
    private var isViewPrepare: Boolean = false

    /**
     * 数据是否已经加载过了 防止重复加载数据
     */
    private var hasLoadData: Boolean = false

    /**
     * header
     */
    open var header: View? = null
    /**
     * footer
     */
    open var footer: View? = null

    /**
     * 刷新控件
     */
    private var refLayout: RefreshLayout? = null

    protected var mLayoutStatusView: MultipleStatusView? = null

    protected var mLayoutStatusCLView: MultipleStatusCLView? = null

    /**
     * 是否刷新过
     */
    protected var refleshed: Boolean = false
    /**
     * Set through setShareCallBack and called only from umShareListener.onResult, so failed or
     * cancelled shares never reach it.
     */
    private var shareCallBack: ShareCallBackListener? = null

    var shareDialog: ShareDialog? = null
    /**
     * Starts at 1. onRefresh resets it to 1 and onLoadMore raises it before calling getPagedData.
     */
    open var page: Int = 1
    /**
     * Only onRefresh writes this here, setting it to false.
     */
    protected var isRefresh = true
    /**
     * Holds "" when no uid is stored, because getData falls back to an empty default.
     */
    open var uid: String = ""
    lateinit var mARouter: ARouter

    open var finalMusicData = ArrayList<SongInfo>()

    private var isNeedAlwaysDeniedDialog = true//开关控制是否弹出系统中关闭权限

    open var mTimerTask: TimerTaskManager? = null

    open var requestCode = 101
    // Java-style accessors that Kotlin callers use; @JvmName keeps them apart from the property accessors
    @JvmName("ktGetMARouter") fun getMARouter() = mARouter
    @JvmName("ktGetMActivity") protected fun getMActivity() = mActivity
    @JvmName("ktGetPage") fun getPage() = page
    @JvmName("ktSetPage") fun setPage(value: Int) { page = value }
    @JvmName("ktGetHeader") fun getHeader() = header
    @JvmName("ktSetHeader") fun setHeader(value: View?) { header = value }
    @JvmName("ktGetFinalMusicData") fun getFinalMusicData() = finalMusicData
    // support Fragment 28 has no requireView(); callers use it as the later Fragment API has it
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast throws if the context is null or is not an Activity.
        mActivity = context as Activity

    }

    /**
     * Inflating with a null parent means the root element's layout_* attributes from the XML are
     * not applied; activity!! throws if the fragment is detached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mActivity = activity!!
        return inflater.inflate(getLayoutId(), null)
    }

    /**
     * 获取layoutId
     */
    abstract fun getLayoutId(): Int
    /**
     * This hint can arrive before the view exists; the load is then skipped and onViewCreated
     * tries again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared()
        }
    }

    /**
     * initUI runs before lazyLoad and initListener, so views it binds, including
     * mLayoutStatusView, exist when data loads and when the retry listeners are attached below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewPrepare = true
        mActivity = activity!!
        uid = getData("uid")
        isLogin = SPUtils.getLogin("login")
        ARouter.getInstance().inject(this)
        // mARouter is lateinit and assigned here, before initUI and lazyLoad may read it.
        mARouter = ARouter.getInstance()
        initUI()
        LogUtil.d("Acheng", "isLogin:$isLogin")
        LogUtil.d("Acheng", "uid:$uid")
        lazyLoadDataIfPrepared()
        initListener()
        //点击重新加载数据
        mLayoutStatusView?.setOnClickListener(mRetryClickListener)

        mLayoutStatusCLView?.setOnClickListener(mCLRetryClickListener)

    }

    /**
     * Example: in a pager, a hidden page gets its view first (hint false, no load). When it
     * becomes visible, lazyLoad runs and hasLoadData turns true, so later visibility changes do
     * not reload. Neither flag is reset here, so this happens once per fragment instance.
     */
    private fun lazyLoadDataIfPrepared() {
        if (userVisibleHint && isViewPrepare && !hasLoadData) {
            lazyLoad()
            hasLoadData = true
        }
    }

    abstract fun initUI()

    abstract fun initListener()

    /**
     * 懒加载显示数据
     */
    abstract fun lazyLoad()

    /**
     * 加载结束
     */
     fun loadFinish(top: Boolean = true,isCanLoadMore: Boolean=false) {
        // The "all loaded" toast appears only when isCanLoadMore is false, which is the default,
        // so a bare loadFinish() shows it.
        if (!isCanLoadMore) {
            ToastUtils.showCustomToast("已经全部加载完成")
        }
    }

    /**
     * Re-reads the stored values each time the fragment starts, so a change made on another screen
     * is picked up before the user acts.
     */
    override fun onStart() {
        super.onStart()
        uid = getData("uid")
        isLogin = SPUtils.getLogin("login")
    }

    fun saveData(key: String, value: Any) {
        SPUtils.put(key, value)
    }

    /**
     * A missing key yields ""; any stored value is turned into a string.
     */
    fun getData(key: String): String {
        return SPUtils.get(key, "").toString()
    }

    // 状态为 2 时不重新加载
    open val mRetryClickListener = object : View.OnClickListener {
        // Refreshes uid and login state before reloading, so a retry after logging in uses the new
        // values; a status value of 2 suppresses the reload.
        override fun onClick(view: View) {
            uid = getData("uid")
            isLogin = SPUtils.getLogin("login")
            if (mLayoutStatusView?.getViewStatus() != 2){
                lazyLoad()
            }
        }
    }

    // 状态为 2 或 0 时不重新加载
    open val mCLRetryClickListener = object : View.OnClickListener {
        // Same as the other retry listener, but this one skips the reload when the status is 0 or
        // 2.
        override fun onClick(view: View) {
            uid = getData("uid")
            isLogin = SPUtils.getLogin("login")
            if (mLayoutStatusCLView?.getViewStatus() != 2 && mLayoutStatusCLView?.getViewStatus() != 0){

                lazyLoad()}
        }
    }

    /**
     * EasyPermissions reads the result and calls back into the onPermissions and onRationale
     * methods below on this fragment.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * @param isPermission 授予权限
     */
    open fun onPermissionResult(isPermission: Boolean) {

    }

    /**
     * When some permissions are granted and others denied, onPermissionResult may be called with
     * true and then with false for one request.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        LogUtil.i("onPermissionsF", "onPermissionsGranted")
        onPermissionResult(true)
    }

    override fun onRationaleAccepted(requestCode: Int) {

    }

    override fun onRationaleDenied(requestCode: Int) {
        LogUtil.i("onPermissionsF", "onRationaleDenied")
        onPermissionResult(false)
    }

    /**
     * Only five permissions have labels; any other permission adds nothing, and if none match, no
     * toast or dialog appears. Example: CAMERA and RECORD_AUDIO build "相机权限、录音权限、".
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        onPermissionResult(false)
        val buffer = StringBuffer()
        perms.forEach {
            when (it) {
                Manifest.permission.ACCESS_COARSE_LOCATION -> buffer.append("定位权限、")
                Manifest.permission.CALL_PHONE -> buffer.append("拨打电话权限、")
                Manifest.permission.CAMERA -> buffer.append("相机权限、")
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> buffer.append("读写权限、")
                Manifest.permission.RECORD_AUDIO -> buffer.append("录音权限、")
            }
        }
        if (!buffer.isBlank()) {
            // Drops the trailing separator, giving "相机权限、录音权限" in that example.
            val s = buffer.substring(0, buffer.toString().length - 1)
            // The settings dialog appears only if the switch is on and at least one permission was
            // denied with "don't ask again".
            if (isNeedAlwaysDeniedDialog && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                Toast.makeText(activity, "已拒绝权限$s" + "并不再询问", Toast.LENGTH_SHORT).show()
                AppSettingsDialog.Builder(this)
                    .setTitle("永久禁止权限访问")
                    .setRationale("此功能需要" + s + "，否则无法正常使用，是否打开设置")
                    .setPositiveButton("好")
                    .setNegativeButton("不行")
                    .build().show()
            }
        }

    }

    /**
     * Asks for the keyboard twice: a direct show request for the view, then a forced toggle.
     */
    fun openKeyBord(mEditText: View, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN)
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    /**
     * The parameter is nullable, but a null context makes the cast throw, so callers must pass
     * one.
     */
    fun closeKeyBord(mEditText: View, mContext: Context?) {
        val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }


    /**
     * 设置刷新类型
     *
     * @param refreshLayout
     */
    protected var refreshLayout: RefreshLayout?
        @JvmName("ktGetRefreshLayout") get() = refLayout
        /**
         * Assigning null throws because of !!; a non-null value goes through setRefreshLayout and
         * so also registers the refresh listener.
         */
        @JvmName("ktSetRefreshLayout") set(value) = setRefreshLayout(value!!)

    /**
     * Registers only pull-to-refresh. Load-more needs seLoadMoreLayout, and both store into the
     * same refLayout, so the last call decides which layout finishRefresh and finishLoadMore act
     * on.
     */
    protected fun setRefreshLayout(refreshLayout: RefreshLayout) {
        this.refLayout = refreshLayout
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
               this@BaseNewFragment.onRefresh()
            }
        })
    }

    /**
     * 设置加载更多
     *
     * @param refreshLayout
     */
    protected fun seLoadMoreLayout(refreshLayout: RefreshLayout) {
        this.refLayout = refreshLayout
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@BaseNewFragment.onLoadMore()
            }
        })
    }

    /**
     * Worked trace: page 3 after two load-mores, then a refresh sets refleshed and fetches page 1.
     * The next load-more with network adds 1 and the refleshed branch adds another, so it fetches
     * page 3. Without network, only the refleshed step can raise page.
     */
    protected fun onLoadMore() {
        if (NetworkUtil.checkConnection(mActivity)) {
            page++
        }

        if (refleshed) {
            refleshed = false
            page++
        }

        // Closes the footer after 1000 ms whatever getPagedData later returns.
        refLayout?.finishLoadMore(1000)
        getPagedData(page)
    }


    /**
     * refleshed is set only when leaving a page above 1, so a refresh while on page 1 does not
     * make the next load-more skip a page.
     */
    protected fun onRefresh() {
        if (page > 1) {
            refleshed = true
        }
        page = 1
        isRefresh = false
        refLayout?.finishRefresh(1000)
        getPagedData(page)
    }

    /**
     * Does nothing by default; subclasses override it to fetch the given page.
     */
    protected open fun getPagedData(page: Int) {

    }


    /**
     * 生命周期结束绑定
     */
    override fun onDestroy() {
        // Frees the share SDK's hold on the activity and detaches the presenter; mActivity must
        // still be non-null here.
        super.onDestroy()
        UMShareAPI.get(mActivity).release()
        mPresenter?.detachView()
    }

    /**
     * On success it toasts, reports the share with uid and the stored "did", then notifies the
     * registered callback; error and cancel only toast.
     */
    var umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
        }

        override fun onResult(platform: SHARE_MEDIA) {
            ToastUtils.showCustomToast("分享成功")
            LogUtil.d("Acheng", "dd:" + getData("did"))
            UtilHelper.shareNum(uid, getData("did"))
            shareCallBack?.shareSuccess()
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            ToastUtils.showCustomToast("分享失败")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            ToastUtils.showCustomToast("分享取消")
        }
    }

    fun setShareCallBack(callBack: ShareCallBackListener) {
        this.shareCallBack = callBack
    }

    /**
     * Passes activity results on to the share SDK so share flows started from this fragment can
     * complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data)
    }

    fun setNeedAlwaysDeniedDialog(need: Boolean) {
        this.isNeedAlwaysDeniedDialog = need
    }

    /**
     * Depends on fixed view ids and needs the view to exist, so call it from initUI. That also
     * sets mLayoutStatusView before onViewCreated attaches the retry listener. Only refresh is
     * wired here, not load-more.
     */
    fun initDefaultRefreshLayout() {
        val mRefLayout = view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        mRefLayout?.let {
            setRefreshLayout(it)
            val mRecyclerView = view?.findViewById<RecyclerView>(R.id.common_recycler)
            mRecyclerView?.layoutManager = LinearLayoutManager(mActivity)
        }
        val statusView = view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)
        statusView?.let {
            mLayoutStatusView = it
        }
    }
    /**
     * statusColor and darkMode affect only the status bar; the toolbar is always painted
     * m_red_one, and the back button finishes the host activity.
     */
    fun initDefaultTitle(title: String,statusColor: Int = R.color.m_red_one,darkMode: Boolean = false) {
        view?.findViewById<View>(R.id.status_bar_view)?.let {
            UtilHelper.setStatusBarHeight(it, mActivity)
        }
        StatusUtilHelper.setStatusBarColor(mActivity!!,statusColor)
        StatusUtilHelper.setLightStatusBar(mActivity!!,darkMode)
        view?.findViewById<Toolbar>(R.id.action_bar)?.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        view?.findViewById<TextView>(R.id.bar_title)?.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        view?.findViewById<TextView>(R.id.bar_title)?.text = title
        view?.findViewById<ImageView>(R.id.back_button)?.setImageResource(R.mipmap.icon_left_white)
        view?.findViewById<ImageView>(R.id.back_button)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mActivity!!.finish()
            }
        })
    }

}
