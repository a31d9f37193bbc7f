/*
 * Shows a CEO's income summary and routes the user to withdrawal, bank-card or authentication
 * screens based on status codes returned by the server. startRequest and HomeRefreshEvent both ask
 * the presenter for income by the stored uid. The response reaches setResultData, which fills the
 * labels and caches the status strings in fields. Those fields are the only state that showDialogs
 * and itemClick read, so until a response arrives they keep their initial values. EventBus
 * registration in initUI must be matched by the unregister in onDestroy.
 */
package com.xf.activity.ui.ceo

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CEOIncomeBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.mvp.contract.CEOIncomeContract
import com.xf.activity.mvp.presenter.CEOIncomePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper

import kotlinx.android.synthetic.main.ceo_mine_income.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//ceo-收益
class CEOIncomeActivity : BaseActivity<CEOIncomePresenter>(),CEOIncomeContract.View{
    /**
     * Holds canTiXianYue from the latest response. itemClick passes it to the withdrawal screens
     * as the "income" extra.
     */
    private  var  wdrawIncome: String? ="" //带提取
    /**
     * Only "1" and "2" lead into the detailed status branches. Any other value, including the
     * initial empty string or a null from the response, takes the unauthenticated path.
     */
    private  var renzhengType: String? =""//1 个人  2 企业
    private  var renzhengStatus: String? =""//认证状态1通过  2拒绝  3未认证
    /**
     * Filled from notAllowTiXian. Besides "1" and "2", the branches below also handle "3", which
     * shows a failure panel and later triggers handleApplyResult.
     */
    private  var  isAllowWithDraw: String? =""//是否允许提现，1可以，2不可以
    /**
     * Read only together with renzhengStatus. Each pair of values picks both the panel text in
     * showDialogs and the destination screen in itemClick.
     */
    private  var  bankCardRenZheng: String? ="" //银行卡认证状态 1-通过，2-拒绝，3-未认证
    private  var   reasonMsg: String? =""//原因
    private  var   tixianReason: String? =""//提现原因
    /**
     * Sent only to the personal withdrawal screen as the "min" extra. The company route does not
     * pass it.
     */
    private  var  minMoney: String? ="0"//最低标准

    /**
     * The presenter is attached in the constructor, so startRequest and onRefresh can use it as
     * soon as they are called.
     */
    init {
        setMPresenter(CEOIncomePresenter())
        getMPresenter()?.attachView(this)
    }
    override fun isUseFullScreenMode(): Boolean {
        return true
    }
    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun dismissLoading() {

    }

    override fun showLoading() {

    }

    override fun getLayoutId(): Int {
        return R.layout.ceo_mine_income
    }

    override fun isUserLightMode(): Boolean {
        return false
    }

    override fun initUI() {
        // Without this registration, onRefresh would never receive HomeRefreshEvent. It is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        back_button.setImageResource(R.mipmap.icon_left_white)
        bar_right_image.setImageResource(R.mipmap.icon_rule_dark_l)
        status_bar_view.visibility=View.VISIBLE
        // The status bar view is sized to the system bar height and given the same red as the
        // action bar, so the header looks continuous in full-screen mode.
        UtilHelper.setStatusBarHeight(status_bar_view,getMActivity())
        action_bar.setBackgroundColor(UtilHelper.getColor(getMActivity(),R.color.m_red_one))
        status_bar_view.setBackgroundColor(UtilHelper.getColor(getMActivity(),R.color.m_red_one))
        bar_title.setTextColor(UtilHelper.getColor(getMActivity(),R.color.m_white))
        bar_submit.setTextColor(UtilHelper.getColor(getMActivity(),R.color.m_white))
        bar_title.text= getString(R.string.ceo_income);
    }

    /**
     * Delivered on the main thread. Only events with isRefresh true start a new request; the
     * result then replaces every cached status field through setResultData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: HomeRefreshEvent) {
        if(event.isRefresh) {
            getMPresenter()?.getCeoIncome(SPUtils.getUid())
        }
    }


    /**
     * The first load uses the same uid-based request as a refresh.
     */
    override fun startRequest(){
        getMPresenter()?.getCeoIncome(SPUtils.getUid())
    }

    /**
     * Both submit_btn and close go to itemClick, so the panel's close button acts on the current
     * status rather than only hiding the panel. status_btn shows the panel first.
     */
    override fun click(v: View) {
        when(v.id){
            R.id.back_button-> finish()
            R.id.bar_right_image->{
                getMARouter().build("/com/MWithdrawalNoticeActivity").navigation()
            }
            //提现
            R.id.submit_btn->{itemClick()}
            //余额点击
            R.id.status_btn->{showDialogs()}
            //关闭弹框
            R.id.close-> itemClick()
        }
    }
    /**
     * 返回的数据
     */
    override fun setResultData(data: BaseResponse<CEOIncomeBean>) {
        //可提取余额
        price_text.text="¥"+data.data.canTiXianYue
        //本月收种
        month_income_text.text="¥"+data.data.thisMonthShouYi
        //总收入
        total_income_text.text="¥"+data.data.totalShouYi
        //认证类型 1个人   2 企业
        renzhengType=data.data.renzhengType
        //认证状态1通过  2拒绝  3（未认证）
        renzhengStatus=data.data.renzhengState
        //是否允许提现，1可以，2不可以
        isAllowWithDraw=data.data.notAllowTiXian
        //银行卡认证状态 1-通过，2-拒绝，3-未认证
        bankCardRenZheng=data.data.bankCardRenZheng
        //认证原因
        reasonMsg=data.data.renzhengReason
        //提现原因
        tixianReason=data.data.tixianReason
        //最低标准
        minMoney=data.data.minTiXianMoney
        //可提取
        wdrawIncome=data.data.canTiXianYue
    }

    /**
     * 处理申请提现
     */
    override fun setHandleResultData(data: BaseResponse<Any>) {
        //重新刷新一次直接提现
        getMPresenter()?.getCeoIncome(SPUtils.getUid())
    }


    //弹框显示方式
    private fun showDialogs(){
        // Worked example: before any response, renzhengType is "", so this test fails. The else
        // branch then shows "认证信息" with the button "认证", and pressing it makes itemClick open
        // MAuthenticationActivity.
        if(renzhengType=="1"||renzhengType=="2"){
            //认证通过，银行卡通过
            if(renzhengStatus=="1"&&bankCardRenZheng=="1"){
                // Example: with "2", the audit panel shows tixianReason and the button "知道了".
                // Pressing it calls itemClick, which passes false for status_layout; its inner
                // when has no "2" case, so nothing else runs.
                when(isAllowWithDraw){
                    "1"->{itemClick()}
                    "2"->{
                        status_img.setImageResource(R.mipmap.icon_cash_audit)
                        status_title_txt.text="提现审核中"
                        notice_text.text=tixianReason
                        close.text="知道了"
                        UtilHelper.isShow(this,status_layout, true)
                    }
                    "3"->{
                        status_img.setImageResource(R.mipmap.icon_the_failure)
                        status_title_txt.text="提现失败"
                        notice_text.text=tixianReason
                        close.text="知道了"
                        UtilHelper.isShow(this,status_layout, true)
                    }
                    else->{itemClick()}
                }
            }
            //认证通过，银行卡审核未通过
            else if(renzhengStatus=="1"&&bankCardRenZheng=="2"){
                // Verification passed but the card was rejected. The button reads "重新添加", and
                // itemClick sends this pair to MBankAddActivity.
                status_img.setImageResource(R.mipmap.icon_bank_fail)
                status_title_txt.text="银行卡审核失败"
                notice_text.text=reasonMsg
                close.text="重新添加"
                UtilHelper.isShow(this,status_layout, true)
            }
            //银行卡审核未通过
            else if(renzhengStatus=="2"&&bankCardRenZheng=="2"){
                status_img.setImageResource(R.mipmap.icon_bank_fail)
                status_title_txt.text="银行卡审核失败"
                notice_text.text=reasonMsg
                close.text="重新添加"
                UtilHelper.isShow(this,status_layout, true)
            }
            //银行卡未认证，需完善信息
            else if(renzhengStatus=="2"&&bankCardRenZheng=="3"||
                renzhengStatus=="1"&&bankCardRenZheng=="3"){
                // Either verification state "1" or "2" with an unverified card ("3") gets the same
                // panel. itemClick routes both pairs to MBankAddActivity.
                status_img.setImageResource(R.mipmap.icon_authentication)
                status_title_txt.text="完善认证信息"
                notice_text.text=reasonMsg
                close.text="去完善"
                UtilHelper.isShow(this,status_layout, true)
            }
            //认证失败
            else if(renzhengStatus=="3"&&bankCardRenZheng=="0"){
                // bankCardRenZheng "0" is matched here even though the field's comment lists only
                // 1 to 3. itemClick routes this pair to MAuthenticationActivity.
                status_img.setImageResource(R.mipmap.icon_authentication_fail)
                status_title_txt.text="认证失败"
                notice_text.text=reasonMsg
                close.text="查看详情"
                UtilHelper.isShow(this,status_layout, true)
            }
            //认证失败，银行卡审核未通过
            else if(renzhengStatus=="3"&&bankCardRenZheng=="2"){
                status_img.setImageResource(R.mipmap.icon_authentication_fail)
                status_title_txt.text="认证失败"
                notice_text.text=reasonMsg
                close.text="查看详情"
                UtilHelper.isShow(this,status_layout, true)
            }
            //认证审核中
            else{
                // Catch-all for any other pair. For example, renzhengStatus "2" with
                // bankCardRenZheng "1" ends here and shows "认证审核中". itemClick has no branch for
                // such pairs, so pressing the button only hides the panel.
                status_img.setImageResource(R.mipmap.icon_authentication_audit)
                status_title_txt.text="认证审核中"
                notice_text.text=reasonMsg
                close.text="知道了"
                UtilHelper.isShow(this,status_layout, true)
            }
        }else{
            //未认证
            UtilHelper.isShow(this,status_layout, true)
            status_img.setImageResource(R.mipmap.icon_authentication)
            status_title_txt.text="认证信息"
            notice_text.text=reasonMsg
            close.text="认证"
        }
    }


    /**
     * Acts on the cached fields. For types "1" and "2" it first passes false for status_layout,
     * then chooses a route from renzhengStatus and bankCardRenZheng. Pairs not listed get no
     * navigation.
     */
    private fun itemClick(){
        when(renzhengType){
            //个人认证
            "1"->{
                //不显示
                UtilHelper.isShow(this,status_layout, false)
                //认证通过，银行卡通过
                if(renzhengStatus=="1"&&bankCardRenZheng=="1"){
                    when(isAllowWithDraw){
                        "1"->{
                            // Personal withdrawal receives the balance, the minimum amount and a
                            // fixed type "2".
                            getMARouter().build("/com/MWithdrawalUserActivity")
                                .withString("income", wdrawIncome)
                                .withString("min",  minMoney)
                                .withString("type",  "2")
                                .navigation()
                        }
                        "3"->{
                             // handleApplyResult's response comes back through
                             // setHandleResultData, which requests income again, so the cached
                             // status fields are refreshed.
                             getMPresenter()?.handleApplyResult(SPUtils.getUid())
                        }
                    }
                }
                else if(renzhengStatus=="1"&&bankCardRenZheng=="2"){
                    // The four pairs that show the bank-card panels all lead to the card-adding
                    // screen.
                    getMARouter().build("/com/MBankAddActivity").navigation()
                }
                else if(renzhengStatus=="1"&&bankCardRenZheng=="3"){
                    getMARouter().build("/com/MBankAddActivity").navigation()
                }
                else if(renzhengStatus=="2"&&bankCardRenZheng=="2"){
                    getMARouter().build("/com/MBankAddActivity").navigation()
                }
                else if(renzhengStatus=="2"&&bankCardRenZheng=="3"){
                    getMARouter().build("/com/MBankAddActivity").navigation()
                }
                else if(renzhengStatus=="3"&&bankCardRenZheng=="0"){
                    // Pairs with renzhengStatus "3" lead back to authentication.
                    getMARouter().build("/com/MAuthenticationActivity").navigation()
                }
                else if(renzhengStatus=="3"&&bankCardRenZheng=="2"){
                    getMARouter().build("/com/MAuthenticationActivity").navigation()
                }
            }
            //企业认证
            "2"->{
                //不显示
                UtilHelper.isShow(this,status_layout, false)
                if(renzhengStatus=="1"&&bankCardRenZheng=="1"){
                    when(isAllowWithDraw){
                        "1"->{
                            // The company route sends income and type, but no minimum.
                            getMARouter().build("/com/MWithdrawalCompanyActivity")
                                .withString("income", wdrawIncome)
                                .withString("type",  "2")
                                .navigation()
                        }
                        "3"->{
                            getMPresenter()?.handleApplyResult(SPUtils.getUid())
                        }
                    }
                }
                else if(renzhengStatus=="1"&&bankCardRenZheng=="2"){
                    getMARouter().build("/com/MBankAddActivity").navigation()
                }
                else if(renzhengStatus=="1"&&bankCardRenZheng=="3"){
                    getMARouter().build("/com/MBankAddActivity").navigation()
                }
                else if(renzhengStatus=="2"&&bankCardRenZheng=="2"){
                    getMARouter().build("/com/MBankAddActivity").navigation()
                }
                else if(renzhengStatus=="2"&&bankCardRenZheng=="3"){
                    getMARouter().build("/com/MBankAddActivity").navigation()
                }
                else if(renzhengStatus=="3"&&bankCardRenZheng=="0"){
                    getMARouter().build("/com/MAuthenticationActivity").navigation()
                }
                else if(renzhengStatus=="3"&&bankCardRenZheng=="2"){
                    getMARouter().build("/com/MAuthenticationActivity").navigation()
                }
            }
            //未认证
            else->{
                //不显示
                UtilHelper.isShow(this,status_layout, false)
                // Any renzhengType other than "1" or "2" goes straight to authentication.
                getMARouter().build("/com/MAuthenticationActivity").navigation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after super.onDestroy stops further HomeRefreshEvent deliveries to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
