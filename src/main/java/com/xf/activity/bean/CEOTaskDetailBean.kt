package com.xf.activity.bean

//CEO任务详情
data class CEOTaskDetailBean(
    val finish_people_number: String? = null,
    val finish_place_times: String? = null,
    val finish_task_number: String? = null,
    val id: Int? = null,
    val people_number: String? = null,
    val per_cent: String? = null,
    val place_name: String? = null,
    val place_times: String? = null,
    val real_name: String? = null,
    val state: Int? = null,
    val task_number: String? = null,
    val times: String? = null,
    val type: Int? = null,
    val type_name: String? = null,
    val word: String? = null// 任务描述
)
