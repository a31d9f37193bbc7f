/*
 * Copies the "title" and "did" string extras from the launching intent into
 * MDepartmentUsersActivity's fields when ARouter injects that activity; an absent extra leaves the
 * field null.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MDepartmentUsersActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as MDepartmentUsersActivity
        target.title = target.intent.getStringExtra("title")
        target.did = target.intent.getStringExtra("did")
    }
}
