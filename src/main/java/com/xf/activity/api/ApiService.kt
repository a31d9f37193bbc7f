/*
 * Declares the app's backend HTTP calls as a Retrofit service interface, with one abstract method
 * per call. Each method returns an RxJava Observable that carries the reply as a BaseResponse
 * wrapping a typed payload. Kotlin arguments become form fields named by @Field, or entries of a
 * @FieldMap, and go to a relative path resolved against the Retrofit base URL. Most calls are
 * form-encoded POSTs; a few are bodiless GETs or POSTs, and many add the static header domain:son.
 * The interface keeps no state and enforces no call order; it imports SelectEmployeeActivity and
 * CoursePayEnsureActivity only for a nested result type and a default argument.
 */
package com.xf.activity.api

import com.xf.activity.bean.*
import com.xf.activity.bean.AcademyData
import com.xf.activity.bean.AcademyTodayData
import com.xf.activity.bean.AcademyXlsBean
import com.xf.activity.bean.ActiveApplyedUserBean
import com.xf.activity.bean.ActiveNewBean
import com.xf.activity.bean.ActiveRiLiBean
import com.xf.activity.bean.ActiveSignUpItem
import com.xf.activity.bean.AddAccountBean
import com.xf.activity.bean.AddressAddBean
import com.xf.activity.bean.ArticleLikeBean
import com.xf.activity.bean.AudioManuscriptBean
import com.xf.activity.bean.CEOAgentDetailBean
import com.xf.activity.bean.CEOAllowanceBean
import com.xf.activity.bean.CEODataBean
import com.xf.activity.bean.CEOFiltrateBean
import com.xf.activity.bean.CEONextListBean
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.bean.CEOTaskDetailBean
import com.xf.activity.bean.CEOTaskListBean
import com.xf.activity.bean.CEOUserListBean
import com.xf.activity.bean.CeoLivelyUserListBean
import com.xf.activity.bean.CityAllBean
import com.xf.activity.bean.CourseAddCommentBean
import com.xf.activity.bean.CourseSearchBean
import com.xf.activity.bean.DynamicCommnetBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.NewYearIconBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.ReplayActiveDetailBean
import com.xf.activity.bean.TrainingCampLiveItemDetailData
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
import com.xf.activity.bean.ActiveBean
import com.xf.activity.bean.ActiveDetailBean
import com.xf.activity.bean.ActiveIncomeBean
import com.xf.activity.bean.ArticleDetailBean
import com.xf.activity.bean.AudioListBean
import com.xf.activity.bean.AuthorCourseBean
import com.xf.activity.bean.Bar
import com.xf.activity.bean.CheckBean
import com.xf.activity.bean.CheckCourseBean
import com.xf.activity.bean.CommisInfoBean
import com.xf.activity.bean.CommisRecordBean
import com.xf.activity.bean.CompanyCourseDetailBean
import com.xf.activity.bean.CompanyLeiJiStudyLengthBean
import com.xf.activity.bean.CompanyStaffCardList
import com.xf.activity.bean.CompanyStudyBean
import com.xf.activity.bean.CompanyStudyCourseBean
import com.xf.activity.bean.CompanyStudyMoreBean
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.bean.DepartmentStaffBean
import com.xf.activity.bean.DynamicBean
import com.xf.activity.bean.DynamicFollowBean
import com.xf.activity.bean.ExamDetailBean
import com.xf.activity.bean.ExtendCourseBean
import com.xf.activity.bean.ExtensionCourseMenuBean
import com.xf.activity.bean.FActiveSignBean
import com.xf.activity.bean.FamousIntroBean
import com.xf.activity.bean.LeiJiStudyCourseBeanItem
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.bean.PersonalInfoBean
import com.xf.activity.bean.ProductBean
import com.xf.activity.bean.RecommendTeacherBean
import com.xf.activity.bean.ReportDetailBean
import com.xf.activity.bean.ShareMyCode
import com.xf.activity.bean.TeacherActiveBean
import com.xf.activity.bean.TeacherAllBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.bean.ActiveManagerBean
import com.xf.activity.bean.ActiveManagerDetailBean
import com.xf.activity.bean.AgentCenterBean
import com.xf.activity.bean.AllLinkBean
import com.xf.activity.bean.AllMemberBarBean
import com.xf.activity.bean.ApplyStatusBean
import com.xf.activity.bean.ArticleEditDetailBean
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.bean.AudioCatalogBean
import com.xf.activity.bean.AudioDetailBean
import com.xf.activity.bean.AuthenticationStatusBean
import com.xf.activity.bean.AuthorCourseBarBean
import com.xf.activity.bean.BadgeBean
import com.xf.activity.bean.BankListBean
import com.xf.activity.bean.BankTypeBean
import com.xf.activity.bean.BillBean
import com.xf.activity.bean.BusinessCardBean
import com.xf.activity.bean.BuyCourseBean
import com.xf.activity.bean.BuyLiveBean
import com.xf.activity.bean.CEOIncomeBean
import com.xf.activity.bean.CEOIncomeDetailBean
import com.xf.activity.bean.CEOOrderListBean
import com.xf.activity.bean.CeoActiveTemplateBean
import com.xf.activity.bean.CeoContactsBean
import com.xf.activity.bean.CeoMineActiveBean
import com.xf.activity.bean.CeoMineBean
import com.xf.activity.bean.CeoMsgBean
import com.xf.activity.bean.CeoMsgNumberBean
import com.xf.activity.bean.CertificationCompanyBean
import com.xf.activity.bean.CheckNumberBean
import com.xf.activity.bean.CheckRecordBean
import com.xf.activity.bean.ClassifyBean
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CollectionBean
import com.xf.activity.bean.ComMyCourseEditBean
import com.xf.activity.bean.CommercialNewBean
import com.xf.activity.bean.CommissionIndexBean
import com.xf.activity.bean.CompanyBean
import com.xf.activity.bean.CooperationBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.CourseCatalogBean
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.bean.CourseCommentBean
import com.xf.activity.bean.CourseDetailBean
import com.xf.activity.bean.CourseInviteCardBean
import com.xf.activity.bean.CourseSearchResultBean
import com.xf.activity.bean.CustomizedBean
import com.xf.activity.bean.CustomizedCourseBean
import com.xf.activity.bean.DatumBean
import com.xf.activity.bean.DatumLabelBean
import com.xf.activity.bean.DepartmentBean
import com.xf.activity.bean.DynamicDetailBean
import com.xf.activity.bean.DynamicNumBean
import com.xf.activity.bean.EarningsListBean
import com.xf.activity.bean.EditActiveAreaBean
import com.xf.activity.bean.EnrolmentActiveBean
import com.xf.activity.bean.InvoiceAddressBean
import com.xf.activity.bean.LikeShareBean
import com.xf.activity.bean.MaterialFileDatilBottomBean
import com.xf.activity.bean.MaterialFileDatilTopBean
import com.xf.activity.bean.MusicBean
import com.xf.activity.bean.StaffEditInfoBean
import com.xf.activity.bean.UploadCourseAuthBean
import com.xf.activity.bean.UserAgreementBean
import com.xf.activity.ui.mine.SelectEmployeeActivity
import com.xf.activity.bean.AllMemberBean
import com.xf.activity.bean.BeginnerBean
import com.xf.activity.bean.BusinessManagementBean
import com.xf.activity.bean.CeoOrderDatilBean
import com.xf.activity.bean.ContractBean
import com.xf.activity.bean.CoursePayBean
import com.xf.activity.bean.CourseRedPacketBean
import com.xf.activity.bean.EnterpriseAccountBean
import com.xf.activity.bean.EnterpriseCustomBean
import com.xf.activity.bean.ExtensionCourseBean
import com.xf.activity.bean.FindIconBean
import com.xf.activity.bean.FollowFansBean
import com.xf.activity.bean.FollowUpRecordBean
import com.xf.activity.bean.GaodengInfoBean
import com.xf.activity.bean.HelpBean
import com.xf.activity.bean.HistoryVersionBean
import com.xf.activity.bean.HomeBean
import com.xf.activity.bean.HomeClassifyBean
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.bean.HomePageBean
import com.xf.activity.bean.HotArticleBean
import com.xf.activity.bean.IncomeBean
import com.xf.activity.bean.IndustryBean
import com.xf.activity.bean.InviteBean
import com.xf.activity.bean.InviteHeaderBean
import com.xf.activity.bean.InvoiceDetailBean
import com.xf.activity.bean.InvoiceHandleBean
import com.xf.activity.bean.InvoiceListBean
import com.xf.activity.bean.InvoiceNoteBean
import com.xf.activity.bean.LabelBean
import com.xf.activity.bean.LikeBean
import com.xf.activity.bean.LikeNewBean
import com.xf.activity.bean.MainMessageData
import com.xf.activity.bean.MainPopupBean
import com.xf.activity.bean.MemberBuyInfoBean
import com.xf.activity.bean.MemberDataBean
import com.xf.activity.bean.MemberGrowthBean
import com.xf.activity.bean.MemberInfoBean
import com.xf.activity.bean.MemberSpreadBean
import com.xf.activity.bean.MemberTagBean
import com.xf.activity.bean.MineActiveBean
import com.xf.activity.bean.MineArticleBean
import com.xf.activity.bean.MinePromoterBean
import com.xf.activity.bean.MineStudyBean
import com.xf.activity.bean.MineStudyChartBean
import com.xf.activity.bean.MyCourseBean
import com.xf.activity.bean.MyOrderBean
import com.xf.activity.bean.MyOrderDetailBean
import com.xf.activity.bean.NewBean
import com.xf.activity.bean.NewDetailBean
import com.xf.activity.bean.OpenPrivilegeBean
import com.xf.activity.bean.PArticleDetailBean
import com.xf.activity.bean.PapersLabelBean
import com.xf.activity.bean.PapersListItemBean
import com.xf.activity.bean.PersonalCertificationBean
import com.xf.activity.bean.PlayRecordBean
import com.xf.activity.bean.PosterBean
import com.xf.activity.bean.PosterLabelBeanItem
import com.xf.activity.bean.PrivilegeBean
import com.xf.activity.bean.PromoterMemberSevenBean
import com.xf.activity.bean.PromotionArticleBean
import com.xf.activity.bean.PromotionProgressBean
import com.xf.activity.bean.RadarBean
import com.xf.activity.bean.RedEnvelopeBean
import com.xf.activity.bean.RedEnvelopeRecordBean
import com.xf.activity.bean.SevenDayBean
import com.xf.activity.bean.StudyStatisticsBean
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.bean.AllClassifyPathBean
import com.xf.activity.bean.CEOTaskTypeBean
import com.xf.activity.bean.CeoLively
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
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.MemberHeaderBean
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.MoneyInfoBean
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.bean.PersonBarNew
import com.xf.activity.bean.ScanResultBean
import com.xf.activity.bean.StaffDetailBean
import com.xf.activity.bean.StudyBean
import com.xf.activity.bean.StudyProgressBean
import com.xf.activity.bean.StudyReportBean
import com.xf.activity.bean.TeacherManagerBean
import com.xf.activity.bean.TicketBean
import com.xf.activity.bean.TicketDetailBean
import com.xf.activity.bean.TrainingCampLiveData
import com.xf.activity.bean.TrainingCampLiveDetailData
import com.xf.activity.bean.UploadConfigBean
import com.xf.activity.bean.UploadMaxValueBean
import com.xf.activity.bean.UserCenterBean
import com.xf.activity.bean.UserInfoBean
import com.xf.activity.bean.WalletDetailBean
import com.xf.activity.bean.WithdrawalBean
import com.xf.activity.bean.WithdrawalInfoBean
import com.xf.activity.bean.WithdrawalNoticeBean
import com.xf.activity.bean.WithdrawalRecordBean
import com.xf.activity.bean.WithdrawalRecordDetailBean
import com.xf.activity.bean.AdBean
import com.xf.activity.bean.AllClassifyPathBeanItem
import com.xf.activity.bean.EnsureSignBean
import com.xf.activity.bean.HomeUnreadBean
import com.xf.activity.bean.SearchAllBean
import com.xf.activity.bean.SearchBean
import com.xf.activity.bean.ShuVideoBean
import com.xf.activity.bean.UserYeBean
import com.xf.activity.bean.VipClassifyBean
import com.xf.activity.bean.VipHomeListBean
import com.xf.activity.bean.VipOpenDescBean
import com.xf.activity.bean.VipTypeIntroduceBean
import com.xf.activity.bean.VipV2ClassItemBean
import com.xf.activity.bean.VipV2RuleBean
import com.xf.activity.ui.main.CoursePayEnsureActivity

interface ApiService {

    /**
     * Posts id, uid and code as the form body of CodeBuylive; the method name keeps the path's
     * capital letter. With BaseResponse<Any> no payload structure is declared, so callers get only
     * the untyped data.
     */
    @FormUrlEncoded
    @POST("CodeBuylive")
    fun CodeBuylive(
        @Field("id") id: String,
        @Field("uid") uid: String,
        @Field("code") code: String
    ): Observable<BaseResponse<Any>>

    /**
     * Adds the header domain: son; Retrofit splits the annotation at its first colon and only
     * attaches the header, acting on it no further. academyData("7", 2, "10") encodes the body
     * uid=7&page=2&number=10, with the Int page converted through its decimal text.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("academyData")
    fun academyData(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<AcademyData>>

    /**
     * The Kotlin parameter is named comid but is sent under the key uid, so the server gets it
     * exactly as academyData's uid. The reply is parsed as a list of AcademyTodayData rather than
     * one object.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("academyToday")
    fun academyToday(
        @Field("uid") comid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<MutableList<AcademyTodayData>>>

    /**
     * Sends uid with stime and etime as opaque strings; no date format is enforced here, so the
     * text the caller builds is exactly what the server receives. The result is parsed into
     * AcademyXlsBean.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("academyXls")
    fun academyXls(
        @Field("uid") uid: String,
        @Field("stime") stime: String,
        @Field("etime") etime: String
    ): Observable<BaseResponse<AcademyXlsBean>>

    /**
     * Method name and path differ: accountDel posts uid and type to userOff. Nothing in the
     * signature limits the values of type, and the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("userOff")
    fun accountDel(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts comid and cids under the domain header. cids is one string, so a caller holding
     * several course ids must join them into that single value before the call.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("companyDingZhiAddCourse")
    fun addAuthorCourse(
        @Field("comid") comid: String,
        @Field("cids") cids: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts five required Strings to newadd_bank_card. None is nullable, so every call sends all
     * five keys; an empty string is still sent as a key with no value. delBank removes a card
     * through newdel_bank_card using only account.
     */
    @FormUrlEncoded
    @POST("newadd_bank_card")
    fun addBank(
        @Field("uid") uid: String,
        @Field("account") account: String,
        @Field("bank_name") bank_name: String,
        @Field("bank") bank: String,
        @Field("name") name: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts a course comment. star is a String, not a number, so the rating reaches the server as
     * whatever text the caller formats. The reply is parsed into CourseAddCommentBean, the same
     * type collectCourse returns.
     */
    @FormUrlEncoded
    @POST("courseCommnet")
    fun addCourseComment(
        @Field("uid") uid: String,
        @Field("cid") cid: String,
        @Field("star") star: String,
        @Field("content") content: String
    ): Observable<BaseResponse<CourseAddCommentBean>>

    /**
     * Posts a personal study plan: uid, cids, then study_hour, study_minute and remind_time, all
     * as Strings. changePlan sends the same set plus a type field, second in its body, to
     * personDingZhiChange.
     */
    @FormUrlEncoded
    @POST("personDingZhiSubmit")
    fun addDrawPlan(
        @Field("uid") uid: String,
        @Field("cids") cids: String,
        @Field("study_hour") study_hour: String,
        @Field("study_minute") study_minute: String,
        @Field("remind_time") remind_time: String
    ): Observable<BaseResponse<Any>>

    /**
     * Same path and same five fields as addDynamicDetailTwoComment. The two differ only in how the
     * reply's data is parsed: here as a list of top-level DynamicCommnetBean items. The caller
     * picks the method by the list shape its screen expects.
     */
    @FormUrlEncoded
    @POST("personalHomePageDynamicComment")
    fun addDynamicDetailOneComment(
        @Field("sender") sender: String,
        @Field("receiver") receiver: String,
        @Field("content") content: String,
        @Field("did") did: String,
        @Field("commentId") commentId: String
    ): Observable<BaseResponse<ArrayList<DynamicCommnetBean>>>

    /**
     * Sends a request identical to addDynamicDetailOneComment. Only the parse target changes, to a
     * list of the nested DynamicCommnetBean.NoteComment type.
     */
    @FormUrlEncoded
    @POST("personalHomePageDynamicComment")
    fun addDynamicDetailTwoComment(
        @Field("sender") sender: String,
        @Field("receiver") receiver: String,
        @Field("content") content: String,
        @Field("did") did: String,
        @Field("commentId") commentId: String
    ): Observable<BaseResponse<ArrayList<DynamicCommnetBean.NoteComment>>>

    /**
     * Posts nine String fields to companyDingZhiEditSecond under the domain header. getEnterprise
     * posts to the same path with only uid and type and parses EnterpriseCustomBean, so the set of
     * fields sent is what tells the two requests apart.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("companyDingZhiEditSecond")
    fun addEnterprise(
        @Field("uid") uid: String,
        @Field("name") name: String,
        @Field("logo") logo: String,
        @Field("type") type: String,
        @Field("company") company: String,
        @Field("card_set") card_set: String,
        @Field("force_card") force_card: String,
        @Field("exam_set") exam_set: String,
        @Field("share_content") share_content: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("add_fellow_trail")
    fun addFollowRecord(
        @Field("uid") uid: String,
        @Field("aid") aid: String,
        @Field("content") content: String?,
        @Field("img") img: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Posts uid, id and mark to managerAdd. delTeamMember removes through managerDel and sends
     * only id, with no uid.
     */
    @FormUrlEncoded
    @POST("managerAdd")
    fun addManager(
        @Field("uid") uid: String,
        @Field("id") id: String,
        @Field("mark") mark: String
    ): Observable<BaseResponse<Any>>

    /**
     * Goes to a v2019/api path and sends no uid, only oid and content. The reply is parsed as a
     * single ReplayActiveDetailBean.Comment, a type nested in the bean that getReplayActiveDetail
     * returns.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/add_comment")
    fun addReplayComment(
        @Field("oid") oid: String,
        @Field("content") content: String
    ): Observable<BaseResponse<ReplayActiveDetailBean.Comment>>

    /**
     * The area-code id is taken as phoneId but sent as phone_areacodeid; all seven fields are
     * required Strings. The reply is AddAccountBean. comAddStaffCourse adds a staff member through
     * another path and also sends course, department and manager fields.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("companyDingZhiAddStaff")
    fun addStaff(
        @Field("uid") uid: String,
        @Field("realname") realname: String,
        @Field("tel") tel: String,
        @Field("position") position: String,
        @Field("verify") verify: String,
        @Field("avart") avart: String,
        @Field("phone_areacodeid") phoneId: String
    ): Observable<BaseResponse<AddAccountBean>>

    /**
     * Posts a task as nine required String fields. Counts such as task_number, place_times and
     * people_number are Strings, so the caller formats them; five people go out as people_number=5
     * only if the caller passes "5".
     */
    @FormUrlEncoded
    @POST("ceoTaskAdd")
    fun addTask(
        @Field("uid") uid: String,
        @Field("target_id") target_id: String,
        @Field("task_id") task_id: String,
        @Field("start_time") start_time: String,
        @Field("end_time") end_time: String,
        @Field("task_number") task_number: String,
        @Field("place_times") place_times: String,
        @Field("people_number") people_number: String,
        @Field("word") word: String
    ): Observable<BaseResponse<Any>>

    /**
     * Named aliPayMore, but payway is a free parameter. wxPayMore and yePayMore post the same two
     * fields to personDingZhiPay and differ only in reply type: PayBean here, WxPayBean and Any
     * there.
     */
    @FormUrlEncoded
    @POST("personDingZhiPay")
    fun aliPayMore(
        @Field("uid") uid: String,
        @Field("payway") payway: String
    ): Observable<BaseResponse<PayBean>>

    /**
     * Sends only uid and type to appUnBandWxOrQQ, and the reply is untyped. bindAccount posts to
     * appBangWxOrQQ with openid and profile fields as well.
     */
    @FormUrlEncoded
    @POST("appUnBandWxOrQQ")
    fun appUnBandWxOrQQ(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Any>>

    /**
     * The parameter named type is sent under the key ceo, so callers must pass the value meant for
     * ceo. All ten fields are required Strings, including money and tax_rate, which are sent as
     * the caller's own text with no numeric check here.
     */
    @FormUrlEncoded
    @POST("tiXianApply")
    fun applyWithdrawal(
        @Field("uid") uid: String,
        @Field("ceo") type: String,
        @Field("money") money: String,
        @Field("bank_card") bank_card: String,
        @Field("tax_rate") tax_rate: String,
        @Field("invoice_num") invoice_num: String,
        @Field("service_name") service_name: String,
        @Field("number") number: String,
        @Field("unit") unit: String,
        @Field("time") time: String
    ): Observable<BaseResponse<Any>>

    /**
     * Same path and fields as audioComment. The two differ only in reply type: here one
     * AudioManuscriptBean.Note, there a list of Note.NoteComment.
     */
    @FormUrlEncoded
    @POST("add_voice_comment")
    fun audioAddComment(
        @Field("sender") sender: String,
        @Field("receiver") receiver: String,
        @Field("commentId") commentId: String,
        @Field("content") content: String,
        @Field("vid") vid: String
    ): Observable<BaseResponse<AudioManuscriptBean.Note>>

    /**
     * Posts uid and vid to voice_collection. The reply reuses ArticleLikeBean, the type audioLike,
     * likeArticle and collectArticle also return.
     */
    @FormUrlEncoded
    @POST("voice_collection")
    fun audioCollection(
        @Field("uid") uid: String,
        @Field("vid") vid: String
    ): Observable<BaseResponse<ArticleLikeBean>>

    /**
     * Sends the same request as audioAddComment, field order included. Only the parsed payload
     * differs: a list of AudioManuscriptBean.Note.NoteComment.
     */
    @FormUrlEncoded
    @POST("add_voice_comment")
    fun audioComment(
        @Field("sender") sender: String,
        @Field("receiver") receiver: String,
        @Field("commentId") commentId: String,
        @Field("content") content: String,
        @Field("vid") vid: String
    ): Observable<BaseResponse<ArrayList<AudioManuscriptBean.Note.NoteComment>>>

    /**
     * The fourth argument is named fid in Kotlin but sent as pid, so audioLike(u, t, v, x) posts
     * uid=u&type=t&vid=v&pid=x.
     */
    @FormUrlEncoded
    @POST("voice_give_up")
    fun audioLike(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("vid") vid: String,
        @Field("pid") fid: String
    ): Observable<BaseResponse<ArticleLikeBean>>

    /**
     * Posts id and uid to barCampInfo. The reply is TrainingCampLiveItemDetailData, which is
     * distinct from the TrainingCampLiveDetailData that liveCampInfo parses.
     */
    @FormUrlEncoded
    @POST("barCampInfo")
    fun barCampInfo(
        @Field("id") id: String,
        @Field("uid") uid: String
    ): Observable<BaseResponse<TrainingCampLiveItemDetailData>>

    /**
     * Posts six required Strings. Unlike bindingPhone and registerPhone, nickname and headimgurl
     * are non-null here, so a missing profile value must still be passed as some string rather
     * than null.
     */
    @FormUrlEncoded
    @POST("appBangWxOrQQ")
    fun bindAccount(
        @Field("uid") uid: String,
        @Field("baoshi") baoshi: String,
        @Field("type") type: String,
        @Field("openid") openid: String,
        @Field("nickname") nickname: String,
        @Field("headimgurl") headimgurl: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts uid, code and email to newemailauthentication. getEmailCode posts uid and email alone
     * to newemailcheck; this call adds code.
     */
    @FormUrlEncoded
    @POST("newemailauthentication")
    fun bindEmail(
        @Field("uid") uid: String,
        @Field("code") code: String,
        @Field("email") email: String
    ): Observable<BaseResponse<Any>>

    /**
     * phone_areacodeid is an Int and is converted to its decimal text. nickname and headimgurl are
     * nullable and dropped from the body when null; the other eight fields are always sent. The
     * reply is the same LoginBean that codeLogin, login and register return.
     */
    @FormUrlEncoded
    @POST("verifycode_tobindthird")
    fun bindingPhone(
        @Field("phone_areacodeid") phone_areacodeid: Int,
        @Field("tel") tel: String,
        @Field("code") code: String,
        @Field("type") type: String,
        @Field("baoshi") baoshi: String,
        @Field("registrationID") registrationID: String,
        @Field("source") source: String,
        @Field("openid") openid: String,
        @Field("nickname") nickname: String?,
        @Field("headimgurl") headimgurl: String?
    ): Observable<BaseResponse<LoginBean>>

    /**
     * Posts only uid and aid to fellow_call_user; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("fellow_call_user")
    fun callRecord(
        @Field("uid") uid: String,
        @Field("aid") aid: String
    ): Observable<BaseResponse<Any>>

    /**
     * Sends uid, id and type to personalCenterMyCollectionCancel, one item per call. delCollection
     * posts a joined ids string to delCollection without uid.
     */
    @FormUrlEncoded
    @POST("personalCenterMyCollectionCancel")
    fun cancelCollection(
        @Field("uid") uid: String,
        @Field("id") id: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Any>>

    /**
     * Carries only uid. No course or plan id is sent, so the request names nothing beyond the
     * user.
     */
    @FormUrlEncoded
    @POST("personDingZhiCancel")
    fun cancelCustomized(
        @Field("uid") uid: String
    ): Observable<BaseResponse<Any>>

    /**
     * Identifies the order by ordernum, the same key getMyOrderDetail sends to
     * userCenterMyOrderDetail.
     */
    @FormUrlEncoded
    @POST("userCenterMyOrderCancel")
    fun cancelOrder(
        @Field("uid") uid: String,
        @Field("ordernum") ordernum: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts five required Strings, including tx_money and openid. openid is non-null here, unlike
     * the nullable openid of the five-argument commisDepo.
     */
    @FormUrlEncoded
    @POST("tx_red_packet")
    fun cashWithdrawal(
        @Field("uid") uid: String,
        @Field("tx_money") tx_money: String,
        @Field("source") source: String,
        @Field("tx_type") tx_type: String,
        @Field("openid") openid: String
    ): Observable<BaseResponse<Any>>

    /**
     * sheng_id, shi_id and qu_id are nullable Ints, and a null one is left out of the body.
     * ceoActiveUserIndex(..., sheng_id = 3, shi_id = null, qu_id = null, ...) therefore sends
     * sheng_id=3 and no shi_id or qu_id key. ceoActiveUserIndexSingle posts to the same path
     * without the three keys at all.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/user_index")
    fun ceoActiveUserIndex(
        @Field("sid") sid: String,
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("source") source: String,
        @Field("page") page: Int,
        @Field("per_page") per_page: String,
        @Field("sheng_id") sheng_id: Int?,
        @Field("shi_id") shi_id: Int?,
        @Field("qu_id") qu_id: Int?,
        @Field("rank") rank: String
    ): Observable<BaseResponse<CeoLivelyUserListBean>>

    /**
     * Same path and fields as ceoActiveUserIndex minus the three region ids, with the same
     * CeoLivelyUserListBean reply. ceoUserIndex also uses this path, but without sid and source,
     * and parses CEOUserListBean.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/user_index")
    fun ceoActiveUserIndexSingle(
        @Field("sid") sid: String,
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("source") source: String,
        @Field("page") page: Int,
        @Field("per_page") per_page: String,
        @Field("rank") rank: String
    ): Observable<BaseResponse<CeoLivelyUserListBean>>

    /**
     * The Int parameter activeId is sent as id. page is an Int while number is a String, a split
     * that recurs in most paged calls here.
     */
    @FormUrlEncoded
    @POST("ceoActivitySignUpList")
    fun ceoActivitySignUpList(
        @Field("id") activeId: Int,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<MutableList<ActiveSignUpItem>>>

    /**
     * The region ids and ceo_id are non-null Ints, so all four are always sent.
     * ceoAgentAllowanceList and searchCeoAgentAllowanceList use the same path without date_type,
     * date and sort, and the search variant adds a search key.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/agent_allowance")
    fun ceoAgentAllowance(
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int,
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("page") page: Int,
        @Field("per_page") per_page: String,
        @Field("sort") sort: String,
        @Field("ceo_id") ceo_id: Int
    ): Observable<BaseResponse<CEOSonAllowanceBean>>

    /**
     * Same path as ceoAgentAllowance without date_type, date and sort. The body lists fields in
     * parameter order: region ids, ceo_id, then paging.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/agent_allowance")
    fun ceoAgentAllowanceList(
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int,
        @Field("ceo_id") ceo_id: Int,
        @Field("page") page: Int,
        @Field("per_page") per_page: String
    ): Observable<BaseResponse<CEOSonAllowanceBean>>

    /**
     * Posts aid as an Int with paging; per_page is a String, as in the other v2019 CEO calls.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/agent_detail")
    fun ceoAgentDetail(
        @Field("aid") aid: Int,
        @Field("page") page: Int,
        @Field("per_page") per_page: String
    ): Observable<BaseResponse<CEOAgentDetailBean>>

    /**
     * Posts only date_type and date, with no user id. ceoRegionAllowance sends the same pair to
     * region_allowance, plus the three region ids and ceo_id.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/allowance")
    fun ceoAllowance(
        @Field("date_type") date_type: String,
        @Field("date") date: String
    ): Observable<BaseResponse<CEOAllowanceBean>>

    /**
     * Unlike most methods here, uid is an Int, so the body carries its decimal form, e.g. uid=42.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/applyed_user")
    fun ceoApplyedUser(
        @Field("uid") uid: Int
    ): Observable<BaseResponse<ActiveApplyedUserBean>>

    /**
     * Posts date_type, date, sort and page to ceo_agent_allowance, with no per_page.
     * getAgentSearch uses the same path and sends app_key, sign, sid, ceo_id and search instead of
     * page.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/ceo_agent_allowance")
    fun ceoCEOAgentAllowance(
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("sort") sort: String,
        @Field("page") page: Int
    ): Observable<BaseResponse<CEOSonAllowanceBean>>

    @FormUrlEncoded
    @POST("v2019/api/ceo/data")
    fun ceoData(
        @FieldMap fields: Map<String, Objects> = HashMap()
    ): Observable<BaseResponse<CEODataBean>>

    /**
     * Same ceoMyMemberList path and reply as ceoMyMemberList the method. This one sends search
     * where the other sends rank, so each request carries only one of the two keys.
     */
    @FormUrlEncoded
    @POST("ceoMyMemberList")
    fun ceoMyMember(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String,
        @Field("search") search: String
    ): Observable<BaseResponse<MutableList<ActiveSignUpItem>>>

    /**
     * Sends rank instead of search to the same path as ceoMyMember, with the same list of
     * ActiveSignUpItem as the reply.
     */
    @FormUrlEncoded
    @POST("ceoMyMemberList")
    fun ceoMyMemberList(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String,
        @Field("rank") rank: String
    ): Observable<BaseResponse<MutableList<ActiveSignUpItem>>>

    /**
     * state is an Int. ceoRegionTaskList and ceoSonTaskList page through other task paths and
     * parse the same CEOTaskListBean.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/task/my")
    fun ceoMyTaskList(
        @Field("state") state: Int,
        @Field("page") page: Int,
        @Field("per_page") per_page: String
    ): Observable<BaseResponse<CEOTaskListBean>>

    /**
     * Posts the three region ids to region_data and parses the same CEODataBean as ceoData, which
     * takes a free-form field map instead.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/region_data")
    fun ceoNextData(
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int
    ): Observable<BaseResponse<CEODataBean>>

    /**
     * Posts the three region ids and parses a list of CEONextListBean. searchCeoAreaList uses the
     * same path, adds sid and search, and declares a read-only List.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/region_ceo_list")
    fun ceoNextListData(
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int
    ): Observable<BaseResponse<MutableList<CEONextListBean>>>

    /**
     * Like ceoAllowance but scoped by region and ceo_id. All four Ints are non-null, so they are
     * always sent.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/region_allowance")
    fun ceoRegionAllowance(
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int,
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("ceo_id") ceo_id: Int
    ): Observable<BaseResponse<CEOAllowanceBean>>

    /**
     * Paged form of the region allowance with eight fields. Its CEOSonAllowanceBean reply matches
     * ceoSonAllowance and the agent allowance calls.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/region_son_allowance")
    fun ceoRegionSonAllowance(
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int,
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("page") page: Int,
        @Field("per_page") per_page: String,
        @Field("ceo_id") ceo_id: Int
    ): Observable<BaseResponse<CEOSonAllowanceBean>>

    /**
     * Region-scoped task list. The body carries state, the three region ids, then page and
     * per_page, all present on every call.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/task/region")
    fun ceoRegionTaskList(
        @Field("state") state: Int,
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int,
        @Field("page") page: Int,
        @Field("per_page") per_page: String
    ): Observable<BaseResponse<CEOTaskListBean>>

    /**
     * Posts to region_user_index. getRegionAddUserList uses the same path, adds sid and search,
     * and parses the same CEOUserListBean.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/region_user_index")
    fun ceoRegionUserIndex(
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int,
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("page") page: Int,
        @Field("per_page") per_page: String,
        @Field("rank") rank: String
    ): Observable<BaseResponse<CEOUserListBean>>

    /**
     * Paged son allowance with a sort key. sort is a free String and no value set is enforced
     * here.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/son_allowance")
    fun ceoSonAllowance(
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("page") page: Int,
        @Field("per_page") per_page: String,
        @Field("sort") sort: String
    ): Observable<BaseResponse<CEOSonAllowanceBean>>

    /**
     * Like ceoMyTaskList but adds date_type and date. state is the only Int among the filters.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/task/son")
    fun ceoSonTaskList(
        @Field("state") state: Int,
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("page") page: Int,
        @Field("per_page") per_page: String
    ): Observable<BaseResponse<CEOTaskListBean>>

    /**
     * Sends a single Int task_id and parses one CEOTaskDetailBean.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/task/show")
    fun ceoTaskDetail(
        @Field("task_id") task_id: Int
    ): Observable<BaseResponse<CEOTaskDetailBean>>

    /**
     * Posts to the same user_index path as ceoActiveUserIndex, but without sid, source or region
     * ids, and parses CEOUserListBean instead of CeoLivelyUserListBean.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/user_index")
    fun ceoUserIndex(
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("page") page: Int,
        @Field("per_page") per_page: String,
        @Field("rank") rank: String
    ): Observable<BaseResponse<CEOUserListBean>>

    /**
     * A GET with no parameters, so only the path is sent; the reply is a list of CEOFiltrateBean.
     */
    @GET("ceo_filtrate")
    fun ceo_filtrate(): Observable<BaseResponse<ArrayList<CEOFiltrateBean>>>

    /**
     * Same fields as addDrawPlan plus type, posted to personDingZhiChange, with type second in the
     * body.
     */
    @FormUrlEncoded
    @POST("personDingZhiChange")
    fun changePlan(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("cids") cids: String,
        @Field("study_hour") study_hour: String,
        @Field("study_minute") study_minute: String,
        @Field("remind_time") remind_time: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts uid and img. img is a String, so the image travels as text, not as a file part; no
     * method in this interface is multipart.
     */
    @FormUrlEncoded
    @POST("newupdateimg")
    fun changeUserHead(
        @Field("uid") uid: String,
        @Field("img") img: String
    ): Observable<BaseResponse<Any>>

    /**
     * The Kotlin names province, city and area go out as sheng, shi and qu. All eight fields are
     * required Strings.
     */
    @FormUrlEncoded
    @POST("newupdateuserinfor")
    fun changeUserInfo(
        @Field("uid") uid: String,
        @Field("company") company: String,
        @Field("position") position: String,
        @Field("name") name: String,
        @Field("sex") sex: String,
        @Field("sheng") province: String,
        @Field("shi") city: String,
        @Field("qu") area: String
    ): Observable<BaseResponse<Any>>

    /**
     * Named addAddress, yet it posts to invoiceAddressUpdate and also sends type and id. The
     * parameter def is sent under the key default; the reply is AddressAddBean.
     */
    @FormUrlEncoded
    @POST("invoiceAddressUpdate")
    fun addAddress(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("id") id: String,
        @Field("name") name: String,
        @Field("tel") tel: String,
        @Field("region") region: String,
        @Field("address") address: String,
        @Field("default") def: String
    ): Observable<BaseResponse<AddressAddBean>>

    /**
     * Posts uid, type and id to userEditInvoiceStatus; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("userEditInvoiceStatus")
    fun updateTicketState(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("id") id: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts only uid and parses a list of TicketHistoryBean, a type resolved without an explicit
     * import line.
     */
    @FormUrlEncoded
    @POST("userInvoiceList")
    fun getTicketHistory(
        @Field("uid") uid: String
    ): Observable<BaseResponse<ArrayList<TicketHistoryBean>>>

    /**
     * A GET with no query parameters that parses CityBean. activitySelectCity returns CityAllBean
     * from a different path.
     */
    @GET("activityListData")
    fun getActiveFilterCity(): Observable<BaseResponse<CityBean>>

    /**
     * Sends region and address as plain text to customerActivityQian. updateNewPersonAddress sends
     * separate province, city and district keys to customerActivitySign instead.
     */
    @FormUrlEncoded
    @POST("customerActivityQian")
    fun updatePersonAddress(
        @Field("uid") uid: String,
        @Field("aid") aid: String,
        @Field("name") name: String,
        @Field("tel") tel: String,
        @Field("region") region: String,
        @Field("address") address: String
    ): Observable<BaseResponse<AddressAddBean>>

    /**
     * The Kotlin parameters region and address are sent as sheng and shi, and qu follows. A call
     * updateNewPersonAddress(u, a, n, t, "P", "C", "D") posts sheng=P&shi=C&qu=D after the first
     * four fields.
     */
    @FormUrlEncoded
    @POST("customerActivitySign")
    fun updateNewPersonAddress(
            @Field("uid") uid: String,
            @Field("aid") aid: String,
            @Field("name") name: String,
            @Field("tel") tel: String,
            @Field("sheng") region: String,
            @Field("shi") address: String,
            @Field("qu") qu: String
    ): Observable<BaseResponse<AddressAddBean>>

    /**
     * The reply payload is a plain Int rather than a bean; uid, pid and type are all sent.
     */
    @FormUrlEncoded
    @POST("GiveUpIntegrationExchange")
    fun updateConvertPriceState(
        @Field("uid") uid: String,
        @Field("pid") pid: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Int>>

    /**
     * A GET with no parameters that returns a list of ExchangeListBean.
     */
    @GET("jifenPrivilegeList")
    fun getExchangeList(): Observable<BaseResponse<ArrayList<ExchangeListBean>>>

    /**
     * Posts only uid to autoQiandao and parses AutoQianBean.
     */
    @FormUrlEncoded
    @POST("autoQiandao")
    fun getAutoQian(
        @Field("uid") uid: String
    ): Observable<BaseResponse<AutoQianBean>>

    /**
     * Paged: page is an Int and number a String. type is passed through untouched.
     */
    @FormUrlEncoded
    @POST("userJifenRecord")
    fun getJfDetail(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<JfBean>>>

    /**
     * Unpaged: posts uid and type to userChangeMoneyRecord and parses a single JfRedBean.
     */
    @FormUrlEncoded
    @POST("userChangeMoneyRecord")
    fun getJfRedDetail(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<BaseResponse<JfRedBean>>

    /**
     * Posts uid to userTxAccount and parses the reply as AliAccountBean.
     */
    @FormUrlEncoded
    @POST("userTxAccount")
    fun getAliAccount(
            @Field("uid") uid: String
    ): Observable<BaseResponse<AliAccountBean>>

    /**
     * num is a String, not a number. The reply is a single ExOnListBean.
     */
    @FormUrlEncoded
    @POST("userChangeMoney")
    fun exchangeToWeChat(
        @Field("uid") uid: String,
        @Field("num") num: String,
        @Field("type") type: String
    ): Observable<BaseResponse<ExOnListBean>>

    /**
     * Posts uid to the capitalized path Integration and parses the reply as Product.
     */
    @FormUrlEncoded
    @POST("Integration")
    fun getJifen(
        @Field("uid") uid: String
    ): Observable<BaseResponse<Product>>

    /**
     * Posts uid and qrcode to appScanCode, and the reply is untyped. getScanResult posts a qrcode
     * with type to qrcodeReg and gets typed data back.
     */
    @FormUrlEncoded
    @POST("appScanCode")
    fun activationCard(
            @Field("uid") uid: String,
            @Field("qrcode") qrcode: String
    ): Observable<BaseResponse<Any>>

    /**
     * Named updateCardList but sends only uid, under the domain header; the reply is
     * AddNewCardBean.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("companyDingZhiCard")
    fun updateCardList(
        @Field("uid") uid: String
    ): Observable<BaseResponse<AddNewCardBean>>

    @Headers("domain:son")
    @POST("companyDingZhiIndustry")
    fun getCardIndustry(): Observable<BaseResponse<ArrayList<IndustryBean>>>

    /**
     * Posts uid, cmid and gid to addFellowManage; all three are required.
     */
    @FormUrlEncoded
    @POST("addFellowManage")
    fun updateCardUserInfo(
        @Field("uid") uid: String,
        @Field("cmid") cmid: String,
        @Field("gid") gid: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts uid to userSalesTeamManageList and parses CustomerNearPersonBean.
     */
    @FormUrlEncoded
    @POST("userSalesTeamManageList")
    fun customerNearPerson(
        @Field("uid") uid: String
    ): Observable<BaseResponse<CustomerNearPersonBean>>

    /**
     * ids is one String, so the caller joins several ids itself; gid and type go with it.
     */
    @FormUrlEncoded
    @POST("changeFellowPointPeople")
    fun customerMoveGroup(
        @Field("uid") uid: String,
        @Field("ids") ids: String,
        @Field("gid") gid: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Any>>

    /**
     * Sends the same request as getGroupId: same path, same uid field, same list type. The two are
     * interchangeable at the HTTP level.
     */
    @FormUrlEncoded
    @POST("userSalesTeamList")
    fun customerCreateGourp(
        @Field("uid") uid: String
    ): Observable<BaseResponse<ArrayList<CustomerCreateGroupBean>>>

    /**
     * Posts uid, id and name to editPointFellow; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("editPointFellow")
    fun editPointFellowGroup(
            @Field("uid") uid: String,
            @Field("id") id: String,
            @Field("name") name: String
    ): Observable<BaseResponse<Any>>

    /**
     * fid and page are always sent. number is Int?, and search and header_search are String?; each
     * is omitted when null, so updatePerson("9", 1, null, null, null) sends only fid=9&page=1.
     */
    @FormUrlEncoded
    @POST("sonFellowList")
    fun updatePerson(
        @Field("fid") fid: String,
        @Field("page") page: Int,
        @Field("number") number: Int?,
        @Field("search") search: String?,
        @Field("header_search") header_search: String?
    ): Observable<BaseResponse<MutableList<CustomerListBean>>>

    /**
     * Sends exactly the same request as customerCreateGourp.
     */
    @FormUrlEncoded
    @POST("userSalesTeamList")
    fun getGroupId(
        @Field("uid") uid: String
    ): Observable<BaseResponse<ArrayList<CustomerCreateGroupBean>>>

    /**
     * Every key differs from its Kotlin name: uid goes out as phone, courseId as aid, fid as uid,
     * total as price and groupId as gid. sendMessage("p", "c", "f", "t", "g") therefore posts
     * phone=p&aid=c&uid=f&price=t&gid=g to aloneRegister.
     */
    @FormUrlEncoded
    @POST("aloneRegister")
    fun sendMessage(
        @Field("phone") uid: String,
        @Field("aid") courseId: String,
        @Field("uid") fid: String,
        @Field("price") total: String,
        @Field("gid") groupId: String
    ): Observable<BaseResponse<Any>>

    /**
     * The parameter uid is sent under the key fid, with sid beside it.
     */
    @FormUrlEncoded
    @POST("gatherinfo")
    fun getCustomerDetail(
        @Field("fid") uid: String,
        @Field("sid") sid: String
    ): Observable<BaseResponse<CustomerParentBean>>

    /**
     * The last parameter, cid, is sent as keyword. number is an Int here, unlike the String number
     * most paged calls use.
     */
    @FormUrlEncoded
    @POST("courseSalesListSearch")
    fun getOrderRecord(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: Int,
        @Field("keyword") cid: String
    ): Observable<BaseResponse<CourseOrderBean>>

    /**
     * Shares the userCenterMyOrder path with getMyOrder but sends no type. The parameter
     * searchResult is actually the number field, and a null value drops that key.
     */
    @FormUrlEncoded
    @POST("userCenterMyOrder")
    fun getPoeSaleList(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") searchResult: String?
    ): Observable<BaseResponse<MutableList<PoeSales>>>

    /**
     * Posts uid and cid to courseRightsDescription; the reply is a list of MySale.
     */
    @FormUrlEncoded
    @POST("courseRightsDescription")
    fun getCourseRight(
        @Field("uid") uid: String,
        @Field("cid") cid: String
    ): Observable<BaseResponse<ArrayList<MySale>>>

    /**
     * Sends cid, coupon_id and uid in that order. All three are required, so a missing coupon id
     * must still be passed as some string.
     */
    @FormUrlEncoded
    @POST("commoditySpecification")
    fun getProductDetail(
        @Field("cid") cid: String,
        @Field("coupon_id") coupon_id: String,
        @Field("uid") uid: String
    ): Observable<BaseResponse<ProductDetail>>

    /**
     * type is nullable and left out when null; uid and fid are always sent.
     */
    @FormUrlEncoded
    @POST("gatherCourse")
    fun getCollectionList(
        @Field("uid") uid: String,
        @Field("type") type: String?,
        @Field("fid") fid: String
    ): Observable<BaseResponse<ArrayList<CollectBean>>>

    /**
     * type is an Int, while keyword and shouquan are Strings; the reply is UserDataBean.
     */
    @FormUrlEncoded
    @POST("commodityListSearchPc")
    fun getUserData(
        @Field("uid") uid: String,
        @Field("type") type: Int,
        @Field("keyword") keyword: String,
        @Field("shouquan") shouquan: String
    ): Observable<BaseResponse<UserDataBean>>

    /**
     * A paged list keyed by fid, pid and cid; page is the only Int.
     */
    @FormUrlEncoded
    @POST("gatherDetail")
    fun getSignRecord(
        @Field("fid") fid: String,
        @Field("pid") pid: String,
        @Field("cid") cid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<MutableList<SignRecord>>>

    /**
     * Posts a single ids String to delCollection. cancelCollection posts uid, id and type to a
     * different path.
     */
    @FormUrlEncoded
    @POST("delCollection")
    fun delCollection(@Field("ids") ids: String): Observable<BaseResponse<Any>>

    /**
     * Posts uid, aid, truename and tel to salesDetail and parses a list of TicketOn.
     */
    @FormUrlEncoded
    @POST("salesDetail")
    fun getTicketList(
        @Field("uid") uid: String,
        @Field("aid") aid: String,
        @Field("truename") truename: String,
        @Field("tel") tel: String
    ): Observable<BaseResponse<ArrayList<TicketOn>>>

    /**
     * Posts uid to isHaveInformation but parses the same UserInfoBean as getUserInfo, which posts
     * to newuserinformation.
     */
    @FormUrlEncoded
    @POST("isHaveInformation")
    fun getUserInfomation(@Field("uid") uid: String): Observable<BaseResponse<UserInfoBean>>

    /**
     * A GET with no parameters that returns a list of TicketAll.
     */
    @GET("salesCouponRecommend")
    fun getTicketListAll(): Observable<BaseResponse<ArrayList<TicketAll>>>

    /**
     * A GET with no parameters that returns a list of FolderTypeBean.
     */
    @GET("appFolderType")
    fun getFolderTypeList(): Observable<BaseResponse<ArrayList<FolderTypeBean>>>

    /**
     * The Kotlin parameter type is sent as priceType and defaults to 1, so a Kotlin caller that
     * omits it sends priceType=1. wxPay and yePay post the same fields to allPay but take their
     * default from CoursePayEnsureActivity.ONLY_COURSE_PRICE_TYPE. The other nine fields are
     * non-null and always sent.
     */
    @FormUrlEncoded
    @POST("allPay")
    fun aliPay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("payway") payway: String,
        @Field("isGive") isGive: String,
        @Field("price") price: String,
        @Field("cid") cid: String,
        @Field("oid") oid: String,
        @Field("vid") vid: String,
        @Field("live_id") live_id: String,
        @Field("priceType") type: Int = 1
    ): Observable<BaseResponse<PayBean>>

    /**
     * Overloads getCourseDetail by parameter count. This one-argument form posts id to
     * coursePreviewInfo; the three-argument form posts uid, cid and live_id to videoInfo. Both
     * parse CourseDetailBean.
     */
    @FormUrlEncoded
    @POST("coursePreviewInfo")
    fun getCourseDetail(@Field("id") id: String): Observable<BaseResponse<CourseDetailBean>>


    /**
     * Sends the location as String longitude and latitude, so the caller chooses the number
     * format. page is an Int and number a String.
     */
    @FormUrlEncoded
    @POST("activityNearList")
    fun activityNearList(@Field("uid") uid: String,
                                    @Field("city") city: String,
                                    @Field("longitude") longitude: String,
                                    @Field("latitude") latitude: String,
                                    @Field("page") page:Int,
                                    @Field("number") number: String): Observable<BaseResponse<MutableList<ActiveNewBean.Koubei>>>


    /**
     * The parameter name goes out as truename; oid, tel and idCard are required. editPeople posts
     * the same fields plus mid to editActivityMsg, and delPeople posts uid, oid and mid.
     */
    @FormUrlEncoded
    @POST("addActivitySignMsg")
    fun addPeople(@Field("uid") uid: String,
                  @Field("oid") oid: String,
                  @Field("truename") name: String,
                  @Field("tel") tel: String,
                  @Field("idCard") idCard:String
                  ): Observable<BaseResponse<Any>>

    /**
     * Named getEditSelf, yet it sends edits: nickname, position and avart go to editStaffBaseInfo
     * under the domain header.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("editStaffBaseInfo")
    fun getEditSelf(
        @Field("uid") uid: String,
        @Field("nickname") nickname: String,
        @Field("position") position: String,
        @Field("avart") avart: String
    ): Observable<BaseResponse<Any>>

    /**
     * Unlike activityKouBeiList, every field is required here and the call carries the domain
     * header. latitude comes before longitude in the body.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comActivityKouBeiList")
    fun getActiveRecommend(
            @Field("uid") uid: String,
            @Field("page") page: Int,
            @Field("number") number: String,
            @Field("latitude") latitude: String,
            @Field("longitude") longitude: String,
            @Field("order") order: String
    ): Observable<BaseResponse<MutableList<ActiveNewBean.Koubei>>>

    /**
     * The Kotlin names mislead: id is sent as uid and longitude as aid, so getActiveDetail(u, a)
     * posts uid=u&aid=a. The other getActiveDetail overloads post to activity_info and
     * activityData.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comActivityRecommentDetail")
    fun getActiveDetail(@Field("uid") id: String,
                        @Field("aid") longitude: String): Observable<BaseResponse<ActiveDetailBean>>

    /**
     * Posts to comEditActivityAddress; the three region ids and phone_areacodeid are Ints.
     * editAddressShow sends exactly the same request.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comEditActivityAddress")
    fun editAddress(@Field("uid")uid: String,
                    @Field("name") name: String,
                    @Field("company")company:String,
                    @Field("province_id")province_id: Int,
                    @Field("city_id")city_id: Int,
                    @Field("area_id")area_id: Int,
                    @Field("phone_areacodeid")phone_areacodeid: Int,
                    @Field("phone_areacode")phone_areacode:String,
                    @Field("phone")phone: String,
                    @Field("address")address: String ): Observable<BaseResponse<ActiveNewBean.Koubei>>

    /**
     * Posts uid to comAddActivityAddressShow and parses ActiveNewBean.Koubei, the type the two
     * address edits also return.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comAddActivityAddressShow")
    fun getComAddActivityAddressShow(
        @Field("uid") uid: String
    ):Observable<BaseResponse<ActiveNewBean.Koubei>>

    /**
     * Same path, fields, order, header and reply type as editAddress, so the two build identical
     * requests.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comEditActivityAddress")
    fun editAddressShow(@Field("uid")uid: String,
                    @Field("name") name: String,
                    @Field("company")company:String,
                    @Field("province_id")province_id: Int,
                    @Field("city_id")city_id: Int,
                    @Field("area_id")area_id: Int,
                    @Field("phone_areacodeid")phone_areacodeid: Int,
                    @Field("phone_areacode")phone_areacode:String,
                    @Field("phone")phone: String,
                    @Field("address")address: String ): Observable<BaseResponse<ActiveNewBean.Koubei>>

    /**
     * Posts uid, city and the coordinate strings. The reply is a single ActiveNewBean, whose
     * nested Koubei type the activity list calls parse.
     */
    @FormUrlEncoded
    @POST("activityHomeData")
    fun activityHomeData(@Field("uid") uid: String,
                         @Field("city") city: String,
                         @Field("longitude") longitude: String,
                         @Field("latitude") latitude: String): Observable<BaseResponse<ActiveNewBean>>


    /**
     * Only page and number lack defaults. type, city, longitude, latitude and order default to
     * empty strings, which are still sent as keys, so activityKouBeiList(1, "10") posts all seven
     * fields.
     */
    @FormUrlEncoded
    @POST("activityKouBeiList")
    fun activityKouBeiList(
        @Field("page") page: Int,
        @Field("number") number: String,
        @Field("type") type: String = "",
        @Field("city") city: String = "",
        @Field("longitude") longitude: String = "",
        @Field("latitude") latitude: String = "",
        @Field("order") order: String = ""): Observable<BaseResponse<MutableList<ActiveNewBean.Koubei>>>

    /**
     * Takes no arguments and carries the domain header; its declared reply is ActiveInitBean.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comCreateActicity")
    fun createActivity() : Observable<BaseResponse<ActiveInitBean>>

    /**
     * Takes thirty-four required String fields, and several keys differ from their Kotlin names.
     * selecttype goes as subType, goods_name as spread, start_time and end_time as startTime and
     * endTime, amount as amou, chenckInTime as checkIn, custom_num as custom and nid as id. The
     * body follows the parameter order, beginning with state and time.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comEditActivityFirst")
    fun comactivityEdit(
                    @Field("state")state: String,
                    @Field("time")time: String,
                    @Field("uid")uid: String,
                    @Field("title")title: String,
                    @Field("bgPic")bgPic: String,
                    @Field("sharePic")sharePic: String,
                    @Field("isOnline")isOnline: String,
                    @Field("attribute")attribute: String,
                    @Field("onlineUrl")onlineUrl: String,
                    @Field("subType")selecttype: String,
                    @Field("spread")goods_name: String,
                    @Field("startTime") start_time:String,
                    @Field("endTime") end_time:String,
                    @Field("type") type:String,
                    @Field("amou") amount:String,
                    @Field("checkIn")chenckInTime: String,
                    @Field("signUpDeadline")signUpDeadline: String,
                    @Field("isRestricted")isRestricted: String,
                    @Field("cost") cost:String,
                    @Field("pay_recnum") pay_recnum:String,
                    @Field("apply_price") apply_price:String,
                    @Field("custom") custom_num:String,
                    @Field("notice_type") notice_type:String,
                    @Field("department") department:String,
                    @Field("weday")weday: String,
                    @Field("lineup") lineup: String,
                    @Field("lineup_custom") lineup_custom: String,
                    @Field("prohibited") prohibited:String,
                    @Field("address") address:String,
                    @Field("aid") aid: String,
                    @Field("num") num: String,
                    @Field("aloneSell") aloneSell: String,
                    @Field("isGroup") isGroup: String,
                    @Field("id")nid:String) :Observable<BaseResponse<ActiveStepOneBean>>

    /**
     * Posts uid and aid under the domain header; the reply is ActiveComPareUrlBean.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comEditActivityUrl")
    fun getActiveComPareUrl(@Field("uid") uid: String,
                            @Field("aid") aid: String): Observable<BaseResponse<ActiveComPareUrlBean>>



    /**
     * A city-only paged query that sends no uid.
     */
    @FormUrlEncoded
    @POST("activityQueryByCity")
    fun activityQueryByCity(@Field("city") city: String,
                            @Field("page") page:Int,
                            @Field("number") number: String):Observable<BaseResponse<MutableList<ActiveNewBean.Koubei>>>


    /**
     * time is a free String. The reply is ActiveRiLiBean, the same type p_activityByRiLi returns.
     */
    @FormUrlEncoded
    @POST("activityQueryByRiLi")
    fun activityQueryByRiLi(@Field("time") time: String,
                            @Field("page") page:Int,
                            @Field("number") number: String):Observable<BaseResponse<ActiveRiLiBean>>

    /**
     * A POST with no parameters and no form encoding, so the body is empty; the reply is a bare
     * list of Strings.
     */
    @POST("activityRiLiData")
    fun activityRiLiData(): Observable<BaseResponse<MutableList<String>>>

    /**
     * Another parameterless POST with an empty body; the reply is CityAllBean.
     */
    @POST("activitySelectCity")
    fun activitySelectCity():Observable<BaseResponse<CityAllBean>>

    /**
     * Searches by word and pages the result. The reply is the list of Koubei used by the other
     * activity list calls.
     */
    @FormUrlEncoded
    @POST("activitySearch")
    fun activitySearch(@Field("uid") uid: String,
                       @Field("word") word: String,
                       @Field("page") page: Int,
                       @Field("number") number: String): Observable<BaseResponse<MutableList<ActiveNewBean.Koubei>>>

    /**
     * Posts uid and parses CourseSearchBean, the type getCourseSearch and
     * p_activitySearchReturnData also return.
     */
    @FormUrlEncoded
    @POST("activitySearchReturnData")
    fun activitySearchReturnData(@Field("uid") uid: String):Observable<BaseResponse<CourseSearchBean>>

    /**
     * Posts only uid; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("activitySearchRecordClear")
    fun activitySearchRecordClear(@Field("uid") uid: String): Observable<BaseResponse<Any>>


    /**
     * Same path and fields as signTicket; only the parsed payload differs, untyped here and
     * CheckNumberBean there.
     */
    @FormUrlEncoded
    @POST("activityQianDao")
    fun activeSign(@Field("uid") uid: String, @Field("code") code: String): Observable<BaseResponse<Any>>

    /**
     * Posts uid and bid to shixinLookAvart; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("shixinLookAvart")
    fun getShixinHead(@Field("uid") uid: String,
                      @Field("bid") bid: String): Observable<BaseResponse<Any>>


    /**
     * Posts uid and aid to activityEditActicity under the domain header; the reply is
     * ActiveComDetail.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("activityEditActicity")
    fun getActiveEdit(@Field("uid") uid: String,
                      @Field("aid") aid: String): Observable<BaseResponse<ActiveComDetail>>

    /**
     * Named getCardDetail, yet it posts uid to personApplyCard and parses AddressAddBean, the type
     * the address updates also return.
     */
    @FormUrlEncoded
    @POST("personApplyCard")
    fun getCardDetail(@Field("uid") uid: String): Observable<BaseResponse<AddressAddBean>>

    /**
     * Same request shape as activitySearchReturnData, at a path with a p_ prefix.
     */
    @FormUrlEncoded
    @POST("p_activitySearchReturnData")
    fun p_activitySearchReturnData(@Field("uid") uid: String):Observable<BaseResponse<CourseSearchBean>>

    /**
     * Sends six fields, with page the only Int. The reply is P_Active, shared with
     * p_activitySearch.
     */
    @FormUrlEncoded
    @POST("p_activityNoStartRecord")
    fun p_activityNoStartRecord(@Field("uid") uid: String,
                                @Field("type") type: String,
                                @Field("page") page: Int,
                                @Field("number") number: String,
                                @Field("time") time: String,
                                @Field("keyword") keyword: String):Observable<BaseResponse<P_Active>>

    /**
     * ticketString goes out as ticket_number, and bands is an Int. p_activitySignUp(u, a, "2", 1)
     * posts uid=u&aid=a&ticket_number=2&bands=1.
     */
    @FormUrlEncoded
    @POST("p_activitySignUp")
    fun p_activitySignUp(@Field("uid") uid: String,
                         @Field("aid") aid: String,
                         @Field("ticket_number") ticketString: String,
                         @Field("bands") bands: Int):Observable<BaseResponse<Any>>

    /**
     * Sends keyword, page, number, type, uid in a different order from p_activityNoStartRecord,
     * though the reply type matches; form keys, not positions, name the values.
     */
    @FormUrlEncoded
    @POST("p_activitySearch")
    fun p_activitySearch(@Field("keyword") keyword: String,
                         @Field("page") page: Int,
                         @Field("number") number: String,
                         @Field("type") type: String,
                         @Field("uid") uid: String):Observable<BaseResponse<P_Active>>

    /**
     * A calendar query like activityQueryByRiLi, plus uid and type.
     */
    @FormUrlEncoded
    @POST("p_activityByRiLi")
    fun p_activityByRiLi(@Field("time") time: String,
                         @Field("page") page:Int,
                         @Field("number") number: String,
                         @Field("uid") uid: String,
                         @Field("type") type: String):Observable<BaseResponse<ActiveRiLiBean>>

    /**
     * Posts uid and type; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("p_activityRecordsRecording")
    fun p_activityRecordsRecording(@Field("uid") uid: String,
                                   @Field("type") type: String):Observable<BaseResponse<Any>>

    /**
     * Posts uid and aid; the reply is P_ActiveOver.
     */
    @FormUrlEncoded
    @POST("p_activityOverData")
    fun p_activityOverData(@Field("uid") uid: String,
                           @Field("aid") aid: String): Observable<BaseResponse<P_ActiveOver>>



    /**
     * Sends the same uid and aid as p_activityOverData plus type, to the feedback path.
     */
    @FormUrlEncoded
    @POST("p_activityOverFeedbackData")
    fun p_activityOverFeedbackData(@Field("uid") uid: String,
                                   @Field("aid") aid: String,
                                   @Field("type") type: String): Observable<BaseResponse<Any>>

    /**
     * The reply type is InvitationCode; liveCheckCode returns InvaitationCode, a separately
     * spelled type.
     */
    @FormUrlEncoded
    @POST("p_activityInvitationCode")
    fun p_activityInvitationCode(@Field("uid") uid: String,
                                 @Field("code") code: String): Observable<BaseResponse<InvitationCode>>

    /**
     * Paged and filtered by type. The list element reuses AddressAddBean, as in
     * p_activityMyInvitationCodeSearch.
     */
    @FormUrlEncoded
    @POST("p_activityMyInvitationCodeList")
    fun p_activityMyInvitationCodeList(@Field("uid") uid: String,
                                   @Field("type") type: String,
                                   @Field("page") page: Int,
                                   @Field("number") number: String): Observable<BaseResponse<MutableList<AddressAddBean>>>

    /**
     * ids is one joined String, sent with type.
     */
    @FormUrlEncoded
    @POST("p_activityDelInvitationCode")
    fun p_activityDelInvitationCode(@Field("uid") uid: String,
                                    @Field("type") type: String,
                                    @Field("ids") ids: String):Observable<BaseResponse<Any>>

    /**
     * The search form of p_activityMyInvitationCodeList: it adds keyword and has the same element
     * type.
     */
    @FormUrlEncoded
    @POST("p_activityMyInvitationCodeSearch")
    fun p_activityMyInvitationCodeSearch(@Field("uid") uid: String,
                                         @Field("keyword") keyword: String,
                                         @Field("page") page: Int,
                                         @Field("number") number: String,
                                         @Field("type") type: String):Observable<BaseResponse<MutableList<AddressAddBean>>>

    /**
     * banner is nullable and omitted from the body when null; init_info, id and content are always
     * sent.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comEditActicityPicture")
    fun getEditPicture(@Field("uid") uid: String,
                       @Field("init_info") init_info: String,
                       @Field("id") id: String,
                       @Field("banner") banner: String?,
                       @Field("content") content: String):Observable<BaseResponse<Any>>

    /**
     * people_id is sent as uid and number as num, with code third.
     */
    @FormUrlEncoded
    @POST("comTicketSpecialSpare")
    fun process_tickets(@Field("uid") people_id: String,
                        @Field("num") number:String,
                        @Field("code") code: String):Observable<BaseResponse<Any>>

    /**
     * Sends city, coordinates, size, tab and num, all as text, and parses ActiveRangeBean.
     * fs_rangeOut sends the same fields minus city and num.
     */
    @FormUrlEncoded//创建范围
    @POST("fsRange")
    fun fs_range(@Field("city") city: String,
                      @Field("longitude") longitude: String,
                      @Field("latitude") latitude: String,
                 @Field("size") size: String,
                 @Field("tab") tab: String,
                 @Field("num") num: String):Observable<BaseResponse<ActiveRangeBean>>

    /**
     * Same as fs_range without city and num, posted to fsRangeOut and parsed as
     * ActiveEndRangeBean.
     */
    @FormUrlEncoded//创建范围
    @POST("fsRangeOut")
    fun fs_rangeOut(
                     @Field("longitude") longitude: String,
                     @Field("latitude") latitude: String,
                     @Field("size") size: String,
                     @Field("tab") tab: String):Observable<BaseResponse<ActiveEndRangeBean>>

    /**
     * Here phone_areacodeid is a String, whereas getCode and codeLogin take it as an Int. template
     * is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("v2019/api/verifycode/get")
    fun v2019_ApiVerifycodeGet(@Field("phone_areacodeid") phone_areacodeid: String,
                               @Field("phone") phone: String,
                               @Field("template")template: String) :Observable<BaseResponse<Any>>

    /**
     * ceo_id and money are Strings, and the reply is untyped. cooperation_getDingZhiHeTongActivity
     * reads with only uid.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("addDingZhiHeTongActivity")
    fun cooperation_addDingZhiHeTongActivity(@Field("uid") uid: String,
                                 @Field("ceo_id")ceo_id:String,
                                 @Field("money")money:String,
                                 @Field("aid")aid:String)
            :Observable<BaseResponse<Any>>

    /**
     * Posts uid under the domain header; the reply is ActivityBuyBean.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("getDingZhiHeTongActivity")
    fun cooperation_getDingZhiHeTongActivity(@Field("uid") uid: String)
            :Observable<BaseResponse<ActivityBuyBean>>


    /**
     * ids is a single String; push_know and aid follow money in the body.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("updateDingZhiHeTongActivity")
    fun updateDingZhiHeTongActivity(@Field("uid") uid: String,
                                    @Field("ids")ids:String,
                                    @Field("money")money:String,
                                    @Field("push_know")push_know:String,
                                    @Field("aid")aid:String)
            :Observable<BaseResponse<Any>>


    /**
     * Posts a code and parses QrCodeUrl, the same type codeToId returns.
     */
    @FormUrlEncoded
    @POST("qrcodeToUrl")
    fun qrcodeToUrl(
            @Field("code") code: String
    ): Observable<BaseResponse<QrCodeUrl>>

    /**
     * A POST without form encoding or parameters, so the body is empty; the reply is
     * NewYearIconBean.
     */
    @POST("appIconUseTime")
    fun appIconUseTime(): Observable<BaseResponse<NewYearIconBean>>

    /**
     * Sends a single code field and gets the same reply type as qrcodeToUrl.
     */
    @FormUrlEncoded
    @POST("codeToId")
    fun codeToId(@Field("code") code: String): Observable<BaseResponse<QrCodeUrl>>


    /**
     * 微信qq号是否登陆
     */
    @FormUrlEncoded
    @POST("checkWxOrQqIsBinDing")
    fun checkBing(@Field("type") type: String, @Field("baoshi") baoshi: String, @Field("registrationID") rid: String, @Field("source") source: String, @Field("openid") openid: String): Observable<BaseResponse<LoginBean>>

    /**
     * 企业选课
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyDingZhiCheckCourse")
    fun checkCourse(@Field("comid") comid: String, @Field("courseid") courseid: String, @Field("type") type: String, @Field("tel") tel: String): Observable<BaseResponse<CheckCourseBean>>

    /**
     * 校验二维码
     */
    @FormUrlEncoded
    @POST("activityTestTicket")
    fun checkTicket(@Field("uid") uid: String, @Field("code") code: String): Observable<BaseResponse<CheckBean>>

    /**
     * 删除所有搜索历史记录
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("newdelUserSearch")
    fun clearSearch(@Field("uid") uid: String): Observable<BaseResponse<Any>>

    /**
     * 登录
     *
     * @param areacodeid 地区id
     * @param tel        手机号
     * @param code       验证码
     */
    @FormUrlEncoded
    @POST("verifycode_login")
    fun codeLogin(@Field("phone_areacodeid") areacodeid: Int, @Field("tel") tel: String, @Field("code") code: String, @Field("registrationID") registrationID: String,
                  @Field("source") source: String, @Field("type") type: String,
                  @Field("login_type") login_type: String = "1"): Observable<BaseResponse<LoginBean>>


    /**
     * 收藏&&取消杂志
     *
     * @param uid uid
     * @param cid 文章id
     */
    @FormUrlEncoded
    @POST("collegeCollection")
    fun collectArticle(@Field("uid") uid: String, @Field("cid") cid: String): Observable<BaseResponse<ArticleLikeBean>>


    /**
     * 收藏课程
     *
     * @param uid uid
     * @param cid 课程id
     */
    @FormUrlEncoded
    @POST("newusercollection")
    fun collectCourse(@Field("uid") uid: String, @Field("cid") cid: String): Observable<BaseResponse<CourseAddCommentBean>>


    /**
     * 管理员添加员工
     *
     * @param type       1
     * @param uid        135
     * @param realname   员工姓名
     * @param tel        电话号码
     * @param avart      员工职位
     * @param phoneId    手机区号
     * @param position            所属部门
     * @param cids               课程id用逗号分隔 0不分配权限
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comAddStaffCourse")
    fun comAddStaffCourse(@Field("type") type: Int, @Field("uid") uid: String, @Field("realname") realname: String,
                          @Field("tel") tel: String, @Field("position") position: String, @Field("avart") avart: String, @Field("phone_areacodeid") phoneId: String,
                          @Field("cids") cids: String, @Field("department_id") department_id: String, @Field("is_manage") is_manage: Int): Observable<BaseResponse<AddAccountBean>>

    /**
     * 课程排序
     *
     * @param uid 用户id
     * @param id  课程array的主键id，用逗号连接
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comMyCourseChangeSort")
    fun comMyCourseChangeSort(@Field("uid") uid: String, @Field("id") id: String): Observable<BaseResponse<Any>>

    /**
     * 靠前
     *
     * @param uid   用户id
     * @param id    课程id
     * @param type  课程创建/排序时间
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comMyCourseSort")
    fun comMyCourseSort(@Field("uid") uid: String, @Field("id") id: Int, @Field("type") type: String): Observable<BaseResponse<Any>>

    /**
     * 一级杂志评论
     *
     * @param sender    uid
     * @param receiver  被评论人uid
     * @param commentId 评论id
     * @param content   内容
     * @param cid       杂志id
     */
    @FormUrlEncoded
    @POST("collegeComment")
    fun commentArticle(@Field("sender") sender: String, @Field("receiver") receiver: String,
                       @Field("commentId") commentId: String, @Field("content") content: String, @Field("cid") cid: String): Observable<BaseResponse<ArrayList<ArticleDetailBean.Note>>>

    /**
     * 动态评论(只有一级评论)
     *
     * @param senderId   自己的uid
     * @param receiverId 回复人uid
     * @param content    评论内容
     * @param did        评论的动态id
     * @param commentId  回复人id
     */
    @FormUrlEncoded
    @POST("newdynamicAddComment")
    fun commentDynamic(
            @Field("senderId") senderId: String,
            @Field("receiverId") receiverId: String,
            @Field("content") content: String,
            @Field("did") did: String, @Field("commentId") commentId: String): Observable<BaseResponse<List<DynamicBean.NoteComment>>>

    /**
     * 二级杂志评论
     *
     * @param sender    uid
     * @param receiver  被评论人uid
     * @param commentId 评论id
     * @param content   内容
     * @param cid       杂志id
     */
    @FormUrlEncoded
    @POST("collegeComment")
    fun commentReplyArticle(@Field("sender") sender: String, @Field("receiver") receiver: String, @Field("commentId") commentId: String, @Field("content") content: String, @Field("cid") cid: String): Observable<BaseResponse<ArrayList<ArticleDetailBean.Note.NoteComment>>>

    /**
     * 申请提现
     *
     * @param uid  uid
     * @param name 金额名称
     */
    @FormUrlEncoded
    @POST("commisDepo")
    fun commisDepo(@Field("uid") uid: String, @Field("name") name: String, @Field("money") money: String): Observable<BaseResponse<Any>>

    /**
     * 账户提现
     *
     * @param uid     User’id
     * @param name    姓名
     * @param money   提现金额
     * @param openid  提现的openid
     * @param unionid 微信wx_account字段 用于判读unionid 提现微信用户
     */
    @FormUrlEncoded
    @POST("commisDepo")
    fun commisDepo(@Field("uid") uid: String, @Field("name") name: String, @Field("money") money: String, @Field("openid") openid: String?, @Field("unionid") unionid: String?): Observable<BaseResponse<Any>>

    /**
     * 详细提现账户信息
     *
     * @param uid   uid
     * @param logid logid
     */
    @FormUrlEncoded
    @POST("commisInfo")
    fun commisInfo(@Field("uid") uid: String, @Field("logid") logid: String): Observable<BaseResponse<CommisInfoBean>>

    /**
     * 提现列表
     *
     * @param uid    uid
     * @param page   page
     * @param number number
     */
    @FormUrlEncoded
    @POST("commisList")
    fun commisList(@Field("uid") uid: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<List<CommisRecordBean?>?>>

    //(添加单个员工)
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comAddStaffCourse")
    fun commitComAddStaffCourse(@Field("type") type: Int, @Field("uid") uid: String, @Field("realname") realname: String,
                                @Field("tel") tel: String, @Field("position") position: String, @Field("avart") avart: String, @Field("phone_areacodeid") phoneId: String,
                                @Field("cids") cids: String, @Field("department_id") department_id: String, @Field("is_manage") is_manage: Int): Observable<BaseResponse<Any>>


    /**
     * 分公司
     *
     * @param uid    uid
     * @param comid  企业id
     * @param type   二维码分享的信息
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("companyBar")
    fun companyBar(@Field("uid") uid: String, @Field("comid") comid: String, @Field("type") type: String): Observable<BaseResponse<List<Bar?>?>>

    /**
     * 企业信息审核
     *
     * @param uid             uid
     * @param name            企业名称
     * @param credit_code     社会信用代码
     * @param business_license 营业执照
     * @param open_license     公司许可证
     * @param legal_person_name 法定人姓名
     * @param address         地址
     * @param tel             手机号码
     * @param nature           公司性质
     */
    @FormUrlEncoded
    @POST("newcorp_approve")
    fun companyCertification(@Field("uid") uid: String, @Field("name") name: String,@Field("credit_code") credit_code: String,
                             @Field("business_license") business_license: String, @Field("open_license") open_license: String,
                             @Field("legal_person_name") legal_person_name: String, @Field("address") address: String,
                             @Field("tel") tel: String, @Field("nature") nature: String): Observable<BaseResponse<Any>>

    /**
     * 企业课程
     *
     * @param uid    uid
     * @param id     et,0 体检 1 考试或者评估 2 报告结果
     * @param comid  comid
     * @param type  Ytrue 购买 Ffale 未购买
     *              tel     手机号
     * @param number number
     * @param page   page
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyCourse")
    fun companyCourse(@Field("uid") uid: String, @Field("id") id: String, @Field("comid") comid: String,
                      @Field("tel") tel: String, @Field("page") page: Int, @Field("number") number: String, @Field("type") type: String): Observable<BaseResponse<List<PersonBarBean.Course?>?>>


    /**
     * 学习时长-累积时长-课程
     * @param comid 企业id
     * @param page 第几页
     * @param number 每页数据个数
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyLeiJiStudyCourse")
    fun companyLeiJiStudyCourse(@Field("comid") comid: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<List<LeiJiStudyCourseBeanItem?>?>>


    /**
     * 累计学习时长
     * @param comid 企业id
     * @param year_month 时间（月）
     * @param page 第几页
     * @param number 每页数据个数
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyLeiJiStudyLength")
    fun companyLeiJiStudyLength(@Field("comid") comid: String, @Field("year_month") year_month: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<List<CompanyLeiJiStudyLengthBean?>?>>


    /**
     * 支付宝支付
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyPay")
    fun companyPayAli(@Field("uid") uid: String, @Field("payway") payway: String, @Field("cids") cids: String): Observable<BaseResponse<PayBean>>

    /**
     * 企业微信支付
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyPay")
    fun companyPayWx(@Field("uid") uid: String, @Field("payway") payway: String, @Field("cids") cids: String): Observable<BaseResponse<WxPayBean>>

    /**
     * 余额支付
     *
     * @param uid    uid
     * @param payway "yue"
     * @param cids   cids
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyPay")
    fun companyPayYue(@Field("uid") uid: String, @Field("payway") payway: String, @Field("cids") cids: String): Observable<BaseResponse<Any>>

    //提醒激活
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyRemindActivate")
    fun companyRemindActivate(@Field("comid") comid: String): Observable<BaseResponse<Any>>


    /**
     * 名片列表
     *
     * @param comid    comid
     * @param courseid xInteger
     * @param page     page
     * @param number   number
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyStaffCardList")
    fun companyStaffCardList(@Field("comid") comid: String, @Field("courseid") courseid: String,
                             @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<CompanyStaffCardList>>

    /**
     * 各项数据（训前体检、考试评估、报告）
     *
     * @param comid    企业id
     * @param courseid 课程id
     */

    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyStaffCourseDetail")
    fun companyStaffCourseDetail(@Field("comid") comid: String, @Field("courseid") courseid: String): Observable<BaseResponse<CompanyCourseDetailBean?>?>


    /**
     * 考试排名
     *
     * @param comid    用户id
     * @param courseid 课程ID
     * @param page     页码
     * @param number   每页数量
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyStaffExamDetail")
    fun companyStaffExamDetail(@Field("comid") comid: String, @Field("courseid") courseid: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<List<ExamDetailBean?>?>?>

    /**
     * 项目诊断报告
     *
     * @param comid    用户id
     * @param courseid 课程ID
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyStaffReportDetail")
    fun companyStaffReportDetail(@Field("comid") comid: String, @Field("courseid") courseid: String): Observable<BaseResponse<ReportDetailBean?>?>

    /**
     * “我的企业”界面
     *
     * @param uid  uid
     * @param page page
     */
    @FormUrlEncoded
    @POST("company_study")
    fun companyStudy(@Field("uid") uid: String, @Field("page") page: Int): Observable<BaseResponse<CompanyStudyBean?>?>

    /**
     * 点击“已选课程”
     *
     * @param uid    uid
     * @param page   page
     * @param number number
     */
    @FormUrlEncoded
    @POST("company_study_course")
    fun companyStudyCourse(@Field("uid") uid: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<CompanyStudyCourseBean?>?>

    /**
     * 点击“更多”
     *
     * @param uid    uid
     * @param page   page
     * @param number number
     */
    @FormUrlEncoded
    @POST("company_study_detail")
    fun companyStudyDetail(@Field("uid") uid: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<CompanyStudyMoreBean?>?>


    /**
     * 企业选课
     *
     * @param word    关键字
     * @param comid   comid
     * @param page    page
     * @param number  number
     * @param tel     tel
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyDingZhiSearch")
    fun courseSearch(@Field("word") word: String, @Field("comid") comid: String,
                     @Field("number") number: String, @Field("page") page: Int, @Field("tel") tel: String): Observable<BaseResponse<ArrayList<AuthorCourseBean>>>

    /**
     * 课程限免+1
     *
     * @param course_time_limit_id course_time_limit_id
     */
    @FormUrlEncoded
    @POST("v2019/api/course_time_limit_add")
    fun courseTimeLimitAdd(@Field("course_time_limit_id") course_time_limit_id: Int): Observable<BaseResponse<Any>>

    //设置默认地址
    @FormUrlEncoded
    @POST("invoiceAddressDefault")
    fun defaultAddress(@Field("uid") uid: String, @Field("id") id: String): Observable<BaseResponse<Any>>

    /**
     * 删除活动
     */
    @FormUrlEncoded
    @POST("del_activity")
    fun delActive(@Field("aid") aid: String): Observable<BaseResponse<Any>>

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("invoiceAddressDel")
    fun delAddress(@Field("id") id: String): Observable<BaseResponse<Any>>

    /**
     * 删、取消置顶文章
     *
     * @param uid
     * @param id
     * @param type 4-删除，2-点赞（收藏操作），1-评论，33-已点赞tab，44-已收藏tab
     */
    @FormUrlEncoded
    @POST("personalHomePageCollegeOperation")
    fun delArticle(@Field("uid") uid: String, @Field("id") id: String, @Field("type") type: String): Observable<BaseResponse<Any>>

    /**
     * 删除用户的提现银行卡
     *
     * @param account 提现账号
     */
    @FormUrlEncoded
    @POST("newdel_bank_card")
    fun delBank(@Field("account") account: String): Observable<BaseResponse<Any>>

    /**
     * 企业删除课程
     *
     * @param comid comid
     * @param cid   courseid
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("offCourseToStaff")
    fun delCourse(@Field("comid") comid: String, @Field("cid") cid: String): Observable<BaseResponse<Any>>

    /**
     * 企业删除课程
     *
     * @param uid uid
     * @param id  id
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyDingZhiMyCourseDel")
    fun delMyCourse(@Field("uid") uid: String, @Field("id") id: Int): Observable<BaseResponse<Any>>

    /**
     * Posts uid, oid and mid to delActivityMsg. editPeople posts the same three plus truename, tel
     * and idCard to editActivityMsg; addPeople adds without mid.
     */
    @FormUrlEncoded
    @POST("delActivityMsg")
    fun delPeople(@Field("uid") uid: String, @Field("oid") oid: String, @Field("mid") mid: String): Observable<BaseResponse<Any>>

    /**
     * 删除学习记录
     *
     * @param uid uid
     * @param cid 删除的内容
     */
    @FormUrlEncoded
    @POST("newdeltask")
    fun delPlayRecord(@Field("uid") uid: String, @Field("cid") cid: String): Observable<BaseResponse<Any>>

    /**
     * 删除企业员工
     *
     * @param comid comid
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("delStaff")
    fun delStaff(@Field("comid") comid: String): Observable<BaseResponse<Any>>

    /**
     * 删除子管理员
     */
    @FormUrlEncoded
    @POST("managerDel")
    fun delTeamMember(@Field("id") id: String): Observable<BaseResponse<Any>>

    /**
     * 删除某条动态
     *
     * @param uid uid
     * @param did did
     */
    @FormUrlEncoded
    @POST("newdelDynamic")
    fun deleteDynamic(@Field("uid") uid: String, @Field("did") did: String): Observable<BaseResponse<Any>>

    /**
     * 创建部门
     * @param uid 用户id
     * @param name 部门名称
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("departmentAdd")
    fun departmentAdd(@Field("uid") uid: String, @Field("name") name: String): Observable<BaseResponse<DepartmentBeanItem?>?>

    /**
     * 删除部门
     * @param uid 用户id
     * @param did 部门id
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("departmentDel")
    fun departmentDel(@Field("uid") uid: String, @Field("did") did: String): Observable<BaseResponse<Any>>

    /**
     * 修改部门
     * @param uid 用户id
     * @param name 部门名称
     * @param did 部门id
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("departmentEdit")
    fun departmentEdit(@Field("uid") uid: String, @Field("name") name: String, @Field("did") did: String): Observable<BaseResponse<Any>>

    /**
     * 部门列表
     * @param uid  用户id
     * @param type 子部门id
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("departmentList")
    fun departmentList(@Field("uid") uid: String, @Field("type") type: Int): Observable<BaseResponse<List<DepartmentBeanItem?>?>>

    /**
     * 部门排序
     * @param uid 用户id
     * @param did 部门id
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("departmentSort")
    fun departmentSort(@Field("uid") uid: String, @Field("did_str") did: String): Observable<BaseResponse<Any>>

    /**
     * 部门员工
     * @param uid 用户id
     * @param did 部门id
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("departmentStaff")
    fun departmentStaff(@Field("uid") uid: String, @Field("did") did: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<List<DepartmentStaffBean?>?>>


    /**
     * 余额提现
     *
     * @param uid       uid
     * @param money     money
     * @param bank_card bank_card
     * @param tel       手机号
     */
    @FormUrlEncoded
    @POST("depositHigh")
    fun depositHigh(@Field("uid") uid: String, @Field("money") money: String, @Field("bank_card") bank_card: String, @Field("tel") tel: String): Observable<BaseResponse<Any>>


    //编辑我的草稿
    @FormUrlEncoded
    @POST("ceoActivityTempEdit")
    fun editActive(@Field("uid") uid: String, @Field("id") id: String, @Field("type") type: String
                   , @Field("region_id") region_id: String
                   , @Field("start_time") start_time: String
                   , @Field("stime") stime: String
                   , @Field("etime") etime: String
                   , @Field("province") province: String
                   , @Field("city") city: String
                   , @Field("address") address: String
                   , @Field("lecturer_name") lecturer_name: String
                   , @Field("price") price: String
                   , @Field("pe_num") pe_num: String): Observable<BaseResponse<Any>>

    /**
     * 管理员对某个会员列表进行编辑
     *
     * @param uid  修改后的分类ID
     * @param type 父级分类ID
     * @param name 分类名称
     * @param id   会员ID
     */
    @FormUrlEncoded
    @POST("fellowClass")
    fun editClassify(@Field("uid") uid: String, @Field("type") type: String, @Field("name") name: String, @Field("id") id: String): Observable<BaseResponse<Any>>

    /**
     * 名片企业界面操作
     *
     * @param uid             uid
     * @param type            1：企业简介，2：企业官网，3：招聘路由，4：企业形象
     * @param introduce       introduce 企业简介
     * @param company_url     company_url 企业官网
     * @param company_phone   company_phone 招聘电话
     * @param company_img     company_img 企业形象
     * @param company_publish 首页发布信息id，多个id以“,”分开
     */
    @FormUrlEncoded
    @POST("personalCardCompanyIntroduce")
    fun editCompany(@Field("uid") uid: String, @Field("type") type: String, @Field("introduce") introduce: String,
                    @Field("company_url") company_url: String, @Field("company_phone") company_phone: String,
                    @Field("company_img") company_img: String, @Field("company_publish") company_publish: String): Observable<BaseResponse<Any>>

    /**
     * (新版本个人信息界面保存)
     *
     * @param uid      uid
     * @param type     0
     * @param img      img
     * @param nickname nickname
     * @param sex      sex
     * @param company  company
     * @param position position
     * @param tel      手机号
     * @param email    email
     * @param address  address
     */
    @FormUrlEncoded
    @POST("personalMsgEdit")
    fun editInfo(@Field("uid") uid: String, @Field("type") type: String, @Field("img") img: String,
                 @Field("nickname") nickname: String, @Field("sex") sex: String, @Field("company") company: String,
                 @Field("position") position: String, @Field("tel") tel: String, @Field("email") email: String, @Field("address") address: String): Observable<BaseResponse<PersonalInfoBean>>

    /**
     * 修改编辑会员信息
     *
     * @param uid        uid
     * @param aid        id
     * @param nickname   会员昵称
     * @param sex        会员性别
     * @param tel        会员手机
     * @param label      会员标签
     * @param classify   会员分类
     * @param industry   行业
     * @param company    公司
     * @param position   职位
     * @param region     地区
     * @param email      email曾用邮箱
     * @param identity   身份类型
     * @param qq_account QQ账号
     * @param wx_account 微信账号
     */
    @FormUrlEncoded
    @POST("fellowInfoUpd")
    fun editMemberInfo(@Field("uid") uid: String, @Field("aid") aid: String, @Field("nickname") nickname: String,
                       @Field("sex") sex: String, @Field("tel") tel: String, @Field("label") label: String,
                       @Field("classify") classify: String, @Field("industry") industry: String, @Field("company") company: String,
                       @Field("position") position: String, @Field("region") region: String, @Field("email") email: String,
                       @Field("identity") identity: String, @Field("qq_account") qq_account: String, @Field("wx_account") wx_account: String): Observable<BaseResponse<Any>>

    /**
     * Sends addPeople's fields plus mid; name goes out as truename.
     */
    @FormUrlEncoded
    @POST("editActivityMsg")
    fun editPeople(@Field("uid") uid: String, @Field("oid") oid: String, @Field("mid") mid: String, @Field("truename") name: String,
                   @Field("tel") tel: String, @Field("idCard") idCard: String): Observable<BaseResponse<Any>>

    /**
     * 名片产品/服务 保存
     *
     * @param uid     uid
     * @param type    1：编辑保存，2：添加保存
     * @param pid     pid
     * @param name    name
     * @param content content
     * @param img     图片
     */
    @FormUrlEncoded
    @POST("personalCardProductService")
    fun editProduct(@Field("uid") uid: String, @Field("type") type: String, @Field("pid") pid: String,
                    @Field("name") name: String, @Field("content") content: String, @Field("img") img: String): Observable<BaseResponse<ProductBean>>

    /**
     * 修改编辑员工信息
     * @param type     1：编辑保存，2：添加保存
     * @param comid    员工id
     * @param realname name
     * @param position position
     * @param avart    职位
     * @param department_id 子部门id
     * @param is_manage 0普通, 1管理员
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("updStaff")
    fun editStaff(@Field("type") type: Int, @Field("comid") comid: String, @Field("realname") realname: String,
                  @Field("position") position: String, @Field("avart") avart: String?, @Field("department_id") department_id:String?,
                  @Field("is_manage") is_manage: String): Observable<BaseResponse<Any>>

    /**
     * 课程
     *
     * @param id   个人ID
     * @param type
     * @param page
     */
    @FormUrlEncoded
    @POST("extendCourseList")
    fun extendCourseList(@Field("uid") id: String, @Field("type") type: String?, @Field("page") page: Int): Observable<BaseResponse<ArrayList<ExtendCourseBean>>>

    //邀约(拓展界面课程的分享文字，图片二维码)
    @FormUrlEncoded
    @POST("extendCourseShare")
    fun extendCourseShare(@Field("uid") uid: String): Observable<BaseResponse<ShareMyCode>>

    /**
     * Posts uid to extendType; the reply is a list of ExtensionCourseMenuBean.
     */
    @FormUrlEncoded
    @POST("extendType")
    fun extendType(@Field("uid") uid: String): Observable<BaseResponse<ArrayList<ExtensionCourseMenuBean>>>

    //老师活动
    @FormUrlEncoded
    @POST("FamousCourse")
    fun famousCourseActive(@Field("type") type: Int, @Field("uid") uid: String, @Field("tid") tid: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<List<TeacherActiveBean?>?>?>

    //老师所有
    @FormUrlEncoded
    @POST("FamousCourse")
    fun famousCourseAll(@Field("type") type: Int, @Field("uid") uid: String, @Field("tid") tid: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<TeacherAllBean?>?>

    //老师音频
    @FormUrlEncoded
    @POST("FamousCourse")
    fun famousCourseAudio(@Field("type") type: Int, @Field("uid") uid: String, @Field("tid") tid: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<List<AudioListBean?>?>?>

    //老师视频
    @FormUrlEncoded
    @POST("FamousCourse")
    fun famousCourseVideo(@Field("type") type: Int, @Field("uid") uid: String, @Field("tid") tid: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<List<RecommendTeacherBean.Course?>?>?>


    //老师简介
    @FormUrlEncoded
    @POST("FamousIntro")
    fun famousIntro(@Field("uid") uid: String, @Field("tuid") tuid: String, @Field("tid") tid: String): Observable<BaseResponse<FamousIntroBean?>?>

    /**
     * 建议反馈
     *
     * @param uid     uid
     * @param content 内容
     * @param img     图片
     */
    @FormUrlEncoded
    @POST("newuseropinion")
    fun feedBack(@Field("uid") uid: String, @Field("content") content: String, @Field("contact") contact: String, @Field("img") img: String): Observable<BaseResponse<Any>>

    /**
     * 处理登录状态
     *
     * @param uid    uid
     * @param status status
     */
    @FormUrlEncoded
    @POST("ipadCodeToApp")
    fun flatLogin(@Field("uid") uid: String, @Field("status") status: String, @Field("registrationID") registrationID: String): Observable<BaseResponse<Any>>

    /**
     * 关注、取消关注主页杂志作者
     *
     * @param uid  uid
     * @param fuid 杂志作者uid
     */
    @FormUrlEncoded
    @POST("collegeFollow")
    fun followArticle(@Field("uid") uid: String, @Field("fuid") fuid: String): Observable<BaseResponse<Any>>

    /**
     * 动态关注操作
     *
     * @param uid             uid
     * @param dtUid           dtUid
     * @param type            1关注，2取消
     * @param be_visit_uid 自己so
     */
    @FormUrlEncoded
    @POST("newdynamicFollow")
    fun followDynamic(@Field("uid") uid: String, @Field("dtUid") dtUid: String, @Field("type") type: String, @Field("be_visit_uid") be_visit_uid: String): Observable<BaseResponse<DynamicFollowBean>>

    /**
     * 忘记密码
     *
     * @param phone_areacodeid 地区id
     * @param tel              管理员发放的手机号
     * @param pwd              数据库原始密码
     * @param code             验证码
     * @param code_type        字符串置0
     */
    @FormUrlEncoded
    @POST("verifycode_findpwd")
    fun forgetPwd(@Field("phone_areacodeid") phone_areacodeid: Int, @Field("tel") tel: String, @Field("pwd") pwd: String, @Field("code") code: String, @Field("code_type") code_type: String): Observable<BaseResponse<Any>>

    /**
     * 活动
     */
    @FormUrlEncoded
    @POST("discover")
    fun getActive(@Field("type") type: String?, @Field("number") number: String?, @Field("page") page: Int): Observable<BaseResponse<ArrayList<ActiveBean>>>

    /**
     * 老版本线下活动详情介绍
     *
     * @param aid aid
     */
    @FormUrlEncoded
    @POST("activity_info")
    fun getActiveDetail(@Field("aid") aid: String): Observable<BaseResponse<ActiveDetailBean>>

    /**
     * 签到信息获取
     *
     * @param uid uid
     * @param id  oid
     */
    @FormUrlEncoded
    @POST("activityData")
    fun getActiveDetail(@Field("uid") uid: String, @Field("oid") id: String?, @Field("live_id") liveId: String): Observable<BaseResponse<FActiveSignBean>>

    /**
     * 活动 集客推广界面顶部数据
     *
     * @param uid    uid
     * @param page   page 第几页 从1 开始
     * @param number number 每页多少
     */
    @FormUrlEncoded
    @POST("activity_income")
    fun getActiveIncome(@Field("uid") uid: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<ArrayList<ActiveIncomeBean>>>



    /**我的活动*/
    @FormUrlEncoded
    @POST("activity_home")
    fun getActiveManager(
        @Field("uid") uid: String ,
        @Field("type") type: String ,
        @Field("page") page: Int ,
        @Field("number") number: String ):
            Observable<BaseResponse<ArrayList<ActiveManagerBean>>>
    /**活动管理*/
    @FormUrlEncoded
    @POST("activity_manage")
    fun getActiveManagerDetail(
        @Field("aid") aid: String ,
        @Field("uid") uid: String ,
        @Field("rank") rank: String ,
        @Field("keyword") keyword: String ,
        @Field("page") page: Int ,
        @Field("number") number: String ):
            Observable<BaseResponse<ActiveManagerDetailBean>>

    /**ceo我的活动*/
    @FormUrlEncoded
    @POST("ceoMyActivityTempList")
    fun getActiveTemplate(
        @Field("number") number: String ,
        @Field("page") page: Int ):
            Observable<BaseResponse<ArrayList<CeoMineActiveBean>>>

    /**活动模版详情*/
    @FormUrlEncoded
    @POST("ceoActivityDetail")
    fun getActiveTemplateDetail(
        @Field("uid") uid: String ,
        @Field("id") id: String ,
        @Field("type") type: String ):
            Observable<BaseResponse<CeoActiveTemplateBean>>

    /**地址列表*/
    @FormUrlEncoded
    @POST("invoiceAddressList")
    fun getAddressList(
        @Field("uid") uid: String):
            Observable<BaseResponse<ArrayList<InvoiceAddressBean>>>

    /**代理中心*/
    @FormUrlEncoded
    @POST("agentCenterHomeData")
    fun getAgentCenter(
        @Field("uid") uid: String ,
        @Field("isH5") isH5: String = "",
        @Field("version") version: String = ""):
            Observable<BaseResponse<AgentCenterBean>>

    /**
     * Sends app_key and sign explicitly, which the other CEO calls here do not. ceo_id is an Int
     * and the rest are Strings; the path is the same as ceoCEOAgentAllowance.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/ceo_agent_allowance")
    fun getAgentSearch(@Field("app_key") app_key: String ,
                       @Field("sign") sign: String ,
                       @Field("sid") sid: String ,
                       @Field("ceo_id") ceo_id: Int ,
                       @Field("date_type") date_type: String ,
                       @Field("date") date: String ,
                       @Field("sort") sort: String ,
                       @Field("search") search: String ):
            Observable<BaseResponse<CEOSonAllowanceBean>>


    /**全部音频课程*/
    @FormUrlEncoded
    @POST("voice_list")
    fun getAllAudio(
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<AudioListBean>>>

    /**所有文章分类*/
    @POST("getAllCateList")
    fun getAllClassify():
            Observable<BaseResponse<ArrayList<ClassifyCatalogBean>>>

    /**所有课程分类3级*/
    @FormUrlEncoded
    @POST("getAllCateCourse")
    fun getAllClassifyCourse(
        @Field("fid") fid: String,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<CourseClassifyBean>>>

    /**后台链接列表*/
    @FormUrlEncoded
    @POST("backUrlList")
    fun getAllLink(
        @Field("uid") uid: String):
            Observable<BaseResponse<AllLinkBean>>

    /**
     * Posts uid to newfellowBar and parses AllMemberBarBean.
     */
    @FormUrlEncoded
    @POST("newfellowBar")
    fun getAllMemberBar(@Field("uid") uid: String):
            Observable<BaseResponse<AllMemberBarBean>>

    /**
     * Posts uid to userApply. submitApply sends the full form to userApplyAdd.
     */
    @FormUrlEncoded
    @POST("userApply")
    fun getApplyStatus(@Field("uid") uid: String):
            Observable<BaseResponse<ApplyStatusBean>>

    /**
     * Named getArea, yet it posts to ceoActivityTempEdit, the path editActive uses with many more
     * fields. With only uid and id, the reply is parsed as EditActiveAreaBean.
     */
    @FormUrlEncoded
    @POST("ceoActivityTempEdit")
    fun getArea(
        @Field("uid") uid: String ,
        @Field("id") id: String):
            Observable<BaseResponse<EditActiveAreaBean>>

    /**文章详情*/
    @FormUrlEncoded
    @POST("collegeInfo")
    fun getArticleDetail(
        @Field("uid") uid: String ,
        @Field("id") id: String):
            Observable<BaseResponse<ArticleDetailBean>>

    /**文章编辑详情*/
    @FormUrlEncoded
    @POST("personalHomePageCollegeOperation")
    fun getArticleDetail(
        @Field("uid") uid: String ,
        @Field("id") id: String ,
        @Field("type") type: String):
            Observable<BaseResponse<ArticleEditDetailBean>>

    /**文章详情评论*/
    @FormUrlEncoded
    @POST("collegeCommentData")
    fun getArticleDetailComment(
        @Field("uid") uid: String ,
        @Field("id") id: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<ArticleDetailBean.Note>>>

    /**文章列表*/
    @FormUrlEncoded
    @POST("newcollegeList")
    fun getArticleList(
        @Field("uid") uid: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArticleListBean>>

    /**单个音频目录列表*/
    @FormUrlEncoded
    @POST("voice_info_list")
    fun getAudioCatalog(
        @Field("uid") uid: String,
        @Field("id") id: String?,
        @Field("number") number: String,
        @Field("page") page: Int):
            Observable<BaseResponse<ArrayList<AudioCatalogBean>>>

    /**音频详情*/
    @FormUrlEncoded
    @POST("newvoice_info")
    fun getAudioDetail(
        @Field("uid") uid: String ,
        @Field("id") id: String ,
        @Field("live_id") liveId: String):
            Observable<BaseResponse<AudioDetailBean>>

    /**音频课程底部稿件*/
    @FormUrlEncoded
    @POST("voice_draft")
    fun getAudioManuscript(
        @Field("uid") uid: String ,
        @Field("id") id: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<AudioManuscriptBean>>

    /**
     * A GET with no parameters to v2019/api/oss_sts; the reply is UploadCourseAuthBean.
     * getUploadConfig posts app_key to oss_config for UploadConfigBean.
     */
    @GET("v2019/api/oss_sts")
    fun getAuthentication():
            Observable<BaseResponse<UploadCourseAuthBean>>

    /**认证状态（个人）*/
    @FormUrlEncoded
    @POST("newapprove_status")
    fun getAuthenticationStatus(
        @Field("uid") uid: String):
            Observable<BaseResponse<AuthenticationStatusBean>>

    /**定制企业的课程、作者列表*/
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyDingZhiCourseList")
    fun getAuthorCourse(
        @Field("uid") uid: String ,
        @Field("id") id: String ,
        @Field("comid") comid: String ,
        @Field("tel") tel: String):
            Observable<BaseResponse<ArrayList<AuthorCourseBean>>>

    /**话题栏 */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyDingZhiBar")
    fun getAuthorCourseBar(
        @Field("uid") uid: String ,
        @Field("comid") comid: String):
            Observable<BaseResponse<ArrayList<AuthorCourseBarBean>>>

    /**档案袋*/
    @FormUrlEncoded
    @POST("newselectBadgeFinishCard")
    fun getBadge(
        @Field("uid") uid: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<BadgeBean>>

    /**银行卡列表*/
    @FormUrlEncoded
    @POST("newbank_card")
    fun getBankList(
        @Field("uid") uid: String ,
        @Field("page") page: Int ,
        @Field("number") number: String ):
            Observable<BaseResponse<ArrayList<BankListBean>>>

    /**
     * Posts uid to newadd_bank_card_list; the reply is a single BankTypeBean.
     */
    @FormUrlEncoded
    @POST("newadd_bank_card_list")
    fun getBankTypeList(
        @Field("uid") uid: String):
            Observable<BaseResponse<BankTypeBean>>

    /**账单*/
    @FormUrlEncoded
    @POST("shouYiDetail")
    fun getBill(
        @Field("uid") uid: String ,
        @Field("type") type: String ,
        @Field("nian_yue") date: String ,
        @Field("page") page: Int ,
        @Field("number") number: String ):
            Observable<BaseResponse<ArrayList<BillBean>>>

    /**个人中心*/
    @FormUrlEncoded
    @POST("personalCardPageData")
    fun getBusinessCard(
        @Field("uid") uid: String ,
        @Field("be_visit_uid") be_visit_uid: String):
            Observable<BaseResponse<BusinessCardBean>>

    /**购买的课程*/
    @FormUrlEncoded
    @POST("myStudyBuyCourseList")
    fun getBuyCourse(
        @Field("uid") uid: String ,
        @Field("type") type: String ,
        @Field("page") page: Int ,
        @Field("number") number: String ):
            Observable<BaseResponse<ArrayList<BuyCourseBean>>>

    /**购买的直播*/
    @FormUrlEncoded
    @POST("myStudyBuyCourseList")
    fun getBuyLive(
        @Field("uid") uid: String ,
        @Field("type") type: String ,
        @Field("page") page: Int ,
        @Field("number") number: String ):
            Observable<BaseResponse<ArrayList<BuyLiveBean>>>

    /**ceo-收益提现*/
    @FormUrlEncoded
    @POST("ceoMyShouYiTiXian")
    fun getCeoIncome(
        @Field("uid") uid: String):
            Observable<BaseResponse<CEOIncomeBean>>

    /**ceo-收益明细*/
    @FormUrlEncoded
    @POST("ceoMyShouYiDetail")
    fun getCeoIncomeDetail(
        @Field("uid") uid: String ,
        @Field("nian_yue") nian_yue: String ,
        @Field("number") number: String ,
        @Field("page") page: Int):
            Observable<BaseResponse<ArrayList<CEOIncomeDetailBean>>>

    /**ceo-我的*/
    @FormUrlEncoded
    @POST("ceoMyHomePage")
    fun getCeoMine(
        @Field("uid") uid: String):
            Observable<BaseResponse<CeoMineBean>>

    /**ceo消息列表*/
    @FormUrlEncoded
    @POST("ceoMsg")
    fun getCeoMsg(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("number") number: String,
        @Field("page") page: Int):
            Observable<BaseResponse<ArrayList<CeoMsgBean>>>

    /**ceo-消息未读数*/
    @FormUrlEncoded
    @POST("ceoMsgUnreadNumber")
    fun getCeoMsgNUmber(
        @Field("uid") uid: String):
            Observable<BaseResponse<CeoMsgNumberBean>>

    /**CEO订单列表*/
    @FormUrlEncoded
    @POST("v2019/api/ceo/order")
    fun getCeoOrderList(
        @Field("sid") sid: String ,
        @Field("date") date: String ,
        @Field("sheng_id") sheng_id: Int ,
        @Field("shi_id") shi_id: Int ,
        @Field("qu_id") qu_id: Int ,
        @Field("page") page: Int ,
        @Field("number") number: Int ):
            Observable<BaseResponse<CEOOrderListBean>>

    /**活动签到*/
    @FormUrlEncoded
    @POST("activityQianDaoNum")
    fun getCheckNumber(@Field("oid") oid: String):
            Observable<BaseResponse<CheckNumberBean>>
    /**核销记录*/
    @FormUrlEncoded
    @POST("activityTestTicketRecord")
    fun getCheckRecord(
        @Field("uid") uid:String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<CheckRecordBean>>>

    /**文章分类*/
    @FormUrlEncoded
    @POST("newcateList")
    fun getClassify(
        @Field("fid") fid: String):
            Observable<BaseResponse<ArrayList<ClassifyCatalogBean>>>

    /**添加作者分类*/
    @FormUrlEncoded
    @POST("fellowClassList")
    fun getClassify(
        @Field("uid") uid: String ,
        @Field("type") type: String):
            Observable<BaseResponse<ArrayList<ClassifyBean>>>

    /**验证码获取接口*/
    @FormUrlEncoded
    @POST("verifycode_unifysend")
    fun getCode(
        @Field("phone_areacodeid") areacodeid: Int ,
        @Field("tel") tel: String,
        @Field("type") type: String,
        @Field("logintype") logintype: String,
        @Field("is_verify") is_verify: String? = "0"
    ):
            Observable<BaseResponse<CodeCountDownBean>>

    /**收藏列表*/
    @FormUrlEncoded
    @POST("newpersonalCenterMyCollection")
    fun getCollection(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String,
        @Field("type") type: String):
            Observable<BaseResponse<ArrayList<CollectionBean>>>

    /**
     * The read form of comMyCourseEdit, sending uid and id. updateComMyCourseEdit posts to the
     * same path with type, name, img and intro and gets an untyped reply.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("comMyCourseEdit")
    fun getComMyCourseEdit(
        @Field("uid") uid: String ,
        @Field("id") id: String):
            Observable<BaseResponse<ComMyCourseEditBean>>

    /**商学院消息*/
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("comMessageList")
    fun getCommercialtNews(
        @Field("uid") uid: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<CommercialNewBean>>>

    /**销售精英-首页*/
    @FormUrlEncoded
    @POST("commisIndex")
    fun getCommissionIndex(
        @Field("uid") uid: String):
            Observable<BaseResponse<CommissionIndexBean>>

    /**个人中心-公司简介*/
    @FormUrlEncoded
    @POST("personalCardCompanyIntroduce")
    fun getCompany(
        @Field("uid") uid: String ,
        @Field("type") type: String ,
        @Field("introduce") introduce: String ,
        @Field("company_url") company_url: String ,
        @Field("company_phone") company_phone: String ,
        @Field("company_img") company_img: String ,
        @Field("company_publish") company_publish: String):
            Observable<BaseResponse<CompanyBean>>

    /**
     * Posts uid to newcorp_check_ing; the reply is CertificationCompanyBean. companyCertification
     * submits to newcorp_approve.
     */
    @FormUrlEncoded
    @POST("newcorp_check_ing")
    fun getCompanyCertificationInfo(
        @Field("uid") uid: String):
            Observable<BaseResponse<CertificationCompanyBean>>

    /**ceo通讯录*/
    @FormUrlEncoded
    @POST("ceoContactList")
    fun getContacts(
        @Field("uid") uid: String):
            Observable<BaseResponse<CeoContactsBean>>

    /**个人中心-合作意向*/
    @FormUrlEncoded
    @POST("personalHomePageHeZuoMsgList")
    fun getCooperation(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<CooperationBean>>>

    /**
     * A POST without body parameters, so Retrofit sends an empty body; the reply is a list of
     * CountryCodeBean.
     */
    @POST("get_countrycodes")
    fun getCountryCode():
            Observable<BaseResponse<ArrayList<CountryCodeBean>>>

    /**课程获取音频*/
    @FormUrlEncoded
    @POST("getCourseMp3")
    fun getCourseAudio(
        @Field("cid") cid: String):
            Observable<BaseResponse<MusicBean>>

    /**课程目录 */
    @POST("category")
    fun getCourseCatalog():
            Observable<BaseResponse<ArrayList<ClassifyCatalogBean>>>

    /**单个课程的目录 */
    @FormUrlEncoded
    @POST("newsecondClassVideo")
    fun getCourseCatalog(
        @Field("uid") uid: String ,
        @Field("cid") cid: String?):
            Observable<BaseResponse<CourseCatalogBean>>

    /**课程分类（第三级）*/
    @FormUrlEncoded
    @POST("cateCourses")
    fun getCourseClassify(
        @Field("uid") uid: String ,
        @Field("fid") fid: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<CourseClassifyBean>>>

    /**课程评论*/
    @FormUrlEncoded
    @POST("videoComment")
    fun getCourseComment(
        @Field("cid") cid: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<CourseCommentBean>>>

    /**课程详情*/
    @FormUrlEncoded
    @POST("videoInfo")
    fun getCourseDetail(
        @Field("uid")  uid: String,
        @Field("cid") cid: String? ,
        @Field("live_id") liveId: String):
            Observable<BaseResponse<CourseDetailBean>>

    /**邀请名片*/
    @FormUrlEncoded
    @POST("inviteCard")
    fun getCourseInviteCard(
        @Field("uid") uid: String,
        @Field("cid") cid: String):
            Observable<BaseResponse<CourseInviteCardBean>>

    /**课程搜索*/
    @FormUrlEncoded
    @POST("newsearch")
    fun getCourseSearch(
        @Field("uid") uid: String):
            Observable<BaseResponse<CourseSearchBean>>

    /**课程搜索结果*/
    @FormUrlEncoded
    @POST("seekRes")
    fun getCourseSearchResult(
        @Field("uid") uid: String ,
        @Field("wd") wd: String? ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<CourseSearchResultBean>>>

    /**定制推荐课程*/
    @FormUrlEncoded
    @POST("userCustStudy")
    fun getCustomizedCourse(
        @Field("uid") uid: String):
            Observable<BaseResponse<CustomizedCourseBean>>

    /**定制课程详情*/
    @FormUrlEncoded
    @POST("personDingZhiDetail")
    fun getCustomizedDetail(
        @Field("uid") uid: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<CustomizedBean>>

    /**资料库收藏、取消收藏*/
    @FormUrlEncoded
    @POST("datum_collection")
    fun getDatumCollection(
        @Field("id") id: String,
        @Field("uid") uid: String,
        @Field("type") type: String):
            Observable<BaseResponse<Any>>

    /**资料库下载*/
    @FormUrlEncoded
    @POST("datum_down")
    fun getDatumDown(
        @Field("id") id: String,
        @Field("uid") uid: String):
            Observable<BaseResponse<Any>>

    /**资料库首页列表*/
    @FormUrlEncoded
    @POST("datum_index")
    fun getDatumIndex(
        @Field("id") id: String,
        @Field("type") type: String,
        @Field("page") page: Int,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<DatumBean>>>

    /**资料库文件详情底部*/
    @FormUrlEncoded
    @POST("datum_info_next")
    fun getDatumInfoNext(
        @Field("id") id: String,
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String):
            Observable<BaseResponse<MaterialFileDatilBottomBean>>

    /**资料库文件详情顶部*/
    @FormUrlEncoded
    @POST("datum_info_top")
    fun getDatumInfoTop(
        @Field("id") id: String,
        @Field("uid") uid: String):
            Observable<BaseResponse<MaterialFileDatilTopBean>>

    /**资料库二级标签*/
    @POST("datum_label")
    fun getDatumLabel():
            Observable<BaseResponse<ArrayList<DatumLabelBean>>>

    /**注销账户协议*/
    @GET("offxieyiData")
    fun getDelAccountAgreement():
            Observable<BaseResponse<UserAgreementBean>>

    /**部门*/
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("comDepartment")
    fun getDepartment(
        @Field("uid") uid: String):
            Observable<BaseResponse<ArrayList<DepartmentBean>>>

    /**动态*/
    @FormUrlEncoded
    @POST("newDynamicDataThree")
    fun getDynamic(
        @Field("uid") uid: String ,
        @Field("type") type: String ,
        @Field("seeUid") seeUid: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<DynamicBean>>>

    /**动态评论*/
    @FormUrlEncoded
    @POST("personalHomePageDynamicCommentList")
    fun getDynamicComment(
        @Field("uid") uid: String ,
        @Field("did") did: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<DynamicCommnetBean>>>

    /**动态详情*/
    @FormUrlEncoded
    @POST("personalHomePageDynamicDetail")
    fun getDynamicDetail(
        @Field("uid") uid: String,
        @Field("did") did: String):
            Observable<BaseResponse<DynamicDetailBean>>

    /**动态点赞列表*/
    @FormUrlEncoded
    @POST("personalHomePageDynamicZanList")
    fun getDynamicLike(
        @Field("uid") uid: String ,
        @Field("did") did: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<LikeShareBean>>>

    /**剩余发博次数*/
    @FormUrlEncoded
    @POST("newaddDynamicSurplusTimes")
    fun getDynamicNum(
        @Field("uid") uid: String ):
        Observable<BaseResponse<DynamicNumBean>>

    /**动态转发*/
    @FormUrlEncoded
    @POST("personalHomePageDynamicShareList")
    fun getDynamicShare(
        @Field("uid") uid: String ,
        @Field("did") did: String ,
        @Field("page") page: Int ,
        @Field("number") number: String):
            Observable<BaseResponse<ArrayList<LikeShareBean>>>

    /**
     * Paged with an Int page and an Int number, both sent as decimal text; settle and day are
     * Strings.
     */
    @FormUrlEncoded
    @POST("revenueList")
    fun getEarningsList(
        @Field("uid") uid: String,
        @Field("settle") settle: String,
        @Field("day") day: String,
        @Field("page") page: Int,
        @Field("number") number: Int):
            Observable<BaseResponse<ArrayList<EarningsListBean>>>

    /**公司 编辑企业中员工详情*/
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("staffInfo")
    fun getEditStaffDetail(
        @Field("comid") comid: String):
            Observable<BaseResponse<StaffEditInfoBean>>

    /**获取邮箱验证码*/
    @FormUrlEncoded
    @POST("newemailcheck")
    fun getEmailCode(
        @Field("uid") uid: String,
        @Field("email") email: String):
            Observable<BaseResponse<Any>>

    /**公司 选择员工*/
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("comMember")
    fun getEmployee(
        @Field("uid") uid: String):
            Observable<BaseResponse<ArrayList<SelectEmployeeActivity.MyGroup>>>

    /**我的报名活动*/
    @FormUrlEncoded
    @POST("myStudySignUpActivity")
    fun getEnrolmentActive(
        @Field("uid") uid:String,
        @Field("page") page:Int,
        @Field("number") number:String):
            Observable<BaseResponse<ArrayList<EnrolmentActiveBean>>>


    //发现图标数据
    @POST("find_icon_new")
    fun getFindIcon(): Observable<BaseResponse<ArrayList<FindIconBean>>>
    //获取手机信息
    @POST("userModelRequest")
    @FormUrlEncoded
    fun getPhoneInfo(@Field("uid") uid: String,
                     @Field("source") source: String,
                     @Field("model") model: String,
                     @Field("version") version: String): Observable<BaseResponse<Any>>

    //历史版本列表
    @FormUrlEncoded
    @POST("versions_history")
    fun getHistoryVersion(@Field("type") type: String): Observable<BaseResponse<ArrayList<HistoryVersionBean>>>

    //历史版本详情
    @FormUrlEncoded
    @POST("versions_info")
    fun getHistoryVersionInfo(@Field("vid") vid: String?): Observable<BaseResponse<HistoryVersionBean>>

    //主页非会员的新手教程数据获取
    @FormUrlEncoded
    @POST("extendNoviceRoad")
    fun getNoviceRoad(@Field("uid") uid: String,
                      @Field("version") version: String = ""): Observable<BaseResponse<BeginnerBean>>

    //新手帮助
    @FormUrlEncoded
    @POST("newnewbie")
    fun getHelp(@Field("uid") uid: String): Observable<BaseResponse<HelpBean>>

    //新首页
    @POST("newHomeFive")
    fun getHome(): Observable<BaseResponse<HomeBean>>

    //二级分类中的课程列表
    @FormUrlEncoded
    @POST("cateNewLCourse")
    fun getNewCourse(@Field("fid") fid: String,
                     @Field("page") page: Int,
                     @Field("number") number: String): Observable<BaseResponse<ArrayList<CourseClassifyBean>>>

    //热门课程
    @FormUrlEncoded
    @POST("studyCourseSort")
    fun getHotCourse(@Field("fid") fid: String,
                     @Field("page") page: Int,
                     @Field("number") number: String): Observable<BaseResponse<ArrayList<CourseClassifyBean>>>

    //免费专区
    @FormUrlEncoded
    @POST("newCourseMf")
    fun getFreeZone(@Field("uid") uid: String,
                    @Field("number") number: String,
                    @Field("page") page: Int): Observable<BaseResponse<ArrayList<CourseClassifyBean>>>


    //优质文章
    @FormUrlEncoded
    @POST("newheatCollege")
    fun getHotArticleList(@Field("page") page: Int,
                          @Field("number") number: String): Observable<BaseResponse<ArrayList<HotArticleBean>>>

    //动态标签
    @POST("dynamicLabel")
    fun getLabel(): Observable<BaseResponse<ArrayList<LabelBean>>>

    //个人消息
    @FormUrlEncoded
    @POST("userMsgData")
    fun getNews(@Field("uid") uid: String,
                @Field("page") page: Int,
                @Field("number") number: String): Observable<BaseResponse<ArrayList<NewBean>>>

    //个人关注和粉丝数据
    @FormUrlEncoded
    @POST("personalHomePageFollowFansList")
    fun getFollowFans(@Field("uid") uid: String,
                      @Field("be_visit_uid") be_visit_uid: String,
                      @Field("type") type: String,
                      @Field("page") page: Int,
                      @Field("number") number: String): Observable<BaseResponse<ArrayList<FollowFansBean>>>

    //主页个人主页头部数据
    @FormUrlEncoded
    @POST("personalHomePageHeadData")
    fun getHomePage(@Field("uid") uid: String,
                    @Field("be_visit_uid") be_visit_uid: String): Observable<BaseResponse<HomePageBean>>

    //个人主页我的文章列表
    @FormUrlEncoded
    @POST("newPageCollegeList")
    fun getMineArticle(@Field("uid") uid: String,
                       @Field("be_visit_uid") be_visit_uid: String,
                       @Field("page") page: Int,
                       @Field("number") number: String): Observable<BaseResponse<MineArticleBean>>

    //新消息详情页
    @FormUrlEncoded
    @POST("newsData")
    fun getNewDetail(@Field("uid") uid: String): Observable<BaseResponse<NewDetailBean>>


    /**
     * Same path as getPoeSaleList, but sends type and a String number; the reply is a list of
     * MyOrderBean.
     */
    @FormUrlEncoded
    @POST("userCenterMyOrder")
    fun getMyOrder(@Field("uid") uid: String,
                   @Field("type") type: String,
                   @Field("page") page: Int,
                   @Field("number") number: String): Observable<BaseResponse<ArrayList<MyOrderBean>>>

    //我的订单详情
    @FormUrlEncoded
    @POST("userCenterMyOrderDetail")
    fun getMyOrderDetail(@Field("uid") uid: String,
                         @Field("ordernum") ordernum: String): Observable<BaseResponse<MyOrderDetailBean>>

    //订单协议
    @GET("userCenterMyOrderRule")
    fun getOrderNotice(): Observable<BaseResponse<UserAgreementBean>>

    //新的首页的分类接口，用在现在的切换页面分类中
    @FormUrlEncoded
    @POST("homeClassifyEdit")
    fun getHomeClassify(@Field("type") type: String,
                        @Field("uid") uid: String,
                        @Field("classify") classify: String): Observable<BaseResponse<HomeClassifyBean>>

    //新首页主页面第二个板块
    @FormUrlEncoded
    @POST("homeModuleMore")
    fun getNewHCourseClassify(@Field("id") id: String,
                              @Field("page") page: Int,
                              @Field("number") number: String): Observable<BaseResponse<ArrayList<CourseClassifyBean>>>

    //新的首页的分类接口，用在现在的切换页面分类中
    @FormUrlEncoded
    @POST("homeDaiDingBlockMore")
    fun getHomeDaiDingBlockMore(@Field("page") page: Int,
                                @Field("number") number: String,
                                @Field("type") type: String): Observable<BaseResponse<ArrayList<CourseClassifyBean>>>

    //新首页5
    @FormUrlEncoded
    @POST("v2019/api/home")
    fun getHomeV2019(@Field("classify") classify: String): Observable<BaseResponse<HomeNewBean>>

    //可能喜欢
    @FormUrlEncoded
    @POST("mayBeLikeMore")
    fun getLike(@Field("uid") uid: String,
                @Field("number") number: String,
                @Field("page") page: Int,
                @Field("deviceid") deviceid: String): Observable<BaseResponse<ArrayList<LikeBean>>>

    //首页活动弹窗
    @FormUrlEncoded
    @POST("shouYeTanChuang")
    fun getMainPopup(@Field("uid") uid: String): Observable<BaseResponse<MainPopupBean>>

    //新首页弹窗
    @FormUrlEncoded
    @POST("shouYeTanChuangSecond")
    fun getMainPopupNew(@Field("uid") uid: String, @Field("page_type") page_type: String): Observable<BaseResponse<MainPopupBean>>

    //v2019的可能喜欢
    @FormUrlEncoded
    @POST("v2019/api/course_like")
    fun getLikeV2019(@Field("per_page") per_page: String,
                     @Field("page") page: Int): Observable<BaseResponse<LikeNewBean>>

    //新的首页的分类接口，用在现在的切换页面分类中
    @FormUrlEncoded
    @POST("v2019/api/home_new")
    fun getHomeNiewV2019(@Field("classify") classify: String,
                         @Field("screen") screen: String): Observable<BaseResponse<HomeNewBean>>

    /**
     * Posts uid, type and paging to pact_list; the reply is a list of ContractBean.
     */
    @FormUrlEncoded
    @POST("pact_list")
    fun getPactList(@Field("uid") uid: String,
                    @Field("type") type: String,
                    @Field("page") page: Int,
                    @Field("number") number: String): Observable<BaseResponse<ArrayList<ContractBean>>>

    //我的合同标签数据
    @POST("papers_label")
    fun getPapersLabel(): Observable<BaseResponse<ArrayList<PapersLabelBean>>>

    //标签下的列表数据
    @FormUrlEncoded
    @POST("papers_list")
    fun getPapersList(@Field("pid") pid: String,
                      @Field("page") page: Int,
                      @Field("number") number: String): Observable<BaseResponse<ArrayList<PapersListItemBean>>>

    //我的活动
    @FormUrlEncoded
    @POST("order_activity")
    fun getMineActive(@Field("uid") uid: String,
                      @Field("page") page: Int,
                      @Field("number") number: String): Observable<BaseResponse<ArrayList<MineActiveBean>>>

    //ceo我的活动
    @FormUrlEncoded
    @POST("ceoMyActivityList")
    fun getMineActive(@Field("uid") uid: String,
                      @Field("source") source: Int,
                      @Field("type") type: String,
                      @Field("date") date: String,
                      @Field("number") number: String,
                      @Field("page") page: Int,
                      @Field("sheng_id") sheng_id: Int,
                      @Field("shi_id") shi_id: Int,
                      @Field("qu_id") qu_id: Int): Observable<BaseResponse<ArrayList<CeoMineActiveBean>>>

    //作者学习记录
    @FormUrlEncoded
    @POST("studyHistoryList")
    fun getMineStudyRecord(@Field("uid") uid: String,
                           @Field("page") page: Int,
                           @Field("number") number: String): Observable<BaseResponse<ArrayList<MineStudyBean>>>

    //作者学习记录的头部统计数据
    @FormUrlEncoded
    @POST("study_conut")
    fun getMineStudyCount(@Field("uid") uid: String): Observable<BaseResponse<StudyStatisticsBean>>

    //作者学习记录的图表数据
    @FormUrlEncoded
    @POST("study_chart")
    fun getMineStudyChart(@Field("uid") uid: String): Observable<BaseResponse<MineStudyChartBean>>

    //团队管理数据
    @FormUrlEncoded
    @POST("guiShuZuZhi")
    fun getOrganize(@Field("uid") uid: String): Observable<BaseResponse<TeamManagerBean>>

    //作者端主播工作台
    @FormUrlEncoded
    @POST("agentShouYiHomeData")
    fun getIncome(@Field("uid") uid: String): Observable<BaseResponse<IncomeBean>>

    /**
     * 推广销售的数据
     */
    @FormUrlEncoded
    @POST("my_tuiguang_two")
    fun getPromoter(@Field("uid") uid: String,
                    @Field("type") type: String,
                    @Field("px") px: String,
                    @Field("page") page: Int,
                    @Field("number") number: String): Observable<BaseResponse<MinePromoterBean>>

    //推广课程列表数据
    @FormUrlEncoded
    @POST("extendCourseList")
    fun getPromoterMoney(@Field("uid") uid: String,
                         @Field("page") page: Int,
                         @Field("number") number: String): Observable<BaseResponse<ArrayList<ExtensionCourseBean>>>

    //推广拉新近七日下属销售每天数据
    @FormUrlEncoded
    @POST("newmy_tuiguang_q")
    fun getPromoterSeven(@Field("uid") uid: String,
                         @Field("day") day: String,
                         @Field("type") type: String): Observable<BaseResponse<ArrayList<SevenDayBean>>>

    //推广拉活近七日下属销售每天数据
    @FormUrlEncoded
    @POST("newmy_vips_q")
    fun getProgressSevenDay(@Field("uid") uid: String,
                            @Field("day") day: Int): Observable<BaseResponse<ArrayList<SevenDayBean>>>

    //新会员列表数据
    @FormUrlEncoded
    @POST("agent_vips")
    fun getPromoterMember(@Field("uid") uid: String,
                          @Field("type") type: String,
                          @Field("page") page: Int,
                          @Field("limt") number: String): Observable<BaseResponse<MemberDataBean>>

    //推广会员近七日下属销售每天数据
    @FormUrlEncoded
    @POST("my_vips_q")
    fun getPromoterMemberSeven(@Field("uid") uid: String,
                               @Field("day") day: String): Observable<BaseResponse<PromoterMemberSevenBean>>

    //会员拉新分布图数据
    @FormUrlEncoded
    @POST("regionShi")
    fun getMemberDistribution(@Field("uid") uid: String,
                              @Field("type") type: String,
                              @Field("tel_sheng") province: String): Observable<BaseResponse<ArrayList<MemberSpreadBean>>>

    //我的会员列表
    @FormUrlEncoded
    @POST("fellowMy")
    fun getMember(@Field("uid") uid: String,
                  @Field("name") name: String?,
                  @Field("page") page: Int,
                  @Field("number") number: String): Observable<BaseResponse<ArrayList<AllMemberBean>>>

    //会员购买数据
    @FormUrlEncoded
    @POST("member_detail_buy_data")
    fun getMemberBuyInfo(@Field("uid") uid: String,
                         @Field("page") page: Int,
                         @Field("number") number: String): Observable<BaseResponse<ArrayList<MemberBuyInfoBean>>>

    //会员增长明细
    @FormUrlEncoded
    @POST("fellowRise")
    fun getMemberGrowthDetail(@Field("uid") uid: String,
                              @Field("time") time: String?,
                              @Field("page") page: Int,
                              @Field("number") number: String): Observable<BaseResponse<ArrayList<MemberGrowthBean>>>

    //会员信息
    @FormUrlEncoded
    @POST("fellowInfo")
    fun getMemberInfo(@Field("uid") uid: String?,
                      @Field("aid") aid: String?): Observable<BaseResponse<MemberInfoBean>>

    //跟进记录
    @FormUrlEncoded
    @POST("newfellow_trail")
    fun getFollowUpRecord(@Field("uid") uid: String,
                          @Field("page") page: Int,
                          @Field("number") number: String): Observable<BaseResponse<ArrayList<FollowUpRecordBean>>>

    //行业数据
    @POST("fellow_industry_data")
    fun getIndustry(): Observable<BaseResponse<IndustryBean>>

    //推广会员拉新会员标签
    @FormUrlEncoded
    @POST("filtrate")
    fun getPromoterMemberTag(@Field("uid") uid: String): Observable<BaseResponse<ArrayList<MemberTagBean>>>

    //课销进度
    @FormUrlEncoded
    @POST("promoteRate")
    fun getProgress(@Field("uid") uid: String): Observable<BaseResponse<PromotionProgressBean>>

    //我的推广文章列表
    @FormUrlEncoded
    @POST("extendWordList")
    fun getPromoterArticle(@Field("uid") uid: String,
                           @Field("page") page: Int,
                           @Field("number") number: String): Observable<BaseResponse<ArrayList<PromotionArticleBean>>>

    //我的推广文章列表详情
    @FormUrlEncoded
    @POST("extendWordDetail")
    fun getPromoterArticleDetail(@Field("uid") uid: String,
                                 @Field("id") id: String): Observable<BaseResponse<PArticleDetailBean>>

    //推广海报数据
    @FormUrlEncoded
    @POST("extendPosterData")
    fun getPoster(@Field("uid") uid: String): Observable<BaseResponse<ArrayList<PosterBean>>>

    //推广海报标签
    @FormUrlEncoded
    @POST("extendPosterLabel")
    fun getExtendPosterLabel(@Field("uid") uid: String): Observable<BaseResponse<ArrayList<PosterLabelBeanItem>>>

    //邀请注册列表
    @FormUrlEncoded
    @POST("newshareRegisterList")
    fun getInvitation(@Field("uid") uid: String,
                      @Field("type") type: String,
                      @Field("page") page: Int,
                      @Field("number") number: String): Observable<BaseResponse<InviteBean>>

    //邀请注册头部文字
    @POST("shareRegisterWord")
    fun getInvitationHeader(): Observable<BaseResponse<InviteHeaderBean>>

    //邀请卡背景图
    @FormUrlEncoded
    @POST("shareRegisterBackImg")
    fun getInviteCard(@Field("uid") uid: String): Observable<BaseResponse<ArrayList<PosterBean>>>

    /**
     * 视频列表找老师数据
     */
    @FormUrlEncoded
    @POST("newdynamicTeacData")
    fun getRecommendTeacher(@Field("uid") uid: String,
                            @Field("tid") tid: String,
                            @Field("page") page: Int,
                            @Field("number") number: String): Observable<BaseResponse<RecommendTeacherBean>>

    //新的我的红包数据
    @FormUrlEncoded
    @POST("newmy_red_packet")
    fun getRedEnvelope(@Field("uid") uid: String,
                       @Field("page") page: Int,
                       @Field("number") number: String): Observable<BaseResponse<RedEnvelopeBean>>

    //会员红包活动进度
    @FormUrlEncoded
    @POST("keep_red_packet")
    fun getRedEnvelopeRecord(@Field("uid") uid: String,
                             @Field("page") page: Int,
                             @Field("number") number: String): Observable<BaseResponse<ArrayList<RedEnvelopeRecordBean>>>

    //获取红包信息
    @FormUrlEncoded
    @POST("get_red_packet")
    fun getRedPacket(@Field("uid") uid: String,
                     @Field("cid") cid: String): Observable<BaseResponse<CourseRedPacketBean>>

    //获取行为雷达数据
    @FormUrlEncoded
    @POST("radar")
    fun getRadar(@Field("uid") uid: String,
                 @Field("type") type: String,
                 @Field("page") page: Int,
                 @Field("number") number: String): Observable<BaseResponse<ArrayList<RadarBean>>>


    //主页中MainMessage
    @FormUrlEncoded
    @POST("v2019/api/noticeContent")
    fun getNoticeContent(@Field("app_key") app_key: String,
                         @Field("sid") sid: String,
                         @Field("notice_id") notice_id: String): Observable<BaseResponse<MainMessageData>>


    //个人定制头部index
    @FormUrlEncoded
    @POST("personDingZhiBar")
    fun getPersonBar(@Field("uid") uid: String): Observable<BaseResponse<PersonBarBean>>

    //老师个人定制列表
    @FormUrlEncoded
    @POST("personDingZhiCourseList")
    fun getPersonCourseList(@Field("uid") uid: String,
                            @Field("id") id: String): Observable<BaseResponse<ArrayList<PersonBarBean.Course>>>

    //个人定制支付页面
    @FormUrlEncoded
    @POST("personDingZhiPayOrder")
    fun getPayData(@Field("uid") uid: String,
                   @Field("cid") cid: String,
                   @Field("type") type: String,
                   @Field("priceType") priceType: Int,
                   @Field("live_id") liveId: String): Observable<BaseResponse<CoursePayBean>>

    //个人认证信息
    @FormUrlEncoded
    @POST("newperson_check_ing")
    fun getPersonalCertificationInfo(@Field("uid") uid: String): Observable<BaseResponse<PersonalCertificationBean>>

    @POST("invoiceList")
    @FormUrlEncoded
    fun getHandleInvoiceList(@Field("uid") uid: String,
                             @Field("page") page: Int,
                             @Field("number") number: String): Observable<BaseResponse<ArrayList<InvoiceHandleBean>>>

    //可开发票的订单列表
    @FormUrlEncoded
    @POST("invoiceOrderList")
    fun getInvoiceList(@Field("uid") uid: String,
                       @Field("page") page: Int,
                       @Field("number") number: String): Observable<BaseResponse<InvoiceListBean>>

    //发票详情
    @FormUrlEncoded
    @POST("invoiceDetail")
    fun getInvoiceDetail(@Field("id") id: String): Observable<BaseResponse<InvoiceDetailBean>>

    //发票说明
    @FormUrlEncoded
    @POST("invoiceWord")
    fun getInvoiceNote(@Field("id") id: String): Observable<BaseResponse<InvoiceNoteBean>>

    /**
     * A paged list of PlayRecordBean. delPlayRecord removes entries by uid and cid through
     * newdeltask.
     */
    @FormUrlEncoded
    @POST("newplayrecord")
    fun getPlayRecord(@Field("uid") uid: String,
                      @Field("page") page: Int,
                      @Field("number") number: String): Observable<BaseResponse<ArrayList<PlayRecordBean>>>

    //押金页面数据
    @FormUrlEncoded
    @POST("depositPage")
    fun getGaodengInfo(@Field("uid") uid: String): Observable<BaseResponse<GaodengInfoBean>>

    //企业管理数据
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyIndex")
    fun getEnterpriseInfo(@Field("uid") uid: String): Observable<BaseResponse<BusinessManagementBean>>

    //第二套的定制页面
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyDingZhiEditSecond")
    fun getEnterprise(@Field("uid") uid: String, @Field("type") type: String)
            : Observable<BaseResponse<EnterpriseCustomBean>>

    //我的课程列表
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyDingZhiMyCourse")
    fun getMyCourse(@Field("uid") uid: String, @Field("page") page: Int, @Field("number") number: String)
            : Observable<BaseResponse<ArrayList<MyCourseBean>>>

    //企业内账号列表
    @FormUrlEncoded
    @POST("staffList")
    fun getEnterpriseAccount(@Field("uid") uid: String,
                             @Field("page") page: Int,
                             @Field("number") number: String): Observable<BaseResponse<EnterpriseAccountBean>>

    //第二套的账号列表
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("staffListSecond")
    fun getEnterpriseAccountSecond(@Field("uid") uid: String,
                                   @Field("page") page: Int,
                                   @Field("number") number: String): Observable<BaseResponse<EnterpriseAccountBean>>

    /**
     * Posts uid to openPrivilegePageData; the reply is PrivilegeBean.
     */
    @FormUrlEncoded
    @POST("openPrivilegePageData")
    fun getPrivilegeInfo(@Field("uid") uid: String): Observable<BaseResponse<PrivilegeBean>>
    /**
     * A paged list of OpenPrivilegeBean for the given uid.
     */
    @FormUrlEncoded
    @POST("openPrivilegeList")
    fun getPrivilegeRecord(@Field("uid") uid: String,
                           @Field("page") page: Int,
                           @Field("number") number: String): Observable<BaseResponse<ArrayList<OpenPrivilegeBean>>>


    //获取订单详情
    @FormUrlEncoded
    @POST("v2019/api/ceo/order_detail")
    fun getOrderDetail(@Field("order_id") order_id: String): Observable<BaseResponse<CeoOrderDatilBean>>

    //同地区新增用户-明细
    @FormUrlEncoded
    @POST("v2019/api/ceo/region_user_index")
    fun getRegionAddUserList(@Field("sid") sid: String,
                             @Field("sheng_id") sheng_id: Int,
                             @Field("shi_id") shi_id: Int,
                             @Field("qu_id") qu_id: Int,
                             @Field("date_type") date_type: String,
                             @Field("date") date: String,
                             @Field("page") page: Int,
                             @Field("per_page") per_page: String,
                             @Field("search") search: String): Observable<BaseResponse<CEOUserListBean>>

    /**
     * A GET with no parameters. The reply is declared as Any, so no typed structure is given for
     * it.
     */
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
        @Field("token") token: String = ""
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

    /**
     * app_key defaults to an empty string and is still sent. The first four fields match the
     * kiosk_id overload of vipV2Wxpay, which posts to vipV2Wxpay and parses WxPayBean.
     */
    @FormUrlEncoded
    @POST("vipV2Alipay")
    fun productV2Alipay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("kiosk_id") kiosk_id: String,
        @Field("address") address: String,
        @Field("app_key") app_key: String = ""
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
        @Field("number") number: String = ""
    ): Observable<BaseResponse<TrainingCampLiveDetailData>>

    /**
     * Posts id to oc_detail_replied. addReplayComment posts a comment under oid to add_comment.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/oc_detail_replied")
    fun getReplayActiveDetail(
        @Field("id") id: String
    ): Observable<BaseResponse<ReplayActiveDetailBean>>

    /**
     * Posts uid, type and qrcode to qrcodeReg; the reply is ScanResultBean.
     */
    @FormUrlEncoded
    @POST("qrcodeReg")
    fun getScanResult(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("qrcode") qrcode: String
    ): Observable<BaseResponse<ScanResultBean>>

    /**
     * Like getPoster, but adds id and posts to extendPosterDataSecond; the reply is the same list
     * of PosterBean.
     */
    @FormUrlEncoded
    @POST("extendPosterDataSecond")
    fun getSecondPoster(
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<BaseResponse<ArrayList<PosterBean>>>

    /**
     * Posts comid under the domain header. getEditStaffDetail posts comid to staffInfo and gets
     * StaffEditInfoBean.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("companyDingZhiStaffMsg")
    fun getStaffDetail(
        @Field("comid") comid: String
    ): Observable<BaseResponse<StaffDetailBean>>

    /**
     * Paged, but the reply is a single StudyBean rather than a list.
     */
    @FormUrlEncoded
    @POST("myStudyHomeData")
    fun getStudy(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<StudyBean>>

    /**
     * Posts uid and cid to getCoursePlan; the reply is StudyProgressBean.
     */
    @FormUrlEncoded
    @POST("getCoursePlan")
    fun getStudyProgress(
        @Field("uid") uid: String,
        @Field("cid") cid: String
    ): Observable<BaseResponse<StudyProgressBean>>

    /**
     * Paged under the domain header. getStudyReportDetail reads one report by id and gets the same
     * StudyReportBean type.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("studyReportList")
    fun getStudyReport(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<StudyReportBean>>>

    /**
     * Sends only id, with no uid.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("studyReportInfo")
    fun getStudyReportDetail(
        @Field("id") id: String
    ): Observable<BaseResponse<StudyReportBean>>

    /**
     * number comes before page in the body; keys, not positions, name the values.
     */
    @FormUrlEncoded
    @POST("ceoTaskAddList")
    fun getTaskType(
        @Field("number") number: String,
        @Field("page") page: Int
    ): Observable<BaseResponse<ArrayList<CEOTaskTypeBean>>>

    /**
     * The Kotlin parameter version is sent under the key v.
     */
    @FormUrlEncoded
    @POST("teacModule")
    fun getTeacherManager(
        @Field("page") page: Int,
        @Field("number") number: String,
        @Field("v") version: String
    ): Observable<BaseResponse<ArrayList<TeacherManagerBean>>>

    /**
     * A paged list of TeamManagerBean. searchManager returns the same element type from
     * managerSearch, looked up by tel.
     */
    @FormUrlEncoded
    @POST("managerList")
    fun getTeamManager(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<TeamManagerBean>>>

    /**
     * A paged list of TicketBean for the given uid.
     */
    @FormUrlEncoded
    @POST("myTicket")
    fun getTicket(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<TicketBean>>>

    /**
     * Posts uid, oid and tr_id; the reply is TicketDetailBean.
     */
    @FormUrlEncoded
    @POST("myStudyActivityDetail")
    fun getTicketDetail(
        @Field("uid") uid: String,
        @Field("oid") oid: String,
        @Field("tr_id") tr_id: String
    ): Observable<BaseResponse<TicketDetailBean>>

    /**
     * Posts app_key only, with no uid.
     */
    @FormUrlEncoded
    @POST("v2019/api/oss_config")
    fun getUploadConfig(
        @Field("app_key") app_key: String
    ): Observable<BaseResponse<UploadConfigBean>>

    /**
     * A GET under the domain header to companyDingZhiUploadCourse, the same path uploadCourse
     * posts to; here it reads UploadMaxValueBean.
     */
    @Headers("domain:son")
    @GET("companyDingZhiUploadCourse")
    fun getUploadMaxValue(): Observable<BaseResponse<UploadMaxValueBean>>

    /**
     * A GET with no parameters that parses the same UserAgreementBean as getDelAccountAgreement,
     * getOrderNotice and getZZInfo.
     */
    @GET("regxieyiData")
    fun getUserAgreement(): Observable<BaseResponse<UserAgreementBean>>

    /**
     * Posts uid and version to newnewUserCenter.
     */
    @FormUrlEncoded
    @POST("newnewUserCenter")
    fun getUserCenter(
        @Field("uid") uid: String,
        @Field("version") version: String
    ): Observable<BaseResponse<UserCenterBean>>

    /**
     * Posts uid to fellow_user; the reply is MemberHeaderBean.
     */
    @FormUrlEncoded
    @POST("fellow_user")
    fun getUserHeadInfo(
        @Field("uid") uid: String
    ): Observable<BaseResponse<MemberHeaderBean>>

    /**
     * Posts uid to newuserinformation; the reply type matches getUserInfomation's.
     */
    @FormUrlEncoded
    @POST("newuserinformation")
    fun getUserInfo(
        @Field("uid") uid: String
    ): Observable<BaseResponse<UserInfoBean>>

    /**
     * Posts uid and returns MineWalletBean; getWalletDetail pages the entries.
     */
    @FormUrlEncoded
    @POST("newUserWallet")
    fun getWallet(
        @Field("uid") uid: String
    ): Observable<BaseResponse<MineWalletBean>>

    /**
     * A paged list of WalletDetailBean.
     */
    @FormUrlEncoded
    @POST("newUserWalletList")
    fun getWalletDetail(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<WalletDetailBean>>>

    /**
     * Posts uid to spare_red_packet; the reply is WithdrawalBean. cashWithdrawal submits to
     * tx_red_packet.
     */
    @FormUrlEncoded
    @POST("spare_red_packet")
    fun getWithdrawal(
        @Field("uid") uid: String
    ): Observable<BaseResponse<WithdrawalBean>>

    /**
     * Posts uid to companyTiXianView; the reply is WithdrawalInfoBean.
     */
    @FormUrlEncoded
    @POST("companyTiXianView")
    fun getWithdrawalInfo(
        @Field("uid") uid: String
    ): Observable<BaseResponse<WithdrawalInfoBean>>

    /**
     * Shares the tiXianPayTaxWord path with getWithdrawalRecordDetail, which adds id and parses
     * WithdrawalRecordDetailBean. Here only uid is sent and the reply is WithdrawalNoticeBean.
     */
    @FormUrlEncoded
    @POST("tiXianPayTaxWord")
    fun getWithdrawalNotice(
        @Field("uid") uid: String
    ): Observable<BaseResponse<WithdrawalNoticeBean>>

    /**
     * A paged list of WithdrawalRecordBean.
     */
    @FormUrlEncoded
    @POST("tiXianRecord")
    fun getWithdrawalRecord(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<WithdrawalRecordBean>>>

    /**
     * Sends uid and id to tiXianPayTaxWord, the path it shares with getWithdrawalNotice.
     */
    @FormUrlEncoded
    @POST("tiXianPayTaxWord")
    fun getWithdrawalRecordDetail(
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<BaseResponse<WithdrawalRecordDetailBean>>

    /**
     * Sends only type, as a form field; the other agreement calls are bodiless GETs.
     */
    @FormUrlEncoded
    @POST("userxieyiData")
    fun getZZInfo(
        @Field("type") type: String
    ): Observable<BaseResponse<UserAgreementBean>>

    /**
     * Posts uid to moneyIndex but reuses CommissionIndexBean, the reply type of getCommissionIndex
     * on commisIndex.
     */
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

    /**
     * Shares the homeClassifyEdit path with getHomeClassify, which sends type, uid and classify.
     * This one adds home and other and leaves the payload untyped.
     */
    @FormUrlEncoded
    @POST("homeClassifyEdit")
    fun homeClassifyEditType2(
        @Field("type") type: String, @Field("uid") uid: String, @Field("home") home: String,
        @Field("other") other: String, @Field("classify") classify: String
    ): Observable<BaseResponse<Any>>

    /**
     * A paged list, with number sent before page.
     */
    @FormUrlEncoded
    @POST("HomeStyleList")
    fun homeStyleList(
        @Field("uid") uid: String, @Field("type") type: String, @Field("number") number: String,
        @Field("page") page: Int
    ): Observable<BaseResponse<ArrayList<HomepageStyleDate>>>

    /**
     * minute is an Int sent as its decimal text; the reply is ImForbiddenTimeBean.
     */
    @FormUrlEncoded
    @POST("imBannedGroup")
    fun imBannedGroup(
        @Field("gid") gid: String,
        @Field("userId") userId: String,
        @Field("minute") minute: Int
    ):
            Observable<BaseResponse<ImForbiddenTimeBean>>

    /**
     * Posts gid; the reply is ImGroupInfo.
     */
    @FormUrlEncoded
    @POST("imGetGroup")
    fun imGetGroup(
        @Field("gid") gid: String
    ): Observable<BaseResponse<ImGroupInfo>>

    /**
     * Posts gid and uid; the reply is ImGroupManageBean.
     */
    @FormUrlEncoded
    @POST("imGetManage")
    fun imGetManage(
        @Field("gid") gid: String,
        @Field("uid") uid: String
    ): Observable<BaseResponse<ImGroupManageBean>>

    /**
     * Posts uid; the reply is ImTokenBean.
     */
    @FormUrlEncoded
    @POST("imGetToken")
    fun imGetToken(
        @Field("uid") uid: String
    ): Observable<BaseResponse<ImTokenBean>>

    /**
     * The key is userid in lower case, unlike the userId key of imBannedGroup and imQuitGroup;
     * keys are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("imGetUser")
    fun imGetUser(
        @Field("userid") userid: String
    ): Observable<BaseResponse<ImUserInfoBean>>

    /**
     * Posts uid; the reply is ImLinkBean.
     */
    @FormUrlEncoded
    @POST("imIsLink")
    fun imIsLink(
        @Field("uid") uid: String
    ): Observable<BaseResponse<ImLinkBean>>

    /**
     * Posts gid and userId; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("imQuitGroup")
    fun imQuitGroup(
        @Field("gid") gid: String,
        @Field("userId") userId: String
    ): Observable<BaseResponse<Any>>

    /**
     * The reply is a read-only List, unlike the ArrayList most calls here declare.
     */
    @FormUrlEncoded
    @POST("imUserGroup")
    fun imUserGroup(
        @Field("gid") gid: String
    ): Observable<BaseResponse<List<ImUserGroupBean>>>

    /**
     * Posts gid and uid; the reply is ImClickUserInfoBean.
     */
    @FormUrlEncoded
    @POST("imUserInfo")
    fun imUserInfo(
        @Field("gid") gid: String,
        @Field("uid") uid: String
    ): Observable<BaseResponse<ImClickUserInfoBean>>

    /**
     * Takes a field map with an empty default; the reply is a read-only List of Koubei.
     */
    @FormUrlEncoded
    @POST("interests")
    fun interests(
        @FieldMap fields: Map<String, Objects> = HashMap()
    ): Observable<BaseResponse<List<ActiveNewBean.Koubei>>>

    /**
     * Sends seven required Strings; money is sent as text.
     */
    @FormUrlEncoded
    @POST("invoiceApply")
    fun invoiceApply(
        @Field("uid") uid: String, @Field("money") money: String, @Field("type") type: String,
        @Field("title") title: String, @Field("order_id") order_id: String, @Field("ia_id") ia_id: String,
        @Field("tax_num") tax_num: String
    ): Observable<BaseResponse<Any>>

    /**
     * Same path, header and fields as knowledgeAddTwo, but parses the payload as
     * ArticleEditDetailBean. type and status are Ints.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeAdd")
    fun knowledgeAdd(
        @Field("type") type: Int, @Field("uid") uid: String, @Field("kid") kid: String,
        @Field("title") title: String, @Field("content") content: String, @Field("img_jsonstr") img_jsonstr: String,
        @Field("status") status: Int
    ): Observable<BaseResponse<ArticleEditDetailBean>>

    /**
     * Sends exactly the same request as knowledgeAdd, with the payload left untyped.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeAdd")
    fun knowledgeAddTwo(
        @Field("type") type: Int, @Field("uid") uid: String, @Field("kid") kid: String,
        @Field("title") title: String, @Field("content") content: String, @Field("img_jsonstr") img_jsonstr: String,
        @Field("status") status: Int
    ): Observable<BaseResponse<Any>>

    /**
     * Posts uid and kid under the domain header.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeDel")
    fun knowledgeDel(
        @Field("uid") uid: String,
        @Field("kid") kid: String
    ): Observable<BaseResponse<Any>>

    /**
     * Returns a single KnowledgeListBean for one kid, the element type knowledgeList returns.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeDetail")
    fun knowledgeDetail(
        @Field("uid") uid: String,
        @Field("kid") kid: String
    ): Observable<BaseResponse<KnowledgeListBean>>

    /**
     * A paged, read-only List of KnowledgeListBean.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeList")
    fun knowledgeList(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<List<KnowledgeListBean>>>

    /**
     * is_top is an Int sent as its decimal text, alongside uid and kid.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("knowledgeTop")
    fun knowledgeTop(
        @Field("uid") uid: String,
        @Field("kid") kid: String,
        @Field("is_top") is_top: Int
    ): Observable<BaseResponse<Any>>

    /**
     * label_ids is one String and label_type an Int.
     */
    @FormUrlEncoded
    @POST("v2019/api/label_add")
    fun labelAdd(
        @Field("label_ids") label_ids: String,
        @Field("label_type") label_type: Int
    ): Observable<BaseResponse<Any>>

    /**
     * Posts ids; the reply is a list of LabelTopBean, the same type labelTop returns.
     */
    @FormUrlEncoded
    @POST("v2019/api/label_index")
    fun labelChild(
        @Field("ids") ids: String
    ): Observable<BaseResponse<ArrayList<LabelTopBean>>>

    /**
     * The field-map form, with an empty default.
     */
    @FormUrlEncoded
    @POST("v2019/api/label_top")
    fun labelTop(
        @FieldMap fields: Map<String, Objects> = HashMap()
    ): Observable<BaseResponse<ArrayList<LabelTopBean>>>

    /**
     * Posts uid, type, cid and pid; the reply is ArticleLikeBean.
     */
    @FormUrlEncoded
    @POST("collegeGiveUp")
    fun likeArticle(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("cid") cid: String,
        @Field("pid") pid: String
    ): Observable<BaseResponse<ArticleLikeBean>>

    /**
     * Posts uid and did; the reply is DynamicLikeBean.
     */
    @FormUrlEncoded
    @POST("newdynamicZan")
    fun likeDynamic(
        @Field("uid") uid: String,
        @Field("did") did: String
    ): Observable<BaseResponse<DynamicLikeBean>>

    /**
     * Sends sid with three Int region ids; the reply is CeoLively.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/lively")
    fun lively(
        @Field("sid") sid: String,
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int
    ): Observable<BaseResponse<CeoLively>>

    /**
     * Only uid, type and source have no default. goodsId is nullable and dropped when null; price
     * defaults to an empty string, and passing null drops it. priceType defaults to 1, and
     * live_id, tel, truename and idcard default to empty strings that are always sent. So
     * longPayOrder("u", "g", 2, 1) posts all ten keys.
     */
    @FormUrlEncoded
    @POST("longPay")
    fun longPayOrder(
        @Field("uid") uid: String,
        @Field("goodsId") goodsId: String?,
        @Field("type") type: Int,
        @Field("source") source: Int,
        @Field("price") price: String? = "",
        @Field("priceType") priceType: Int = 1,
        @Field("live_id") liveId: String = "",
        @Field("tel") tel: String = "",
        @Field("truename") truename: String = "",
        @Field("idcard") idcard: String = ""
    ):
            Observable<BaseResponse<LongPayOrderBean>>

    /**
     * Posts to the same longPay path with oid and applyStr, both nullable and dropped when null,
     * plus hotel and live_id; it sends no goodsId or price.
     */
    @FormUrlEncoded
    @POST("longPay")
    fun longPayOrderActive(
        @Field("uid") uid: String, @Field("type") type: Int, @Field("source") source: Int,
        @Field("oid") oid: String?, @Field("applyStr") applyStr: String?, @Field("hotel") hotel: String,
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

    /**
     * Takes a field map with an empty default; the reply is LongPaySwitch.
     */
    @FormUrlEncoded
    @POST("longPaySwitch")
    fun longPaySwitch(
        @FieldMap fields: Map<String, Objects> = HashMap()
    ): Observable<BaseResponse<LongPaySwitch>>

    /**
     * Posts uid and logid. commisInfo sends the same pair to commisInfo and gets CommisInfoBean.
     */
    @FormUrlEncoded
    @POST("moneyInfo")
    fun moneyInfo(
        @Field("uid") uid: String,
        @Field("logid") logid: String
    ): Observable<BaseResponse<MoneyInfoBean>>

    /**
     * A paged List of non-null CommisRecordBean, whereas commisList declares
     * List<CommisRecordBean?>?.
     */
    @FormUrlEncoded
    @POST("moneyLog")
    fun moneyLog(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<List<CommisRecordBean>>>

    /**
     * Posts uid, name and money. Unlike the five-argument commisDepo, it sends no openid.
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

    /**
     * Same myStudySignUpActivity path as getEnrolmentActive, but adds an Int type and parses
     * Koubei items instead of EnrolmentActiveBean.
     */
    @FormUrlEncoded
    @POST("myStudySignUpActivity")
    fun myStudySignUpActivity(
        @Field("type") type: Int, @Field("uid") uid: String,
        @Field("page") page: Int, @Field("number") number: String
    ): Observable<BaseResponse<List<ActiveNewBean.Koubei>>>

    /**
     * Posts sender, content and oid; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("offlineComment")
    fun offlineComment(
        @Field("sender") sender: String,
        @Field("content") content: String,
        @Field("oid") oid: String
    ): Observable<BaseResponse<Any>>

    /**
     * Sends nine required Strings; province, city and area go out as sheng, shi and qu.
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
     * para is typed Any. Unless a registered converter factory supplies a string converter,
     * Retrofit sends the argument's toString() as the single field para.
     */
    @FormUrlEncoded
    @POST("openPrivilegeSubmitMsgTwo")
    fun openPrivilegeSubmitMsgTwo(
        @Field("para") any: Any
    ):
            Observable<BaseResponse<Any>>

    /**
     * Sends fifteen required Strings to the same path; province, city and area go out as sheng,
     * shi and qu.
     */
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

    /**
     * Posts uid to newuserout; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("newuserout")
    fun outLogin(
        @Field("uid") uid: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts uid to guiShuZuZhiOut; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("guiShuZuZhiOut")
    fun outOrganize(
        @Field("uid") uid: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts fid and uid and parses AllClassifyPathBean. restCourses pages by the same fid and uid
     * and parses AllClassifyPathBeanItem.
     */
    @FormUrlEncoded
    @POST("pathCourses")
    fun pathCourses(
        @Field("fid") fid: String,
        @Field("uid") uid: String
    ): Observable<BaseResponse<AllClassifyPathBean>>

    /**
     * Posts uid and returns PersonBarNew. getPersonBar posts uid to personDingZhiBar and gets
     * PersonBarBean.
     */
    @FormUrlEncoded
    @POST("personBar")
    fun personBar(
        @Field("uid") uid: String
    ): Observable<BaseResponse<PersonBarNew>>

    /**
     * A paged, read-only List of PersonBarBean.Course, the element type getPersonCourseList
     * returns as an ArrayList.
     */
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

    /**
     * skip_type and skip_id are nullable and omitted when null; receive_type and receive_id are
     * always sent.
     */
    @Headers("domain:son")
    @FormUrlEncoded
    @POST("comMessageSend")
    fun publishMessage(
        @Field("uid") uid: String, @Field("title") title: String,
        @Field("content") content: String, @Field("skip_type") skip_type: String?,
        @Field("skip_id") skip_id: String?, @Field("receive_type") receive_type: String,
        @Field("receive_id") receive_id: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts uid, target_id, title and content to ceoMsgSend.
     */
    @FormUrlEncoded
    @POST("ceoMsgSend")
    fun pushNotice(
        @Field("uid") uid: String,
        @Field("target_id") target_id: String,
        @Field("title") title: String,
        @Field("content") content: String
    ): Observable<BaseResponse<Any>>

    /**
     * Posts uid and id. The reply reuses CeoMsgNumberBean, the type getCeoMsgNUmber returns.
     */
    @FormUrlEncoded
    @POST("ceoMsgClick")
    fun readMsg(
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<BaseResponse<CeoMsgNumberBean>>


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
        @Field("img") img: String?,
        @Field("nickname") nickname: String?,
        @Field("openid") openid: String?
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
        @Field("imgStr") imgStr: String?,
        @Field("label") label: String,

        @Field("content") content: String?,
        @Field("img_bili") img_bili: String,
        @Field("img") img: String?,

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
        @FieldMap fields: Map<String, Objects> = HashMap()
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
        @Field("id") id: String?,
    ): Observable<BaseResponse<Any>>


    //          用户未读消息
    @POST("user_msg")
    @FormUrlEncoded
    fun user_msg(
        @FieldMap fields: Map<String, Objects> = HashMap(),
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
        @FieldMap fields: Map<String, Objects> = HashMap(),
        @Field("type") type: String?,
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
        @Field("type") type: String?,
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
        @FieldMap fields: Map<String, Objects> = HashMap(),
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
     *  微信 购买单课（不带直播id）
     */
    @POST("vipV2Wxpay")
    @FormUrlEncoded
    fun vipV2Wxpay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("fid") fid: String?,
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
        @Field("fid") fid: String?,
        @Field("tel") tel: String = "",
        @Field("truename") truename: String = "",
        @Field("idcard") idcard: String = "",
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
        @Field("live_id") liveId: String?,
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
        @Field("oid") oid: String?,
        @Field("applyStr") applyStr: String?,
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
     *  支付宝 购买单课（不带直播id）
     */
    @POST("vipV2Alipay")
    @FormUrlEncoded
    fun vipV2Alipay(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("fid") fid: String?,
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
        @Field("oid") oid: String?,
        @Field("applyStr") applyStr: String?,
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
        @Field("live_id") liveId: String?,
    ): Observable<BaseResponse<Any>>

    /**
     *购买试听 进入支付
     */
    @POST("vipV2Wxpay")
    @FormUrlEncoded
    fun vipV2Wxpay(
        @Field("uid") uid: String,
        @Field("tmp_key") tmp_key: String,
        @Field("purpose") purpose: String = "29",
    ): Observable<BaseResponse<WxPayBean>>

    /**
     *  微信  购买活动 进入支付
     */
    @POST("vipV2Wxpay")
    @FormUrlEncoded
    fun vipV2WxpayActive(
        @Field("uid") uid: String,
        @Field("purpose") purpose: String,
        @Field("oid") oid: String?,
        @Field("applyStr") applyStr: String?,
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
     * Same path, ten fields and default priceType as yePay; only the parsed payload differs,
     * WxPayBean here. The default is read from CoursePayEnsureActivity, which ties this interface
     * to that class.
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
