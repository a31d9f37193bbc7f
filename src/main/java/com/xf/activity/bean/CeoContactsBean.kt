/*
 * Groups contact entries two ways, as a flat head list and as letter-keyed sections, along with a
 * level string. Each entry carries a mutable selection flag that starts unchecked, so a screen can
 * toggle it in place.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class CeoContactsBean(
    var headlist: ArrayList<Headlist>? = null,
    var letterlist: ArrayList<Letterlist>? = null,
    var level: String? = null
) {
    data class Headlist(
        val id: Int? = null,
        val level: Int? = null,
        val name: String? = null,
        var isCheck: Boolean? = false
    ) {
        /** The contacts screen sets the flag under this name. */
        var check: Boolean?
            get() = isCheck
            /**
             * Without the JvmName, both isCheck and check would compile to a setter named setCheck
             * taking Boolean?, which is a JVM signature clash.
             */
            @JvmName("setCheckValue") set(value) { isCheck = value }
    }

    data class Letterlist(
        val ceolist: ArrayList<Ceolist>? = null,
        val letter: String? = null
    ) {
        data class Ceolist(
            val img: String? = null,
            var level: Int? = null,
            var place_name: String? = null,
            var real_name: String? = null,
            var region_id: Int? = null,
            var uid: Int? = null,
            var id: Int? = null,
            var isSelect: Boolean = false,
            var tage: Int? = -1
        )
    }
}
