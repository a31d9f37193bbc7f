package com.xf.activity.api

import com.xf.activity.bean.AdBean
import com.xf.activity.bean.AllClassifyPathBeanItem
import com.xf.activity.bean.CEONextListBean
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.bean.CheckNumberBean
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.bean.EnsureSignBean
import com.xf.activity.bean.HomeUnreadBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.SearchAllBean
import com.xf.activity.bean.SearchBean
import com.xf.activity.bean.ShuVideoBean
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.bean.UserYeBean
import com.xf.activity.bean.VipClassifyBean
import com.xf.activity.bean.VipHomeListBean
import com.xf.activity.bean.VipOpenDescBean
import com.xf.activity.bean.VipTypeIntroduceBean
import com.xf.activity.bean.VipV2ClassItemBean
import com.xf.activity.bean.VipV2RuleBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.main.CoursePayEnsureActivity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.Objects

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {
    //______注册
    @POST("verifycode_tobindandreg")
    @FormUrlEncoded
    fun registerPhone(
        @Field("phone_areacodeid") phone_areacodeid: Int,
        @Field("tel") tel: String,
        @Field("pwd") pwd: String,
        @Field("code") code: String,
        @Field("type") type: String,
        @Field("baoshi") baoshi: String,
        @Field("registrationID") registrationID: String,
        @Field("source") source: String,
        @Field("img") img: String,
        @Field("nickname") nickname: String,
        @Field("openid") openid: String
    ): Observable<BaseResponse<LoginBean>>


    //活动控制器
    @POST("fabu_activity")
    @FormUrlEncoded
    fun releaseActive(
        @Field("uid") uid: String,
        @Field("poster_img") poster_img: String,//海报
        @Field("cover_img") cover_img: String,

        @Field("title") title: String,
        @Field("start_time") start_time: String,
        @Field("end_time") end_time: String,

        @Field("address") address: String,
        @Field("city") city: String,
        @Field("money") money: String,

        @Field("activity_num") activity_num: String,
        @Field("suit") suit: String,
        @Field("label") label: String,

        @Field("content") content: String,
        @Field("img_jsonstr") img_jsonstr: String,
        @Field("type") type: String,
        @Field("aid") aid: String


    ): Observable<BaseResponse<Any>>


    //新增文章到媒资
    @POST("addCollege")
    @FormUrlEncoded
    fun releaseArticle(
        @Field("uid") uid: String,
        @Field("title") title: String,
        @Field("content") content: String,

        @Field("img_jsonstr") img_jsonstr: String,
        @Field("publish") publish: String,
        @Field("cid") cid: String,

        ): Observable<BaseResponse<Any>>

    //新增动态
    @POST("newAddDynamicSecond")
    @FormUrlEncoded
    fun releaseDynamic(
        @Field("uid") uid: String,
        @Field("imgStr") imgStr: String,
        @Field("label") label: String,

        @Field("content") content: String,
        @Field("img_bili") img_bili: String,
        @Field("img") img: String,

        @Field("video") video: String,
        @Field("link") link: String,
        @Field("link_title") link_title: String,

        @Field("link_img") link_img: String,
    ): Observable<BaseResponse<Any>>


    //ceo活动回复
    @POST("ceoMyActivityReplay")
    @FormUrlEncoded
    fun replayActive(
        @Field("uid") uid: String,
        @Field("id") id: String,
        @Field("word") word: String,
        @Field("img") img: String,
    ): Observable<BaseResponse<Any>>

    //查询所有的推荐课程
    @POST("restCourses")
    @FormUrlEncoded
    fun restCourses(
        @Field("fid") fid: String,
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String,
    ): Observable<BaseResponse<AllClassifyPathBeanItem>>

    /**
     *   全国合伙人津贴
     */
    @POST("v2019/api/ceo/agent_allowance")
    @FormUrlEncoded
    fun searchCeoAgentAllowanceList(
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int,
        @Field("ceo_id") ceo_id: Int,
        @Field("page") page: Int,
        @Field("per_page") per_page: String,
        @Field("search") search: String
    ): Observable<BaseResponse<CEOSonAllowanceBean>>

    /***
     *   合伙人  || 地址选择
     */
    @POST("v2019/api/ceo/region_ceo_list")
    @FormUrlEncoded
    fun searchCeoAreaList(
        @Field("sid") sid: String,
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int,
        @Field("search") search: String,
    ): Observable<BaseResponse<List<CEONextListBean>>>

    //     搜索
    @POST("v2019/api/search")
    @FormUrlEncoded
    fun searchHome(
        @Field("keyword") keyword: String,
        @Field("type") type: String,
        @Field("page") page: Int,
        @Field("per_page") per_page: String,
    ): Observable<BaseResponse<SearchBean>>


    //           搜索全部数据
    @POST("v2019/api/search_all")
    @FormUrlEncoded
    fun searchHomeAll(
        @Field("keyword") keyword: String,
    ): Observable<BaseResponse<SearchAllBean>>


    //           联系经理列表（联系经理）
    @POST("managerSearch")
    @FormUrlEncoded
    fun searchManager(
        @Field("tel") tel: String,
    ): Observable<BaseResponse<ArrayList<TeamManagerBean>>>

    //            分享成功
    @POST("newaddShareNum")
    @FormUrlEncoded
    fun shareNum(
        @Field("uid") uid: String,
        @Field("did") did: String,
    ): Observable<BaseResponse<Any>>


    //活动控制器
    @POST("activitySureSign")
    @FormUrlEncoded
    fun signPeople(
        @Field("uid") uid: String,
        @Field("oid") oid: String,
    ): Observable<BaseResponse<EnsureSignBean>>

    //        签到
    @POST("activityQianDao")
    @FormUrlEncoded
    fun signTicket(
        @Field("uid") uid: String,
        @Field("code") code: String,
    ): Observable<BaseResponse<CheckNumberBean>>


    /**
     *  启动页数据
     */
    @POST("startPage")
    @FormUrlEncoded
    fun startPage(
        @FieldMap fields: Map<String, Objects>
    ): Observable<BaseResponse<AdBean>>


    /**
     *  合伙人认证提交
     */
    @POST("userApplyAdd")
    @FormUrlEncoded
    fun submitApply(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("truename") truename: String,
        @Field("city") city: String,
        @Field("email") email: String,
        @Field("tel") tel: String,
        @Field("gongsi") gongsi: String,
        @Field("position") position: String,
        @Field("linyu") linyu: String,
        @Field("dagang") dagang: String,
        @Field("content") content: String
    ): Observable<BaseResponse<Any>>



    /**
     *  有声课程 历史记录 添加
     */
    @POST("upd_voice_paly")
    @FormUrlEncoded
    fun submitAudioPlayRecord(
        @Field("uid") uid: String,
        @Field("vid") vid: String,
        @Field("second") second: String
    ): Observable<BaseResponse<Any>>



    /**
     * 我要精品课程-提交
     */
    @POST("personalProductDetailSubmitMsg")
    @FormUrlEncoded
    fun submitCooperative(
        @Field("uid") uid: String,
        @Field("author") author: String,
        @Field("tel") tel: String,
        @Field("name") name: String,
        @Field("content") content: String
    ): Observable<BaseResponse<Any>>


    /**
     *    课程精选 定制课程
     */
    @POST("userKeepCust")
    @FormUrlEncoded
    fun submitCustomizedCourse(
        @Field("uid") uid: String,
        @Field("fids") fid: String,
    ): Observable<BaseResponse<Any>>


    /**
     *   上报定位信息
     */
    @POST("updateArea")
    @FormUrlEncoded
    fun submitLoctionInfo(
        @Field("uid") uid: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("area") area: String,
    ): Observable<BaseResponse<Any>>


    /**
     *   播放记录提交
     */
    @POST("newuserplaying")
    @FormUrlEncoded
    fun submitPlayRecord(
        @Field("uid") uid: String,
        @Field("cid") cid: String,
        @Field("completed") completed: String,
        @Field("source") source: String,
    ): Observable<BaseResponse<Any>>



    /**
     *   上传版本信息
     */
    @POST("updateUserVersion")
    @FormUrlEncoded
    fun submitVersion(
        @Field("uid") uid: String,
        @Field("source") source: String,
        @Field("version") version: String,
    ): Observable<BaseResponse<Any>>


    /**
     *   小编编辑精品课程
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("comMyCourseEdit")
    fun updateComMyCourseEdit(
        @Field("type") type: String,
        @Field("uid") uid: String,
        @Field("id") id: String,
        @Field("name") name: String,
        @Field("img") img: String,
        @Field("intro") intro: String
    ): Observable<BaseResponse<Any>>

    /**
     *  合伙人修改密码
     */
    @POST("newupdatepwd")
    @FormUrlEncoded
    fun updatePwd(
        @Field("uid") uid: String,
        @Field("oldpwd") oldpwd: String,
        @Field("newpwd") newpwd: String
    ): Observable<BaseResponse<Any>>

    /**
     *   小编上传含视频精品课程
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyDingZhiUploadCourse")
    fun uploadCourse(
        @Field("uid") uid: String,
        @Field("name") name: String,
        @Field("img") img: String,
        @Field("video") video: String,
        @Field("type") type: String,
        @Field("intro") intro: String
    ): Observable<BaseResponse<Any>>


    /**
     *  活动卡券页 自动核销
     */
    @POST("useRecordRequest")
    @FormUrlEncoded
    fun useRecordRequest(
        @Field("uid") uid: String,
        @Field("uuid") uuid: String,
        @Field("type") type: String,
        @Field("source") source: String,
    ): Observable<BaseResponse<Any>>
    /**
     * 分享后提交
     */
    @POST("userShareSuccessRequest")
    @FormUrlEncoded
    fun userShareSuccessRequest(
        @Field("uid") uid: String,
        @Field("type") type: Int,
        @Field("source") source: String,
        @Field("id") id: String,
    ): Observable<BaseResponse<Any>>


    //          用户未读消息
    @POST("user_msg")
    @FormUrlEncoded
    fun user_msg(
        @FieldMap fields: Map<String, Objects>,
    ): Observable<BaseResponse<HomeUnreadBean>>


    //精品视频详情（小编转发）,精品视频详情（合伙人小视频转发）,课程购买页（合伙人小视频转发 要先获取支付的二维码实现一键式购买）
    @POST("videoInfoShu")
    @FormUrlEncoded
    fun videoInfoShu(
        @Field("uid") uid: String,
        @Field("cid") cid: String,
        @Field("live_id") liveId: String,
    ): Observable<BaseResponse<ShuVideoBean>>


    //            开通店长，更改状态接口
    @POST("vipApply")
    @FormUrlEncoded
    fun vipApply(
        @Field("uid") uid: String,
        @Field("oid") oid: String,
        @Field("applyStr") applyStr: String,
        @Field("hotel") hotel: String,
    ): Observable<BaseResponse<Any>>


    //            小课堂说明
    @POST("vipExplain")
    @FormUrlEncoded
    fun vipExplain(
        @Field("type") type: String,
    ): Observable<BaseResponse<VipOpenDescBean>>


    /**
     *  vipV2分类
     */
    @POST("vipV2Classify")
    @FormUrlEncoded
    fun vipV2Classify(
        @FieldMap fields: Map<String, Objects>,
        @Field("type") type: String,
    ): Observable<BaseResponse<VipClassifyBean>>


    /**
     *  vipV2类型列表  */
    @POST("vipV2ClassItem")
    @FormUrlEncoded
    fun vipV2ClassItem(
        @Field("fid") fid: String,
        @Field("type") type: String,
    ): Observable<BaseResponse<VipV2ClassItemBean>>

    /* *
     *  vip首页
     */
    @POST("vipV2Home")
    @FormUrlEncoded
    fun vipV2Home(
        @Field("fid") fid: String,
        @Field("type") type: String,
    ): Observable<BaseResponse<VipHomeListBean>>


    /**
     * vip详情页
     */
    @POST("vipV2Member")
    @FormUrlEncoded
    fun vipV2Member(
        @Field("type") type: String,
        @Field("cid") cid: String,
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String,
        @Field("live_id") liveId: String,
    ): Observable<BaseResponse<VipTypeIntroduceBean>>


    /**
     *VIP查看更多
     */
    @POST("vipV2More")
    @FormUrlEncoded
    fun vipV2More(
        @Field("fid") fid: String,
        @Field("page") page: Int,
        @Field("number") number: String,
    ): Observable<BaseResponse<ArrayList<CourseClassifyBean>>>


    /**
     * 开通店长规则
     */
    @POST("vipV2Rule")
    @FormUrlEncoded
    fun vipV2Rule(
        @FieldMap fields: Map<String, Objects>,
    ): Observable<BaseResponse<VipV2RuleBean>>


    /**
     *   VIP的当收入(余额)
     */
    @POST("vipV2UserYe")
    @FormUrlEncoded
    fun vipV2UserYe(
        @Field("uid") uid: String,
    ): Observable<BaseResponse<UserYeBean>>


    /**
     *  微信 购买单课
     */
    @POST("vipV2Wxpay")
    @FormUrlEncoded
    fun vipV2Wxpay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("fid") fid: String,
        @Field("live_id") liveId: String,
        @Field("tel") tel: String,
        @Field("truename") truename: String,
        @Field("idcard") idcard: String,
    ): Observable<BaseResponse<WxPayBean>>

    /**
     *  线下书籍购买
     */
    @POST("vipV2Wxpay")
    @FormUrlEncoded
    fun vipV2Wxpay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("kiosk_id") kiosk_id: String,
        @Field("address") address: String,
    ): Observable<BaseResponse<WxPayBean>>


    /**
     * 余额支付 购买单课
     */
    @POST("vipV2BalancePay")
    @FormUrlEncoded
    fun vipV2BalancePay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("fid") fid: String,
        @Field("tel") tel: String,
        @Field("truename") truename: String,
        @Field("idcard") idcard: String,
    ): Observable<BaseResponse<Any>>

    /**
     * 余额支付 购买单课（带直播id）
     */
    @POST("vipV2BalancePay")
    @FormUrlEncoded
    fun vipV2BalancePay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("fid") fid: String,
        @Field("live_id") liveId: String,
        @Field("tel") tel: String,
        @Field("truename") truename: String,
        @Field("idcard") idcard: String,
    ): Observable<BaseResponse<Any>>

    /**
     *  微信 资料支付
     */
    @POST("vipV2Wxpay")
    @FormUrlEncoded
    fun vipV2WxpayDatum(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("goods_id") goods_id: String,
    ): Observable<BaseResponse<WxPayBean>>


    /**
     *余额支付 资料支付
     */
    @POST("vipV2BalancePay")
    @FormUrlEncoded
    fun vipV2BalancePayDatum(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("goods_id") goods_id: String,
    ): Observable<BaseResponse<Any>>


    /**
     *  支付宝 购买活动 进入支付
     */
    @POST("vipV2Alipay")
    @FormUrlEncoded
    fun vipV2AlipayActive(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("oid") oid: String,
        @Field("applyStr") applyStr: String,
        @Field("hotel") hotel: String,
        @Field("live_id") liveId: String,
    ): Observable<BaseResponse<PayBean>>

    /**
     *  支付宝  资料支付
     */
    @POST("vipV2Alipay")
    @FormUrlEncoded
    fun vipV2AlipayDatum(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("goods_id") goods_id: String,
    ): Observable<BaseResponse<PayBean>>

    /**
     *  支付宝   购买单课 进入支付
     */
    @POST("vipV2Alipay")
    @FormUrlEncoded
    fun vipV2Alipay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("fid") fid: String,
        @Field("live_id") liveId: String,
        @Field("tel") tel: String,
        @Field("truename") truename: String,
        @Field("idcard") idcard: String,
    ): Observable<BaseResponse<PayBean>>

    /**
     *  支付宝  购买直播 进入支付
     */
    @POST("vipV2Alipay")
    @FormUrlEncoded
    fun vipV2AlipayLive(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("poid") poid: String,
        @Field("live_id") liveId: String,
    ): Observable<BaseResponse<PayBean>>


    /**
     * 余额支付 购买活动 进入支付
     */
    @POST("vipV2BalancePay")
    @FormUrlEncoded
    fun vipV2BalancePayActive(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("oid") oid: String,
        @Field("applyStr") applyStr: String,
        @Field("hotel") hotel: String,
        @Field("live_id") liveId: String,
    ): Observable<BaseResponse<Any>>

    /**
     *  余额支付 购买直播
     */

    @POST("vipV2BalancePay")
    @FormUrlEncoded
    fun vipV2BalancePayLive(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("poid") poid: String,
        @Field("live_id") liveId: String,
    ): Observable<BaseResponse<Any>>

    /**
     *购买试听 进入支付
     */
    @POST("vipV2Wxpay")
    @FormUrlEncoded
    fun vipV2Wxpay(
        @Field("uid") uid: String,
        @Field("tmp_key") tmp_key: String,
        @Field("purpose") purpose: String,
    ): Observable<BaseResponse<WxPayBean>>

    /**
     *  微信  购买活动 进入支付
     */
    @POST("vipV2Wxpay")
    @FormUrlEncoded
    fun vipV2WxpayActive(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("oid") oid: String,
        @Field("applyStr") applyStr: String,
        @Field("hotel") hotel: String,
        @Field("live_id") liveId: String,
    ): Observable<BaseResponse<WxPayBean>>

    /**
     *  微信  购买直播 进入支付
     */
    @POST("vipV2Wxpay")
    @FormUrlEncoded
    fun vipV2WxpayLive(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("poid") poid: String,
        @Field("live_id") liveId: String,
    ): Observable<BaseResponse<WxPayBean>>

    /**
     *所有消费接口 余额支付
     */

    @POST("allPay")
    @FormUrlEncoded
    fun yePay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("payway") payway: String,
        @Field("isGive") isGive: String,
        @Field("price") price: String,
        @Field("cid") cid: String,
        @Field("oid") oid: String,
        @Field("vid") vid: String,
        @Field("live_id") liveId: String,
        @Field("priceType") priceType: Int = CoursePayEnsureActivity.ONLY_COURSE_PRICE_TYPE,
    ): Observable<BaseResponse<Any>>

    /**
     *  会员通道-课程定制 余额支付
     */
    @POST("personDingZhiPay")
    @FormUrlEncoded
    fun yePayMore(
        @Field("uid") uid: String,
        @Field("payway") payway: String,
    ): Observable<BaseResponse<Any>>


    /**
     * Sends the same form body to allPay as yePay, with the same field names in the same order.
     * The only difference is that the reply is parsed as BaseResponse<WxPayBean> rather than left
     * as Any. Kotlin cannot overload on return type alone, so the two share parameters but need
     * different names. Pick one by what the caller must read back, not by anything in the request.
     * The payway value is what goes to the server, so passing it correctly is up to the caller;
     * nothing here ties wxPay to a particular payway. Kotlin callers may leave out priceType. The
     * default, CoursePayEnsureActivity.ONLY_COURSE_PRICE_TYPE, is filled in at the call site, so
     * the field is always present in the body. It is sent as the decimal text of the Int. Callers
     * from Java see no default and must pass it. If you add a field here, add it to yePay too, or
     * the two calls to the same endpoint stop matching.
     */
    @POST("allPay")
    @FormUrlEncoded
    fun wxPay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("payway") payway: String,
        @Field("isGive") isGive: String,
        @Field("price") price: String,
        @Field("cid") cid: String,
        @Field("oid") oid: String,
        @Field("vid") vid: String,
        @Field("live_id") liveId: String,
        @Field("priceType") priceType: Int = CoursePayEnsureActivity.ONLY_COURSE_PRICE_TYPE,
    ): Observable<BaseResponse<WxPayBean>>


    /**
     *会员通道-课程定制
     */
    @POST("personDingZhiPay")
    @FormUrlEncoded
    fun wxPayMore(
        @Field("uid") uid: String,
        @Field("payway") payway: String,
    ): Observable<BaseResponse<WxPayBean>>
}
