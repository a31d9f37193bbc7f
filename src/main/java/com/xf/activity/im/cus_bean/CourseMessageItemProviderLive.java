/*
 * Renders shared live and training-camp course messages in a conversation and handles taps on
 * them. newView builds the item and caches its child views in a ViewHolder tag that bindView reads
 * back. The message type is a string. TYPE_LIVE and TYPE_TRAN fill the label, cover, title and
 * time, while any other value hides the label. getContentSummary and onItemClick switch on the
 * same two constants to build the list summary and to route to the live or training-camp
 * description page by id.
 */
package com.xf.activity.im.cus_bean;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xf.activity.R;
import com.xf.activity.util.GlideHelper;
import com.xf.activity.util.ShapeUtils;
import com.xf.activity.util.ToastUtils;
import com.xf.activity.util.UtilHelper;
import com.xf.activity.util.ViewUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Binds this provider to CustomizeCourseLiveMessage content with read state shown.
 */
@ProviderTag(messageContent = CustomizeCourseLiveMessage.class, showReadState = true)
public class CourseMessageItemProviderLive extends IContainerItemProvider.MessageProvider<CustomizeCourseLiveMessage> {

    private String messageType;

    @Override
    public void bindView(View view, int i, CustomizeCourseLiveMessage content, UIMessage uiMessage) {
        messageType = content.getType();
        // A null type becomes "3", which matches neither constant, so the switch takes the default
        // branch and hides the label. A switch on a null String would throw a
        // NullPointerException.
        if (messageType == null) messageType = "3";
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Shown first because a recycled view may keep the hidden state from an earlier bind.
        ViewUtils.INSTANCE.visibility(viewHolder.tvTypeLive, true);
        switch (messageType) {
            case CustomizeCourseLiveMessage.TYPE_LIVE:
                ViewUtils.INSTANCE.setText(viewHolder.tvTypeLive, "直播");
                // Both known types bind the cover, title and time in the same way; only the label
                // text differs.
                GlideHelper.INSTANCE.load(view.getContext(), content.getImgUrl(), viewHolder.ivCourseLive, 16, 2f);
                ViewUtils.INSTANCE.setText(viewHolder.tvContentLive, content.getTitle());
                ViewUtils.INSTANCE.setText(viewHolder.tvTimelive, content.getTime());
                break;
            case CustomizeCourseLiveMessage.TYPE_TRAN:
                ViewUtils.INSTANCE.setText(viewHolder.tvTypeLive, "训练营");
                GlideHelper.INSTANCE.load(view.getContext(), content.getImgUrl(), viewHolder.ivCourseLive, 16, 2f);
                ViewUtils.INSTANCE.setText(viewHolder.tvContentLive, content.getTitle());
                ViewUtils.INSTANCE.setText(viewHolder.tvTimelive, content.getTime());
                break;
            default:
                ViewUtils.INSTANCE.visibility(viewHolder.tvTypeLive, false);
                break;

        }
        // The rounded background is applied on every bind, including when the label is hidden.
        ShapeUtils.INSTANCE.setShapeCorner2Color(viewHolder.tvTypeLive, R.color.alpha_20_main_color, UtilHelper.INSTANCE.dip2px(view.getContext(), 2));

    }

    @Override
    public Spannable getContentSummary(CustomizeCourseLiveMessage data) {
        String content = "";
        String typeLive = data.getType();
        // 未带类型的消息按默认摘要显示
        if (typeLive == null) typeLive = "";
        // The empty string stands in for null because a String switch throws on null. The empty
        // string matches no case and so yields the fallback summary.
        switch (typeLive) {
            case CustomizeCourseLiveMessage.TYPE_LIVE:
                content = "[直播]";
                break;
            case CustomizeCourseLiveMessage.TYPE_TRAN:
                content = "[训练营]";
                break;
        }
        // For example, type "2" with title "Camp" gives "[训练营] Camp".
        if (!TextUtils.isEmpty(content))
            return new SpannableString(content + " " + data.getTitle());
        else
            return new SpannableString("推了一门课程");
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_send_course_msg_live_item, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ivCourseLive = view.findViewById(R.id.iv_img_live);
        viewHolder.tvContentLive = view.findViewById(R.id.tv_content_live);
        viewHolder.tvTypeLive = view.findViewById(R.id.tv_type_live);
        viewHolder.tvTimelive = view.findViewById(R.id.tv_time_live);
        viewHolder.layoutLive = view.findViewById(R.id.layout_living);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onItemClick(View view, int i, CustomizeCourseLiveMessage content, UIMessage uiMessage) {
        String liveType = content.getType();
        String shareId = content.getId();
        // A missing type shows an error toast and returns, which also keeps null out of the String
        // switch below.
        if (liveType == null) {
            ToastUtils.INSTANCE.showCustomToastLong("分享参数错误", 17);
            return;
        }
        // Types other than the two constants do nothing. The id is passed on as liveId without
        // checking.
        switch (liveType) {
            case CustomizeCourseLiveMessage.TYPE_LIVE:
                ARouter.getInstance().build("/com/LiveDescDetailActivity")
                        .withString("liveId", shareId)
                        .navigation();
                break;
            case CustomizeCourseLiveMessage.TYPE_TRAN:
                ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity")
                        .withString("liveId", shareId)
                        .navigation();
                break;
        }

    }

    /**
     * Caches the child views found once in newView for reuse by bindView.
     */
    class ViewHolder {
        ImageView ivCourseLive;
        TextView tvContentLive;
        TextView tvTypeLive;
        TextView tvTimelive;
        ConstraintLayout layoutLive;

    }

}
