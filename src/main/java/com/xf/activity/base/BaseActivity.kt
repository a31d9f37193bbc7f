/*
 * Abstract base screen that runs a fixed start-up sequence for every subclass and shares common
 * plumbing: status bar and toolbar setup, pull-to-refresh paging, permission results, a logout
 * broadcast, and share and payment callbacks. onCreate sets the status bar, inflates
 * getLayoutId(), injects routing, then calls the subclass hooks initUI and startRequest before the
 * private initListener, so views a subclass assigns in initUI are ready when listeners are
 * attached. Paging state lives in page and isRefresh: pull gestures on the refresh layout call
 * onRefresh or onLoadMore, which feed getPagedData. Permission answers flow from EasyPermissions
 * into the onPermissionResult overloads, and onDestroy undoes the activity-stack entry, receiver
 * and presenter binding made in onCreate.
 */
package com.xf.activity.base

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.util.NetworkUtil
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.just.agentweb.AgentWeb
import com.lzx.starrysky.provider.SongInfo
import com.lzx.starrysky.utils.TimerTaskManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xf.activity.R
import com.xf.activity.bean.event.ActivePayFailEvent
import com.xf.activity.iface.PayListener
import com.xf.activity.util.AppManager
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.StatusUtilHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.MultipleStatusCLView

import java.io.UnsupportedEncodingException
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * T is the screen's presenter; it is never created here, subclasses assign mPresenter, and
 * onDestroy detaches it only when isBing() returns true.
 */
abstract class BaseActivity<T : BasePresenter<*>?> : FragmentActivity(), EasyPermissions.PermissionCallbacks {
    var mPresenter: T? = null
    private var refLayout: RefreshLayout? = null
    /**
     * Set to this in onCreate and cleared to null in onDestroy; helpers below that use mActivity!!
     * must be called between those two points.
     */
    open var mActivity: Activity? = null
    protected var mLayoutStatusView: MultipleStatusView? = null
    protected var mLayoutStatusCLView: MultipleStatusCLView? = null
    /**
     * Assigned in onCreate before initUI, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mARouter: ARouter
    // 是否允许全屏
    open fun isUseFullScreenMode(): Boolean {
        return false
    }

    // 是否禁止设置状态栏
    open fun isNoDoScreenMode(): Boolean {
        return false
    }

    // 状态栏是否使用亮色模式
    open fun isUserLightMode(): Boolean {
        return true
    }

    /**
     * Starts at 1; onRefresh resets it to 1 and onLoadMore may increment it.
     */
    open var page = 1
    open var progressDialog: CustomProgressDialog? = null
    open var mTimerTask: TimerTaskManager? = null
    open var wxApi: IWXAPI? = null
    /**
     * Exposed through getRequestCode; showTipsDialog does not use it and requests with 10001
     * instead.
     */
    open var requestCode = 101//权限请求码
    /**
     * Holds the latest permission outcome, set by both EasyPermissions callbacks before the
     * onPermissionResult overloads run.
     */
    open var isPermission = false
    var shareDialog: ShareDialog? = null
    open var header: View? = null
    open var footer: View? = null
    var mAgentWeb: AgentWeb? = null
    // Java-style accessors that Kotlin callers use; @JvmName keeps them apart from the property accessors
    @JvmName("ktGetMARouter") fun getMARouter() = mARouter
    @JvmName("ktGetMActivity") fun getMActivity() = mActivity
    @JvmName("ktGetMPresenter") fun getMPresenter() = mPresenter
    @JvmName("ktSetMPresenter") fun setMPresenter(value: T?) { mPresenter = value }
    @JvmName("ktSetMLayoutStatusView") protected fun setMLayoutStatusView(value: MultipleStatusView?) { mLayoutStatusView = value }
    @JvmName("ktSetMLayoutStatusCLView") protected fun setMLayoutStatusCLView(value: MultipleStatusCLView?) { mLayoutStatusCLView = value }
    @JvmName("ktGetPage") fun getPage() = page
    @JvmName("ktSetPage") fun setPage(value: Int) { page = value }
    @JvmName("ktGetHeader") fun getHeader() = header
    @JvmName("ktSetHeader") fun setHeader(value: View?) { header = value }
    @JvmName("ktIsRefresh") protected fun isRefresh() = isRefresh
    @JvmName("ktSetRefresh") protected fun setRefresh(value: Boolean) { isRefresh = value }
    @JvmName("ktGetRequestCode") fun getRequestCode() = requestCode
    @JvmName("ktGetUmShareListener") fun getUmShareListener() = umShareListener
    @JvmName("ktGetWxApi") fun getWxApi() = wxApi
    @JvmName("ktGetPayListener") fun getPayListener() = payListener
    @JvmName("ktGetAudioIsPlay") protected fun getAudioIsPlay() = audioIsPlay
    @JvmName("ktSetAudioIsPlay") protected fun setAudioIsPlay(value: Boolean) { audioIsPlay = value }

    abstract fun getLayoutId(): Int
    abstract fun initUI()
    abstract fun startRequest()
    @Throws(UnsupportedEncodingException::class)
    abstract fun click(v: View)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Balanced by AppManager.removeActivity in onDestroy.
        AppManager.addActivity(this) // 加入栈
        // activity 状态栏设置,在设置内容布局之前
        if (!isNoDoScreenMode()) {
            UtilHelper.setStatusBar(this, isUseFullScreenMode(), isUserLightMode())
        }
        setContentView(getLayoutId())
        if (!isNoDoScreenMode()) {
            // Runs only after the layout is set; together with the step above, it is skipped when
            // a subclass returns true from isNoDoScreenMode.
            UtilHelper.setFitsSystemWindows(this, isUseFullScreenMode())
        }
        mActivity = this
        // Injects ARouter-annotated fields before initUI, so subclasses can read passed parameters
        // there.
        ARouter.getInstance().inject(this)
        mARouter = ARouter.getInstance()
        initUI()
        startRequest()
        // Runs after initUI, so status views must be assigned there to receive retry clicks;
        // startRequest runs before wxApi is created, so wxApi is still null inside startRequest.
        initListener()
        wxApi = WXAPIFactory.createWXAPI(this, null)
        // Registered last; the same receiver instance is unregistered in onDestroy.
        registerMainReceiver()
        Log.i("currentActivity", this.javaClass.simpleName)
    }

    /**
     * 保存数据
     */
    fun saveData(key: String, value: Any) {
        // getData below reads the same key back and converts the stored value with toString, so a
        // non-string saved here returns as its text form.
        SPUtils.put(key, value)
    }

    /**
     * 获取数据
     */
    fun getData(key: String) = SPUtils.get(key, "").toString()

    private fun initListener() {
        // Each listener is attached only if its status view is non-null at this moment; a view
        // assigned later gets no retry click.
        mLayoutStatusView?.setOnClickListener(mRetryClickListener)
        mLayoutStatusCLView?.setOnClickListener(mCLRetryClickListener)
    }

    /**
     * With no status view set, every click retries the request.
     */
    open val mRetryClickListener: View.OnClickListener = View.OnClickListener {
        // 状态为 2 时不重新请求
        if (null == mLayoutStatusView || mLayoutStatusView?.getViewStatus() != 2)
            startRequest()
    }

    /**
     * && binds tighter than ||, so this reads: no view, or status is neither 2 nor 0; with no
     * view, every click retries.
     */
    open val mCLRetryClickListener: View.OnClickListener = View.OnClickListener {
        // 状态为 0 或 2 时不重新请求
        if (null == mLayoutStatusCLView || mLayoutStatusCLView?.getViewStatus() != 2
                && mLayoutStatusCLView?.getViewStatus() != 0)
            startRequest()
    }

    /**
     * 注册基类广播
     */
    private fun registerMainReceiver() {
        val filter = IntentFilter()
        filter.addAction("/com/LoginActivity")
        // A local broadcast, so only senders inside this app reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter)
    }

    private var mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "/com/LoginActivity" -> {
                    val title = intent.getStringExtra("title")
                    val content = intent.getStringExtra("content")
                    // Passes the title and content extras unchanged to the /com/OutLoginActivity
                    // route; every live BaseActivity registers its own receiver, so each one
                    // handles the broadcast.
                    mARouter.build("/com/OutLoginActivity").withString("title", title).withString("content", content).navigation()
                }
            }
        }
    }

    /**
     * 打开软键盘
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    fun openKeyBord(mEditText: View, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * 关闭软键盘
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    fun closeKeyBord(mEditText: View, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was shown; it needs the view's window token, so the
        // view must be attached to a window.
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        LogUtil.i("onPermissions", "onRequestPermissionsResult")
        // A screen that overrides this forwards the answer itself; forwarding it here too ran its granted action twice
        if (javaClass.getMethod("onRequestPermissionsResult", Int::class.java, Array<String>::class.java, IntArray::class.java).declaringClass == BaseActivity::class.java)
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogUtil.i("onPermissions", "onPermissionsGranted")
        // Both onPermissionResult overloads run on every outcome; subclasses override the second
        // one to tell requests apart by code.
        isPermission = true
        onPermissionResult(isPermission)
        onPermissionResult(isPermission, requestCode)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        LogUtil.i("onPermissions", "onPermissionsDenied\t" + EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        isPermission = false
        onPermissionResult(isPermission)
        onPermissionResult(isPermission, requestCode)
        // Maps each denied permission with a known label to Chinese text plus 、 and skips others;
        // e.g. CAMERA and RECORD_AUDIO give 相机权限、录音权限、 and the substring drops the final
        // separator.
        val sb = StringBuffer()
        for (perm in perms) {
            when (perm) {
                Manifest.permission.ACCESS_COARSE_LOCATION -> sb.append("定位权限").append("、")
                Manifest.permission.CALL_PHONE -> sb.append("拨打电话权限").append("、")
                Manifest.permission.CAMERA -> sb.append("相机权限").append("、")
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> sb.append("读写权限").append("、")
                Manifest.permission.RECORD_AUDIO -> sb.append("录音权限").append("、")
            }
        }
        // If no denied permission has a label, the builder stays blank and no toast or dialog
        // appears.
        if (!sb.isBlank()) {
            val permissionContent = sb.substring(0, sb.toString().length - 1)
            // The settings dialog shows only when this flag is true (the default, changed via
            // setNeedAlwaysDeniedDialog) and at least one permission is permanently denied.
            if (isNeedAlwaysDeniedDialog) {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    Toast.makeText(this, "已拒绝权限" + permissionContent + "并不再询问", Toast.LENGTH_SHORT).show()
                    AppSettingsDialog.Builder(this)
                            .setTitle("永久禁止权限访问")
                            .setRationale("此功能需要" + permissionContent + "，否则无法正常使用，是否打开设置")
                            .setPositiveButton("好")
                            .setNegativeButton("不行")
                            .build()
                            .show()
                }
            }
        }
    }

    open fun onPermissionResult(isPermission: Boolean) {
        //权限请求反馈 isPermission
    }

    open fun onPermissionResult(isPermission: Boolean, requestCode: Int) {
        //权限请求反馈 isPermission
    }

    /**
     * Getter returns the layout set through setRefreshLayout; the setter unwraps with !!, so
     * assigning null throws instead of clearing it.
     */
    protected var refreshLayout: RefreshLayout?
        @JvmName("ktGetRefreshLayout") get() = refLayout
        @JvmName("ktSetRefreshLayout") set(value) = setRefreshLayout(value!!)

    protected fun setRefreshLayout(refreshLayout: RefreshLayout) {
        refLayout = refreshLayout
        // Enables both pull-down and pull-up; pull-down goes to onRefresh and pull-up to
        // onLoadMore.
        refreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        refreshLayout.setColorSchemeResources(
                R.color.m_red_two, R.color.m_charcoal_grey, R.color.m_purple,
                R.color.m_green, R.color.m_blue)
        refreshLayout.setOnRefreshListener(object : RefreshLayout.OnRefreshListener {
            override fun onPullDownToRefresh() {
                onRefresh()
            }

            override fun onPullUpToRefresh() {
                onLoadMore()
            }
        })
    }

    /**
     * 刷新完成，加载完毕 或者加载的方向
     * @param isTop          是否从上往下刷新
     * @param isCanLoadMore  是否可以加载
     */
    fun loadFinish(isTop: Boolean = true, isCanLoadMore: Boolean = false) {
        // Cases: isCanLoadMore true keeps both directions with no toast; false with isTop true
        // shows the toast and leaves only pull-down; false with isTop false shows the toast and
        // disables the layout. onRefresh restores BOTH.
        if (!isCanLoadMore)
            ToastUtils.showCustomToast("已经全部加载完成")
        if (isCanLoadMore)
            refLayout?.setDirection(RefreshLayoutDirection.BOTH)
        else if (isTop)
            refLayout?.setDirection(RefreshLayoutDirection.TOP)
        else refLayout?.setEnabled(false)
    }

    protected fun onLoadMore() {
        // page advances only when NetworkUtil reports a connection, so an offline pull-up at page
        // 3 asks getPagedData for page 3 again.
        if (NetworkUtil.checkConnection(mActivity))
            page++
        isRefresh = false
        getPagedData(page)
    }

    protected fun onRefresh() {
        page = 1
        isRefresh = false
        // Re-enables pull-up that loadFinish may have narrowed to TOP; needs a layout set through
        // setRefreshLayout first, since !! throws otherwise.
        refLayout!!.setDirection(RefreshLayoutDirection.BOTH)
        getPagedData(page)
    }

    /**
     * 获取分页的数据
     * @param page 页码
     */
    protected open fun getPagedData(page: Int) {
        // The default only stops the spinner; subclasses override it to fetch the given page.
        refLayout?.setRefreshing(false)
    }

    /**
     * Starts true; onRefresh and onLoadMore both set it to false before fetching.
     */
    protected var isRefresh = true

    protected var finalMusicData: ArrayList<SongInfo> = ArrayList()

    override fun onDestroy() {
        super.onDestroy()
        AppManager.removeActivity(this)
        // Releases the UMeng share instance for this activity, then unregisters the receiver from
        // onCreate and clears mActivity.
        UMShareAPI.get(this).release()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        mActivity = null
        // Detach runs only when a presenter was assigned and isBing() returns true; subclasses
        // that never bind a view can return false.
        if (mPresenter != null && isBing()) {
            if (mPresenter != null)
                mPresenter?.detachView()
        }
    }

    open fun isBing(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the UMeng share SDK, which receives the results of screens it
        // started through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        LogUtil.i("onPermissions", "onActivityResult")
    }

    fun setNeedAlwaysDeniedDialog(need: Boolean) {
        isNeedAlwaysDeniedDialog = need
    }

    /**
     * Defaults to true, so the settings dialog is offered unless a subclass turns it off.
     */
    private var isNeedAlwaysDeniedDialog = true
    /**
     * 初始化公用的toolbar
     */
    fun initDefaultTitle(title: String, statusBarColor: Int = R.color.m_red_one, dark: Boolean = false,
                         titleColor: Int = R.color.m_white, backSrc: Int = R.mipmap.icon_left_white) {
        //用于覆盖toolbar以上位置
        val status: View? = findViewById(R.id.status_bar_view)
        if (status != null) {
            UtilHelper.setStatusBarHeight(status, mActivity)
        }
        // Status bar color and icon mode use the same statusBarColor the toolbar receives below,
        // so both areas match.
        StatusUtilHelper.setStatusBarColor(this, statusBarColor)
        StatusUtilHelper.setLightStatusBar(this, dark)
        //toolbar
        val toolbar: Toolbar? = findViewById(R.id.action_bar)
        if (toolbar != null)
            // Each view is looked up by id and skipped when the layout lacks it, so layouts
            // without a toolbar can still call this.
            toolbar.setBackgroundColor(UtilHelper.getColor(mActivity, statusBarColor))
        val textView: TextView? = findViewById(R.id.bar_title)
        if (textView != null)
            textView.setTextColor(UtilHelper.getColor(mActivity, titleColor))
        ViewUtils.setText(findViewById(R.id.bar_title), title)
        val imageButton: ImageView? = findViewById(R.id.back_button)
        if (imageButton != null)
            imageButton.setImageResource(backSrc)
        // The back button is looked up again to attach a click that closes the screen with
        // finish().
        val imageButton1: ImageView? = findViewById(R.id.back_button)
        if (imageButton1 != null) {
            imageButton1.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * 初始化公用的列表
     */
    fun initDefaultRefreshLayout() {
        // Works only on layouts with the ids mRefreshLayout, common_recycler and
        // multipleStatusView; call it from initUI so the status view exists before initListener
        // attaches retry clicks.
        if (findViewById<RefreshLayout>(R.id.mRefreshLayout) != null) {
            setRefreshLayout(findViewById(R.id.mRefreshLayout))
            // setRefreshLayout already set BOTH on this same view; this repeats it.
            findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTH)
            val recyclerView: RecyclerView? = findViewById(R.id.common_recycler)
            if (recyclerView != null)
                recyclerView.layoutManager = LinearLayoutManager(mActivity)
        }
        val multipleStatusView: MultipleStatusView? = findViewById(R.id.multipleStatusView)
        if (multipleStatusView != null) {
            mLayoutStatusView = multipleStatusView
        }
    }

    protected var audioIsPlay = false

    /**
     * Toasts for result, error and cancel; onStart does nothing. Open so subclasses can replace
     * it.
     */
    open var umShareListener: UMShareListener = object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA) {
            ToastUtils.showCustomToast("分享成功")
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            ToastUtils.showCustomToast("分享失败")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            ToastUtils.showCustomToast("分享取消")
        }

        override fun onStart(platform: SHARE_MEDIA) {

        }
    }

    open var payListener: PayListener = object : PayListener {
        override fun result(result: Int) {
            // Every code except 9000, including 6001 and 6002, posts ActivePayFailEvent before its
            // toast; only 9000 calls sendPaySuccess, which needs mActivity non-null.
            if (result != 9000) {
                EventBus.getDefault().post(ActivePayFailEvent(true))
            }
            when (result) {
                9000 -> {
                    //支付成功
                    UtilHelper.sendPaySuccess(mActivity!!)
                    ToastUtils.showCustomToast("支付成功")
                }
                6001 -> {
                    //支付取消
                    ToastUtils.showCustomToast("用户取消")
                }
                6002 -> {
                    //网络连接异常
                    ToastUtils.showCustomToast("网络错误")
                }
                else -> ToastUtils.showCustomToast("支付失败")
            }
        }
    }

    /**
     * 请求权限弹出框
     */
    open fun showTipsDialog(content: String, params: Array<String>) {
        // The left button only closes the dialog; the right one requests params with code 10001
        // unless all are granted, and the answer returns through onRequestPermissionsResult to the
        // callbacks above.
        DialogHelper.normalDialog(this.mActivity!!, "温馨提示", content, "不同意", "同意", object : DialogHelper.DialogClickListener {
            override fun onClickLeft() {}

            override fun onClickRight() {
                if (!EasyPermissions.hasPermissions(mActivity!!, *params))
                    EasyPermissions.requestPermissions(mActivity!!, content, 10001, *params)
            }
        })
    }

}
