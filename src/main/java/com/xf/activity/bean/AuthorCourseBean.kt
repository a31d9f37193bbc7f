/*
 * Carries one course's names, ids, flags, images and type data, and converts it to and from an
 * Android Parcel. writeToParcel writes twelve strings and then the isSelect flag; the Parcel
 * constructor, called through the CREATOR companion, reads them back in that exact order. isCheck
 * is a String defaulting to "0", while isSelect is a nullable Boolean defaulting to false.
 */
package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable

data class AuthorCourseBean(var cname: String? = null, var is_free: String? = null, var state: String? = null
                            , var courseid: String? = null, var isCheck: String? = "0", var minimg: String? = null, var position: String? = null
                            , var tname: String? = null, var tnameposition: String? =null,var course_type:String?=null,
                            var course_type_word :String?=null,
                            var course_icon :String?=null,var isSelect: Boolean? =false):Parcelable{
    /**
     * Reads follow writeToParcel field for field, so reordering or adding a field means changing
     * both. The final safe cast turns anything that is not a Boolean, including a written null,
     * into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cname)
        parcel.writeString(is_free)
        parcel.writeString(state)
        parcel.writeString(courseid)
        parcel.writeString(isCheck)
        parcel.writeString(minimg)
        parcel.writeString(position)
        parcel.writeString(tname)
        parcel.writeString(tnameposition)
        parcel.writeString(course_type)
        parcel.writeString(course_type_word)
        parcel.writeString(course_icon)
        // writeValue, unlike writeString, records a type tag, which readValue needs to rebuild
        // either the Boolean or null.
        parcel.writeValue(isSelect)
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AuthorCourseBean> {
        override fun createFromParcel(parcel: Parcel): AuthorCourseBean {
            return AuthorCourseBean(parcel)
        }

        override fun newArray(size: Int): Array<AuthorCourseBean?> {
            return arrayOfNulls(size)
        }
    }

}
