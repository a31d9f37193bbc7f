/*
 * Carries one invoice address as six nullable strings and moves it through an Android Parcel:
 * writeToParcel writes the fields in declaration order, and CREATOR rebuilds the object through
 * the Parcel constructor, which reads them back in that same order.
 */
package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 开具发票地址Bean
 */
data class InvoiceAddressBean(
    var address: String?=null,
    var default: String?=null,
    var id: String?=null,
    var name: String?=null,
    var region: String?=null,
    var tel: String?=null
):Parcelable {
    /**
     * The reads must follow writeToParcel's order exactly, or values land in the wrong fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int =0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeString(default)
        writeString(id)
        writeString(name)
        writeString(region)
        writeString(tel)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android requires in order to unparcel this
         * type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceAddressBean> = object : Parcelable.Creator<InvoiceAddressBean> {
            override fun createFromParcel(source: Parcel): InvoiceAddressBean = InvoiceAddressBean(source)
            override fun newArray(size: Int): Array<InvoiceAddressBean?> = arrayOfNulls(size)
        }
    }
}
