/*
 * One exam question with its options and the chosen and correct answers; every field is nullable
 * and defaults to null.
 */
package com.xf.activity.bean

data class ExamDetailBean(
        val option: List<Option>? = null,
        val problem: String? = null,
        val select_answer: String? = null,//选中答案
        val true_answer: String? = null,//正确答案
        val is_true: String? = null//是否正确
)
