package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Orders that can still be invoiced, the lowest amount an invoice may have, and the default
 * delivery address.
 */
data class InvoiceListBean(
    val amount: String? = null,
    val address: Address? = null,
    val data: ArrayList<Data>? = null
) {

    /**
     * isCheck is set on the phone when the order is picked.
     */
    data class Data(
        val id: String? = null,
        val ordernum: String? = null,
        val time: String? = null,
        val name: String? = null,
        val money: String? = null,
        var isCheck: Boolean? = null
    )

    data class Address(
        val id: String? = null,
        val name: String? = null,
        val tel: String? = null,
        val address: String? = null
    ) : Parcelable {
        constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString(), source.readString())

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(name)
            writeString(tel)
            writeString(address)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
                override fun createFromParcel(source: Parcel): Address = Address(source)
                override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
            }
        }
    }
}
