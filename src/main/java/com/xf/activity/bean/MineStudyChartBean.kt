/*
 * Holds three String summary values plus an optional list of ChartData points.
 */
package com.xf.activity.bean

data class MineStudyChartBean(
    var chartData: ArrayList<ChartData>? = null,
    var days: String? = null,
    var number: String? = null,
    var total: String? = null
) {
    /**
     * Unlike day, longtime is non-nullable and gets a default when omitted.
     */
    data class ChartData(
        var day: String? = null,
        var longtime: String = ""
    )
}
