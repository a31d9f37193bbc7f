/*
 * Builds the look of the ShanYan SDK's one-key phone-number login page. It loads the logo, button
 * and checkbox images and creates a close arrow and an alternative-login text view in code. These
 * go to ShanYanUIConfig.Builder along with layout, text, colour and privacy-link settings. The
 * returned config only describes the page: the SDK shows it, and the two custom views respond
 * through the callbacks registered at the end.
 */
package com.xf.activity.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.xf.activity.R;

public class ConfigUtils {
    public static ShanYanUIConfig getCJSConfig(Context context) {
        // Drawables are resolved from this context's resources and handed to the builder as
        // objects, not resource ids.
        Drawable drawableLogo = context.getResources().getDrawable(R.mipmap.icon_app);
        Drawable loginBtnBg = context.getResources().getDrawable(R.drawable.sysdk_login_bg);
        Drawable imgCheckNo = context.getResources().getDrawable(R.mipmap.icon_check_unselect);
        Drawable imgCheckYes = context.getResources().getDrawable(R.mipmap.icon_check_select);

        ImageView backArrow = new ImageView(context);
        backArrow.setImageResource(R.mipmap.icon_close_navigation_bar);
        // RelativeLayout parameters carry the rules set below: right-aligned in the parent, 40 dp
        // from the top and 20 dp from the right.
        RelativeLayout.LayoutParams backArrowParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // dip2px converts dp to pixels for this context's screen, since setMargins takes pixels.
        backArrowParams.setMargins(0, UtilHelper.INSTANCE.dip2px(context, 40),
                UtilHelper.INSTANCE.dip2px(context, 20), 0);
        backArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        backArrow.setLayoutParams(backArrowParams);


        TextView otherLoginWay = new TextView(context);
        otherLoginWay.setText("其他方式登录");
        otherLoginWay.setTextColor(context.getResources().getColor(R.color.c_757575));
        otherLoginWay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams loginWayParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Uses a 380 dp top margin, converted the same way, and is centred horizontally by the
        // rule below.
        loginWayParams.setMargins(0, UtilHelper.INSTANCE.dip2px(context, 380), 0, 0);
        loginWayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginWay.setLayoutParams(loginWayParams);

        TextView privacyNew = new TextView(context);

        RelativeLayout.LayoutParams clauseParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clauseParams.setMargins(0, 0, 0, UtilHelper.INSTANCE.dip2px(context, 20));
        clauseParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        clauseParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        privacyNew.setLayoutParams(clauseParams);
        privacyNew.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        TvUtils.create()
                .addSsbColorClick("《用户协议条款》", 0xFFD5100A,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).addSsb("、")
                .addSsbColorClick("《用户隐私条款》", 0xFFD5100A,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) { }
                        }).addSsb("并授权获取本机号码"
        ).showIn(privacyNew);


        // Each setter returns the builder, so the whole page is configured in one chain. The two
        // app privacy links are given as title and address pairs, and the privacy checkbox starts
        // in the false state.
        return new ShanYanUIConfig.Builder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(0xFF080808)
                .setAuthNavHidden(true)
                .setLogoImgPath(drawableLogo)
                .setLogoWidth(65)
                .setLogoHeight(65)
                .setLogoOffsetY(145)
                .setLogoHidden(false)
                .setSloganTextColor(0xFF757575)
                .setSloganOffsetY(230)
                .setSloganHidden(false)
                .setNumberColor(0xFF222222)
                .setNumFieldOffsetY(260)
                .setNumFieldWidth(150)
                .setNumberSize(24)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xFFffffff)
                .setLogBtnImgPath(loginBtnBg)
                .setLogBtnOffsetY(310)
                .setLogBtnTextSize(15)
                .setLogBtnHeight(48)
                .setLogBtnWidth(320)
                .setLogBtnTextBold(true)
                .setAppPrivacyOne("隐私政策", "http://study.example/mobileWX/privacy/index.html")
                .setAppPrivacyTwo("注册协议", "https://study.example/mobileWX/privacy/index.html#/regxieyi")
                .setAppPrivacyColor(0xFF757575, 0xFFD5100A)
                .setPrivacyOffsetBottomY(30)
                .setUncheckedImgPath(imgCheckNo)
                .setCheckedImgPath(imgCheckYes)
                .setPrivacyState(false)
                .addCustomView(otherLoginWay, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                         //跳转到登录页面
                        ARouter.getInstance().build("/com/LoginNewActivity").navigation();
                    }
                })
                .addCustomView(backArrow, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Tapping the close arrow only asks the SDK to finish its auth activity;
                        // nothing else runs here.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                })
                .build();
    }

}
