/*
 * Carries a mutable playing flag defaulting to true and an optional read-only cid.
 */
package com.xf.activity.bean.event

class VideoPlayToFragmentEvent (var isPlaying:Boolean = true,val cid:String? = null)
