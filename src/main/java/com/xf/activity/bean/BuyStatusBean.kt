/*
 * Holds a purchase status entry of time, money and name, each nullable and null by default.
 */
package com.xf.activity.bean

data class BuyStatusBean(
    var time:String?=null,
    var money:String?=null,
    var name:String?=null
){
    override fun toString(): String {
        return "BuyStatusBean(time=$time, money=$money, name=$name)"
    }
}
