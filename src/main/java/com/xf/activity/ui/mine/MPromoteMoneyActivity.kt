/*
 * Shows the promote-and-earn screen: after startRequest asks the presenter for the current user's
 * extension types, setMenuData fills a tabbed ViewPager with the menu entries it receives. The
 * title bar's submit button requests share data, and backMyCodeUrl shows it in a QR dialog whose
 * thumbnail is the avatar bitmap loaded in initUI. Saving the QR image needs photo permissions.
 * The dialog's image view is kept in saveImageView so onPermissionResult can finish the save after
 * a permission request returns.
 */
package com.xf.activity.ui.mine

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ExtensionCourseBean
import com.xf.activity.bean.ExtensionCourseMenuBean
import com.xf.activity.bean.ShareMyCode
import com.xf.activity.mvp.contract.PromoterMoneyContract
import com.xf.activity.mvp.presenter.PromoterMoneyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ExtensionCoursePageAdapter
import com.xf.activity.ui.adapter.MPromoteMakeMoneyAdapter
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.mine_activity_promote_money.*
import pub.devrel.easypermissions.EasyPermissions

/*
推广赚钱
 * */
class MPromoteMoneyActivity : BaseActivity<PromoterMoneyPresenter>(), PromoterMoneyContract.View {
    private val mData: ArrayList<ExtensionCourseBean> = arrayListOf()
    private val finalData: ArrayList<ExtensionCourseBean> = arrayListOf()
    private var mAdapter: MPromoteMakeMoneyAdapter? = null
    private var mExtensionMenuData: ArrayList<ExtensionCourseMenuBean> = arrayListOf()
    /**
     * Set by the QR dialog's confirm callback before any permission request and read back in
     * onPermissionResult, so it must be assigned before that result arrives.
     */
    var saveImageView: ImageView? = null
    /**
     * Stays null until Glide delivers the avatar, so a QR dialog opened before then gets a null
     * thumbnail.
     */
    var thumbImg: Bitmap? = null

    /**
     * The presenter is created and attached during construction, before initUI or startRequest can
     * call it.
     */
    init {
        mPresenter = PromoterMoneyPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_promote_money
    }


    override fun initUI() {
        bar_title.text = "推广赚钱"
        bar_submit.text = "二维码"
        shareDialog = ShareDialog.getInstance()

        // A radius of 10 pixels rounds the avatar's corners before the bitmap reaches the
        // SimpleTarget below.
        val corners = RoundedCorners(10);
        Glide.with(this)
            .asBitmap()
            .load(getData("head"))
            .transform(corners)
            .into(object : SimpleTarget<Bitmap>() {
                // 保存头像作为二维码弹框的缩略图
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    thumbImg = resource
                }
            })
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
    }

    override fun startRequest() {
        // The user id stored in SPUtils scopes the request to the current user.
        mPresenter?.extendType(SPUtils.getUid())
    }

    override fun onPermissionResult(isPermission: Boolean) {
        // Only a granted result starts the save, and it relies on saveImageView, which confirm
        // stores before asking for permissions.
        if (isPermission) {
            UtilHelper.saveRemind(mActivity!!, saveImageView!!)
        }
    }


    override fun setResultData(data: BaseResponse<ArrayList<ExtensionCourseBean>>) {
    }

    private fun setData(data: ArrayList<ExtensionCourseBean>) {
    }


    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.bar_submit ->{
                mPresenter?.extendCourseShare()
            }
            R.id.new_help -> {
                getMARouter().build("/com/MNoviceRoadActivity").navigation()
            }
            R.id.promote_poster -> {
                getMARouter().build("/com/MPromoteNewPosterActivity").navigation()
            }
            R.id.promote_article -> {
                getMARouter().build("/com/MPromoteArticleActivity").navigation()
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading state appears only when isRefresh() is true; otherwise the
        // current content stays visible.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Both branches come after the toast: a network error shows the no-network view, and every
        // other code falls back to the generic error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun backMyCodeUrl(data: BaseResponse<ShareMyCode>) {
        // When the response has no url, a fixed share address is passed to the dialog instead.
        DialogList.ShowQRDialog(
            this,
            data.data.url
                ?: "\"https://share.example/mobileWX/index.html#/shareReg?uid=\"",
            this.thumbImg,
            -1,
            object : DialogList.SaveViewClickListener {
                override fun confirm(imageView: ImageView) {
                    saveImageView = imageView
                    // If photo permissions are already held, the image is saved at once. Otherwise
                    // request code 1001 asks for them and leaves the save to onPermissionResult.
                    if (EasyPermissions.hasPermissions(
                            mActivity!!,
                            *PermissionsUtil.getPhotoPerms()
                        )
                    ) {
                        UtilHelper.saveRemind(mActivity!!, imageView)
                    } else {
                        EasyPermissions.requestPermissions(
                            mActivity!!,
                            getString(R.string.photo_select_permission),
                            1001,
                            *PermissionsUtil.getPhotoPerms()
                        )
                    }
                }
            })

    }


    override fun setMenuData(data: BaseResponse<ArrayList<ExtensionCourseMenuBean>>) {
        mExtensionMenuData = data.data
        view_pager.adapter =
            ExtensionCoursePageAdapter(supportFragmentManager, mExtensionMenuData)
        // Up to three pages on each side of the current one stay alive, so switching to nearby
        // tabs does not recreate their fragments.
        view_pager.offscreenPageLimit = 3
        // The tab strip is bound only after the pager has its new adapter, so its tabs follow the
        // menu entries just received.
        sliding.setViewPager(view_pager)
    }


}
