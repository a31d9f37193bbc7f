/*
 * Pairs an fid with a name; both are nullable and default to null.
 */
package com.xf.activity.bean

data class PapersLabelBean(
  var fid:String ?= null,
  var name:String ?= null) {
  override fun toString(): String {
    return "ClassifyCatalogBean(fid=$fid, name=$name)"
  }
}
