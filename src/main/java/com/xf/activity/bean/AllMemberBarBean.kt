/*
 * Pairs the enough string with a list of Data entries, each holding only a nullable name.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class AllMemberBarBean (
    var enough: String? = null,
    var listData: ArrayList<Data>? = null
){
    data class Data (
        var name: String? = null);
}
