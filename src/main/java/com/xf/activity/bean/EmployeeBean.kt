/*
 * Carries an employee record and its member list through Android Parcels. writeToParcel writes id,
 * name, sum and then the list, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The nested item type follows the same pattern with two strings.
 */
package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable

data class EmployeeBean(
    var id: String? = null,
    var name: String? = null,
    var sum: String? = null,
    var memberData: ArrayList<EmployeeItemBean>? = null
) : Parcelable {
    /**
     * Reads must follow the order used in writeToParcel; reordering either side shifts every
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<EmployeeItemBean>().apply {
            // The item class loader lets each list entry be rebuilt through its own CREATOR.
            parcel.readList(this, EmployeeItemBean::class.java.classLoader)
        }
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(id)
        dest?.writeString(name)
        dest?.writeString(sum)
        // If dest is null, nothing is written at all.
        dest?.writeList(memberData)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class EmployeeItemBean(
        val id: String? = null,
        val realname: String? = null
    ) : Parcelable {
        /**
         * Reads id and then realname, matching the order in its writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(realname)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EmployeeItemBean> = object : Parcelable.Creator<EmployeeItemBean> {
                override fun createFromParcel(source: Parcel): EmployeeItemBean {
                    return EmployeeItemBean(source)
                }

                override fun newArray(size: Int): Array<EmployeeItemBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeBean> = object : Parcelable.Creator<EmployeeBean> {
            override fun createFromParcel(source: Parcel): EmployeeBean {
                return EmployeeBean(source)
            }

            override fun newArray(size: Int): Array<EmployeeBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
