/*
 * Holds one mutable showBuy flag, which is false unless the caller passes true.
 */
package com.xf.activity.bean.event

class VideoPlayShowBuyEvent(var showBuy:Boolean = false)
