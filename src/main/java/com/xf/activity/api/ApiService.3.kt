package com.xf.activity.api

import com.xf.activity.bean.ActiveManagerBean
import com.xf.activity.bean.ActiveManagerDetailBean
import com.xf.activity.bean.AgentCenterBean
import com.xf.activity.bean.AllLinkBean
import com.xf.activity.bean.AllMemberBarBean
import com.xf.activity.bean.ApplyStatusBean
import com.xf.activity.bean.ArticleDetailBean
import com.xf.activity.bean.ArticleEditDetailBean
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.bean.AudioCatalogBean
import com.xf.activity.bean.AudioDetailBean
import com.xf.activity.bean.AudioListBean
import com.xf.activity.bean.AudioManuscriptBean
import com.xf.activity.bean.AuthenticationStatusBean
import com.xf.activity.bean.AuthorCourseBarBean
import com.xf.activity.bean.AuthorCourseBean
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
import com.xf.activity.bean.CEOSonAllowanceBean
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
import com.xf.activity.bean.CourseSearchBean
import com.xf.activity.bean.CourseSearchResultBean
import com.xf.activity.bean.CustomizedBean
import com.xf.activity.bean.CustomizedCourseBean
import com.xf.activity.bean.DatumBean
import com.xf.activity.bean.DatumLabelBean
import com.xf.activity.bean.DepartmentBean
import com.xf.activity.bean.DynamicBean
import com.xf.activity.bean.DynamicCommnetBean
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
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.SelectEmployeeActivity
import io.reactivex.Observable
import java.util.ArrayList
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {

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
        @Field("isH5") isH5: String ,
        @Field("version") version: String ):
            Observable<BaseResponse<AgentCenterBean>>

    /**
     * Unlike most methods here, this path carries a "v2019/api/" prefix, and the request sends
     * app_key, sign and sid as plain form fields next to the query values. Callers must supply all
     * three on every call, because nothing in this interface adds them. Retrofit percent-encodes
     * "search", so non-ASCII keywords reach the server encoded. ceo_id is an Int and is sent as
     * its decimal text.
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
     * Takes only the user id and returns a single AllMemberBarBean rather than a list, so an empty
     * result has to be represented inside that bean.
     */
    @FormUrlEncoded
    @POST("newfellowBar")
    fun getAllMemberBar(@Field("uid") uid: String):
            Observable<BaseResponse<AllMemberBarBean>>

    /**
     * One object per user. The application state is read from ApplyStatusBean, not from the
     * list/paging pattern the other uid-only lists use.
     */
    @FormUrlEncoded
    @POST("userApply")
    fun getApplyStatus(@Field("uid") uid: String):
            Observable<BaseResponse<ApplyStatusBean>>

    /**
     * The method name and the endpoint name differ: the "ceoActivityTempEdit" path answers with
     * EditActiveAreaBean. Rename one only together with the other, or search by the path string as
     * well as the method name.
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
        @Field("id") id: String,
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
     * Despite the "_list" path and the method name, the response is one BankTypeBean, not an
     * ArrayList. Any list lives inside that bean, so an empty set of types still arrives as a
     * non-list object.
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
        @Field("is_verify") is_verify: String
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
     * Takes only uid and returns a single CertificationCompanyBean. Compare it with
     * getAuthenticationStatus, which follows the same single-object shape for the personal case.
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
        @Field("cid") cid: String):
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
        @Field("cid") cid: String ,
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
        @Field("wd") wd: String ,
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
     * Here "number" is an Int, while most paged calls pass it as a String; both serialize to the
     * same digits. "settle" and "day" filter the list, and "page" selects the slice. Callers pass
     * the same page size on every page, otherwise slices overlap or skip items. getCeoOrderList
     * also takes number as Int.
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


}
