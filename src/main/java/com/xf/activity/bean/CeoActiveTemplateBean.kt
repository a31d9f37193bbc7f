/*
 * Holds one activity template's fields as nullable values, each defaulting to null, so a record
 * missing any key still constructs; every field is a string except the label list.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class CeoActiveTemplateBean(

    val borwer: String?=null,
    val city: String?=null,
    val details: String?=null,
    val fxnum: String?=null,
    val id: String?=null,
    val img: String?=null,
    val is_free: String?=null,
    val label: ArrayList<String>?=null,
    val lecturer_name: String?=null,
    val num: String?=null,
    val pnum: String?=null,
    val price: String?=null,
    val process: String?=null,
    val time: String?=null,
    val title: String?=null,
    val type: String?=null
)
