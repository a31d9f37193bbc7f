/*
 * Holds a signed order's details (address, prices, count, image, time, title) plus a list of
 * signer records, and lets both travel through Android Parcels. EnsureSignBean writes its fields
 * into a Parcel, and its Parcel constructor reads them back in the same order. The nested signer
 * list is written element by element, and each element is rebuilt through SignMsg's CREATOR.
 */
package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable

data class EnsureSignBean(var address: String? = null, var allPrice: String? = null, var count: String? = null, var img: String? = null, var oid: String? = null, var price: String? = null, var signMsg: ArrayList<SignMsg>? = null, var time: String? = null, var title: String? = null) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, because Parcel values carry no field names
     * and a shift would fill the wrong fields.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            ArrayList<SignMsg>().apply { source.readList(this, SignMsg::class.java.classLoader) },
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeString(allPrice)
        writeString(count)
        writeString(img)
        writeString(oid)
        writeString(price)
        // writeList stores each SignMsg as a Parcelable under its class name, so reading needs
        // SignMsg's class loader. A null list is written as length -1 and reads back as an empty
        // list, not null.
        writeList(signMsg)
        writeString(time)
        writeString(title)
    }

    data class SignMsg(var idCard: String? = null, var mid: String? = null, var price: String? = null, var tel: String? = null, var truename: String? = null) : Parcelable {
        /**
         * Reads the five strings in the same order that this class's writeToParcel writes them.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(idCard)
            writeString(mid)
            writeString(price)
            writeString(tel)
            writeString(truename)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SignMsg> = object : Parcelable.Creator<SignMsg> {
                override fun createFromParcel(source: Parcel): SignMsg = SignMsg(source)
                override fun newArray(size: Int): Array<SignMsg?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnsureSignBean> = object : Parcelable.Creator<EnsureSignBean> {
            override fun createFromParcel(source: Parcel): EnsureSignBean = EnsureSignBean(source)
            override fun newArray(size: Int): Array<EnsureSignBean?> = arrayOfNulls(size)
        }
    }
}
