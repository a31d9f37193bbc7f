/*
 * Carries a nullable View, so receivers must handle a missing view.
 */
package com.xf.activity.bean.event

import android.view.View

class PromotePosterEvent(val posterImgView: View?)
