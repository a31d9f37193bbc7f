/*
 * Copies the "tuid" and "tid" string extras from the launching Intent into the fields of
 * TeacherManagerNewActivity when ARouter calls inject with that activity.
 */
package com.xf.activity.ui.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `TeacherManagerNewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(targetParam: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any other object.
        val substitute: TeacherManagerNewActivity = targetParam as TeacherManagerNewActivity
        substitute.tuid = substitute.getIntent().getStringExtra("tuid")
        substitute.tid = substitute.getIntent().getStringExtra("tid")
    }
}
