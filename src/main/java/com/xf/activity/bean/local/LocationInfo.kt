/*
 * Stores city, longitude and latitude as strings that default to empty, and implements
 * Serializable so Java serialization can write it.
 */
package com.xf.activity.bean.local

import java.io.Serializable

class LocationInfo (var city:String = "",var longitude:String = "",var latitude:String = "") : Serializable{
}
