/*
 * Holds shared color ints and four integer size levels, from SMALLSIZE 2 up to OVERSIZE 6. Each
 * color is parsed once from a six-digit hex string, giving an opaque color, when the object is
 * first accessed. DEFAULT and COLOR_O parse the same value, as do COLOR_M and COLOR_N.
 */
package com.xf.activity.base

import android.graphics.Color

object ColorData {
    val DEFAULT = Color.parseColor("#000000")

    val COLOR_A = Color.parseColor("#E53333")

    val COLOR_B = Color.parseColor("#E56600")

    val COLOR_C = Color.parseColor("#FF9900")

    val COLOR_D = Color.parseColor("#64451D")

    val COLOR_E = Color.parseColor("#DFC5A4")

    val COLOR_F = Color.parseColor("#FFE500")

    val COLOR_G = Color.parseColor("#009900")

    val COLOR_H = Color.parseColor("#006600")

    val COLOR_I = Color.parseColor("#99BB00")

    val COLOR_J = Color.parseColor("#60D978")

    val COLOR_K = Color.parseColor("#337FE5")

    val COLOR_L = Color.parseColor("#003399")

    val COLOR_M = Color.parseColor("#4C33E5")

    val COLOR_N = Color.parseColor("#4C33E5")

    val COLOR_O = Color.parseColor("#000000")

    val COLOR_P = Color.parseColor("#333333")

    val COLOR_Q = Color.parseColor("#666666")

    val COLOR_R = Color.parseColor("#999999")

    val OVERSIZE = 6

    val LARGESIZE = 5

    val DEFAULTSIZE = 4

    val SMALLSIZE = 2

}
