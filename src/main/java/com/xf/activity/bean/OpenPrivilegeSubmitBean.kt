/*
 * Holds twenty nullable string fields and lets Android pass them between components as a Parcel.
 * writeToParcel writes the fields in declaration order, and the secondary constructor reads them
 * back in that same order, so the two sequences must stay aligned. CREATOR is the entry point the
 * platform uses to rebuild instances from a Parcel.
 */
package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable

data class OpenPrivilegeSubmitBean(
    val address: String? =null,
    val company: String? =null,
    val days: String? =null,
    val f_industry: String? =null,
    val name: String? =null,
    val position: String? =null,
    val qu: String? =null,
    val sheng: String? =null,
    val shi: String? =null,
    val source: String? =null,
    val tel: String? =null,
    val type: String? =null,
    val z_industry: String? =null,
    val price: String? =null,
    val vip: String? =null,
    val Acting:String? =null,
    val a_sheng:String? =null,
    val a_shi:String? =null,
    val a_qu:String? =null,
    val discount_price: String? =null,
) : Parcelable{
    /**
     * Reads twenty strings by position into the primary constructor; adding, removing or
     * reordering a property without changing both this list and writeToParcel shifts every later
     * value into the wrong field.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }
    /**
     * writeString accepts null, and readString returns it as null, so an unset field comes back
     * null rather than empty.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(company)
        parcel.writeString(days)
        parcel.writeString(f_industry)
        parcel.writeString(name)
        parcel.writeString(position)
        parcel.writeString(qu)
        parcel.writeString(sheng)
        parcel.writeString(shi)
        parcel.writeString(source)
        parcel.writeString(tel)
        parcel.writeString(type)
        parcel.writeString(z_industry)
        parcel.writeString(price)
        parcel.writeString(vip)
        parcel.writeString(Acting)
        parcel.writeString(a_sheng)
        parcel.writeString(a_shi)
        parcel.writeString(a_qu)
        parcel.writeString(discount_price)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel delegates to the Parcel constructor above, while newArray returns an array
     * of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<OpenPrivilegeSubmitBean> {
        override fun createFromParcel(parcel: Parcel): OpenPrivilegeSubmitBean {
            return OpenPrivilegeSubmitBean(parcel)
        }

        override fun newArray(size: Int): Array<OpenPrivilegeSubmitBean?> {
            return arrayOfNulls(size)
        }
    }
}
