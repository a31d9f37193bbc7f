/*
 * Holds one purchased live session as fourteen nullable strings that default to null.
 */
package com.xf.activity.bean

data class BuyLiveBean(
    var id:String?=null,
    var type:String?=null,
    var img:String?=null,
    var title:String?=null,
    var status:String?=null,
    var live:String?=null,
    var publisher:String?=null,
    var head_img:String?=null,
    var money:String?=null,
    var seeNum:String?=null,
    var name:String?=null,
    var lname:String?=null,
    var times:String?=null,
    var down:String?=null
){
    /**
     * Prints only the fields from img to seeNum; equality and copy still use all fourteen
     * properties.
     */
    override fun toString(): String {
        return "BuyLiveBean(img=$img, title=$title, status=$status, live=$live, publisher=$publisher, head_img=$head_img, money=$money, seeNum=$seeNum)"
    }
}
