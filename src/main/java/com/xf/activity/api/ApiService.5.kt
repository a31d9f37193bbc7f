package com.xf.activity.api

import com.xf.activity.bean.ActiveNewBean
import com.xf.activity.bean.AllClassifyPathBean
import com.xf.activity.bean.ArticleEditDetailBean
import com.xf.activity.bean.ArticleLikeBean
import com.xf.activity.bean.CEOTaskTypeBean
import com.xf.activity.bean.CeoLively
import com.xf.activity.bean.CeoMsgNumberBean
import com.xf.activity.bean.CommisRecordBean
import com.xf.activity.bean.CommissionIndexBean
import com.xf.activity.bean.DynamicLikeBean
import com.xf.activity.bean.HomepageStyleDate
import com.xf.activity.bean.ImClickUserInfoBean
import com.xf.activity.bean.ImForbiddenTimeBean
import com.xf.activity.bean.ImGroupInfo
import com.xf.activity.bean.ImGroupManageBean
import com.xf.activity.bean.ImLinkBean
import com.xf.activity.bean.ImTokenBean
import com.xf.activity.bean.ImUserGroupBean
import com.xf.activity.bean.ImUserInfoBean
import com.xf.activity.bean.InvaitationCode
import com.xf.activity.bean.KnowledgeListBean
import com.xf.activity.bean.LabelTopBean
import com.xf.activity.bean.LiveDescData
import com.xf.activity.bean.LiveListData
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.MemberHeaderBean
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.MoneyInfoBean
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.bean.PersonBarNew
import com.xf.activity.bean.PosterBean
import com.xf.activity.bean.ReplayActiveDetailBean
import com.xf.activity.bean.ScanResultBean
import com.xf.activity.bean.StaffDetailBean
import com.xf.activity.bean.StudyBean
import com.xf.activity.bean.StudyProgressBean
import com.xf.activity.bean.StudyReportBean
import com.xf.activity.bean.TeacherManagerBean
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.bean.TicketBean
import com.xf.activity.bean.TicketDetailBean
import com.xf.activity.bean.TrainingCampLiveData
import com.xf.activity.bean.TrainingCampLiveDetailData
import com.xf.activity.bean.UploadConfigBean
import com.xf.activity.bean.UploadMaxValueBean
import com.xf.activity.bean.UserAgreementBean
import com.xf.activity.bean.UserCenterBean
import com.xf.activity.bean.UserInfoBean
import com.xf.activity.bean.WalletDetailBean
import com.xf.activity.bean.WithdrawalBean
import com.xf.activity.bean.WithdrawalInfoBean
import com.xf.activity.bean.WithdrawalNoticeBean
import com.xf.activity.bean.WithdrawalRecordBean
import com.xf.activity.bean.WithdrawalRecordDetailBean
import com.xf.activity.retrofit.BaseResponse

import io.reactivex.Observable

import java.util.ArrayList
import java.util.Objects

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit turns each method into an HTTP call built from its annotations. The paths have no
 * leading slash, so they are appended to the base URL's path rather than replacing it:
 * "v2019/api/oss_config" on a base ending in "/api/" gives ".../api/v2019/api/oss_config". Every
 * method returns an RxJava 2 Observable, which needs a matching call adapter on the Retrofit
 * builder. The request goes out on subscribe, not on the method call, and each new subscription
 * sends it again. Parameters are non-null Kotlin types and Retrofit only leaves out null fields,
 * so every declared field is always in the body; an empty string is sent as "key=".
 */
interface ApiService {

    @GET("linkage")
    fun getThreeLinkData(): Observable<BaseResponse<Any>>

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("newlogin")
    fun login(
        @Field("type") type: String,
        @Field("login_type") login_type: String,
        @Field("registrationID") registrationID: String,
        @Field("source") source: String,
        @Field("phoneId") phoneId: String,
        @Field("tel") tel: String,
        @Field("pwd") pwd: String,
        @Field("token") token: String
    ): Observable<BaseResponse<LoginBean>>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("verifycode_register")
    fun register(
        @Field("phone_areacodeid") phone_areacodeid: Int,
        @Field("tel") tel: String,
        @Field("pwd") pwd: String,
        @Field("code") code: String,
        @Field("region") region: String
    ): Observable<BaseResponse<LoginBean>>

    @FormUrlEncoded
    @POST("vipV2Alipay")
    fun productV2Alipay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("kiosk_id") kiosk_id: String,
        @Field("address") address: String,
        @Field("app_key") app_key: String
    ): Observable<BaseResponse<PayBean>>

    //获取直播数组
    @FormUrlEncoded
    @POST("liveList")
    fun liveList(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("number") number: String,
        @Field("page") page: Int
    ): Observable<BaseResponse<ArrayList<LiveListData>>>

    //获取直播详情
    @FormUrlEncoded
    @POST("liveInfo")
    fun liveInfo(
        @Field("uid") uid: String,
        @Field("id") di: String
    ): Observable<BaseResponse<LiveDescData>>


    //核对邀请码
    @FormUrlEncoded
    @POST("liveCheckCode")
    fun liveCheckCode(
        @Field("id") id: String,
        @Field("code") code: String
    ): Observable<BaseResponse<InvaitationCode>>

    //获取参训见面会直播数据
    @FormUrlEncoded
    @POST("livePublicity")
    fun livePublicity(
        @Field("id") id: String,
        @Field("uid") uid: String,
        @Field("live_id") liveId: String
    ): Observable<BaseResponse<TrainingCampLiveData>>


    //获取见面会直播详情
    @FormUrlEncoded
    @POST("liveCampInfo")
    fun liveCampInfo(
        @Field("id") id: String,
        @Field("uid") uid: String,
        @Field("page") page: String,
        @Field("number") number: String
    ): Observable<BaseResponse<TrainingCampLiveDetailData>>

    @FormUrlEncoded
    @POST("v2019/api/ceo/oc_detail_replied")
    fun getReplayActiveDetail(
        @Field("id") id: String
    ): Observable<BaseResponse<ReplayActiveDetailBean>>

    @FormUrlEncoded
    @POST("qrcodeReg")
    fun getScanResult(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("qrcode") qrcode: String
    ): Observable<BaseResponse<ScanResultBean>>

    @FormUrlEncoded
    @POST("extendPosterDataSecond")
    fun getSecondPoster(
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<BaseResponse<ArrayList<PosterBean>>>

    /**
     * Retrofit splits "domain:son" at the colon and sends a header named domain with the value
     * son. It adds nothing else: this method uses the same base URL as the methods without the
     * header.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyDingZhiStaffMsg")
    fun getStaffDetail(
        @Field("comid") comid: String
    ): Observable<BaseResponse<StaffDetailBean>>

    /**
     * page is an Int and number a String, but both are written into the body as text. page 2 with
     * number "10" gives "page=2&number=10" after the uid field.
     */
    @FormUrlEncoded
    @POST("myStudyHomeData")
    fun getStudy(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<StudyBean>>

    @FormUrlEncoded
    @POST("getCoursePlan")
    fun getStudyProgress(
        @Field("uid") uid: String,
        @Field("cid") cid: String
    ): Observable<BaseResponse<StudyProgressBean>>

    @Headers("domain:son")
    @FormUrlEncoded
    @POST("studyReportList")
    fun getStudyReport(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<StudyReportBean>>>

    @Headers("domain:son")
    @FormUrlEncoded
    @POST("studyReportInfo")
    fun getStudyReportDetail(
        @Field("id") id: String
    ): Observable<BaseResponse<StudyReportBean>>

    @FormUrlEncoded
    @POST("ceoTaskAddList")
    fun getTaskType(
        @Field("number") number: String,
        @Field("page") page: Int
    ): Observable<BaseResponse<ArrayList<CEOTaskTypeBean>>>

    /**
     * The version argument is sent under the key v, so the server sees "v=...", not "version=...".
     */
    @FormUrlEncoded
    @POST("teacModule")
    fun getTeacherManager(
        @Field("page") page: Int,
        @Field("number") number: String,
        @Field("v") version: String
    ): Observable<BaseResponse<ArrayList<TeacherManagerBean>>>

    @FormUrlEncoded
    @POST("managerList")
    fun getTeamManager(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<TeamManagerBean>>>

    @FormUrlEncoded
    @POST("myTicket")
    fun getTicket(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<TicketBean>>>

    @FormUrlEncoded
    @POST("myStudyActivityDetail")
    fun getTicketDetail(
        @Field("uid") uid: String,
        @Field("oid") oid: String,
        @Field("tr_id") tr_id: String
    ): Observable<BaseResponse<TicketDetailBean>>

    @FormUrlEncoded
    @POST("v2019/api/oss_config")
    fun getUploadConfig(
        @Field("app_key") app_key: String
    ): Observable<BaseResponse<UploadConfigBean>>

    @Headers("domain:son")
    @GET("companyDingZhiUploadCourse")
    fun getUploadMaxValue(): Observable<BaseResponse<UploadMaxValueBean>>

    @GET("regxieyiData")
    fun getUserAgreement(): Observable<BaseResponse<UserAgreementBean>>

    @FormUrlEncoded
    @POST("newnewUserCenter")
    fun getUserCenter(
        @Field("uid") uid: String,
        @Field("version") version: String
    ): Observable<BaseResponse<UserCenterBean>>

    @FormUrlEncoded
    @POST("fellow_user")
    fun getUserHeadInfo(
        @Field("uid") uid: String
    ): Observable<BaseResponse<MemberHeaderBean>>

    @FormUrlEncoded
    @POST("newuserinformation")
    fun getUserInfo(
        @Field("uid") uid: String
    ): Observable<BaseResponse<UserInfoBean>>

    @FormUrlEncoded
    @POST("newUserWallet")
    fun getWallet(
        @Field("uid") uid: String
    ): Observable<BaseResponse<MineWalletBean>>

    @FormUrlEncoded
    @POST("newUserWalletList")
    fun getWalletDetail(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<WalletDetailBean>>>

    @FormUrlEncoded
    @POST("spare_red_packet")
    fun getWithdrawal(
        @Field("uid") uid: String
    ): Observable<BaseResponse<WithdrawalBean>>

    @FormUrlEncoded
    @POST("companyTiXianView")
    fun getWithdrawalInfo(
        @Field("uid") uid: String
    ): Observable<BaseResponse<WithdrawalInfoBean>>

    @FormUrlEncoded
    @POST("tiXianPayTaxWord")
    fun getWithdrawalNotice(
        @Field("uid") uid: String
    ): Observable<BaseResponse<WithdrawalNoticeBean>>

    @FormUrlEncoded
    @POST("tiXianRecord")
    fun getWithdrawalRecord(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<WithdrawalRecordBean>>>

    @FormUrlEncoded
    @POST("tiXianPayTaxWord")
    fun getWithdrawalRecordDetail(
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<BaseResponse<WithdrawalRecordDetailBean>>

    /**
     * This parses into UserAgreementBean, the same bean as getUserAgreement. It differs by posting
     * a type field to userxieyiData instead of a plain GET.
     */
    @FormUrlEncoded
    @POST("userxieyiData")
    fun getZZInfo(
        @Field("type") type: String
    ): Observable<BaseResponse<UserAgreementBean>>

    @FormUrlEncoded
    @POST("moneyIndex")
    fun getmoneyIndex(
        @Field("uid") uid: String
    ): Observable<BaseResponse<CommissionIndexBean>>

    /**公司提现失败重新申请 */
    @FormUrlEncoded
    @POST("tiXianFailAgainApply")
    fun handleApplyResult(
        @Field("uid") uid: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("homeClassifyEdit")
    fun homeClassifyEditType2(
        @Field("type") type: String, @Field("uid") uid: String, @Field("home") home: String,
        @Field("other") other: String, @Field("classify") classify: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("HomeStyleList")
    fun homeStyleList(
        @Field("uid") uid: String, @Field("type") type: String, @Field("number") number: String,
        @Field("page") page: Int
    ): Observable<BaseResponse<ArrayList<HomepageStyleDate>>>

    /**
     * minute is sent as its decimal text, so 30 becomes "minute=30".
     */
    @FormUrlEncoded
    @POST("imBannedGroup")
    fun imBannedGroup(
        @Field("gid") gid: String,
        @Field("userId") userId: String,
        @Field("minute") minute: Int
    ):
            Observable<BaseResponse<ImForbiddenTimeBean>>

    @FormUrlEncoded
    @POST("imGetGroup")
    fun imGetGroup(
        @Field("gid") gid: String
    ): Observable<BaseResponse<ImGroupInfo>>

    @FormUrlEncoded
    @POST("imGetManage")
    fun imGetManage(
        @Field("gid") gid: String,
        @Field("uid") uid: String
    ): Observable<BaseResponse<ImGroupManageBean>>

    @FormUrlEncoded
    @POST("imGetToken")
    fun imGetToken(
        @Field("uid") uid: String
    ): Observable<BaseResponse<ImTokenBean>>

    @FormUrlEncoded
    @POST("imGetUser")
    fun imGetUser(
        @Field("userid") userid: String
    ): Observable<BaseResponse<ImUserInfoBean>>

    @FormUrlEncoded
    @POST("imIsLink")
    fun imIsLink(
        @Field("uid") uid: String
    ): Observable<BaseResponse<ImLinkBean>>

    @FormUrlEncoded
    @POST("imQuitGroup")
    fun imQuitGroup(
        @Field("gid") gid: String,
        @Field("userId") userId: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("imUserGroup")
    fun imUserGroup(
        @Field("gid") gid: String
    ): Observable<BaseResponse<List<ImUserGroupBean>>>

    @FormUrlEncoded
    @POST("imUserInfo")
    fun imUserInfo(
        @Field("gid") gid: String,
        @Field("uid") uid: String
    ): Observable<BaseResponse<ImClickUserInfoBean>>

    @FormUrlEncoded
    @POST("interests")
    fun interests(
        @FieldMap fields: Map<String, Objects>
    ): Observable<BaseResponse<List<ActiveNewBean.Koubei>>>

    /**
     * Field values are percent-encoded in the form body, so a title containing "&" or "=" stays
     * one field and does not split into extra ones.
     */
    @FormUrlEncoded
    @POST("invoiceApply")
    fun invoiceApply(
        @Field("uid") uid: String, @Field("money") money: String, @Field("type") type: String,
        @Field("title") title: String, @Field("order_id") order_id: String, @Field("ia_id") ia_id: String,
        @Field("tax_num") tax_num: String
    ): Observable<BaseResponse<Any>>

    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeAdd")
    fun knowledgeAdd(
        @Field("type") type: Int, @Field("uid") uid: String, @Field("kid") kid: String,
        @Field("title") title: String, @Field("content") content: String, @Field("img_jsonstr") img_jsonstr: String,
        @Field("status") status: Int
    ): Observable<BaseResponse<ArticleEditDetailBean>>

    /**
     * Same path, header and fields as knowledgeAdd. Only the reply type differs: the data is
     * parsed into Any instead of ArticleEditDetailBean. If the endpoint's fields change, keep both
     * field lists in step.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeAdd")
    fun knowledgeAddTwo(
        @Field("type") type: Int, @Field("uid") uid: String, @Field("kid") kid: String,
        @Field("title") title: String, @Field("content") content: String, @Field("img_jsonstr") img_jsonstr: String,
        @Field("status") status: Int
    ): Observable<BaseResponse<Any>>

    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeDel")
    fun knowledgeDel(
        @Field("uid") uid: String,
        @Field("kid") kid: String
    ): Observable<BaseResponse<Any>>

    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeDetail")
    fun knowledgeDetail(
        @Field("uid") uid: String,
        @Field("kid") kid: String
    ): Observable<BaseResponse<KnowledgeListBean>>

    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeList")
    fun knowledgeList(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<List<KnowledgeListBean>>>

    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeTop")
    fun knowledgeTop(
        @Field("uid") uid: String,
        @Field("kid") kid: String,
        @Field("is_top") is_top: Int
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("v2019/api/label_add")
    fun labelAdd(
        @Field("label_ids") label_ids: String,
        @Field("label_type") label_type: Int
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("v2019/api/label_index")
    fun labelChild(
        @Field("ids") ids: String
    ): Observable<BaseResponse<ArrayList<LabelTopBean>>>

    @FormUrlEncoded
    @POST("v2019/api/label_top")
    fun labelTop(
        @FieldMap fields: Map<String, Objects>
    ): Observable<BaseResponse<ArrayList<LabelTopBean>>>

    @FormUrlEncoded
    @POST("collegeGiveUp")
    fun likeArticle(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("cid") cid: String,
        @Field("pid") pid: String
    ): Observable<BaseResponse<ArticleLikeBean>>

    @FormUrlEncoded
    @POST("newdynamicZan")
    fun likeDynamic(
        @Field("uid") uid: String,
        @Field("did") did: String
    ): Observable<BaseResponse<DynamicLikeBean>>

    @FormUrlEncoded
    @POST("v2019/api/ceo/lively")
    fun lively(
        @Field("sid") sid: String,
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int
    ): Observable<BaseResponse<CeoLively>>

    /**
     * This posts to longPay, as do longPayOrderActive and longPayOrderLive, each with its own set
     * of fields. All three parse the reply as LongPayOrderBean. Subscribing twice, or adding a
     * retry operator, places the order request again.
     */
    @FormUrlEncoded
    @POST("longPay")
    fun longPayOrder(
        @Field("uid") uid: String,
        @Field("goodsId") goodsId: String,
        @Field("type") type: Int,
        @Field("source") source: Int,
        @Field("price") price: String,
        @Field("priceType") priceType: Int,
        @Field("live_id") liveId: String,
        @Field("tel") tel: String,
        @Field("truename") truename: String,
        @Field("idcard") idcard: String
    ):
            Observable<BaseResponse<LongPayOrderBean>>

    @FormUrlEncoded
    @POST("longPay")
    fun longPayOrderActive(
        @Field("uid") uid: String, @Field("type") type: Int, @Field("source") source: Int,
        @Field("oid") oid: String, @Field("applyStr") applyStr: String, @Field("hotel") hotel: String,
        @Field("live_id") liveId: String
    ):
            Observable<BaseResponse<LongPayOrderBean>>

    //生成订单
    @FormUrlEncoded
    @POST("longPay")
    fun longPayOrderLive(
        @Field("uid") uid: String, @Field("type") type: Int,
        @Field("source") source: Int, @Field("goodsId") goodsId: String
    ):
            Observable<BaseResponse<LongPayOrderBean>>

    @FormUrlEncoded
    @POST("longPaySwitch")
    fun longPaySwitch(
        @FieldMap fields: Map<String, Objects>
    ): Observable<BaseResponse<LongPaySwitch>>

    @FormUrlEncoded
    @POST("moneyInfo")
    fun moneyInfo(
        @Field("uid") uid: String,
        @Field("logid") logid: String
    ): Observable<BaseResponse<MoneyInfoBean>>

    @FormUrlEncoded
    @POST("moneyLog")
    fun moneyLog(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<List<CommisRecordBean>>>

    /**
     * Subscribing twice to the returned Observable posts the withdrawal twice. The money string is
     * sent exactly as given, since nothing here formats or checks it.
     */
    @FormUrlEncoded
    @POST("moneyWithdraw")
    fun moneyWithdraw(
        @Field("uid") uid: String,
        @Field("name") name: String,
        @Field("money") money: String
    ): Observable<BaseResponse<Any>>

    /**获取用户职教圈接口(包含默认职教圈) */
    @FormUrlEncoded
    @POST("myGroup")
    fun myGroup(
        @Field("uid") uid: String
    ): Observable<BaseResponse<ArrayList<MsgGroupBeanItem>>>

    @FormUrlEncoded
    @POST("myStudySignUpActivity")
    fun myStudySignUpActivity(
        @Field("type") type: Int, @Field("uid") uid: String,
        @Field("page") page: Int, @Field("number") number: String
    ): Observable<BaseResponse<List<ActiveNewBean.Koubei>>>

    @FormUrlEncoded
    @POST("offlineComment")
    fun offlineComment(
        @Field("sender") sender: String,
        @Field("content") content: String,
        @Field("oid") oid: String
    ): Observable<BaseResponse<Any>>

    /**
     * The server receives the annotation keys, not the parameter names: sheng, shi and qu carry
     * the province, city and area arguments. Renaming a Kotlin parameter does not change the
     * request, but editing an annotation string does.
     */
    @FormUrlEncoded
    @POST("openPrivilegeSubmitMsg")
    fun openPrivilege(
        @Field("uid") uid: String, @Field("name") name: String, @Field("tel") tel: String,
        @Field("sheng") province: String, @Field("shi") city: String, @Field("qu") area: String,
        @Field("company") company: String, @Field("position") position: String,
        @Field("source") source: String
    ): Observable<BaseResponse<Any>>

    /**
     * This sends a single field named para. With Retrofit's built-in conversion the value goes out
     * as its toString(), while an Iterable or array becomes one para entry per element. This
     * overload and the next one post to the same path but with different field names.
     */
    @FormUrlEncoded
    @POST("openPrivilegeSubmitMsgTwo")
    fun openPrivilegeSubmitMsgTwo(
        @Field("para") any: Any
    ):
            Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("openPrivilegeSubmitMsgTwo")
    fun openPrivilegeSubmitMsgTwo(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("source") source: String, @Field("name") name: String, @Field("tel") tel: String,
        @Field("sheng") province: String, @Field("shi") city: String, @Field("qu") area: String,
        @Field("company") company: String, @Field("position") position: String,
        @Field("f_industry") f_industry: String, @Field("z_industry") z_industry: String,
        @Field("days") days: String, @Field("vip") vip: String, @Field("address") address: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("newuserout")
    fun outLogin(
        @Field("uid") uid: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("guiShuZuZhiOut")
    fun outOrganize(
        @Field("uid") uid: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pathCourses")
    fun pathCourses(
        @Field("fid") fid: String,
        @Field("uid") uid: String
    ): Observable<BaseResponse<AllClassifyPathBean>>

    @FormUrlEncoded
    @POST("personBar")
    fun personBar(
        @Field("uid") uid: String
    ): Observable<BaseResponse<PersonBarNew>>

    @FormUrlEncoded
    @POST("personCourse")
    fun personCourse(
        @Field("uid") uid: String,
        @Field("id") id: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<List<PersonBarBean.Course>>>


    //认证账户
    @FormUrlEncoded
    @POST("newperson_approve")
    fun personalCertification(
        @Field("uid") uid: String, @Field("real_name") real_name: String,
        @Field("idCard") idCard: String, @Field("idCard_zheng_img") positive: String,
        @Field("idCard_fan_img") back: String, @Field("tel") tel: String
    ):
            Observable<BaseResponse<Any>>

    @Headers("domain:son")
    @FormUrlEncoded
    @POST("comMessageSend")
    fun publishMessage(
        @Field("uid") uid: String, @Field("title") title: String,
        @Field("content") content: String, @Field("skip_type") skip_type: String,
        @Field("skip_id") skip_id: String, @Field("receive_type") receive_type: String,
        @Field("receive_id") receive_id: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("ceoMsgSend")
    fun pushNotice(
        @Field("uid") uid: String,
        @Field("target_id") target_id: String,
        @Field("title") title: String,
        @Field("content") content: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("ceoMsgClick")
    fun readMsg(
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<BaseResponse<CeoMsgNumberBean>>


}
