/*
 * Lets the user write a comment on an activity. The header shows the injected image, title, time
 * and city, and tv_commit sends the URL-encoded text with the user id and oid through
 * ActiveAddCommentPresenter. When a result arrives, setResultData shows the server message, posts
 * ActiveReportRefreshEvent and closes the screen. Both the title back button and the hardware back
 * key ask for confirmation through backTip whenever the text box holds non-blank text.
 */
package com.xf.activity.ui.active

import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.event.ActiveReportRefreshEvent
import com.xf.activity.mvp.presenter.ActiveAddCommentPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.RoundedImageView
import java.net.URLEncoder
import kotlinx.android.synthetic.main.activity_active_comment.*
import org.greenrobot.eventbus.EventBus

/**
 * 活动评论
 */
class ActiveCommentActivity : BaseShortActivity<ActiveAddCommentPresenter>(),BaseContract.View<Any>{

    @JvmField
    @Autowired(name = "img")
    var img = ""

    @JvmField
    @Autowired(name = "title")
    var title = ""

    @JvmField
    @Autowired(name = "time")
    var time = ""

    @JvmField
    @Autowired(name = "city")
    var city = ""

    @JvmField
    @Autowired(name = "oid")
    var oid: String? = ""

    /**
     * The presenter is created and attached in the constructor, so it exists before initUI or any
     * click uses it.
     */
    init {
        mPresenter = ActiveAddCommentPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId() = R.layout.activity_active_comment

    override fun startRequest() {

    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.active_comment),R.color.white,true,R.color.m_charcoal_grey,R.mipmap.icon_left_back)
        GlideHelper.load(mActivity,img,findViewById<RoundedImageView>(R.id.iv_img),GlideHelper.TYPE_1POT6_TO_1)
        ViewUtils.setText(tv_desc, title)
        ViewUtils.setText(tv_date, time)
        ViewUtils.setText(tv_city, city)

        // Mirrors onKeyDown: blank text closes the screen at once, and any other text opens the
        // leave dialog.
        back_button.setOnClickListener{
            val content = et_active_comment.text.toString()
            if(!content.isNullOrBlank()){
                backTip()
            }else{
                finish()
            }
        }
    }

    override fun click(v: View) {
        when(v.id){

            R.id.tv_commit ->{
                val content = et_active_comment.text.toString()
                if(content.isNullOrBlank()){
                    ToastUtils.showCustomToast(getString(R.string.comment_content_empty_tip))
                }else{
                    if(!oid.isNullOrBlank()){
                        // URLEncoder turns a space into + and a literal + into %2B, so replacing +
                        // with a space brings back only the spaces. For example, "a b+c" becomes
                        // "a+b%2Bc" and then "a b%2Bc". When oid is null or blank, nothing is sent
                        // and no message is shown.
                        mPresenter?.offlineComment(SPUtils.getUid(),URLEncoder.encode(et_active_comment.text.toString(),"utf-8").replace("+"," "),oid!!)
                    }

                }
            }

        }
    }

    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        // Tells any subscriber of ActiveReportRefreshEvent to refresh before this screen closes.
        EventBus.getDefault().post(ActiveReportRefreshEvent(true))
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            val content = et_active_comment.text.toString()
            if(!content.isNullOrBlank()){
                backTip()
                // Returning true consumes the back key, so the activity stays open while the
                // dialog is shown.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 返回提示
     */
    private fun backTip(){
        // confirm() does nothing, which leaves the user on the page with the text kept; only
        // cancel() finishes the activity.
        UtilHelper.finishDialog(this,getString(R.string.tip),getString(R.string.comment_content_back_tip),getString(R.string.sure),getString(R.string.cancel),object :UtilHelper.DialogClickListener2{
            override fun confirm() {
            }

            override fun cancel() {
                finish()
            }
        })
    }
}
