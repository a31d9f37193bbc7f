package com.xf.activity.api

import com.xf.activity.bean.AllMemberBean
import com.xf.activity.bean.BeginnerBean
import com.xf.activity.bean.BusinessManagementBean
import com.xf.activity.bean.CEOUserListBean
import com.xf.activity.bean.CeoMineActiveBean
import com.xf.activity.bean.CeoOrderDatilBean
import com.xf.activity.bean.ContractBean
import com.xf.activity.bean.CourseClassifyBean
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
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.bean.PersonalCertificationBean
import com.xf.activity.bean.PlayRecordBean
import com.xf.activity.bean.PosterBean
import com.xf.activity.bean.PosterLabelBeanItem
import com.xf.activity.bean.PrivilegeBean
import com.xf.activity.bean.PromoterMemberSevenBean
import com.xf.activity.bean.PromotionArticleBean
import com.xf.activity.bean.PromotionProgressBean
import com.xf.activity.bean.RadarBean
import com.xf.activity.bean.RecommendTeacherBean
import com.xf.activity.bean.RedEnvelopeBean
import com.xf.activity.bean.RedEnvelopeRecordBean
import com.xf.activity.bean.SevenDayBean
import com.xf.activity.bean.StudyStatisticsBean
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.bean.UserAgreementBean
import com.xf.activity.retrofit.BaseResponse

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {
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
    fun getHistoryVersionInfo(@Field("vid") vid: String): Observable<BaseResponse<HistoryVersionBean>>

    //主页非会员的新手教程数据获取
    @FormUrlEncoded
    @POST("extendNoviceRoad")
    fun getNoviceRoad(@Field("uid") uid: String,
                      @Field("version") version: String): Observable<BaseResponse<BeginnerBean>>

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
     * Order list for uid, filtered by type and paged by page and number. This interface puts no
     * limit on the values of type; whatever string is passed is posted as is.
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
     * Contract list for uid, filtered by type and paged by page and number like the other list
     * calls. The result is a bare ArrayList, not a wrapper bean, so there is no total or extra
     * header data next to the items.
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
                  @Field("name") name: String,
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
                              @Field("time") time: String,
                              @Field("page") page: Int,
                              @Field("number") number: String): Observable<BaseResponse<ArrayList<MemberGrowthBean>>>

    //会员信息
    @FormUrlEncoded
    @POST("fellowInfo")
    fun getMemberInfo(@Field("uid") uid: String,
                      @Field("aid") aid: String): Observable<BaseResponse<MemberInfoBean>>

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
     * Playback records for uid, paged by page and number. The result is a bare ArrayList of
     * PlayRecordBean with no surrounding count fields.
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
     * Single object for the privilege screen of uid, with no paging fields. Pair it with
     * getPrivilegeRecord below for the record list.
     */
    @FormUrlEncoded
    @POST("openPrivilegePageData")
    fun getPrivilegeInfo(@Field("uid") uid: String): Observable<BaseResponse<PrivilegeBean>>
    /**
     * Paged records for the same privilege screen. page is sent as an integer and number as text,
     * matching the other list endpoints, so callers build both the same way they do elsewhere.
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
}
