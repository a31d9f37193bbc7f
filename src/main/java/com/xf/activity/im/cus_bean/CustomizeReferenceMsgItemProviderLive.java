/*
 * Renders Rong IM quote messages in a chat list as a reply bubble plus a quote block showing what
 * was quoted. newView inflates the layout once and stores a ViewHolder as the view's tag. bindView
 * takes views that are reused for other messages, clears them, and aligns the bubble by message
 * direction. It then fills in the quoted author's name and the reply text, and passes the quoted
 * content to one helper per supported type. Each helper fills the quote block and wires taps to
 * preview, file, picture or web pages. Long presses on inner views are passed on to the whole item
 * view, and text over 500 characters is set 50 ms later, guarded by the TextView's tag.
 */
package com.xf.activity.im.cus_bean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xf.activity.R;
import com.xf.activity.util.LogUtil;
import com.xf.activity.util.ShapeUtils;
import com.xf.activity.util.UtilHelper;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.activity.FilePreviewActivity;
import io.rong.imkit.activity.PicturePagerActivity;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.reference.ReferenceAutoLinkTextView;
import io.rong.imkit.tools.RongWebviewActivity;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.ILinkClickListener;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

/**
 * Registered for ReferenceMessage content, with no progress indicator and with read state shown.
 */
@ProviderTag(messageContent = ReferenceMessage.class, showProgress = false, showReadState = true)
public class CustomizeReferenceMsgItemProviderLive extends IContainerItemProvider.MessageProvider<ReferenceMessage> {
    /**
     * Holds child views looked up once in newView, so bindView can reach them through the item
     * view's tag without calling findViewById again on each rebind.
     */
    class ViewHolder {
        LinearLayout ll_refer_msg;
        LinearLayout ll_user_send;
        /**
         * referenceContent shows the quoted message, referenceSendContent the reply the sender
         * typed, and referenceName the quoted author.
         */
        ReferenceAutoLinkTextView referenceContent;
        TextView referenceName;
        ReferenceAutoLinkTextView referenceSendContent;
    }

    @Override
    public void bindView(View view, int i, ReferenceMessage referenceMessage, io.rong.imkit.model.UIMessage uIMessage) {
        // The tag must be the ViewHolder that newView attached, so this cast only works for views
        // this provider created.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Reused views keep text, tags and click listeners from the message shown before, so these
        // are cleared before any branch sets them. Clearing the tags also makes any pending
        // delayed setText from setTextContent skip itself, because its identity check on the tag
        // then fails.
        viewHolder.referenceName.setText("");
        viewHolder.referenceContent.setText("");
        viewHolder.referenceSendContent.setText("");
        viewHolder.referenceContent.setTag(null);
        viewHolder.referenceSendContent.setTag(null);
        viewHolder.referenceContent.setOnClickListener(null);
        viewHolder.ll_refer_msg.setOnClickListener(null);
        if (uIMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.ll_user_send.setBackgroundResource(R.drawable.rc_ic_bubble_right);
            // Sent messages hug the right edge; the quote block sits 10dp below the bubble.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.gravity = Gravity.RIGHT;
            viewHolder.ll_user_send.setLayoutParams(linearLayoutParams);
            LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams2.gravity = Gravity.RIGHT;
            linearLayoutParams2.topMargin = UtilHelper.INSTANCE.dip2px(view.getContext(), 10.0f);
            viewHolder.ll_refer_msg.setLayoutParams(linearLayoutParams2);
        } else {
            viewHolder.ll_user_send.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            LinearLayout.LayoutParams linearLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Received messages hug the left edge, mirroring the sent layout.
            linearLayoutParams3.gravity = Gravity.LEFT;
            viewHolder.ll_user_send.setLayoutParams(linearLayoutParams3);
            LinearLayout.LayoutParams linearLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams4.gravity = Gravity.LEFT;
            linearLayoutParams4.topMargin = UtilHelper.INSTANCE.dip2px(view.getContext(), 10.0f);
            viewHolder.ll_refer_msg.setLayoutParams(linearLayoutParams4);
        }
        // The quoted author's name is shown only when the quote carries a user id and the name is
        // known.
        if (referenceMessage.getUserId() != null) {
            // getDisplayName prefers a group nickname over the user's name; null leaves the name
            // field empty.
            String displayName = getDisplayName(uIMessage, referenceMessage.getUserId());
            if (displayName != null) {
                // A resolved name such as "Tom" is shown as "Tom :" before the quoted content.
                viewHolder.referenceName.setText(displayName + " :");
            }
        }
        // The plain reply text is set first and then replaced by its emoji-processed span. For
        // replies over 500 characters on an attached view, setTextContent delays the span, so the
        // plain text shows during that 50 ms gap.
        if (referenceMessage.getEditSendText() != null) {
            viewHolder.referenceSendContent.setText(referenceMessage.getEditSendText());
            SpannableStringBuilder createSpan = createSpan(referenceMessage.getEditSendText());
            setTextContent(view, viewHolder.referenceSendContent, createSpan);
            setMovementMethod(view, uIMessage, viewHolder.referenceSendContent);
        }
        // Dispatches on the quoted content's runtime type; each helper fills referenceContent and
        // installs its own listeners.
        if (referenceMessage.getReferenceContent() != null) {
            viewHolder.ll_refer_msg.setVisibility(View.VISIBLE);
            if ((referenceMessage.getReferenceContent() instanceof TextMessage)) {
                setTextType(view, viewHolder, i, referenceMessage, uIMessage);
                // This runs after setTextType, whose setReferenceContentAction already set a plain
                // link handler. It replaces that handler with one that consults the conversation
                // listeners first, so the order of these two calls matters.
                setMovementMethod(view, uIMessage, viewHolder.referenceContent);
            } else if ((referenceMessage.getReferenceContent() instanceof ImageMessage)) {
                setImageType(view, viewHolder, i, referenceMessage, uIMessage);
            } else if ((referenceMessage.getReferenceContent() instanceof FileMessage)) {
                setFileType(view, viewHolder, i, referenceMessage, uIMessage);
            } else if ((referenceMessage.getReferenceContent() instanceof RichContentMessage)) {
                setRichType(view, viewHolder, i, referenceMessage, uIMessage);
            } else if ((referenceMessage.getReferenceContent() instanceof ReferenceMessage)) {
                setReferenceType(view, viewHolder, i, referenceMessage, uIMessage);
            } else {
                System.out.println("-------rc_message_unknown-----11111---");
                // For an unsupported quoted type, the reply text is replaced by the
                // unknown-message string and the quote block is hidden.
                viewHolder.referenceSendContent.setText(R.string.rc_message_unknown);
                viewHolder.ll_refer_msg.setVisibility(View.GONE);
            }
        }
        // Gives the quote block a 2dp corner radius and its background colour on every bind,
        // whichever branch ran above.
        ShapeUtils.INSTANCE.setShapeCorner2Color(viewHolder.ll_refer_msg, R.color.alpha_50_c_e3e2e6, UtilHelper.INSTANCE.dip2px(view.getContext(), 2.0f));
    }

    @Override
    public Spannable getContentSummary(ReferenceMessage referenceMessage) {
        // Every quote message yields the same fixed summary string, whatever it quotes or replies.
        return new SpannableString("引用消息");
    }

    /**
     * Left empty; taps are handled by the listeners bindView installs on the inner views.
     */
    @Override
    public void onItemClick(View view, int i, ReferenceMessage referenceMessage, UIMessage uIMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflating with a null parent means the parent's layout params are not applied to the
        // layout's root; bindView sets params on the inner layouts itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.im_customize_refer_msg_item_live, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ll_user_send = inflate.findViewById(R.id.ll_user_send);
        viewHolder.referenceSendContent =inflate.findViewById(R.id.rc_msg_tv_reference_send_content);
        viewHolder.referenceContent = inflate.findViewById(R.id.rc_msg_tv_reference_content);
        viewHolder.ll_refer_msg = inflate.findViewById(R.id.ll_refer_msg);
        viewHolder.referenceName = inflate.findViewById(R.id.rc_msg_tv_reference_name);
        inflate.setTag(viewHolder);
        return inflate;
    }

    /**
     * In group conversations, a cached group entry for targetId in the group named by the
     * message's target id returns its nickname, even when that nickname is null. Otherwise the
     * cached user's name is returned, or null if the user is not cached. It returns null whenever
     * the message has no sender id, whatever targetId is.
     */
    private String getDisplayName(UIMessage uIMessage, String targetId) {
        if (uIMessage.getSenderUserId() != null) {
            if (uIMessage.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                GroupUserInfo groupUserInfo = RongUserInfoManager.getInstance().getGroupUserInfo(uIMessage.getTargetId(), targetId);
                if (groupUserInfo != null) {
                    return groupUserInfo.getNickname();
                }
            }
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            if (userInfo != null) {
                return userInfo.getName();
            }
            return null;
        }
        return null;
    }

    private SpannableStringBuilder createSpan(String str) {
        // AndroidEmoji.ensure works on the builder in place, so the same builder is returned after
        // emoji processing.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        AndroidEmoji.ensure(spannableStringBuilder);
        return spannableStringBuilder;
    }

    // Long text is set after a short delay when the view is attached
    private void setTextContent(final View view, final TextView textView, final SpannableStringBuilder spannableStringBuilder) {
        // Text is set at once when it is at most 500 characters or when the view has no handler
        // because it is not attached. For example, 501 characters on an attached view are posted
        // to run 50 ms later.
        int length = spannableStringBuilder.length();
        // The tag records the latest span meant for this TextView. The posted Runnable compares by
        // identity, so if the view was rebound meanwhile (a new span, or the tag cleared by
        // bindView), the stale text is dropped.
        textView.setTag(spannableStringBuilder);
        if (view.getHandler() == null || length <= 500) {
            textView.setText(spannableStringBuilder);
        } else {
            view.getHandler().postDelayed(new Runnable() {
                public void run() {
                    if (textView.getTag() == spannableStringBuilder) {
                        textView.setText(spannableStringBuilder);
                    }
                }
            }, 50);
        }
    }

    private void setMovementMethod(View view, UIMessage uIMessage, ReferenceAutoLinkTextView referenceAutoLinkTextView) {
        // The link handler asks the conversation behaviour listener first, then the conversation
        // click listener, and otherwise treats the link as unhandled before the web-view fallback
        // below.
        LinkTextViewMovementMethod linkTextViewMovementMethod = new LinkTextViewMovementMethod(new ILinkClickListener() {
            @Override
            public boolean onLinkClick(String str) {
                RongIM.ConversationBehaviorListener conversationBehaviorListener = RongContext.getInstance().getConversationBehaviorListener();
                RongIM.ConversationClickListener conversationClickListener = RongContext.getInstance().getConversationClickListener();
                boolean onMessageLinkClick;
                if (conversationBehaviorListener != null) {
                    onMessageLinkClick = conversationBehaviorListener.onMessageLinkClick(view.getContext(), str);
                } else if (conversationClickListener != null) {
                    onMessageLinkClick = conversationClickListener.onMessageLinkClick(view.getContext(), str, uIMessage.getMessage());
                } else {
                    onMessageLinkClick = false;
                }
                // Fall back to the built-in web view when no listener handled the link
                if (conversationBehaviorListener == null && conversationClickListener == null || !onMessageLinkClick) {
                    String lowerCase = str.toLowerCase();
                    // Any link whose lower-cased form starts with "http", which includes "https",
                    // opens through the web-view intent action limited to this app's package;
                    // other schemes keep the listener's result.
                    if (lowerCase.startsWith("http") || lowerCase.startsWith("https")) {
                        Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                        intent.setPackage(view.getContext().getPackageName());
                        intent.putExtra("url", str);
                        view.getContext().startActivity(intent);
                        onMessageLinkClick = true;
                    }
                }
                return onMessageLinkClick;
            }
        });
        referenceAutoLinkTextView.setMovementMethod(linkTextViewMovementMethod);
        referenceAutoLinkTextView.stripUnderlines();
    }
    private void setTextType(View view, ViewHolder viewHolder, int i, ReferenceMessage referenceMessage, UIMessage uIMessage) {
        // bindView has already checked that the quoted content is non-null, so this guard only
        // matters for other callers.
        if (referenceMessage == null || referenceMessage.getReferenceContent() == null) {
            return;
        }
        // The listeners below capture textMessage, so a tap opens the preview with the content
        // bound here, not a later rebind's.
        TextMessage textMessage = (TextMessage) referenceMessage.getReferenceContent();
        LogUtil.INSTANCE.i("setTextType", textMessage.getContent());
        SpannableStringBuilder createSpan = createSpan(textMessage.getContent());
        setTextContent(view, viewHolder.referenceContent, createSpan);
        setReferenceContentAction(view, viewHolder, i, referenceMessage, uIMessage);
        viewHolder.referenceContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // The preview route receives the full quoted text under the "content" key; the
                // block and the text view open the same page.
                ARouter.getInstance().build("/com/IMTextPreviewActivity")
                    .withString("content", textMessage.getContent())
                    .navigation();
            }
        });
        viewHolder.ll_refer_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                ARouter.getInstance().build("/com/IMTextPreviewActivity")
                        .withString("content", textMessage.getContent())
                        .navigation();
            }
        });
    }

    /**
     * The URI is taken from the first non-null of thumbnail, local path and media URL. It only
     * decides whether the fixed image placeholder label is shown; with none of them,
     * referenceContent stays empty as bindView left it.
     */
    private void setImageType(View view, ViewHolder viewHolder, int i, ReferenceMessage referenceMessage, UIMessage uIMessage) {
        if (referenceMessage == null || referenceMessage.getReferenceContent() == null) {
            return;
        }
        ImageMessage imageMessage = (ImageMessage) referenceMessage.getReferenceContent();
        Uri uri = null;
        if (imageMessage.getThumUri() != null) {
            uri = imageMessage.getThumUri();
        } else if (imageMessage.getLocalPath() != null) {
            uri = imageMessage.getLocalPath();
        } else if (imageMessage.getMediaUrl() != null) {
            uri = imageMessage.getMediaUrl();
        }
        Uri uri2 = uri;
        if (uri2 != null) {
            viewHolder.referenceContent.setText("[图片]");
        }
        viewHolder.ll_refer_msg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view3) {
                try {
                    // The picture pager receives the whole outer message under "message"; failures
                    // from startActivity are logged and swallowed.
                    Intent intent = new Intent(view3.getContext(), PicturePagerActivity.class);
                    intent.setPackage(view3.getContext().getPackageName());
                    intent.putExtra("message", uIMessage.getMessage());
                    view3.getContext().startActivity(intent);
                } catch (Exception e) {
                    RLog.e("ReferenceMessageItemProvider", "setImageType", e);
                }
            }
        });
        viewHolder.ll_refer_msg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view3) {
                // Passes the long press to the whole item view so the list's own long-press
                // handling runs, and returns whether it was consumed.
                return view.performLongClick();
            }
        });
        viewHolder.referenceSendContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view3) {
                return view.performLongClick();
            }
        });
    }

    private void setFileType(View view, ViewHolder viewHolder, int i, ReferenceMessage referenceMessage, UIMessage uIMessage) {
        if (referenceMessage == null || referenceMessage.getReferenceContent() == null) {
            return;
        }
        FileMessage fileMessage = (FileMessage) referenceMessage.getReferenceContent();
        // The label is the file-prefix string, a space and the file name. The whole label is
        // coloured, and 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
        String str = view.getContext().getString(R.string.rc_search_file_prefix) + " " + fileMessage.getName();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.rc_reference_text_link_color)), 0, str.length(), 33);
        AndroidEmoji.ensure(spannableStringBuilder);
        // Set directly rather than through setTextContent, so the tag stays null and long file
        // names are never delayed.
        viewHolder.referenceContent.setText(spannableStringBuilder);
        viewHolder.referenceContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view2) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(view2.getContext(), FilePreviewActivity.class);
                    intent.setPackage(view2.getContext().getPackageName());
                    // The file message is read again from the outer message's content instead of
                    // the captured local. The cast assumes that content is a ReferenceMessage; any
                    // exception is caught and logged below.
                    intent.putExtra("FileMessage", (FileMessage) ((ReferenceMessage) uIMessage.getMessage().getContent()).getReferenceContent());
                    intent.putExtra("Message", uIMessage.getMessage());
                    // The current transfer progress from the UI message goes along with the file
                    // and its outer message.
                    intent.putExtra("Progress", uIMessage.getProgress());
                    view2.getContext().startActivity(intent);
                } catch (Exception e) {
                    RLog.e("ReferenceMessageItemProvider", "exception: " + e);
                }
            }
        });
        viewHolder.ll_refer_msg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return view.performLongClick();
            }
        });
        viewHolder.referenceContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return view.performLongClick();
            }
        });
        viewHolder.referenceSendContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return view.performLongClick();
            }
        });
    }

    /**
     * Shows a coloured link label made of the link prefix string and the rich message title. A tap
     * opens the rich message's URL in Rong's web view activity.
     */
    private void setRichType(View view, ViewHolder viewHolder, int i, ReferenceMessage referenceMessage, UIMessage uIMessage) {
        viewHolder.referenceContent.setOnClickListener(null);
        if (referenceMessage == null || referenceMessage.getReferenceContent() == null) {
            return;
        }
        viewHolder.referenceContent.setOnClickListener(null);
        final RichContentMessage richContentMessage = (RichContentMessage) referenceMessage.getReferenceContent();
        String str = view.getContext().getString(R.string.rc_reference_link) + " " + richContentMessage.getTitle();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.rc_reference_text_link_color)), 0, str.length(), 33);
        AndroidEmoji.ensure(spannableStringBuilder);
        // Goes through setTextContent, so a label over 500 characters on an attached view is set
        // 50 ms later.
        setTextContent(view, viewHolder.referenceContent, spannableStringBuilder);
        viewHolder.referenceContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view2) {
                try {
                    // The URL is read from the captured richContentMessage; a failed start is
                    // logged rather than thrown.
                    Intent intent = new Intent(view2.getContext(), RongWebviewActivity.class);
                    intent.setPackage(view2.getContext().getPackageName());
                    intent.putExtra("url", richContentMessage.getUrl());
                    view2.getContext().startActivity(intent);
                } catch (Exception e) {
                    RLog.e("ReferenceMessageItemProvider", "exception: " + e);
                }
            }
        });
        viewHolder.referenceContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return view.performLongClick();
            }
        });
        viewHolder.referenceSendContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return view.performLongClick();
            }
        });
    }

    /**
     * A quote of a quote shows only the inner reference's own reply text. The message that the
     * inner reference quotes is not shown, so display goes one level deep.
     */
    private void setReferenceType(View view, ViewHolder viewHolder, int i, ReferenceMessage referenceMessage, UIMessage uIMessage) {
        viewHolder.referenceContent.setOnClickListener(null);
        if (referenceMessage == null || referenceMessage.getReferenceContent() == null) {
            return;
        }
        SpannableStringBuilder createSpan = createSpan(((ReferenceMessage) referenceMessage.getReferenceContent()).getEditSendText());
        setTextContent(view, viewHolder.referenceContent, createSpan);
        setReferenceContentAction(view, viewHolder, i, referenceMessage, uIMessage);
    }

    /**
     * Passes long presses from the quote block, the quoted text and the reply text to the item
     * view. It also installs a link handler that skips the conversation listeners. For text quotes
     * bindView replaces that handler afterwards; for nested quotes it stays.
     */
    private void setReferenceContentAction(View view, ViewHolder viewHolder, int i, ReferenceMessage referenceMessage, final UIMessage uIMessage) {
        viewHolder.ll_refer_msg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return view.performLongClick();
            }
        });
        viewHolder.referenceContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return view.performLongClick();
            }
        });
        viewHolder.referenceSendContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return view.performLongClick();
            }
        });
        viewHolder.referenceContent.setMovementMethod(new LinkTextViewMovementMethod(new ILinkClickListener() {
            public boolean onLinkClick(String str) {
                String lowerCase = str.toLowerCase();
                // Only links whose lower-cased form starts with "http" open in this app's web
                // view; any other scheme returns false and is left unhandled here.
                if (lowerCase.startsWith("http") || lowerCase.startsWith("https")) {
                    Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                    intent.setPackage(view.getContext().getPackageName());
                    intent.putExtra("url", str);
                    view.getContext().startActivity(intent);
                    return true;
                }
                return false;
            }
        }));
    }
}
