/*
 * Holds only an optional NExtras value, which is null unless supplied.
 */
package com.xf.activity.bean

data class MVivoContent(
        val n_extras: NExtras? = null) {

}
