package com.xf.activity.bean

//创建知识图谱
data class KnowledgeAddBean(
    val content: String? = null,
    val kid: String? = null,
    val title: String? = null
)
