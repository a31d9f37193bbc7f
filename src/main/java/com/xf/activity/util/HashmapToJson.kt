package com.xf.activity.util

import org.json.JSONObject

/**
 * Writes a map as a JSON object; values keep their JSON type (numbers, booleans, strings).
 */
object HashmapToJson {
    @JvmStatic
    fun hashMapToJson(map: Map<String, Any?>): String = JSONObject(map).toString()
}
