/*
 * Carries the detail of one course, with its score card, exam summary, points and course type,
 * where every field is a nullable string or string list defaulting to null.
 */
package com.xf.activity.bean

/**
 * Only img_array is var, so only the image list can be replaced after construction. Counts and
 * scores such as exam_num, true_num and point are strings and must be parsed before arithmetic.
 */
data class CompanyCourseDetailBean(
    val card_content: String? = null,                  // 总评语内容
    val card_display: String? = null,
    val card_no: String? = null,                       // 成绩单编号
    val card_title: String? = null,                    // 总评语标题
    val course_img: String? = null,                    // 课程图片URL
    val course_name: String? = null,                   // 课程名称
    val courseitemid: String? = null,
    val exam_display: String? = null,
    val exam_num: String? = null,                      // 考试总次数
    var img_array: List<String>? = null,              // 图片数组
    val point: String? = null,                         // 获得积分分数
    val report_content: String? = null,                // 单次考试内容
    val tnameposition: String? = null,
    val state: String? = null,
    val true_num: String? = null,
    val course_type: String? = null,                 // 课程类型
    val course_type_word: String? = null,                 // 课程类型
    val course_icon: String? = null
)
