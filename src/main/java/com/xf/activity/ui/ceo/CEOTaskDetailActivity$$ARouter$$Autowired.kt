/*
 * Copies launch extras into a CEOTaskDetailActivity. It reads task_id and isMyTask from its
 * intent, and each field keeps its current value when its extra is absent.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CEOTaskDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // Looks up ARouter's SerializationService before reading the extras.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws if inject receives any other object.
        val substitute = target as CEOTaskDetailActivity

        substitute.task_id = substitute.getIntent().getIntExtra("task_id", substitute.task_id)
        substitute.isMyTask = substitute.getIntent().getBooleanExtra("isMyTask", substitute.isMyTask)

    }
}
