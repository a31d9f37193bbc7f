/*
 * Carries a nullable Bitmap, so receivers must handle a null image.
 */
package com.xf.activity.bean.event

import android.graphics.Bitmap

class ClipImageEvent(val bitmap: Bitmap?)
