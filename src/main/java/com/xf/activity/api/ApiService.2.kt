package com.xf.activity.api

import com.xf.activity.bean.ActiveBean
import com.xf.activity.bean.ActiveDetailBean
import com.xf.activity.bean.ActiveIncomeBean
import com.xf.activity.bean.AddAccountBean
import com.xf.activity.bean.ArticleDetailBean
import com.xf.activity.bean.ArticleLikeBean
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
import com.xf.activity.bean.CourseAddCommentBean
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
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.bean.PersonalInfoBean
import com.xf.activity.bean.ProductBean
import com.xf.activity.bean.RecommendTeacherBean
import com.xf.activity.bean.ReportDetailBean
import com.xf.activity.bean.ShareMyCode
import com.xf.activity.bean.TeacherActiveBean
import com.xf.activity.bean.TeacherAllBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {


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
                  @Field("login_type") login_type: String): Observable<BaseResponse<LoginBean>>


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
                          @Field("cids") cids: String, @Field("department_id") department_id: String, @Field("is_manage") is_manage: Int): Observable<BaseResponse<AddAccountBean?>>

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
                       @Field("commentId") commentId: String, @Field("content") content: String, @Field("cid") cid: String): Observable<BaseResponse<ArrayList<ArticleDetailBean.Note?>?>?>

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
            @Field("did") did: String, @Field("commentId") commentId: String): Observable<BaseResponse<List<DynamicBean.NoteComment?>?>?>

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
    fun commentReplyArticle(@Field("sender") sender: String, @Field("receiver") receiver: String, @Field("commentId") commentId: String, @Field("content") content: String, @Field("cid") cid: String): Observable<BaseResponse<ArrayList<ArticleDetailBean.Note.NoteComment?>?>>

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
    fun commisDepo(@Field("uid") uid: String, @Field("name") name: String, @Field("money") money: String, @Field("openid") openid: String, @Field("unionid") unionid: String): Observable<BaseResponse<Any>>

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
                     @Field("number") number: String, @Field("page") page: Int, @Field("tel") tel: String): Observable<BaseResponse<ArrayList<AuthorCourseBean?>?>>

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
     * Posts to delActivityMsg with the same uid, oid and mid keys that editPeople sends. The pair
     * that identifies a record for editing therefore identifies it for removal here. The body is
     * typed Any, so callers can only act on success or failure, not on returned data.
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
                 @Field("position") position: String, @Field("tel") tel: String, @Field("email") email: String, @Field("address") address: String): Observable<BaseResponse<PersonalInfoBean?>>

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
                  @Field("position") position: String, @Field("avart") avart: String, @Field("department_id") department_id:String,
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
    fun extendCourseList(@Field("uid") id: String, @Field("type") type: String?, @Field("page") page: Int): Observable<BaseResponse<ArrayList<ExtendCourseBean?>?>?>

    //邀约(拓展界面课程的分享文字，图片二维码)
    @FormUrlEncoded
    @POST("extendCourseShare")
    fun extendCourseShare(@Field("uid") uid: String): Observable<BaseResponse<ShareMyCode?>?>

    /**
     * Sends only uid and has no page or number field, so this call cannot ask for further pages.
     * Both the list and its entries are declared nullable, so callers must handle a missing list
     * and null items.
     */
    @FormUrlEncoded
    @POST("extendType")
    fun extendType(@Field("uid") uid: String): Observable<BaseResponse<ArrayList<ExtensionCourseMenuBean?>?>>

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
    fun followDynamic(@Field("uid") uid: String, @Field("dtUid") dtUid: String, @Field("type") type: String, @Field("be_visit_uid") be_visit_uid: String): Observable<BaseResponse<DynamicFollowBean?>?>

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
    fun getActive(@Field("type") type: String?, @Field("number") number: String?, @Field("page") page: Int): Observable<BaseResponse<ArrayList<ActiveBean?>?>>

    /**
     * 老版本线下活动详情介绍
     *
     * @param aid aid
     */
    @FormUrlEncoded
    @POST("activity_info")
    fun getActiveDetail(@Field("aid") aid: String): Observable<BaseResponse<ActiveDetailBean?>>

    /**
     * 签到信息获取
     *
     * @param uid uid
     * @param id  oid
     */
    @FormUrlEncoded
    @POST("activityData")
    fun getActiveDetail(@Field("uid") uid: String, @Field("oid") id: String?, @Field("live_id") liveId: String): Observable<BaseResponse<FActiveSignBean?>?>

    /**
     * 活动 集客推广界面顶部数据
     *
     * @param uid    uid
     * @param page   page 第几页 从1 开始
     * @param number number 每页多少
     */
    @FormUrlEncoded
    @POST("activity_income")
    fun getActiveIncome(@Field("uid") uid: String, @Field("page") page: Int, @Field("number") number: String): Observable<BaseResponse<ArrayList<ActiveIncomeBean?>?>>


}
