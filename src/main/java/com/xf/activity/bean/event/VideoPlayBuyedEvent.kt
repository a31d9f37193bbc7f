/*
 * Carries an optional read-only cid string that is null when the caller omits it.
 */
package com.xf.activity.bean.event

class VideoPlayBuyedEvent (val cid:String? = null)
