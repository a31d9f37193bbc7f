/*
 * Base class for the app's list screens, built on the support Fragment API, with one-time lazy
 * loading, pull-to-refresh paging, runtime permissions, sharing callbacks and a common title bar.
 * onViewCreated fixes the order: it reads the login state from shared preferences, fills the
 * router, calls the subclass's initUI, may trigger lazyLoad, then calls initListener and attaches
 * the retry listeners. Paging state (page, isRefresh, refLayout) is shared between the refresh
 * listener, onLoadMore, onRefresh and the overridable getPagedData. Permission results pass
 * through EasyPermissions into the callbacks here, and each of them ends in onPermissionResult.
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

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.util.NetworkUtil
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.lzx.starrysky.provider.SongInfo
import com.lzx.starrysky.utils.TimerTaskManager
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xf.activity.R
import com.xf.activity.iface.ShareCallBackListener
import com.xf.activity.util.DialogHelper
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
 * T bounds the presenter type; the class is its own permission, rationale and click callback, so
 * EasyPermissions and views can be handed this directly.
 */
abstract class BaseFragment<T : BasePresenter<*>> : Fragment(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, View.OnClickListener {

    protected var isLogin = false
    private var isViewPrepare = false// 标识fragment视图已经初始化完毕
    /**
     * Private and only ever set to true, so the lazy path calls lazyLoad at most once per
     * instance; the retry listeners call lazyLoad directly and bypass this flag.
     */
    private var hasLoadData = false//标识已加载完成，保证数据只加载一次
    var mActivity: Activity? = null
        protected set
    protected var mLayoutStatusView: MultipleStatusView? = null
    protected var mLayoutStatusCLView: MultipleStatusCLView? = null
    /**
     * Page index for getPagedData: onRefresh resets it to 1 and onLoadMore raises it by one when a
     * connection is present.
     */
    open var page = 1
    var mPresenter: T? = null
    /**
     * Starts true; onLoadMore and onRefresh both set it to false before calling getPagedData.
     */
    var isRefresh = true
    open var header: View? = null
    open var footer: View? = null
    lateinit var mARouter: ARouter
    /**
     * Refreshed from the "uid" preference, defaulting to an empty string, in onViewCreated,
     * onStart and both retry listeners.
     */
    open var uid = ""
    open var mTimerTask: TimerTaskManager? = null
    open var finalMusicData = ArrayList<SongInfo>()
    /**
     * When false, onPermissionsDenied never shows the settings dialog, even for permanently denied
     * permissions.
     */
    private var isNeedAlwaysDeniedDialog = true//是否需要拒绝并勾选不再提醒的权限框
    /**
     * 权限请求requestCode
     */
    open var requestCode = 101
    // Java-style accessors that Kotlin callers use; @JvmName keeps them apart from the property accessors
    @JvmName("ktGetMARouter") fun getMARouter() = mARouter
    @JvmName("ktGetMActivity") fun getMActivity() = mActivity
    @JvmName("ktSetMActivity") protected fun setMActivity(value: Activity?) { mActivity = value }
    @JvmName("ktGetMPresenter") fun getMPresenter() = mPresenter
    @JvmName("ktSetMPresenter") fun setMPresenter(value: T?) { mPresenter = value }
    @JvmName("ktSetMLayoutStatusView") protected fun setMLayoutStatusView(value: MultipleStatusView?) { mLayoutStatusView = value }
    @JvmName("ktGetPage") fun getPage() = page
    @JvmName("ktSetPage") fun setPage(value: Int) { page = value }
    @JvmName("ktGetHeader") fun getHeader() = header
    @JvmName("ktSetHeader") fun setHeader(value: View?) { header = value }
    @JvmName("ktIsRefresh") fun isRefresh() = isRefresh
    @JvmName("ktGetRequestCode") fun getRequestCode() = requestCode
    @JvmName("ktGetFinalMusicData") fun getFinalMusicData() = finalMusicData
    // support Fragment 28 has no requireView(); callers use it as the later Fragment API has it
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
    @JvmName("ktGetUid") fun getUid() = uid
    @JvmName("ktIsLogin") protected fun isLogin() = isLogin
    @JvmName("ktSetLogin") protected fun setLogin(value: Boolean) { isLogin = value }
    @JvmName("ktSetShareDialog") fun setShareDialog(value: ShareDialog?) { shareDialog = value }
    @JvmName("ktSetFinalMusicData") fun setFinalMusicData(value: ArrayList<SongInfo>) { finalMusicData = value }

    /**
     * Stays null until setRefreshLayout runs; loadFinish and getPagedData check it for null before
     * use.
     */
    private var refLayout: RefreshLayout? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Assumes the host context is an Activity; any other Context makes this cast throw.
        mActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // activity!! throws if the fragment is not attached when the view is created.
        mActivity = activity!!
        return inflater.inflate(getLayoutId(), null)
    }

    /**
     * 初始化视图
     */
    abstract fun initUI()

    /**
     * A pager can call this before the view exists; isViewPrepare is still false then, so the load
     * waits until onViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewPrepare = true

        mActivity = activity!!
        // Login state is read before initUI so subclasses see current values while they build
        // their views.
        uid = getData("uid")
        isLogin = SPUtils.getLogin("login")

        // Fills fields that ARouter's injection targets in this instance before initUI reads any
        // of them.
        ARouter.getInstance().inject(this)
        // mARouter is lateinit and assigned here, before initUI and lazyLoad may read it.
        mARouter = ARouter.getInstance()
        initUI()
        LogUtil.d("Acheng", "isLogin:" + isLogin)
        LogUtil.d("Acheng", "uid:" + uid)

        // Runs after initUI, so lazyLoad can use views that initUI found or created.
        lazyLoadDataIfPrepared()

        initListener()


        // Runs after initUI, so a status view assigned there or through initDefaultRefreshLayout
        // gets its retry listener; one assigned later gets none.
        mLayoutStatusView?.setOnClickListener(mRetryClickListener)
        mLayoutStatusCLView?.setOnClickListener(mCLRetryClickListener)
    }

    /**
     * 判断是否需要加载
     */
    private fun lazyLoadDataIfPrepared() {
        // All three must hold: for a hidden page the hint is false, so nothing loads until
        // setUserVisibleHint(true) arrives; then lazyLoad runs and the flag blocks any repeat.
        if (userVisibleHint && isViewPrepare && !hasLoadData) {
            lazyLoad()
            hasLoadData = true
        }
    }

    /**
     * 刷新完成的
     */
    fun loadFinish(isTop: Boolean = true, isCanLoadMore: Boolean = false) {
        // Example: loadFinish() shows the toast and limits pulling to TOP; loadFinish(false) shows
        // it and disables the layout; loadFinish(isCanLoadMore = true) skips the toast and allows
        // BOTH directions.
        if (!isCanLoadMore) {
            ToastUtils.showCustomToast("已经全部加载完成")
        }
        if (isCanLoadMore && refLayout != null) {
            refLayout!!.direction = RefreshLayoutDirection.BOTH
        } else if (isTop && refLayout != null) {
            refLayout!!.direction = RefreshLayoutDirection.TOP
        } else if (refLayout != null) {
            refLayout!!.isEnabled = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-read on every start, so a return from another screen picks up a changed login.
        uid = getData("uid")
        isLogin = SPUtils.getLogin("login")
    }

    /**
     * 数据的懒加载
     */
    abstract fun lazyLoad()

    fun saveData(key: String, value: Any) {
        SPUtils.put(key, value)
    }

    fun getData(key: String): String {
        // toString turns whatever value is stored under the key into text; the default is an empty
        // string.
        return SPUtils.get(key, "").toString()
    }

    // 布局文件
    abstract fun getLayoutId(): Int

    /**
     * getMethod returns the most-derived public override, so its declaring class equals
     * BaseFragment only when no subclass overrides this method.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // EasyPermissions handles the request result; a screen that overrides this forwards it itself (here too ran
        // its granted action twice).
        if (javaClass.getMethod("onRequestPermissionsResult", Int::class.java, Array<String>::class.java, IntArray::class.java).declaringClass == BaseFragment::class.java)
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Every grant reaches subclasses as onPermissionResult(true), whatever the request code or
     * permissions.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogUtil.i("onPermissionsF", "onPermissionsGranted")
        onPermissionResult(true)
    }

    override fun onRationaleAccepted(requestCode: Int) {

    }

    override fun onRationaleDenied(requestCode: Int) {
        LogUtil.i("onPermissionsF", "onRationaleDenied")
        onPermissionResult(false)
    }

    open fun onPermissionResult(isPermission: Boolean) {}

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Reported first, so the subclass hears of the denial even when no dialog follows.
        onPermissionResult(false)
        val sb = StringBuffer()
        for (permission in perms) {
            // Only these five permissions add a name; any other denied permission adds nothing to
            // the message.
            when (permission) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    sb.append("读写权限、")
                }
                Manifest.permission.CAMERA -> {
                    sb.append("相机权限、")
                }
                Manifest.permission.CALL_PHONE -> {
                    sb.append("拨打电话权限、")
                }
                Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    sb.append("定位权限、")
                }
                Manifest.permission.RECORD_AUDIO -> {
                    sb.append("录音权限、")
                }
            }
        }
        // Example: denied CAMERA and RECORD_AUDIO append two names, each ending in the separator,
        // and substring drops the last character so the list does not end with one.
        if (!sb.isBlank()) {
            val s = sb.substring(0, sb.toString().length - 1)
            // The settings dialog appears only when at least one denied permission is also marked
            // never ask again; a plain denial shows nothing.
            if (isNeedAlwaysDeniedDialog && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AppSettingsDialog.Builder(this)
                        .setTitle("永久禁止权限访问")
                        .setRationale("此功能需要" + s + "，否则无法正常使用，是否打开设置")
                        .setPositiveButton("好")
                        .setNegativeButton("不行")
                        .build()
                        .show()
            }
        }
    }

    /**
     * 打开键盘
     */
    fun openKeyBord(mEditText: View, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // showSoftInput may be ignored when the view lacks focus, so the toggle call follows to
        // force the keyboard open.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * 关闭键盘
     */
    fun closeKeyBord(mEditText: View, mContext: Context?) {
        // The cast applies to the nullable result, so a null context throws here instead of
        // skipping the call.
        val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    abstract fun initListener()

    /**
     * The setter passes the value on with !!, so assigning null throws; reads return the current
     * refLayout.
     */
    protected var refreshLayout: RefreshLayout?
        @JvmName("ktGetRefreshLayout") get() = refLayout
        @JvmName("ktSetRefreshLayout") set(value) = setRefreshLayout(value!!)

    protected fun setRefreshLayout(refreshLayout: RefreshLayout) {
        this.refLayout = refreshLayout

        // Both directions start enabled; loadFinish later narrows them to TOP or disables the
        // layout.
        refreshLayout.direction = RefreshLayoutDirection.BOTH
        refreshLayout.setColorSchemeResources(R.color.m_red_two, R.color.m_charcoal_grey,
                R.color.m_purple, R.color.m_green, R.color.m_blue)
        // Pull down leads to onRefresh (page 1) and pull up to onLoadMore (next page); both end in
        // getPagedData.
        refreshLayout.setOnRefreshListener(object : RefreshLayout.OnRefreshListener {
            override fun onPullDownToRefresh() {
                onRefresh()
            }

            override fun onPullUpToRefresh() {
                onLoadMore()
            }
        })
    }

    protected fun onLoadMore() {
        // Without a connection the page stays the same, so the same page is requested again and
        // the index does not skip ahead.
        if (NetworkUtil.checkConnection(mActivity)) {
            page += 1
        }
        isRefresh = false
        getPagedData(page)
    }

    protected fun onRefresh() {
        page = 1
        isRefresh = false
        // Re-enables loading more, which loadFinish may have turned off for the previous list.
        refLayout!!.direction = RefreshLayoutDirection.BOTH
        getPagedData(page)
    }

    /**
     * The base version only stops the refresh indicator; subclasses override it to load the given
     * page.
     */
    protected open fun getPagedData(page: Int) {
        if (refLayout != null) {
            refLayout!!.isRefreshing = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the share API resources tied to the host activity when the fragment is
        // destroyed.
        UMShareAPI.get(mActivity).release()
        if (mPresenter != null) {
            mPresenter?.detachView()
        }
    }

    private var shareCallBack: ShareCallBackListener? = null
    var shareDialog: ShareDialog? = null
    fun setShareCallBack(callBack: ShareCallBackListener) {
        shareCallBack = callBack
    }

    /**
     * Share callback passed to the sharing API; on success it reports the share with uid and the
     * "did" preference, then notifies shareCallBack if one is set.
     */
    var umShareListener: UMShareListener = object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA) {
            //分享成功的回调
            ToastUtils.showCustomToast("分享成功")
            LogUtil.d("Acheng", "dd:" + getData("did"))
            UtilHelper.shareNum(uid,getData("did"))
            if (shareCallBack != null) {
                shareCallBack!!.shareSuccess()
            }
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            //分享失败的回调
            ToastUtils.showCustomToast("分享失败")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            //分享取消的回调
            ToastUtils.showCustomToast("分享取消")
        }

        override fun onStart(platform: SHARE_MEDIA) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share results come back through activity results, so they are forwarded here for
        // umShareListener to fire.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data)
    }

    fun setNeedAlwaysDeniedDialog(need: Boolean) {
        isNeedAlwaysDeniedDialog = need
    }

    open val mRetryClickListener = View.OnClickListener {
        uid = getData("uid")
        isLogin = SPUtils.getLogin("login")
        // Retries on any status except STATUS_EMPTY; the CL view below also skips STATUS_CONTENT.
        if (mLayoutStatusView?.viewStatus != MultipleStatusView.STATUS_EMPTY) {
            lazyLoad()
        }
    }
    open val mCLRetryClickListener = View.OnClickListener {
        uid = getData("uid")
        isLogin = SPUtils.getLogin("login")
        // Example: a click in the error state reloads, while one in the empty or content state
        // does nothing.
        if (mLayoutStatusCLView?.viewStatus != MultipleStatusCLView.STATUS_EMPTY && mLayoutStatusCLView?.viewStatus != MultipleStatusCLView.STATUS_CONTENT) {
            lazyLoad()
        }
    }

    fun initDefaultRefreshLayout() {
        // view!! means this must run after onCreateView, such as from initUI; the layout's ids
        // decide which parts get set up.
        val refresh = view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout)
        if (refresh != null) {
            setRefreshLayout(refresh)
            val recyclerView = view!!.findViewById<RecyclerView>(R.id.common_recycler)
            // A linear manager is set only when the layout has a refresh layout that contains
            // common_recycler.
            if (recyclerView != null) recyclerView.layoutManager = LinearLayoutManager(mActivity)
        }

        val layoutStatusView = view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)
        if (layoutStatusView != null) {
            // Keeps any status view set earlier when the layout has no multipleStatusView.
            mLayoutStatusView = layoutStatusView
        }
    }

    /**
     * 初始化通用的头部
     */
    fun initDefaultTitle(title: String,
                         statusBarColor: Int = R.color.m_red_one, dark: Boolean = false) {

        // statusBarColor applies only to the system status bar; the toolbar below always gets
        // m_red_one.
        val statusBarView = view!!.findViewById<View>(R.id.status_bar_view)
        if (statusBarView != null) {
            UtilHelper.setStatusBarHeight(statusBarView, mActivity)
        }
        StatusUtilHelper.setStatusBarColor(mActivity!!, statusBarColor)
        StatusUtilHelper.setLightStatusBar(mActivity!!, dark)

        val actionBar = view!!.findViewById<Toolbar>(R.id.action_bar)
        if (actionBar != null) actionBar.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        val barTile = view!!.findViewById<TextView>(R.id.bar_title)
        if (barTile != null) barTile.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        val barTile2 = view!!.findViewById<TextView>(R.id.bar_title)
        if (barTile2 != null) barTile2.text = title
        val btnBack = view!!.findViewById<ImageView>(R.id.back_button)
        if (btnBack != null) btnBack.setImageResource(R.mipmap.icon_left_white)
        val btnBack2 = view!!.findViewById<ImageView>(R.id.back_button)
        // The back button finishes the whole host activity, not only this fragment.
        if (btnBack2 != null) btnBack2.setOnClickListener(View.OnClickListener { mActivity!!.finish() })


    }

    /**
     * 权限说明弹窗，同意后申请所需权限
     */
    open fun showTipsDialog(content: String, params: Array<String>) {
        // Refusing does nothing and starts no request; agreeing asks only for the permissions not
        // yet granted.
        DialogHelper.normalDialog(mActivity!!, "温馨提示", content, "不同意", "同意", object : DialogHelper.DialogClickListener {
            override fun onClickLeft() {

            }

            override fun onClickRight() {
                if (!EasyPermissions.hasPermissions(mActivity!!, *params)) {
                    // The request is made on the host activity with code 10001, not on this
                    // fragment or with requestCode.
                    EasyPermissions.requestPermissions(mActivity!!, content, 10001, *params)
                }
            }

        })
    }
}
