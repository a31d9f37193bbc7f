/*
 * Copies the "title" string extra from a launched AudioListActivity's intent into its title field
 * when ARouter performs autowired injection.
 */
package com.xf.activity.ui.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AudioListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other object type makes the cast throw; a missing extra sets title to null,
        // replacing its default.
        val target = `object` as AudioListActivity
        // The field of target object for autowired injection
        target.title = target.intent.getStringExtra("title")
    }
}
