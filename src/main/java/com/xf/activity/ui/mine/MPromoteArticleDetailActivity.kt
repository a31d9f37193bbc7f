/*
 * Loads one promotion article by the id it receives from the intent and fills in its title, time,
 * author, rich-text body, read count and optional bottom image. The share fields and the bean
 * stored in setResultData later feed the share button and the cover-image link. Until a result
 * arrives, those fields stay null, so clicks made before then pass null or the text "null" onward.
 */
package com.xf.activity.ui.mine

import android.view.Gravity
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.PArticleDetailBean
import com.xf.activity.mvp.contract.PromoterArticleDetailContract
import com.xf.activity.mvp.presenter.PromoterArticleDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_promote_article_detail.*

class MPromoteArticleDetailActivity : BaseActivity<PromoterArticleDetailPresenter>(), PromoterArticleDetailContract.View {

    // Set only when the intent carries an "id" extra; startRequest needs it to be present.
    private var articleId: String? = null
    // Kept so that a cover-image click can read the bottom link fields after the view has been
    // filled.
    private var bean: PArticleDetailBean? = null
    // Filled in by setResultData and read by the share button.
    private var shareTitle: String? = null
    private var shareContent: String? = null
    private var shareImg: String? = null
    private var shareUrl: String? = null

    init {
        mPresenter = PromoterArticleDetailPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_promote_article_detail
    }

    override fun initUI() {
        bar_title.text = "文章详情"
        bar_right_image.setImageResource(R.mipmap.icon_audio_share_black)

        setMLayoutStatusView(multipleStatusView)

        if (intent.hasExtra("id")) {
            articleId = intent.getStringExtra("id")
        }

        shareDialog = ShareDialog.getInstance()
    }

    override fun startRequest() {
        // The !! throws when no "id" extra was passed, so this screen has to be opened with one,
        // as the list screen does.
        mPresenter?.getPormoterArticleDetail(SPUtils.getUid(), articleId!!)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_left_image -> {
                finish()
            }
            R.id.bar_right_image -> {
                // toString turns a share field that is still null into the text "null", and
                // shareUrl is passed for two parameters.
                shareDialog?.share(this, shareUrl.toString(), shareUrl.toString(), shareImg.toString(),
                        shareTitle.toString(), shareContent.toString(), -1, getUmShareListener(), null, 2)
                shareDialog?.showAsDropDown(rich, Gravity.CENTER, 0, 0)
            }
            // Opens the web view with the bottom link fields, and any of them is null if no result
            // has arrived yet.
            R.id.cover_img -> {
                getMARouter()
                        .build("/com/CommonWebViewActivity")
                        .withString("url", bean?.bottomShareUrl)
                        .withString("shareTitle", bean?.bottomShareTitle)
                        .withString("shareUrl", bean?.bottomShareUrl)
                        .withString("shareContent", bean?.bottomShareWord)
                        .withString("title", bean?.bottomLinkPageTitle)
                        .navigation()
            }
        }
    }

    override fun showLoading() {
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // There is no content fallback here, so any failure replaces the whole screen with the
        // no-network or error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    // Reads data.data without a null check, so a reply with no body fails here.
    override fun setResultData(data: BaseResponse<PArticleDetailBean>) {
        bean = data.data
        name_text.text = data.data.title
        time_text.text = data.data.time
        platform_text.text = data.data.author
        rich.html = data.data.word
        num_text.text = "阅读 ${data.data.readNum}"
        // The cover image is loaded only when bottomImg is non-null; otherwise the view keeps its
        // layout default.
        data.data.bottomImg?.let {
            GlideHelper.load(MyApplication.getContext(), it, cover_img, GlideHelper.TYPE_5_TO_3)
        }

        // Saved for the share button rather than shared at once.
        shareTitle = data.data.share_title
        shareContent = data.data.share_word
        shareImg = data.data.shareImg
        shareUrl = data.data.shareUrl


    }

}
