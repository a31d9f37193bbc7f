/*
 * Holds a badge summary as mutable data: two counts kept as strings, plus nullable lists of the
 * nested Badge and FinishCard records.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class BadgeBean(
        var badge: ArrayList<Badge>? = null,
        var badge_count: String? = null,
        var card_count: String? = null,
        var finish_card: ArrayList<FinishCard>? = null
) {
    /**
     * Each field defaults to null, so a no-argument constructor exists and every value, even a
     * numeric-looking one, needs a null check.
     */
    data class Badge(
            var days: String? = null,
            var have_num: String? = null,
            var img: String? = null,
            var long_name: String? = null,
            var name: String? = null,
            var times: String? = null,
            var type: String? = null
    )

    data class FinishCard(
            var cid: String? = null,
            var course_name: String? = null,
            var img: String? = null,
            var nickname: String? = null,
            var teac_name: String? = null,
            var time: String? = null,
            var url: String? = null
    )
}
