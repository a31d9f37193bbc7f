/*
 * Models a staff account as one data class with an optional list of granted courses. AuthData is
 * Parcelable so a list of granted courses can be passed between screens. Its mutable properties
 * let a screen edit an entry in place before sending it on.
 */
package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A staff account's details and the courses granted to it (authData, at most authnumber).
 */
data class StaffEditInfoBean(
    val avart: String? = null,
    val realname: String? = null,
    val tel: String? = null,
    val position: String? = null,
    val authnumber: String? = null,
    val department_id: String = "",
    val department_name: String? = null,
    val is_manage: String? = null,
    val authData: ArrayList<AuthData>? = null
) {

    /**
     * A granted course; passed between screens as a Parcelable list.
     */
    data class AuthData(
        var courseid: String? = null,
        var cname: String? = null,
        var fname: String? = null,
        var minimg: String? = null,
        var position: String? = null,
        var tname: String? = null,
        var tnameposition: String? = null,
        var state: String? = null,
        var course_type: String? = null,
        var course_type_word: String? = null,
        var course_icon: String? = null
    ) : Parcelable {
        /**
         * Reads 11 strings into the 11 constructor parameters by position, so courseid comes first
         * and course_icon last; this order must match writeToParcel.
         */
        constructor(source: Parcel) : this(
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString()
        )

        /**
         * 0 because only strings are stored.
         */
        override fun describeContents(): Int = 0

        // same order as the Parcel constructor reads
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // Each write here pairs with the readString at the same position in the Parcel
            // constructor; reordering or dropping a line shifts every later field on read.
            writeString(courseid)
            writeString(cname)
            writeString(fname)
            writeString(minimg)
            writeString(position)
            writeString(tname)
            writeString(tnameposition)
            writeString(state)
            writeString(course_type)
            writeString(course_type_word)
            writeString(course_icon)
        }

        companion object {
            /**
             * A static CREATOR field is required for Android to rebuild AuthData; newArray returns
             * an array of nulls that the caller then fills.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<AuthData> = object : Parcelable.Creator<AuthData> {
                override fun createFromParcel(source: Parcel): AuthData = AuthData(source)
                override fun newArray(size: Int): Array<AuthData?> = arrayOfNulls(size)
            }
        }
    }
}
