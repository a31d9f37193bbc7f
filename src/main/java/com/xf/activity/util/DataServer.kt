/*
 * Converts course lists from the home screen data into MultipleItem rows for a multi-style list,
 * where the first row uses item type 1 and every later row uses type 2. Each function copies the
 * same course fields in order: id, image, name, record, price, lecturer text, course type, type
 * word, icon and position. It returns a new list with the same length and order as its input.
 */
package com.xf.activity.util

import com.xf.activity.bean.HomeNewBean
import com.xf.activity.view.recyclerview.MultipleItem

import java.util.ArrayList

/**
 * 多种样式的 Item Data
 */
object DataServer {
    /**
     * The first row takes first_item_widthimg as its image and later rows take minimg; the
     * lecturer text joins lecturer_name and lecturer_position with a dash. For three courses the
     * types come out 1, 2, 2, and an empty input gives an empty list.
     */
    fun getMultipleItemData(heavyRecommend: List<HomeNewBean.OldCourse>): List<MultipleItem> {
        val data: MutableList<MultipleItem> = ArrayList()
        for (i in heavyRecommend.indices) {
            // 第一项使用类型 1（大图），其余使用类型 2
            val item: MultipleItem = if (i == 0) {
                MultipleItem(
                    1,
                    heavyRecommend[i].id,
                    heavyRecommend[i].first_item_widthimg,
                    heavyRecommend[i].name,
                    heavyRecommend[i].record,
                    heavyRecommend[i].price,
                    heavyRecommend[i].lecturer_name + "—" + heavyRecommend[i].lecturer_position,
                    heavyRecommend[i].course_type,
                    heavyRecommend[i].course_type_word,
                    heavyRecommend[i].course_icon,
                    heavyRecommend[i].course_position
                )
            } else {
                MultipleItem(
                    2,
                    heavyRecommend[i].id,
                    heavyRecommend[i].minimg,
                    heavyRecommend[i].name,
                    heavyRecommend[i].record,
                    heavyRecommend[i].price,
                    heavyRecommend[i].lecturer_name + "—" + heavyRecommend[i].lecturer_position,
                    heavyRecommend[i].course_type,
                    heavyRecommend[i].course_type_word,
                    heavyRecommend[i].course_icon,
                    heavyRecommend[i].course_position
                )
            }
            data.add(item)
        }
        return data
    }

    /**
     * Unlike getMultipleItemData, every row here uses minimg and lecturer_name alone, so the two
     * branches differ only in the item type.
     */
    fun getHotMultipleItemData(moduleCourseData: List<HomeNewBean.ModuleCourse>): List<MultipleItem> {
        val data: MutableList<MultipleItem> = ArrayList()
        for (i in moduleCourseData.indices) {
            val item: MultipleItem = if (i == 0) {
                MultipleItem(
                    1,
                    moduleCourseData[i].id,
                    moduleCourseData[i].minimg,
                    moduleCourseData[i].name,
                    moduleCourseData[i].record,
                    moduleCourseData[i].price,
                    moduleCourseData[i].lecturer_name,
                    moduleCourseData[i].course_type,
                    moduleCourseData[i].course_type_word,
                    moduleCourseData[i].course_icon,
                    moduleCourseData[i].course_position
                )
            } else {
                MultipleItem(
                    2,
                    moduleCourseData[i].id,
                    moduleCourseData[i].minimg,
                    moduleCourseData[i].name,
                    moduleCourseData[i].record,
                    moduleCourseData[i].price,
                    moduleCourseData[i].lecturer_name,
                    moduleCourseData[i].course_type,
                    moduleCourseData[i].course_type_word,
                    moduleCourseData[i].course_icon,
                    moduleCourseData[i].course_position
                )
            }
            data.add(item)
        }
        return data
    }
}
