/*
 * Turns the tapped position in the map-app picker into that app's name, then starts geocoding the
 * stored address for it through UtilHelper.getLatlon.
 */
package com.xf.activity.util

import android.content.Context

//选择定位地图监听
class SelectMapToLocationListener(private val localMaps: List<String>,private val context: Context,private val address: String) : DialogHelper.SelectItemListener {

    override fun clickPosition(position: Int) {
        var selectItem = ""
        // The loop stops at the first entry equal to the tapped one. For example, ["A","B"] with
        // position 1 gives "B". An empty list leaves selectItem empty.
        for (i in localMaps.indices) {
            if (localMaps[i] == localMaps[position]) {
                selectItem = localMaps[i]
                break
            }
        }
        UtilHelper.getLatlon(context, address, selectItem)
    }
}
