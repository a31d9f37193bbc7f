/*
 * Holds a flat and a nested string array, and replaces the generated equality because data classes
 * otherwise compare array properties by reference.
 */
package com.xf.activity.bean

data class IndustryBean(
    var f_industry: Array<String>? = null,
    var z_industry: Array<Array<String>>? = null
) {

    // Arrays are compared and hashed by content; nested arrays only by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IndustryBean

        if (!f_industry.contentEquals(other.f_industry)) return false
        if (!z_industry.contentEquals(other.z_industry)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = f_industry?.contentHashCode() ?: 0
        // A null array adds 0, so two instances with both arrays null hash to 31 * 0 + 0 = 0.
        result = 31 * result + (z_industry?.contentHashCode() ?: 0)
        return result
    }
}
