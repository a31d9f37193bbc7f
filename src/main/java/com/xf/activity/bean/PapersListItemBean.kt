/*
 * Holds a list item's id, name, minimg and num as nullable strings that default to null.
 */
package com.xf.activity.bean

data class PapersListItemBean(
  var id:String ?= null,
  var name:String ?= null,
  var minimg:String ?= null,
  var num:String ?= null

) {
  override fun toString(): String {
    return "ClassifyCatalogBean(fid=$id, name=$name)"
  }
}
