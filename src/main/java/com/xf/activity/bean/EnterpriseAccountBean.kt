/*
 * Plain nested data holders with no Parcel support: a company count with a list of entries, each
 * entry carrying its own list of auth items and their count.
 */
package com.xf.activity.bean

data class EnterpriseAccountBean(var comData: ArrayList<ComData>? = null, var comNum: String? = null) {

    data class ComData(var authData: ArrayList<AuthData>? = null, var authsNum: String? = null, var avart: String? = null, var id: String? = null, var position: String? = null, var realname: String? = null, var isok: String? = null) {

        data class AuthData(var cname: String? = null, var courseid: String? = null, var state: String? = null, var minimg: String? = null, var course_position: String? = null)
    }
}
