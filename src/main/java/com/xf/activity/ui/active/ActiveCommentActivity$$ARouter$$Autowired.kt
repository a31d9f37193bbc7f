/*
 * Fills the img, title, time, city and oid fields of an ActiveCommentActivity from intent extras
 * of the same names during ARouter injection.
 */
package com.xf.activity.ui.active

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActiveCommentActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null


    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t: ActiveCommentActivity = o as ActiveCommentActivity
        t.img = t.intent.getStringExtra("img") ?: t.img
        t.title = t.intent.getStringExtra("title") ?: t.title
        t.time = t.intent.getStringExtra("time") ?: t.time
        t.city = t.intent.getStringExtra("city") ?: t.city
        // Unlike the other fields, oid has no fallback, so a missing extra sets it to null; the
        // commit click then sends nothing because oid is null or blank.
        t.oid = t.intent.getStringExtra("oid")
    }
}
