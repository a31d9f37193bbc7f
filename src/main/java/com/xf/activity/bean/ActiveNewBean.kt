/*
 * Holds one response's groups of banners and listed items, all nullable with null defaults so
 * missing fields stay null. The four Koubei lists share one item type. Banner can be passed
 * through an Android Parcel, so its Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Koubei is not parcelable.
 */
package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable

data class ActiveNewBean(
    val banner: List<Banner>? = null,
    val guanggao: Banner? = null,
    val koubei: List<Koubei>? = null,
    val near: List<Koubei>? = null,
    val vip_data: List<Koubei>? = null,
    val recommend: List<Koubei>? = null,
    val today: String? = null,
    val vip_banner: String? = null
) {

    data class Banner(
            val id: Int? = null,
            val img: String? = null,
            val link_type: Int? = null,
            val link_url: String? = null,
            val name: String? = null,
            val share_title: String? = null,
            val share_url: String? = null,
            val share_word: String? = null
    ) : Parcelable {
        // Nullable ints are stored as a presence flag followed by the value
        constructor(source: Parcel) : this(
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // A null id writes only the 0 flag, so the stream stays aligned: id=null gives [0]
                // then img, while id=5 gives [1, 5] then img.
                if (id != null) {
                    writeInt(1)
                    writeInt(id)
                } else {
                    writeInt(0)
                }
                // Strings need no presence flag because writeString records null itself.
                writeString(img)
                if (link_type != null) {
                    writeInt(1)
                    writeInt(link_type)
                } else {
                    writeInt(0)
                }
                writeString(link_url)
                writeString(name)
                writeString(share_title)
                writeString(share_url)
                writeString(share_word)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android looks up by reflection
             * when unparceling.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Banner> = object : Parcelable.Creator<Banner> {
                override fun createFromParcel(source: Parcel): Banner = Banner(source)
                // Array slots start null and are filled by the caller.
                override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
            }
        }

    }

    data class Koubei(
            val city: String? = null,
            val id: Int? = null,
            val img: String? = null,
            val name: String? = null,
            val price: String? = null,
            val time: String? = null,
            val vip_price: String? = null,
            val tr_id: String? = null,
            val oid: String? = null,
            val title: String? = null
    )
}
