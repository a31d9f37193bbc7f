/*
 * Holds promotion progress figures as count and bili pairs stored as nullable strings, plus lists
 * broken down by phone source, region and sex. Each breakdown row is a nested data class, and
 * every property defaults to null, so an empty instance can be built first.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class PromotionProgressBean(
    var commonBili: String?=null,
    var commonConut: String?=null,
    var expendBili: String?=null,
    var expendCount: String?=null,
    var firstCount: String?=null,
    var lastCount: String?=null,
    var phoneData: ArrayList<PhoneData>?=null,
    var privilegeBili: String?=null,
    var privilegeCount: String?=null,
    var regionData: ArrayList<RegionData>?=null,
    var sexData: ArrayList<SexData>?=null,
    var zongCount: String?=null
) {
    data class RegionData(
        var num: String?=null,
        var region: String?=null
    )

    data class PhoneData(
        var num: String?=null,
        var source: String?=null
    )

    /**
     * Each row pairs a sex with its count and its bili value, and any of these may be null.
     */
    data class SexData(
        var bili: String?=null,
        var count: String?=null,
        var sex: String?=null
    )
}
