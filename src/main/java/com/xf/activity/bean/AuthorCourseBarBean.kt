/*
 * Holds an id, name, num and optional check flag, and converts them to and from an Android Parcel.
 * writeToParcel writes the four fields in order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable

data class AuthorCourseBarBean(
    var id: String? = null, var name: String? = null,
    var num: String? = null, var isCheck: Boolean?= false
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, or values land in the wrong fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(num)
        // writeValue tags the value's type, so a null isCheck is written as null and read back as
        // null.
        writeValue(isCheck)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorCourseBarBean> = object : Parcelable.Creator<AuthorCourseBarBean> {
            override fun createFromParcel(source: Parcel): AuthorCourseBarBean = AuthorCourseBarBean(source)
            override fun newArray(size: Int): Array<AuthorCourseBarBean?> = arrayOfNulls(size)
        }
    }
}
