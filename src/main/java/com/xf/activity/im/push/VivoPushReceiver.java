/*
 * Handles Vivo push clicks for two push services sharing one channel, Rong and JPush. The click's
 * skip content is parsed as a JPush payload. If it carries a non-empty jump title, JPush handles
 * the click when MainActivity is already running; otherwise the start page is launched. Other
 * payloads go to the Rong superclass, and when the JSON fails to parse, the Rong target id and
 * conversation type are first saved to shared preferences. Registration ids are forwarded to both
 * services.
 */
package com.xf.activity.im.push;

import android.content.Context;

import cn.jpush.android.service.PluginVivoMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.vivo.push.model.UPSNotificationMessage;
import com.xf.activity.bean.JVivoPushBean;
import com.xf.activity.bean.MParams;
import com.xf.activity.ui.MainActivity;
import com.xf.activity.util.ActivityUtils;
import com.xf.activity.util.LogUtil;
import com.xf.activity.util.SPKey;
import com.xf.activity.util.SPUtils;

import io.rong.push.platform.vivo.VivoPushMessageReceiver;

public class VivoPushReceiver extends VivoPushMessageReceiver {

    final PluginVivoMessageReceiver jReceiver = new PluginVivoMessageReceiver();

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage
            upsNotificationMessage) {
        LogUtil.INSTANCE.o("SealNotificationReceiverV", upsNotificationMessage);
        //接收使用jvivo格式推送 跳转STARTPAGE
        try {
            // Gson returns null for null or empty input, so a blank skip content makes the next
            // check throw and lands in the catch branch.
            JVivoPushBean jVivoPushBean  =new Gson().fromJson(upsNotificationMessage.getSkipContent(), JVivoPushBean.class);
            // Each level is checked in order, so a missing part short-circuits to the Rong path
            // instead of throwing.
            if (jVivoPushBean.getM_content() == null ||
                    jVivoPushBean.getM_content().getN_extras()==null ||
                    jVivoPushBean.getM_content().getN_extras().getParam()==null ||
                    jVivoPushBean.getM_content().getN_extras().getParam().getJumpTitle()==null ||
                    jVivoPushBean.getM_content().getN_extras().getParam().getJumpTitle().isEmpty()
            ) {
                LogUtil.INSTANCE.o("SealNotificationReceiverV2", "rong");
                super.onNotificationMessageClicked(context, upsNotificationMessage);
            } else {
                LogUtil.INSTANCE.o("SealNotificationReceiverV1", "jp");
                //拉起启动页面
                if(ActivityUtils.INSTANCE.isActivityExist(MainActivity.class)){
                    // MainActivity already exists, so the JPush receiver handles the click inside
                    // the running app.
                    jReceiver.onNotificationMessageClicked(context, upsNotificationMessage);
                }else {
                    // Without MainActivity the start page is opened instead, with no click data
                    // passed along.
                    ARouter.getInstance().build("/com/StartPageActivity")
                            .navigation();
                }
            }
        } catch (Exception e) {
            //解析失败
            LogUtil.INSTANCE.o("SealNotificationReceiverV2", "rong");

            try{
                // The params map is turned into text with toString() and parsed as JSON into
                // MParams. If that throws, the inner catch still hands the click to Rong.
                MParams mParams = new Gson().fromJson(upsNotificationMessage.getParams().toString(), MParams.class);
                // Both preference keys are written only when the target id and conversation type
                // are both present.
                if(mParams !=null &&mParams.getRc()!=null&&mParams.getRc().getTargetId()!=null&&mParams.getRc().getConversationType()!=null){
                    //融云推送
                    SPUtils.INSTANCE.put(SPKey.INSTANCE.getRONG_VIVO_PUSH_TARGETID(), mParams.getRc().getTargetId());
                    SPUtils.INSTANCE.put(SPKey.INSTANCE.getRONG_VIVO_PUSH_CONVERSATION_TYPE(), Integer.valueOf(mParams.getRc().getConversationType()));
                }
                // Rong's default click handling runs whether or not the preferences were written.
                super.onNotificationMessageClicked(context, upsNotificationMessage);

            }catch (Exception e2){
                LogUtil.INSTANCE.o("SealNotificationReceiverV6", "rong");
                super.onNotificationMessageClicked(context, upsNotificationMessage);
            }
        }

    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        // Rong receives the registration id first, then JPush.
        super.onReceiveRegId(context, s);
        jReceiver.onReceiveRegId(context, s);
    }
}
