/*
 * Holds a channel's fid, fname and type, all nullable, and makes them Parcelable so an instance
 * can be passed through an Intent or Bundle and rebuilt on the other side.
 */
package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable

data class ChannelBean(
    var fid: String? = null,
    var fname: String? = null,
    var type: String?=null
) : Parcelable {
    /**
     * Reads back in the order writeToParcel writes (fid, fname, type); if either side is
     * reordered, values land in the wrong fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fid)
        writeString(fname)
        writeString(type)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelBean> = object : Parcelable.Creator<ChannelBean> {
            override fun createFromParcel(source: Parcel): ChannelBean = ChannelBean(source)
            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<ChannelBean?> = arrayOfNulls(size)
        }
    }
}
