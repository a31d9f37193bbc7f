/*
 * Models the home page answer as one data class with a nested type for each section. Each list or
 * block is null, empty or blank when its key is absent. Every constructor parameter has a default,
 * so Kotlin also emits a no-argument constructor; that lets a reflective JSON reader, such as the
 * Gson converter that Api installs, set the fields by name. The banner types WonderfulSpecial and
 * NewTopData are Parcelable so they can be written to a Parcel, and CateData is Serializable so
 * that HomeClassifyBean, which holds lists of it, can be stored as an object. Several types add
 * Java-style getters beside renamed generated ones.
 */
package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The home page, loaded in screens ("1" top part, "2" blocks, "3" and later the guess-you-like
 * list). The *_title fields are the section headings.
 */
data class HomeNewBean(
    val user: User? = null,
    val search_keyword: String? = null,
    val top_data: TopData? = null,
    val wonderful_special: ArrayList<WonderfulSpecial>? = null,
    val buy_buy: BuyData? = null,
    val home_customz: HomeCustomz? = null,
    val home_customy: HomeCustomy? = null,
    val cate_data: ArrayList<CateData>? = null,
    val other_cate_data: ArrayList<CateData>? = null,
    val cq_position: String? = null,
    val new_cp: ArrayList<WonderfulSpecial>? = null,
    val topic_data: ArrayList<NewTopData>? = null,
    val live_data: LiveData? = null,
    val home_lecturer: ArrayList<HomeLecturer>? = null,
    val msjt_title: String = "",
    val home_daiding_block: HomeDaidingBlock? = null,
    val voice_area: ArrayList<VoiceArea>? = null,
    val ypzq_title: String? = null,
    val offline_class: ArrayList<OfflineClas>? = null,
    val old_course: ArrayList<OldCourse>? = null,
    val zbtj_title: String? = null,
    val new_old_course: NewModule? = null,
    val module: ArrayList<NewModule>? = null,
    val home_big_block: HomeBigBlock? = null,
    val home_value_block: HomeValueBlock? = null,
    val course_hot: ArrayList<OldCourse>? = null,
    val rmph_title: String = "",
    val course_lable: ArrayList<CourseLable>? = null,
    val rmbq_title: String = "",
    val course_time_limit: ArrayList<courseTimeLimit>? = null,
    val xsmf_title: String = "",
    val course_like: ArrayList<CourseLike>? = null,
    val cnxh_title: String? = null,
    val is_end: String? = null
) {

    /** the signed-in user; a blank id means signed out */
    data class User(
        val id: String? = null,
        val nickname: String? = null,
        val img: String? = null,
        val user_type: String? = null,
        val icon: String? = null,
        val company_manage: String = ""
    )

    // top_course defaults to an empty list rather than null, so callers can iterate it without a
    // null check when the key is missing.
    data class TopData(val top_course: ArrayList<TopCourse> = ArrayList())

    /** a tab of the top strip; link is routed by the home page, colours are hex without "#" */
    data class TopCourse(
        val name: String? = null,
        val link: String? = null,
        var color: String? = null,
        var lineColor: String? = null
    )

    /**
     * A banner or ad: new_type says what it opens (web page, course, activity, live...), wid is the
     * id of what it opens.
     */
    data class WonderfulSpecial(
        val id: String? = null,
        val name: String? = null,
        val img: String? = null,
        val url: String? = null,
        val type: String? = null,
        val new_type: String? = null,
        val inside: String? = null,
        val wid: String? = null,
        val course_position: String? = null,
        val region: String? = null,
        val color: String? = null,
        val top_color: String? = null,
        val shareTitle: String? = null,
        val shareurl: String? = null,
        val shareword: String? = null,
        val share_img: String? = null
    ) : Parcelable {
        /**
         * Maps the nth readString to the nth constructor parameter: 16 reads feed 16 properties,
         * so the first string becomes id and the last becomes share_img. A property added to the
         * constructor needs a read at the same position here and a write at the same position in
         * writeToParcel; otherwise every later field shifts by one.
         */
        constructor(source: Parcel) : this(
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString()
        )

        /**
         * 0 because the object holds only strings and no file descriptors.
         */
        override fun describeContents() = 0

        // same order as the Parcel constructor reads
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The list is built on each write in constructor order; a null property is written as
            // a null string, which readString returns as null again.
            listOf(id, name, img, url, type, new_type, inside, wid, course_position, region, color, top_color,
                shareTitle, shareurl, shareword, share_img).forEach { dest.writeString(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WonderfulSpecial> = object : Parcelable.Creator<WonderfulSpecial> {
                // Delegates to the Parcel constructor above, so reading stays defined in one
                // place.
                override fun createFromParcel(source: Parcel) = WonderfulSpecial(source)
                // Returns an array of the requested length filled with nulls, which the caller
                // fills afterwards.
                override fun newArray(size: Int): Array<WonderfulSpecial?> = arrayOfNulls(size)
            }
        }
    }

    /** a slide of the bottom banner; opens like a WonderfulSpecial, type "4" is the invite page */
    data class NewTopData(
        val id: String? = null,
        val name: String? = null,
        val img: String? = null,
        val url: String? = null,
        val type: String? = null,
        val new_type: String? = null,
        val wid: String? = null,
        val shareTitle: String? = null,
        val shareurl: String? = null,
        val shareword: String? = null,
        val share_img: String? = null
    ) : Parcelable {
        /**
         * Reads 11 strings for the 11 properties; the order must match writeToParcel exactly, with
         * id first and share_img last.
         */
        constructor(source: Parcel) : this(
            source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(), source.readString()
        )

        override fun describeContents() = 0

        // same order as the Parcel constructor reads
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the same 11 fields in the same order as the Parcel constructor reads them.
            listOf(id, name, img, url, type, new_type, wid, shareTitle, shareurl, shareword, share_img).forEach { dest.writeString(it) }
        }

        companion object {
            /**
             * Static field required for Android to rebuild NewTopData from a Parcel, as with
             * WonderfulSpecial.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<NewTopData> = object : Parcelable.Creator<NewTopData> {
                override fun createFromParcel(source: Parcel) = NewTopData(source)
                override fun newArray(size: Int): Array<NewTopData?> = arrayOfNulls(size)
            }
        }
    }

    /** the scrolling notices; type says what a notice opens, related_id its id */
    data class BuyData(
        val icon: String? = null,
        val notice: ArrayList<Notice> = ArrayList()
    ) {
        /**
         * Nested inside BuyData, so Kotlin callers name it HomeNewBean.BuyData.Notice; the
         * enclosing notice list defaults to empty when the key is missing.
         */
        data class Notice(
            val title: String? = null,
            val type: String? = null,
            val related_id: String? = null
        )
    }

    /** the "about us" entry; shown only when show is "1" */
    data class HomeCustomz(
        val show: String? = null,
        val title: String? = null,
        val url: String? = null,
        val shareword: String? = null
    )

    /** the "about the courses" entry */
    data class HomeCustomy(
        val title: String? = null,
        val url: String? = null,
        val shareword: String? = null
    )

    /** a catalog entry; ename picks what it opens, move "1" = it can be moved when sorting */
    data class CateData(
        val id: String? = null,
        val name: String? = null,
        val ename: String? = null,
        val img: String? = null,
        val url: String? = null,
        val move: String? = null,
        @get:JvmName("shareTitle") val shareTitle: String? = null,
        @get:JvmName("shareurl") val shareurl: String? = null,
        @get:JvmName("shareword") val shareword: String? = null
    ) : Serializable {
        fun getShareTitle() = shareTitle
        fun getShareurl() = shareurl
        fun getShareword() = shareword
    }

    // Unlike TopData and NewModule, live_course defaults to null, so callers must handle a missing
    // list.
    data class LiveData(
        val live_block_name: String? = null,
        val live_block_display: String? = null,
        val live_more_display: String? = null,
        val live_course: ArrayList<LiveCourse>? = null
    )

    /**
     * A live class (type "1") or training camp ("2"); live is its state text, status its start
     * time text; share_auth = the user may enter the camp.
     */
    data class LiveCourse(
        @get:JvmName("id") val id: String? = null,
        val type: String? = null,
        val title: String? = null,
        val publisher: String? = null,
        val img: String? = null,
        val head_img: String? = null,
        val live: String? = null,
        val status: String? = null,
        val money: String? = null,
        val seeNum: String? = null,
        val share_auth: Boolean? = null
    ) {
        fun getId() = id
    }

    // Uses the same id getter pair as LiveCourse.
    data class HomeLecturer(
        @get:JvmName("id") val id: String? = null,
        val name: String? = null,
        val img: String? = null
    ) {
        /**
         * Returns id; it exists only because the generated getter was renamed.
         */
        fun getId() = id
    }

    /** a day of the free-for-a-time block; is_mark "1" = the user booked it */
    data class courseTimeLimit(
        val id: String = "",
        val day: String? = null,
        val date: String? = null,
        val is_mark: String? = null,
        val course: ArrayList<CidOne>? = null
    )

    /** a course of the free-for-a-time block; cstate "0" = off the shelf */
    data class CidOne(
        val id: String? = null,
        val course_position: String? = null,
        val name: String? = null,
        val minimg: String? = null,
        val lecturer_name: String? = null,
        val lecturer_position: String? = null,
        val record: String? = null,
        val price: String? = null,
        val cstate: String? = null
    )

    // A label of the popular-tags block, shown under rmbq_title; both fields are nullable.
    data class CourseLable(
        val id: String? = null,
        val name: String? = null
    )

    /** a module block of the home page and its courses */
    data class NewModule(
        val id: String? = null,
        val block_name: String? = null,
        val more_display: String? = null,
        val course: ArrayList<ModuleCourse> = ArrayList()
    )

    // Has the same course fields as OldCourse, minus lecturer_position and first_item_widthimg.
    // The two are separate types, so a JSON field added to one list's items has to be added to
    // each type that should receive it.
    data class ModuleCourse(
        val id: String? = null,
        val course_position: String? = null,
        val name: String? = null,
        val minimg: String? = null,
        val lecturer_name: String? = null,
        val record: String? = null,
        val price: String? = null,
        val course_type: String? = null,
        val course_type_word: String? = null,
        val course_icon: String? = null
    )

    /** a course of the recommended and ranking lists; the first item shows first_item_widthimg */
    data class OldCourse(
        val id: String? = null,
        val course_position: String? = null,
        val name: String? = null,
        val minimg: String? = null,
        val first_item_widthimg: String? = null,
        val lecturer_name: String? = null,
        val lecturer_position: String? = null,
        val record: String? = null,
        val price: String? = null,
        val course_type: String? = null,
        val course_type_word: String? = null,
        val course_icon: String? = null
    )

    /** the good-value block; display "2" hides it, more_display "1" shows its "more" link */
    data class HomeValueBlock(
        @get:JvmName("value_block_name") val value_block_name: String? = null,
        @get:JvmName("value_block_display") val value_block_display: String? = null,
        @get:JvmName("value_more_display") val value_more_display: String? = null,
        @get:JvmName("value_course") val value_course: ArrayList<CourseSuperValueArea>? = null
    ) {
        // Java-style getters for the four properties; the @get:JvmName renames above are what let
        // these names exist without a signature clash.
        fun getValue_block_name() = value_block_name
        fun getValue_block_display() = value_block_display
        fun getValue_more_display() = value_more_display
        fun getValue_course() = value_course
    }

    // Has the same fields as CourseBigStarClassroom but is a distinct type, so values of the two
    // cannot be mixed in one typed list.
    data class CourseSuperValueArea(
        val id: String? = null,
        val course_position: String? = null,
        val name: String? = null,
        val minimg: String? = null,
        val record: String? = null,
        val price: String? = null,
        val course_type: String? = null,
        val course_type_word: String? = null,
        val course_icon: String? = null
    )

    /** the big-name block; display "2" hides it */
    data class HomeBigBlock(
        val big_block_name: String? = null,
        val big_block_display: String? = null,
        val big_more_display: String? = null,
        val big_course: ArrayList<CourseBigStarClassroom>? = null
    )

    // The items of big_course in HomeBigBlock; big_course defaults to null.
    data class CourseBigStarClassroom(
        val id: String? = null,
        val course_position: String? = null,
        val name: String? = null,
        val minimg: String? = null,
        val record: String? = null,
        val price: String? = null,
        val course_type: String? = null,
        val course_type_word: String? = null,
        val course_icon: String? = null
    )

    /** the curated block; shown only when display is "1" */
    data class HomeDaidingBlock(
        val daiding_block_id: String? = null,
        val daiding_block_name: String? = null,
        val daiding_block_display: String? = null,
        val daiding_more_display: String? = null,
        val daiding_course: ArrayList<NewestCourse>? = null
    )

    // The items of daiding_course; compared with ModuleCourse, it adds lecturer_position and
    // putaway_time.
    data class NewestCourse(
        val id: String? = null,
        val course_position: String? = null,
        val name: String? = null,
        val minimg: String? = null,
        val lecturer_name: String? = null,
        val lecturer_position: String? = null,
        val price: String? = null,
        val record: String? = null,
        val putaway_time: String? = null,
        val course_type: String? = null,
        val course_type_word: String? = null,
        val course_icon: String? = null
    )

    /** heading of the newest-courses block; more_display "2" hides its "more" link */
    data class NewestCourseArray(
        val newest_course_title: String? = null,
        val newest_course_more_word: String? = null,
        val newest_course_more_display: String? = null
    )

    // A course of the offline_class list; it has no price field, only its title, start time text
    // and lecturer details.
    data class OfflineClas(
        val id: String? = null,
        val title: String? = null,
        val stime: String? = null,
        val lecturer_img: String? = null,
        val lecturer_name: String? = null,
        val lecturer_position: String? = null
    )

    /** an audio course; te_free "1" = free for members */
    data class VoiceArea(
        val id: String? = null,
        val name: String? = null,
        val minimg: String? = null,
        val lecturer_name: String? = null,
        val lecturer_position: String? = null,
        val price: String? = null,
        val te_free: String? = null
    )

    /** the free audio block: its lecturer and the tracks */
    data class FreeVoiceClass(
        val title: String? = null,
        val lecturer_name: String? = null,
        val course: ArrayList<Course>? = null
    ) {
        // Nested in FreeVoiceClass, so its full name is HomeNewBean.FreeVoiceClass.Course; all
        // fields are nullable strings.
        data class Course(
            val id: String? = null,
            val title: String? = null,
            val url: String? = null,
            val img: String? = null,
            val long_time_format: String? = null,
            val draft: String? = null,
            val shot_time: String? = null
        )
    }

    // The items of course_like, shown under cnxh_title; it carries no name or lecturer fields.
    data class CourseLike(
        val id: String? = null,
        val course_position: String? = null,
        val record: String? = null,
        val items_amount: String? = null,
        val first_item_widthimg: String? = null,
        val price: String? = null,
        val course_type: String? = null,
        val course_icon: String? = null
    )
}
