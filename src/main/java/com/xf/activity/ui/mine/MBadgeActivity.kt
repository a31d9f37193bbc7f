/*
 * Shows a screen with a header and a paged list below it. The header holds a three-column grid of
 * badges and their counts, and the list is a three-column grid of finish cards fetched through the
 * presenter. The presenter is created and attached at construction, and initUI inflates the header
 * and sets the list's grid and spacing. Each response rebuilds the badge header, then either
 * replaces the card list (page 1) or appends to it. Tapping a card or badge fills and shows an
 * overlay; the card overlay can be saved as an image after storage permission is granted, or
 * shared as a bitmap with its link.
 */
package com.xf.activity.ui.mine

import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.BadgeBean
import com.xf.activity.mvp.contract.BadgeContract
import com.xf.activity.mvp.presenter.BadgePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.BadgeContentAdapter
import com.xf.activity.ui.adapter.BadgeHeaderAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ImageUtils
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.QRCode
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.RoundAngleConstraintLayout

import pub.devrel.easypermissions.EasyPermissions

class MBadgeActivity : BaseActivity<BadgePresenter>(), BadgeContract.View {

    /**
     * finalData is the list handed to the content adapter in setData; later pages are appended to
     * it and only notifyDataSetChanged is called, while mData holds just the most recent page.
     */
    private var badgeData = arrayListOf<BadgeBean.Badge>()
    private var mData = arrayListOf<BadgeBean.FinishCard>()
    private var finalData = arrayListOf<BadgeBean.FinishCard>()
    private var mBadgeHeaderAdapter: BadgeHeaderAdapter? = null
    private var mBadgeContentAdapter: BadgeContentAdapter? = null

    private var badgeRecycler: RecyclerView? = null
    private var badgeNumberText: TextView? = null
    private var finishNumberText: TextView? = null
    /**
     * URL of the last tapped card; it is used both as the share link and as the QR content, and is
     * set to "" at the start of every card tap.
     */
    private var copyUrl: String? = null

    /**
     * Runs at construction, before any lifecycle callback, so mPresenter is attached before initUI
     * or any paging call can reach it.
     */
    init {
        mPresenter = BadgePresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "我的徽章"

        shareDialog = ShareDialog.getInstance()
        val layoutManager = GridLayoutManager(mActivity, 3)
        refreshLayout = findViewById(R.id.mRefreshLayout)
        refreshLayout?.setDirection(RefreshLayoutDirection.BOTTOM)
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        // Inflated without a parent; it is attached to the content adapter as its header view in
        // setData, once the first page arrives.
        header = layoutInflater.inflate(R.layout.mine_activity_badge_header, null)
        badgeRecycler = header?.findViewById<RecyclerView>(R.id.badge_recycler)
        badgeNumberText = header?.findViewById<TextView>(R.id.badge_number_text)
        finishNumberText = header?.findViewById<TextView>(R.id.finish_number_text)


        findViewById<RecyclerView>(R.id.common_recycler).apply {
            this.layoutManager = layoutManager
        }

        // Position 0 is the header and gets no offsets. Cards start at position 1, so 1 gives
        // (1+2)%3==0 (left column, 6dp/2dp), 2 gives (2+1)%3==0 (middle, 4dp/4dp) and 3 gives
        // 3%3==0 (right, 4dp/6dp). This keeps the outer edges at 6dp.
        findViewById<RecyclerView>(R.id.common_recycler).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                if (itemPosition > 0) {
                    if ((itemPosition + 2) % 3 == 0) { //左列
                        outRect.left = UtilHelper.dip2px(mActivity, 6F)
                        outRect.right = UtilHelper.dip2px(mActivity, 2F)
                    }
                    if ((itemPosition + 1) % 3 == 0) { //中间列
                        outRect.left = UtilHelper.dip2px(mActivity, 4F)
                        outRect.right = UtilHelper.dip2px(mActivity, 4F)
                    }
                    if (itemPosition % 3 == 0) { //右列
                        outRect.left = UtilHelper.dip2px(mActivity, 4F)
                        outRect.right = UtilHelper.dip2px(mActivity, 6F)
                    }
                }
            }
        })

    }

    /**
     * The request reads the page field, not the page argument, and asks for batches of "10" for
     * the current uid.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getBadge(SPUtils.getUid(), page, "10")
    }

    /**
     * First load, using whatever page value is current.
     */
    override fun startRequest() {
        mPresenter?.getBadge(SPUtils.getUid(), page, "10")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.left -> {
                finish()
            }
            // Saving the card overlay needs storage permission. If it is missing, it is requested,
            // and the save is done in onPermissionResult once granted. The file name is the course
            // name stored in the tag on card tap, otherwise the current time in milliseconds.
            com.ccr.ccrecyclerviewlibrary.R.id.cancel -> {
                if (!EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.STORAGE)) {
                    EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.write_save_permission), requestCode, *PermissionsUtil.STORAGE)
                } else {
                    if (findViewById<TextView>(R.id.cancel).tag != null && findViewById<TextView>(R.id.cancel).tag is String) {
                        ImageUtils.saveViewBitmap(mActivity!!, findViewById<TextView>(R.id.cancel).tag.toString(), findViewById<RoundAngleConstraintLayout>(R.id.cl_content))
                    } else {
                        ImageUtils.saveViewBitmap(mActivity!!, System.currentTimeMillis().toString(), findViewById<RoundAngleConstraintLayout>(R.id.cl_content))
                    }
                }
            }
            R.id.cancel_graduation -> {
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.graduation_layout), false)
            }
            R.id.cancel_mm -> {
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.micLayout), false)
            }

            // Snapshots the card overlay into a bitmap and opens the share dialog with it and
            // copyUrl, anchored to the refresh layout.
            R.id.canceled -> {
                val bit = PhotoHelper.loadBitmapFromView(findViewById<ConstraintLayout>(R.id.card_view_layout))
                shareDialog?.shareCard(this@MBadgeActivity, bit, copyUrl.toString(), -1, umShareListener, 2)
                shareDialog?.showAsDropDown(findViewById<RefreshLayout>(R.id.mRefreshLayout), Gravity.CENTER, 0, 0)
            }
        }
    }

    /**
     * Completes the save requested in click after the permission dialog, using the same
     * tag-or-timestamp naming.
     */
    override fun onPermissionResult(isPermission: Boolean) {
        super.onPermissionResult(isPermission)
        if (isPermission) {
            if (findViewById<TextView>(R.id.cancel) != null && findViewById<TextView>(R.id.cancel).tag != null && findViewById<TextView>(R.id.cancel).tag is String) {
                ImageUtils.saveViewBitmap(mActivity!!, findViewById<TextView>(R.id.cancel).tag.toString(), findViewById<RoundAngleConstraintLayout>(R.id.cl_content))
            } else {
                ImageUtils.saveViewBitmap(mActivity!!, System.currentTimeMillis().toString(), findViewById<RoundAngleConstraintLayout>(R.id.cl_content))
            }
        }
    }

    /**
     * The full-screen loading state appears only on refresh, so loading later pages leaves the
     * current list visible.
     */
    override fun showLoading() {
        if (isRefresh()) {
            mLayoutStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }

    /**
     * Network failures get the no-network state; every other error code gets the generic error
     * state.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            mLayoutStatusView?.showNoNetwork()
        } else mLayoutStatusView?.showError()
    }

    /**
     * Badges and both counts are replaced on every response, page 1 or not. The response must
     * carry both the badge and finish_card lists, since either being null throws at the !! calls.
     */
    override fun setResultData(data: BaseResponse<BadgeBean>) {
        refreshLayout?.isRefreshing = false
        badgeData = data.data.badge!!
        badgeNumberText?.text = "(已获得" + data.data.badge_count + "枚)"
        finishNumberText?.text = "(已获得" + data.data.card_count + "张)"
        setBadgeData(badgeData)
        mData = data.data.finish_card!!

        // Page 1 clears and refills finalData and builds a fresh adapter. A later page appends, so
        // 10 cards plus a second page of 10 gives 20. An empty later page calls loadFinish
        // instead.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) ToastUtils.showCustomToast("暂无数据")
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mBadgeContentAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    /**
     * A new adapter is created on every page-1 result, so the header view and click listener are
     * attached again each time.
     */
    private fun setData(data: ArrayList<BadgeBean.FinishCard>) {
        //设置数据
        mBadgeContentAdapter = BadgeContentAdapter(R.layout.mine_activity_badge_content_item, data)
        findViewById<RecyclerView>(R.id.common_recycler).adapter = mBadgeContentAdapter
        mBadgeContentAdapter?.notifyDataSetChanged()

        if (header != null) {
            // A view can only have one parent, and Android throws if a view that is still attached
            // is added again. The header is therefore detached from the previous adapter's list
            // before addHeaderView.
            if (header?.parent != null) {
                if (header?.parent is ViewGroup) {
                    (header?.parent as ViewGroup).removeView(header)
                }
            }
        }
        mBadgeContentAdapter!!.addHeaderView(header)
        mBadgeContentAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            // i is used directly as the index into finalData to fill the graduation overlay with
            // avatar, nickname, bold red course name, time and QR code.
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                copyUrl = ""
                finalData[i].img?.let { GlideHelper.load(MyApplication.context, it, findViewById<ImageView>(R.id.user_head), GlideHelper.TYPE_CIRCLE) }
                findViewById<TextView>(R.id.nickname_text).text = finalData[i].nickname
                val tv = TvUtils.create()
                val s = "《" + finalData[i].course_name + "》"
                tv.addSsbBold(s, mActivity!!.getResources().getColor(R.color.color_D5100A))
                        .showIn(findViewById<TextView>(R.id.j_content_text))
                findViewById<TextView>(R.id.tv_graduation_time_dialog).setText(finalData[i].time)
                copyUrl = finalData[i].url.toString()
                findViewById<ImageView>(R.id.qr_img).setImageBitmap(QRCode.createQRCode(finalData[i].url.toString()))
                // The course name stored here becomes the file name when the card is saved.
                findViewById<TextView>(R.id.cancel).tag = finalData[i].course_name
                UtilHelper.isShow(this@MBadgeActivity, findViewById<RelativeLayout>(R.id.graduation_layout), true)

            }
        }
    }

    /**
     * Rebuilt on every response, with a new three-column grid manager and adapter for the header's
     * badge list.
     */
    private fun setBadgeData(data: ArrayList<BadgeBean.Badge>) {
        val layoutManager = GridLayoutManager(mActivity, 3)
        badgeRecycler?.layoutManager = layoutManager
        mBadgeHeaderAdapter = BadgeHeaderAdapter(R.layout.mine_activity_badge_header_item, data)
        badgeRecycler?.adapter = mBadgeHeaderAdapter
        mBadgeHeaderAdapter?.notifyDataSetChanged()

        mBadgeHeaderAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // A days value equal to "0" picks the icon_nohasmicro_bg and micro_nohas_bg pair.
                // Any other value, including null, picks icon_hasmicro_bg and mine_badge_bg_style.
                when (badgeData[i].days) {
                    "0" -> {
                        findViewById<LinearLayout>(R.id.h_bg_layout1).background = resources.getDrawable(R.mipmap.icon_nohasmicro_bg)
                        findViewById<LinearLayout>(R.id.h_bg_layout2).background = resources.getDrawable(R.drawable.micro_nohas_bg)
                    }
                    else -> {
                        findViewById<LinearLayout>(R.id.h_bg_layout1).background = resources.getDrawable(R.mipmap.icon_hasmicro_bg)
                        findViewById<LinearLayout>(R.id.h_bg_layout2).background = resources.getDrawable(R.drawable.mine_badge_bg_style)
                    }
                }
                badgeData[i].img?.let { GlideHelper.load(MyApplication.context, it, findViewById<ImageView>(R.id.logo_img), -1) }
                // Shows have_num in the holder-count line, then the badge's short and long names,
                // before revealing the badge overlay.
                findViewById<TextView>(R.id.num_text).text = "已有" + badgeData[i].have_num + "人获得"
                findViewById<TextView>(R.id.desc_text1).text = badgeData[i].name
                findViewById<TextView>(R.id.desc_text2).text = badgeData[i].long_name
                UtilHelper.isShow(this@MBadgeActivity, findViewById<RelativeLayout>(R.id.micLayout), true)

            }
        }
    }

    /**
     * Supplies the layout that initUI's findViewById calls search, including the overlays shown by
     * the tap handlers.
     */
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_badge
    }
}
