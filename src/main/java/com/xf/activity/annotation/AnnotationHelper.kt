/*
 * Fills each BindView-annotated field of an object with the view found by the annotation's id
 * under a root view, and makes the object the click listener for clickable ones.
 */
package com.xf.activity.annotation

import android.view.View

object AnnotationHelper {

    /**
     * 反射
     */
    fun initBindView(viewClass: Any, view: View) {
        // Only fields declared on the object's own class are scanned, not inherited ones.
        val fields = viewClass.javaClass.declaredFields
        fields.forEach { field ->
            if (field.isAnnotationPresent(BindView::class.java)) {
                val annotation = field.getAnnotation(BindView::class.java)
                try {
                    val v = view.findViewById<View>(annotation.id)
                    // When no view has that id, the field keeps its value.
                    v?.let {
                        field.isAccessible = true
                        field.set(viewClass, it)
                        if (annotation.clickable) {
                            v.setOnClickListener(viewClass as View.OnClickListener)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
