/*
 * Renders custom course messages in a conversation and supplies their one-line summary for the
 * conversation list. newView inflates the item layout and stores a ViewHolder in the view's tag,
 * and bindView reads that tag back, so it only works on views built by newView. bindView and
 * getContentSummary both map the numeric type 1 to 4 to video, audio, article and activity labels.
 * For other types the bubble hides its label and the summary falls back to fixed text.
 */
package com.xf.activity.im.cus_bean;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xf.activity.R;
import com.xf.activity.util.GlideHelper;
import com.xf.activity.util.ShapeUtils;
import com.xf.activity.util.UtilHelper;
import com.xf.activity.util.ViewUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Binds this provider to CustomizeCourseMessage content and asks the SDK to show read state for
 * it.
 */
@ProviderTag(messageContent = CustomizeCourseMessage.class, showReadState = true)
public class CourseMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeCourseMessage> {

    private int messageType;

    @Override
    public void bindView(View view, int i, CustomizeCourseMessage content, UIMessage uiMessage) {
        messageType = content.getType();
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        GlideHelper.INSTANCE.load(view.getContext(), content.getImgUrl(), viewHolder.ivCourse, 8, 2f);
        ViewUtils.INSTANCE.setText(viewHolder.tvContent, content.getContent());
        // The label is made visible before the switch because a recycled view may still be hidden
        // by the default branch from an earlier message.
        ViewUtils.INSTANCE.visibility(viewHolder.tvType, true);
        switch (content.getType()) {
            case 1:
                ViewUtils.INSTANCE.setText(viewHolder.tvType, "视频");
                break;
            case 2:
                ViewUtils.INSTANCE.setText(viewHolder.tvType, "音频");
                break;
            case 3:
                ViewUtils.INSTANCE.setText(viewHolder.tvType, "文章");
                break;
            case 4:
                ViewUtils.INSTANCE.setText(viewHolder.tvType, "活动");
                break;
            default:
                ViewUtils.INSTANCE.visibility(viewHolder.tvType, false);
                break;

        }
        // The rounded background is set on every bind, even when the label has just been hidden.
        ShapeUtils.INSTANCE.setShapeCorner2Color(viewHolder.tvType, R.color.alpha_20_main_color, UtilHelper.INSTANCE.dip2px(view.getContext(), 2));

    }

    @Override
    public Spannable getContentSummary(CustomizeCourseMessage data) {
        String content = "";
        switch (data.getType()) {
            case 1:
                content = "[视频]";
                break;
            case 2:
                content = "[音频]";
                break;
            case 3:
                content = "[文章]";
                break;
            case 4:
                content = "[活动]";
                break;
        }
        // A known type gives its bracketed label, a space and the content. For example, type 1
        // with content "Intro" summarises as "[视频] Intro". An unknown type leaves content empty
        // and returns the fixed fallback text.
        if (!TextUtils.isEmpty(content))
            return new SpannableString(content + " " + data.getContent());
        else
            return new SpannableString("推了一门课程");
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated with a null parent, so no parent supplies layout params at this point.
        View view = LayoutInflater.from(context).inflate(R.layout.im_send_course_msg_item, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ivCourse = view.findViewById(R.id.iv_img);
        viewHolder.tvContent = view.findViewById(R.id.tv_content);
        viewHolder.tvType = view.findViewById(R.id.tv_type);
        view.setTag(viewHolder);
        return view;
    }

    /**
     * Left empty; navigation for course messages is done in SealAppListener.onMessageClick.
     */
    @Override
    public void onItemClick(View view, int i, CustomizeCourseMessage content, UIMessage uiMessage) {
    }

    /**
     * Caches the three child views found once in newView, so bindView avoids repeated findViewById
     * calls.
     */
    class ViewHolder {
        ImageView ivCourse;
        TextView tvContent;
        TextView tvType;

    }

}
