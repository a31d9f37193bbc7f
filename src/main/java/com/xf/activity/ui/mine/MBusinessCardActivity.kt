/*
 * Shows a user's business card: contact details, a company section whose look follows its review
 * state, and a product list. The initializer creates and attaches the presenter, and startRequest
 * asks it for the card of the uid stored under "dUid". The presenter then calls showLoading,
 * dismissLoading, showError or setResultData. setResultData fills the views, keeps the company URL
 * and id for later taps, and shows the editing controls only when the viewed uid equals the
 * signed-in uid from SPUtils. click sends taps to other screens through mARouter, opens the
 * company website, or toggles the introduction's length.
 */
package com.xf.activity.ui.mine

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.ccr.achenglibrary.photopicker.widget.CCRNinePhotoLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.BusinessCardBean
import com.xf.activity.mvp.contract.BusinessCardContract
import com.xf.activity.mvp.presenter.BusinessCardPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MProductAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.mine_activity_homepage_business_card.*

class MBusinessCardActivity : BaseActivity<BusinessCardPresenter>(), BusinessCardContract.View {

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_homepage_business_card
    }

    // Uid of the card being shown, read in initUI; setResultData and the status_text tap compare
    // it with SPUtils.getUid() to decide whether the viewer is the card's owner.
    private var dUid: String? = null

    // Assigned only in setResultData; the status_text branch of click reads it, so that branch
    // relies on a result having arrived first.
    lateinit var bean: BusinessCardBean
    private var mProductAdapter: MProductAdapter? = null

    // Whether resume_text is expanded; only the look_more tap flips it.
    private var isShow: Boolean = false
    // Copied from the latest result so the website and company taps in click can use it without
    // reading bean.
    private var companyUrl: String? = null

    private var company_id: String? = null

    // Runs at construction, before any lifecycle callback, so the presenter exists by the time
    // startRequest is called.
    init {
        mPresenter = BusinessCardPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = "个人名片"
        dUid = getData("dUid")
        // The same multipleStatusView is switched between its loading, content, no-network and
        // error states by the methods below.
        mLayoutStatusView = multipleStatusView
        product_recycler.isNestedScrollingEnabled = false
        product_recycler.isFocusable = false
        // A tap on any photo opens a preview built from the whole layout; the tapped position and
        // model are not used.
        company_photo?.delegate = object : CCRNinePhotoLayout.Delegate {
            override fun onClickNinePhotoItem(ninePhotoLayout: CCRNinePhotoLayout?, view: View?, position: Int, model: String?, models: MutableList<String>?) {
                PhotoHelper.photoPreviewWrapper(this@MBusinessCardActivity, ninePhotoLayout!!)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads only when "refCard" reads "true", then saves "false" so later onStart calls skip
        // the reload until the flag is set again. isRefresh is set to false first, so showLoading
        // does not cover the current content.
        if (getData("refCard") == "true") {
            isRefresh = false
            startRequest()
            saveData("refCard", "false")
        }
    }

    override fun startRequest() {
        // Sends the signed-in uid and the viewed uid; the viewed uid is read again through getData
        // rather than taken from the dUid field.
        mPresenter?.getBusinessCard(SPUtils.getUid(), getData("dUid"))
    }

    override fun showLoading() {
        // Only a full refresh shows the loading view, so the quiet reload from onStart keeps the
        // card visible.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // The toast shows in every case; NETWORK_ERROR selects the no-network view, and any other
        // code selects the generic error view.
        when (errorCode) {
            ErrorStatus.NETWORK_ERROR -> {
                multipleStatusView?.showNoNetwork()
            }
            else -> {
                multipleStatusView?.showError()
            }
        }
    }

    override fun setResultData(data: BaseResponse<BusinessCardBean>) {
        LogUtil.json("Acheng", data.data.toString())
        bean = data.data
        bean.img?.let {
            GlideHelper.load(MyApplication.context, it, iv_head, GlideHelper.TYPE_CIRCLE)
        }
        name_text.text = bean.nickname
        company_text.text = bean.company
        position_text.text = bean.position
        phone_text.text = bean.tel
        email_text.text = bean.email
        address_text.text = bean.address
        // TextUtils.isEmpty treats both null and "" as empty, so a missing phone, email or address
        // hides its row.
        phone_text.visibility = if (TextUtils.isEmpty(bean.tel)) View.GONE else View.VISIBLE
        email_text.visibility = if (TextUtils.isEmpty(bean.email)) View.GONE else View.VISIBLE
        address_text.visibility = if (TextUtils.isEmpty(bean.address)) View.GONE else View.VISIBLE
        resume_text.text = bean.introduce
        wz_text.text = bean.company_url
        dh_text.text = bean.company_phone
        company_photo.data = bean.company_img
        companyUrl = bean.company_url
        company_id = bean.company_id

        // The layout manager, adapter and item listener are rebuilt on every result, so a reload
        // replaces the whole list.
        product_recycler.layoutManager = LinearLayoutManager(mActivity)
        mProductAdapter = MProductAdapter(R.layout.mine_product_item, bean.product)
        product_recycler.adapter = mProductAdapter
        mProductAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Product status "1" opens the resume editor with type "2", and "2" opens the
                // detail page with type "1". Both pass the product's pid; any other status does
                // nothing.
                when (bean.product!![position].status) {
                    "1" -> {
                        mARouter.build("/com/MProductResumeActivity").withString("pid", bean.product!![position].pid).withString("type", "2").navigation()
                    }
                    "2" -> {
                        mARouter.build("/com/MProductDetailActivity").withString("pid", bean.product!![position].pid).withString("type", "1").navigation()
                    }
                }
            }
        })

        // States "2" and "3" show the badge with its own text, color and background. State "4"
        // swaps in the empty-company layout. Any other value leaves these views as they were.
        when (bean.state) {
            "1" -> {//审核通过
                company_content_layout.visibility = View.VISIBLE
                company_null_layout.visibility = View.GONE
                status_text.visibility = View.GONE
            }
            "2" -> {//审核中
                company_content_layout.visibility = View.VISIBLE
                company_null_layout.visibility = View.GONE
                add_company_text.visibility = View.VISIBLE
                status_text.visibility = View.VISIBLE
                status_text.text = "审核中"
                status_text.setTextColor(Color.parseColor("#F98F22"))
                status_text.background = resources.getDrawable(R.drawable.m_article_audit_in)
            }
            "3" -> {//审核失败
                company_content_layout.visibility = View.VISIBLE
                company_null_layout.visibility = View.GONE
                add_company_text.visibility = View.VISIBLE
                status_text.visibility = View.VISIBLE
                status_text.text = "审核失败"
                status_text.setTextColor(resources.getColor(R.color.m_red_two))
                status_text.background = resources.getDrawable(R.drawable.m_article_audit_fail)
            }
            "4" -> {//未添加公司
                company_content_layout.visibility = View.GONE
                company_null_layout.visibility = View.VISIBLE
            }
        }
        // With one product, the empty placeholder is hidden and the add button is shown. With two
        // or more, the add button is hidden as well. With none, neither view is changed here.
        if (bean.product!!.isNotEmpty()) {
            product_null_layout.visibility = View.GONE
            add_product_button.visibility = View.VISIBLE
            if (bean.product!!.size > 1) {
                add_product_button.visibility = View.GONE
            }
        }
        // The owner check runs only when both uids are non-empty; otherwise the edit and add
        // controls keep whatever visibility they already had.
        if (!TextUtils.isEmpty(dUid) && !TextUtils.isEmpty(SPUtils.getUid())) {
            if (dUid == SPUtils.getUid()) {//同一个人
                edit_button.visibility = View.VISIBLE
                LogUtil.d("Acheng", "同一个用户")
            } else {//两个人
                LogUtil.d("Acheng", "两个不同的用户")
                // A visitor loses the add and edit controls. An empty company or product section
                // is disabled and relabelled as having nothing to show.
                add_product_button.visibility = View.GONE
                edit_button.visibility = View.GONE
                if (TextUtils.isEmpty(bean.company_id)) {
                    company_null_layout.isEnabled = false
                    add_company_img.setImageResource(R.mipmap.icon_nothing)
                    add_company_text.text = "暂无公司介绍"
                }
                if (bean.product!!.isEmpty()) {
                    product_null_layout.isEnabled = false
                    add_product_img.setImageResource(R.mipmap.icon_nothing)
                    product_in_audit_text.text = "暂无产品服务"
                }
            }
        }

    }

    // Routes taps by view id; any id not listed is ignored.
    override fun click(v: View) {
        when (v.id) {
            //编辑按钮
            R.id.edit_button -> {
                mARouter.build("/com/MPersonalInfoActivity").navigation()
            }
            //添加产品
            R.id.add_product_button, R.id.product_null_layout -> {
                // Passes type "3" and no pid, unlike the product-item taps in setResultData, which
                // pass a pid.
                mARouter.build("/com/MProductResumeActivity").withString("type", "3").navigation()
            }
            //公司
            R.id.company_null_layout -> {
                mARouter.build("/com/MCompanyResumeActivity").withString("gid", company_id).withString("type", "2").navigation()
            }
            //返回
            R.id.back -> {
                finish()
            }
            //官网
            R.id.wz_text -> {
                if (TextUtils.isEmpty(companyUrl)) {
                    return
                }
                var uri = Uri.parse(companyUrl)
                if (uri.scheme == null) {
                    uri = Uri.parse("http://$companyUrl")
                }
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }

            R.id.look_more -> {
                if (isShow) {
                    isShow = false
                    // Collapsed, the introduction shows at most 6 lines; expanded, it allows up to
                    // 100.
                    resume_text.maxLines = 6
                    look_more.text = "查看更多"
                } else if (!isShow) {
                    isShow = true
                    resume_text.maxLines = 100
                    look_more.text = "收起"
                }
            }
            R.id.status_text -> {
                // Only the card's owner gets a response; a visitor's tap does nothing.
                if (!TextUtils.isEmpty(dUid) && !TextUtils.isEmpty(SPUtils.getUid()) && dUid == SPUtils.getUid()) {
                    when (bean.state) {
                        "2" -> {
                            ToastUtils.showCustomToast("审核中。。。")
                        }
                        else -> {
                            UtilHelper.delDialog(this, "审核失败", bean.company_reason!!, "取消", "再次编辑", object : UtilHelper.DialogClickListener {

                                override fun confirm() {
                                    mARouter.build("/com/MCompanyResumeActivity").withString("gid", company_id).withString("type", "1").navigation()

                                }
                            })
                        }
                    }

                }

            }
        }
    }
}
