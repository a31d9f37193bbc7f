/*
 * Marks a field for AnnotationHelper to bind by view id, kept at runtime for reflection.
 */
package com.xf.activity.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindView(val clickable:Boolean = false,val id:Int)
