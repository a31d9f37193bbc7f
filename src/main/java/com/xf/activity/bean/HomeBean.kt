/*
 * Holds the home-screen payload as one immutable tree: a top-level record with lists of small
 * nested records and a single share record, where every leaf value, counts and prices included, is
 * kept as a String. Nothing here parses, checks or converts those strings. Only BannerData can be
 * written to and rebuilt from an android.os.Parcel. Its writeToParcel and its Parcel constructor
 * must move the same ten strings in the same order.
 */
package com.xf.activity.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, so two instances
 * are equal only when all lists hold equal elements in the same order. The outer class is not
 * Parcelable even though BannerData is.
 */
data class HomeBean(
    val bannerData: ArrayList<BannerData>,
    val bigStarClassRoom: ArrayList<BigStarClassRoom>,//大咖课堂
    val cateData: ArrayList<CateData>,
    val heavyRecommend: ArrayList<HeavyRecommend>,
    val homeShareData: HomeShareData,
    val hotCourseData: ArrayList<HotCourseData>,
    val hotLabel: ArrayList<HotLabel>,
    val hotNumber: String,
    val isOnLine: String,
    val isOnLine2: String,
    val isOnLine3: String,
    val likeCourseData: ArrayList<LikeCourseData>,
    val mfCourseData: ArrayList<MfCourseData>,
    val mfNumber: String,
    val msgState: String,
    val newCourseData: ArrayList<NewCourseData>,
    val newNumber: String,
    val offLineClassList: ArrayList<OffLineClass>,
    val shareRegisterImg: String,
    val superValueArea: ArrayList<SuperValueArea>,
    val teacData: ArrayList<TeacData>,
    val viocedata: ArrayList<Viocedata>) {

    /**
     * Timings, URLs and counters are all plain strings here, so any arithmetic on them needs
     * parsing at the point of use.
     */
    data class Viocedata(
        val cid: String,
        val draft: String,
        val title: String,
        val tname: String,
        val fid: String,
        val long_time: String,
        val minimg: String,
        val mp3_url: String,
        val name: String,
        val over: String,
        val paly: String,
        val share_content: String,
        val shot_time: String
    )

    data class SuperValueArea(
        val cid: String,
        val img: String,
        val name: String,
        val number: String,
        val price: String
    )

    data class TeacData(
        val img: String,
        val name: String,
        val tid: String,
        val url: String
    )

    data class NewCourseData(
        val catName: String,
        val cid: String,
        val count: String,
        val courseNum: String,
        val img: String,
        val name: String,
        val number: String,
        val point: String,
        val price: String,
        val putaway_time: String,
        val tname: String,
        val widthimg: String
    )

    data class HomeShareData(
        val data: String,
        val img: String,
        val linkPageTitle: String,
        val linkUrl: String,
        val shareTitle: String,
        val shareUrl: String,
        val shareWord: String
    )

    data class HotCourseData(
        val cid: String,
        val img: String,
        val name: String,
        val number: String,
        val price: String,
        val tname: String
    )

    /**
     * Parcel data carries no field names, so a value's position alone decides which property it
     * fills. The constructor below must read in exactly the order that writeToParcel writes.
     */
    data class BannerData(
        val detailUrl: String,
        val id: String,
        val img: String,
        val name: String,
        val shareTitle: String,
        val shareUrl: String,
        val shareWord: String,
        val state: String,
        val type: String,
        val url: String
    ) : Parcelable {
        // A missing string is read back as the text "null"
        constructor(source: Parcel) : this(
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString()
        )

        // Returning 0 declares that the flattened data contains no special objects such as file
        // descriptors.
        override fun describeContents() = 0

        // Writes the properties in declaration order, detailUrl first and url tenth. If, say, id
        // and img were swapped here but not in the constructor, a banner written with id "5" and
        // img "a.png" would come back with id "a.png" and img "5".
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(detailUrl)
            writeString(id)
            writeString(img)
            writeString(name)
            writeString(shareTitle)
            writeString(shareUrl)
            writeString(shareWord)
            writeString(state)
            writeString(type)
            writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BannerData> = object : Parcelable.Creator<BannerData> {
                override fun createFromParcel(source: Parcel): BannerData = BannerData(source)
                // Gives back an all-null array of the requested length, which Parcel fills when it
                // reads typed arrays of banners.
                override fun newArray(size: Int): Array<BannerData?> = arrayOfNulls(size)
            }
        }
    }

    data class CateData(
        val ename: String,
        val fid: String,
        val img: String,
        val name: String
    )

    data class MfCourseData(
        val cid: String,
        val longtime: String,
        val name: String
    )

    data class BigStarClassRoom(
        val cid: String,
        val img: String,
        val name: String,
        val number: String,
        val price: String
    )

    data class HeavyRecommend(
        val cid: String,
        val img: String,
        val name: String,
        val number: String,
        val price: String,
        val tname: String
    )

    /**
     * realTime and time are two independent strings; nothing here keeps them consistent with each
     * other.
     */
    data class OffLineClass(
        val img: String,
        val oid: String,
        val realTime: String,
        val time: String,
        val title: String,
        val tname: String
    )

    data class LikeCourseData(
        val catName: String,
        val cid: String,
        val courseNum: String,
        val img: String,
        val name: String,
        val number: String,
        val price: String,
        val tname: String
    )

    /**
     * Like every nested class except BannerData, this one has no Parcel support, so it cannot be
     * written to a Parcel unless it gets the same constructor, writer and CREATOR trio.
     */
    data class HotLabel(
        val fid: String,
        val name: String
    )
}
