/*
 * When ARouter calls inject with a VerticalVideoActivity, it fetches the SerializationService
 * through ARouter and then copies the launch intent's "cid" string extra straight into the
 * activity's cid field.
 */
package com.xf.activity.ui.verticalvideo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerticalVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerticalVideoActivity substitute = (VerticalVideoActivity)target;
    substitute.cid = substitute.getIntent().getStringExtra("cid");
  }
}
