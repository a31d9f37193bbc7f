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

interface ApiService {

    @FormUrlEncoded
    @POST("CodeBuylive")
    fun CodeBuylive(
        @Field("id") id: String,
        @Field("uid") uid: String,
        @Field("code") code: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @Headers("domain:son")
    @POST("academyData")
    fun academyData(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<AcademyData>>

    /**
     * The comid parameter is sent as the uid field.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("academyToday")
    fun academyToday(
        @Field("uid") comid: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<MutableList<AcademyTodayData>>>

    @FormUrlEncoded
    @Headers("domain:son")
    @POST("academyXls")
    fun academyXls(
        @Field("uid") uid: String,
        @Field("stime") stime: String,
        @Field("etime") etime: String
    ): Observable<BaseResponse<AcademyXlsBean>>

    /**
     * Posts to userOff. The type field is passed through as given.
     */
    @FormUrlEncoded
    @POST("userOff")
    fun accountDel(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @Headers("domain:son")
    @POST("companyDingZhiAddCourse")
    fun addAuthorCourse(
        @Field("comid") comid: String,
        @Field("cids") cids: String
    ): Observable<BaseResponse<Any>>

    /**
     * The card number goes in account and the bank's display name in bank_name. These are separate
     * from the bank field.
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

    @FormUrlEncoded
    @POST("courseCommnet")
    fun addCourseComment(
        @Field("uid") uid: String,
        @Field("cid") cid: String,
        @Field("star") star: String,
        @Field("content") content: String
    ): Observable<BaseResponse<CourseAddCommentBean>>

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
     * This uses the same endpoint and fields as addDynamicDetailTwoComment. Only the parsed type
     * differs: this one reads the data as a list of DynamicCommnetBean.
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
     * This matches addDynamicDetailOneComment on the wire, but the data is parsed as a list of
     * DynamicCommnetBean.NoteComment. The caller picks whichever shape it expects back.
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
        @Field("content") content: String,
        @Field("img") img: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("managerAdd")
    fun addManager(
        @Field("uid") uid: String,
        @Field("id") id: String,
        @Field("mark") mark: String
    ): Observable<BaseResponse<Any>>

    /**
     * The path has no leading slash, so it resolves under the base URL's path instead of replacing
     * it. The same holds for the other v2019 paths.
     */
    @FormUrlEncoded
    @POST("v2019/api/ceo/add_comment")
    fun addReplayComment(
        @Field("oid") oid: String,
        @Field("content") content: String
    ): Observable<BaseResponse<ReplayActiveDetailBean.Comment>>

    /**
     * phoneId is sent as phone_areacodeid.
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
     * This pays for a personal plan with only uid and payway. It does not send the price, cid or
     * oid fields that aliPay takes.
     */
    @FormUrlEncoded
    @POST("personDingZhiPay")
    fun aliPayMore(
        @Field("uid") uid: String,
        @Field("payway") payway: String
    ): Observable<BaseResponse<PayBean>>

    @FormUrlEncoded
    @POST("appUnBandWxOrQQ")
    fun appUnBandWxOrQQ(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Any>>

    /**
     * The type parameter is sent as the ceo field.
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
     * This shares add_voice_comment and its fields with audioComment. Here the data is parsed as a
     * single AudioManuscriptBean.Note.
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

    @FormUrlEncoded
    @POST("voice_collection")
    fun audioCollection(
        @Field("uid") uid: String,
        @Field("vid") vid: String
    ): Observable<BaseResponse<ArticleLikeBean>>

    /**
     * This matches audioAddComment on the wire, but the data is parsed as a list of
     * AudioManuscriptBean.Note.NoteComment.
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
     * The fid parameter is sent as the pid field.
     */
    @FormUrlEncoded
    @POST("voice_give_up")
    fun audioLike(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("vid") vid: String,
        @Field("pid") fid: String
    ): Observable<BaseResponse<ArticleLikeBean>>

    @FormUrlEncoded
    @POST("barCampInfo")
    fun barCampInfo(
        @Field("id") id: String,
        @Field("uid") uid: String
    ): Observable<BaseResponse<TrainingCampLiveItemDetailData>>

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

    @FormUrlEncoded
    @POST("newemailauthentication")
    fun bindEmail(
        @Field("uid") uid: String,
        @Field("code") code: String,
        @Field("email") email: String
    ): Observable<BaseResponse<Any>>

    /**
     * phone_areacodeid is an Int here but a String in v2019_ApiVerifycodeGet. Both become plain
     * text in the form, so the same value reads the same on the server.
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
        @Field("nickname") nickname: String,
        @Field("headimgurl") headimgurl: String
    ): Observable<BaseResponse<LoginBean>>

    @FormUrlEncoded
    @POST("fellow_call_user")
    fun callRecord(
        @Field("uid") uid: String,
        @Field("aid") aid: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("personalCenterMyCollectionCancel")
    fun cancelCollection(
        @Field("uid") uid: String,
        @Field("id") id: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("personDingZhiCancel")
    fun cancelCustomized(
        @Field("uid") uid: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("userCenterMyOrderCancel")
    fun cancelOrder(
        @Field("uid") uid: String,
        @Field("ordernum") ordernum: String
    ): Observable<BaseResponse<Any>>

    /**
     * tx_money is passed as text, so the caller controls its formatting, such as decimal places.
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
     * A null sheng_id, shi_id or qu_id leaves that field out of the form, so any subset of region
     * levels can be sent to the same endpoint. ceoActiveUserIndexSingle never sends them, and
     * ceoUserIndex also leaves out sid and source.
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
     * This hits the same user_index endpoint as ceoActiveUserIndex, but it has no region fields at
     * all rather than nulls.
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

    @FormUrlEncoded
    @POST("ceoActivitySignUpList")
    fun ceoActivitySignUpList(
        @Field("id") activeId: Int,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<MutableList<ActiveSignUpItem>>>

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
     * This shares the agent_allowance endpoint with ceoAgentAllowance, but it never sends
     * date_type, date or sort.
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

    @FormUrlEncoded
    @POST("v2019/api/ceo/agent_detail")
    fun ceoAgentDetail(
        @Field("aid") aid: Int,
        @Field("page") page: Int,
        @Field("per_page") per_page: String
    ): Observable<BaseResponse<CEOAgentDetailBean>>

    @FormUrlEncoded
    @POST("v2019/api/ceo/allowance")
    fun ceoAllowance(
        @Field("date_type") date_type: String,
        @Field("date") date: String
    ): Observable<BaseResponse<CEOAllowanceBean>>

    @FormUrlEncoded
    @POST("v2019/api/ceo/applyed_user")
    fun ceoApplyedUser(
        @Field("uid") uid: Int
    ): Observable<BaseResponse<ActiveApplyedUserBean>>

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
        @FieldMap fields: Map<String, Objects>
    ): Observable<BaseResponse<CEODataBean>>

    /**
     * This shares ceoMyMemberList's endpoint, but it sends search instead of rank. Neither method
     * sends both fields.
     */
    @FormUrlEncoded
    @POST("ceoMyMemberList")
    fun ceoMyMember(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String,
        @Field("search") search: String
    ): Observable<BaseResponse<MutableList<ActiveSignUpItem>>>

    @FormUrlEncoded
    @POST("ceoMyMemberList")
    fun ceoMyMemberList(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") number: String,
        @Field("rank") rank: String
    ): Observable<BaseResponse<MutableList<ActiveSignUpItem>>>

    @FormUrlEncoded
    @POST("v2019/api/ceo/task/my")
    fun ceoMyTaskList(
        @Field("state") state: Int,
        @Field("page") page: Int,
        @Field("per_page") per_page: String
    ): Observable<BaseResponse<CEOTaskListBean>>

    @FormUrlEncoded
    @POST("v2019/api/ceo/region_data")
    fun ceoNextData(
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int
    ): Observable<BaseResponse<CEODataBean>>

    @FormUrlEncoded
    @POST("v2019/api/ceo/region_ceo_list")
    fun ceoNextListData(
        @Field("sheng_id") sheng_id: Int,
        @Field("shi_id") shi_id: Int,
        @Field("qu_id") qu_id: Int
    ): Observable<BaseResponse<MutableList<CEONextListBean>>>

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

    @FormUrlEncoded
    @POST("v2019/api/ceo/son_allowance")
    fun ceoSonAllowance(
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("page") page: Int,
        @Field("per_page") per_page: String,
        @Field("sort") sort: String
    ): Observable<BaseResponse<CEOSonAllowanceBean>>

    @FormUrlEncoded
    @POST("v2019/api/ceo/task/son")
    fun ceoSonTaskList(
        @Field("state") state: Int,
        @Field("date_type") date_type: String,
        @Field("date") date: String,
        @Field("page") page: Int,
        @Field("per_page") per_page: String
    ): Observable<BaseResponse<CEOTaskListBean>>

    @FormUrlEncoded
    @POST("v2019/api/ceo/task/show")
    fun ceoTaskDetail(
        @Field("task_id") task_id: Int
    ): Observable<BaseResponse<CEOTaskDetailBean>>

    /**
     * This also posts to user_index without sid and source, and it parses the data as
     * CEOUserListBean instead of CeoLivelyUserListBean.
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
     * This is a GET with no query parameters, and the list comes back inside BaseResponse.
     */
    @GET("ceo_filtrate")
    fun ceo_filtrate(): Observable<BaseResponse<ArrayList<CEOFiltrateBean>>>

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

    @FormUrlEncoded
    @POST("newupdateimg")
    fun changeUserHead(
        @Field("uid") uid: String,
        @Field("img") img: String
    ): Observable<BaseResponse<Any>>

    /**
     * province, city and area are sent as sheng, shi and qu.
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
     * The def parameter is sent as the default field.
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

    @FormUrlEncoded
    @POST("userEditInvoiceStatus")
    fun updateTicketState(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("id") id: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("userInvoiceList")
    fun getTicketHistory(
        @Field("uid") uid: String
    ): Observable<BaseResponse<ArrayList<TicketHistoryBean>>>

    @GET("activityListData")
    fun getActiveFilterCity(): Observable<BaseResponse<CityBean>>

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
     * region is sent as sheng and address as shi, alongside qu. The values are region levels, not
     * a free-text address.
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
     * The data part of the response is parsed as an Int, not as a bean.
     */
    @FormUrlEncoded
    @POST("GiveUpIntegrationExchange")
    fun updateConvertPriceState(
        @Field("uid") uid: String,
        @Field("pid") pid: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Int>>

    @GET("jifenPrivilegeList")
    fun getExchangeList(): Observable<BaseResponse<ArrayList<ExchangeListBean>>>

    @FormUrlEncoded
    @POST("autoQiandao")
    fun getAutoQian(
        @Field("uid") uid: String
    ): Observable<BaseResponse<AutoQianBean>>

    @FormUrlEncoded
    @POST("userJifenRecord")
    fun getJfDetail(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("page") page: Int,
        @Field("number") number: String
    ): Observable<BaseResponse<ArrayList<JfBean>>>

    @FormUrlEncoded
    @POST("userChangeMoneyRecord")
    fun getJfRedDetail(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<BaseResponse<JfRedBean>>

    @FormUrlEncoded
    @POST("userTxAccount")
    fun getAliAccount(
            @Field("uid") uid: String
    ): Observable<BaseResponse<AliAccountBean>>

    @FormUrlEncoded
    @POST("userChangeMoney")
    fun exchangeToWeChat(
        @Field("uid") uid: String,
        @Field("num") num: String,
        @Field("type") type: String
    ): Observable<BaseResponse<ExOnListBean>>

    @FormUrlEncoded
    @POST("Integration")
    fun getJifen(
        @Field("uid") uid: String
    ): Observable<BaseResponse<Product>>

    @FormUrlEncoded
    @POST("appScanCode")
    fun activationCard(
            @Field("uid") uid: String,
            @Field("qrcode") qrcode: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @Headers("domain:son")
    @POST("companyDingZhiCard")
    fun updateCardList(
        @Field("uid") uid: String
    ): Observable<BaseResponse<AddNewCardBean>>

    /**
     * This is a POST with no form encoding and no parameters, so Retrofit sends an empty request
     * body.
     */
    @Headers("domain:son")
    @POST("companyDingZhiIndustry")
    fun getCardIndustry(): Observable<BaseResponse<ArrayList<IndustryBean>>>

    @FormUrlEncoded
    @POST("addFellowManage")
    fun updateCardUserInfo(
        @Field("uid") uid: String,
        @Field("cmid") cmid: String,
        @Field("gid") gid: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("userSalesTeamManageList")
    fun customerNearPerson(
        @Field("uid") uid: String
    ): Observable<BaseResponse<CustomerNearPersonBean>>

    /**
     * ids carries several people in one text field, and type travels alongside gid.
     */
    @FormUrlEncoded
    @POST("changeFellowPointPeople")
    fun customerMoveGroup(
        @Field("uid") uid: String,
        @Field("ids") ids: String,
        @Field("gid") gid: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("userSalesTeamList")
    fun customerCreateGourp(
        @Field("uid") uid: String
    ): Observable<BaseResponse<ArrayList<CustomerCreateGroupBean>>>

    @FormUrlEncoded
    @POST("editPointFellow")
    fun editPointFellowGroup(
            @Field("uid") uid: String,
            @Field("id") id: String,
            @Field("name") name: String
    ): Observable<BaseResponse<Any>>

    /**
     * number, search and header_search are nullable. Each one that is null is dropped from the
     * form, so the server sees the field as absent rather than empty.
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
     * The endpoint, field and response type are identical to customerCreateGourp.
     */
    @FormUrlEncoded
    @POST("userSalesTeamList")
    fun getGroupId(
        @Field("uid") uid: String
    ): Observable<BaseResponse<ArrayList<CustomerCreateGroupBean>>>

    /**
     * The parameters are sent as different fields: uid goes out as phone, courseId as aid, fid as
     * uid, total as price and groupId as gid. Callers must pass values in declaration order,
     * whatever the parameter names suggest.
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
     * The uid parameter is sent as the fid field, next to sid.
     */
    @FormUrlEncoded
    @POST("gatherinfo")
    fun getCustomerDetail(
        @Field("fid") uid: String,
        @Field("sid") sid: String
    ): Observable<BaseResponse<CustomerParentBean>>

    /**
     * cid is sent as keyword. number is an Int here, while most lists take a String; both reach
     * the form as the same decimal text.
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
     * searchResult is sent as the number field and is omitted entirely when null.
     */
    @FormUrlEncoded
    @POST("userCenterMyOrder")
    fun getPoeSaleList(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("number") searchResult: String?
    ): Observable<BaseResponse<MutableList<PoeSales>>>

    @FormUrlEncoded
    @POST("courseRightsDescription")
    fun getCourseRight(
        @Field("uid") uid: String,
        @Field("cid") cid: String
    ): Observable<BaseResponse<ArrayList<MySale>>>

    @FormUrlEncoded
    @POST("commoditySpecification")
    fun getProductDetail(
        @Field("cid") cid: String,
        @Field("coupon_id") coupon_id: String,
        @Field("uid") uid: String
    ): Observable<BaseResponse<ProductDetail>>

    /**
     * A null type leaves the type field out of the request. uid and fid are always sent.
     */
    @FormUrlEncoded
    @POST("gatherCourse")
    fun getCollectionList(
        @Field("uid") uid: String,
        @Field("type") type: String?,
        @Field("fid") fid: String
    ): Observable<BaseResponse<ArrayList<CollectBean>>>

    @FormUrlEncoded
    @POST("commodityListSearchPc")
    fun getUserData(
        @Field("uid") uid: String,
        @Field("type") type: Int,
        @Field("keyword") keyword: String,
        @Field("shouquan") shouquan: String
    ): Observable<BaseResponse<UserDataBean>>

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
     * ids is one string, so a multi-item delete relies on the caller's own joining of the ids.
     */
    @FormUrlEncoded
    @POST("delCollection")
    fun delCollection(@Field("ids") ids: String): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("salesDetail")
    fun getTicketList(
        @Field("uid") uid: String,
        @Field("aid") aid: String,
        @Field("truename") truename: String,
        @Field("tel") tel: String
    ): Observable<BaseResponse<ArrayList<TicketOn>>>

    @FormUrlEncoded
    @POST("isHaveInformation")
    fun getUserInfomation(@Field("uid") uid: String): Observable<BaseResponse<UserInfoBean>>

    @GET("salesCouponRecommend")
    fun getTicketListAll(): Observable<BaseResponse<ArrayList<TicketAll>>>

    @GET("appFolderType")
    fun getFolderTypeList(): Observable<BaseResponse<ArrayList<FolderTypeBean>>>

    @FormUrlEncoded
    @POST("getApplicationData")
    fun getCustomizedCourse(@Field("uid") uid: String): Observable<BaseResponse<CustomizedCourseBean>>

    /**
     * All string fields are always sent, so unused ones such as vid or live_id go out empty rather
     * than missing. type is sent as priceType.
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
        @Field("priceType") type: Int
    ): Observable<BaseResponse<PayBean>>

    @FormUrlEncoded
    @POST("coursePreviewInfo")
    fun getCourseDetail(@Field("id") id: String): Observable<BaseResponse<CourseDetailBean>>


    /**
     * Coordinates are declared longitude then latitude here, as in activityHomeData,
     * activityKouBeiList and fs_range. getActiveRecommend declares them the other way round, so
     * positional calls are easy to swap.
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
     * name is sent as truename, and idCard keeps its camel-case field name.
     */
    @FormUrlEncoded
    @POST("addActivitySignMsg")
    fun addPeople(@Field("uid") uid: String,
                  @Field("oid") oid: String,
                  @Field("truename") name: String,
                  @Field("tel") tel: String,
                  @Field("idCard") idCard:String
                  ): Observable<BaseResponse<Any>>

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
     * latitude comes before longitude in this signature, the reverse of activityNearList and
     * activityHomeData.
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
     * id is sent as uid and longitude is sent as aid. The value passed second is the activity
     * field, not a coordinate.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comActivityRecommentDetail")
    fun getActiveDetail(@Field("uid") id: String,
                        @Field("aid") longitude: String): Observable<BaseResponse<ActiveDetailBean>>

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

    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comAddActivityAddressShow")
    fun getComAddActivityAddressShow(
        @Field("uid") uid: String
    ):Observable<BaseResponse<ActiveNewBean.Koubei>>

    /**
     * The endpoint, fields and response type are identical to editAddress, so the two calls are
     * interchangeable on the wire.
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

    @FormUrlEncoded
    @POST("activityHomeData")
    fun activityHomeData(@Field("uid") uid: String,
                         @Field("city") city: String,
                         @Field("longitude") longitude: String,
                         @Field("latitude") latitude: String): Observable<BaseResponse<ActiveNewBean>>


    @FormUrlEncoded
    @POST("activityKouBeiList")
    fun activityKouBeiList(
        @Field("page") page: Int,
        @Field("number") number: String,
        @Field("type") type: String,
        @Field("city") city: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String,
        @Field("order") order: String): Observable<BaseResponse<MutableList<ActiveNewBean.Koubei>>>

    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comCreateActicity")
    fun createActivity() : Observable<BaseResponse<ActiveInitBean>>

    /**
     * There are thirty-four positional String fields, all always sent. Several go out under other
     * names: selecttype as subType, goods_name as spread, start_time as startTime, end_time as
     * endTime, amount as amou, chenckInTime as checkIn, custom_num as custom and nid as id.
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

    @FormUrlEncoded
    @Headers("domain:son")
    @POST("comEditActivityUrl")
    fun getActiveComPareUrl(@Field("uid") uid: String,
                            @Field("aid") aid: String): Observable<BaseResponse<ActiveComPareUrlBean>>



    @FormUrlEncoded
    @POST("activityQueryByCity")
    fun activityQueryByCity(@Field("city") city: String,
                            @Field("page") page:Int,
                            @Field("number") number: String):Observable<BaseResponse<MutableList<ActiveNewBean.Koubei>>>


    @FormUrlEncoded
    @POST("activityQueryByRiLi")
    fun activityQueryByRiLi(@Field("time") time: String,
                            @Field("page") page:Int,
                            @Field("number") number: String):Observable<BaseResponse<ActiveRiLiBean>>

    /**
     * No fields are declared, so this POST carries an empty body.
     */
    @POST("activityRiLiData")
    fun activityRiLiData(): Observable<BaseResponse<MutableList<String>>>

    /**
     * This POST also has no fields, so its body is empty.
     */
    @POST("activitySelectCity")
    fun activitySelectCity():Observable<BaseResponse<CityAllBean>>

    @FormUrlEncoded
    @POST("activitySearch")
    fun activitySearch(@Field("uid") uid: String,
                       @Field("word") word: String,
                       @Field("page") page: Int,
                       @Field("number") number: String): Observable<BaseResponse<MutableList<ActiveNewBean.Koubei>>>

    @FormUrlEncoded
    @POST("activitySearchReturnData")
    fun activitySearchReturnData(@Field("uid") uid: String):Observable<BaseResponse<CourseSearchBean>>

    @FormUrlEncoded
    @POST("activitySearchRecordClear")
    fun activitySearchRecordClear(@Field("uid") uid: String): Observable<BaseResponse<Any>>


    @FormUrlEncoded
    @POST("activityQianDao")
    fun activeSign(@Field("uid") uid: String, @Field("code") code: String): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("shixinLookAvart")
    fun getShixinHead(@Field("uid") uid: String,
                      @Field("bid") bid: String): Observable<BaseResponse<Any>>


    @FormUrlEncoded
    @Headers("domain:son")
    @POST("activityEditActicity")
    fun getActiveEdit(@Field("uid") uid: String,
                      @Field("aid") aid: String): Observable<BaseResponse<ActiveComDetail>>

    @FormUrlEncoded
    @POST("personApplyCard")
    fun getCardDetail(@Field("uid") uid: String): Observable<BaseResponse<AddressAddBean>>

    @FormUrlEncoded
    @POST("p_activitySearchReturnData")
    fun p_activitySearchReturnData(@Field("uid") uid: String):Observable<BaseResponse<CourseSearchBean>>

    @FormUrlEncoded
    @POST("p_activityNoStartRecord")
    fun p_activityNoStartRecord(@Field("uid") uid: String,
                                @Field("type") type: String,
                                @Field("page") page: Int,
                                @Field("number") number: String,
                                @Field("time") time: String,
                                @Field("keyword") keyword: String):Observable<BaseResponse<P_Active>>

    /**
     * ticketString is sent as ticket_number. bands is an Int and goes out as its decimal text.
     */
    @FormUrlEncoded
    @POST("p_activitySignUp")
    fun p_activitySignUp(@Field("uid") uid: String,
                         @Field("aid") aid: String,
                         @Field("ticket_number") ticketString: String,
                         @Field("bands") bands: Int):Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("p_activitySearch")
    fun p_activitySearch(@Field("keyword") keyword: String,
                         @Field("page") page: Int,
                         @Field("number") number: String,
                         @Field("type") type: String,
                         @Field("uid") uid: String):Observable<BaseResponse<P_Active>>

    @FormUrlEncoded
    @POST("p_activityByRiLi")
    fun p_activityByRiLi(@Field("time") time: String,
                         @Field("page") page:Int,
                         @Field("number") number: String,
                         @Field("uid") uid: String,
                         @Field("type") type: String):Observable<BaseResponse<ActiveRiLiBean>>

    @FormUrlEncoded
    @POST("p_activityRecordsRecording")
    fun p_activityRecordsRecording(@Field("uid") uid: String,
                                   @Field("type") type: String):Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("p_activityOverData")
    fun p_activityOverData(@Field("uid") uid: String,
                           @Field("aid") aid: String): Observable<BaseResponse<P_ActiveOver>>



    @FormUrlEncoded
    @POST("p_activityOverFeedbackData")
    fun p_activityOverFeedbackData(@Field("uid") uid: String,
                                   @Field("aid") aid: String,
                                   @Field("type") type: String): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("p_activityInvitationCode")
    fun p_activityInvitationCode(@Field("uid") uid: String,
                                 @Field("code") code: String): Observable<BaseResponse<InvitationCode>>

    @FormUrlEncoded
    @POST("p_activityMyInvitationCodeList")
    fun p_activityMyInvitationCodeList(@Field("uid") uid: String,
                                   @Field("type") type: String,
                                   @Field("page") page: Int,
                                   @Field("number") number: String): Observable<BaseResponse<MutableList<AddressAddBean>>>

    /**
     * ids is one joined string, just as in delCollection.
     */
    @FormUrlEncoded
    @POST("p_activityDelInvitationCode")
    fun p_activityDelInvitationCode(@Field("uid") uid: String,
                                    @Field("type") type: String,
                                    @Field("ids") ids: String):Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("p_activityMyInvitationCodeSearch")
    fun p_activityMyInvitationCodeSearch(@Field("uid") uid: String,
                                         @Field("keyword") keyword: String,
                                         @Field("page") page: Int,
                                         @Field("number") number: String,
                                         @Field("type") type: String):Observable<BaseResponse<MutableList<AddressAddBean>>>

    /**
     * A null banner is omitted from the form. The other four fields are always sent, even when
     * empty.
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
     * people_id is sent as uid and number as num.
     */
    @FormUrlEncoded
    @POST("comTicketSpecialSpare")
    fun process_tickets(@Field("uid") people_id: String,
                        @Field("num") number:String,
                        @Field("code") code: String):Observable<BaseResponse<Any>>

    @FormUrlEncoded//创建范围
    @POST("fsRange")
    fun fs_range(@Field("city") city: String,
                      @Field("longitude") longitude: String,
                      @Field("latitude") latitude: String,
                 @Field("size") size: String,
                 @Field("tab") tab: String,
                 @Field("num") num: String):Observable<BaseResponse<ActiveRangeBean>>

    /**
     * This takes the same fields as fs_range minus city and num, and it parses the data as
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
     * template picks the message the server sends; it is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("v2019/api/verifycode/get")
    fun v2019_ApiVerifycodeGet(@Field("phone_areacodeid") phone_areacodeid: String,
                               @Field("phone") phone: String,
                               @Field("template")template: String) :Observable<BaseResponse<Any>>

    /**
     * money and ceo_id are text fields, so the caller's string goes out exactly as given.
     */
    @FormUrlEncoded
    @Headers("domain:son")
    @POST("addDingZhiHeTongActivity")
    fun cooperation_addDingZhiHeTongActivity(@Field("uid") uid: String,
                                 @Field("ceo_id")ceo_id:String,
                                 @Field("money")money:String,
                                 @Field("aid")aid:String)
            :Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @Headers("domain:son")
    @POST("getDingZhiHeTongActivity")
    fun cooperation_getDingZhiHeTongActivity(@Field("uid") uid: String)
            :Observable<BaseResponse<ActivityBuyBean>>


    /**
     * ids is a single text field. Several ids must already be joined into one string by the
     * caller.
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


    @FormUrlEncoded
    @POST("qrcodeToUrl")
    fun qrcodeToUrl(
            @Field("code") code: String
    ): Observable<BaseResponse<QrCodeUrl>>

    /**
     * This is a parameterless POST, so the body is empty.
     */
    @POST("appIconUseTime")
    fun appIconUseTime(): Observable<BaseResponse<NewYearIconBean>>

    @FormUrlEncoded
    @POST("codeToId")
    fun codeToId(@Field("code") code: String): Observable<BaseResponse<QrCodeUrl>>
}
