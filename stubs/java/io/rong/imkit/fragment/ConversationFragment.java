// Stand-in for the RongCloud IMKit SDK (not served): the conversation screen. Lists the conversation's stored
// messages, each drawn by the item provider registered for its content class beside its sender's portrait (a
// placeholder showing the name the app's user info providers give; a tap goes to the app's conversation click
// listener), above the input bar.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the conversation type and target from the URI set before onCreateView, then rebuilds its
 * list from RongIM's in-memory messages each time the message observer fires; unlike the SDK's
 * fragment, it reads no message database.
 */
public class ConversationFragment extends Fragment {
    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private ListView listView;
    private final List<Message> items = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private final Runnable refresh = this::reload;

    /** The conversation URI: .../conversation/{type}?targetId=... */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** Whether long-press offers more actions; the stand-in's screen has none to offer. */
    public boolean showMoreClickItem() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            String type = uri.getLastPathSegment();
            if (type != null) conversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        extension = new RongExtension(context);
        // The app's own R names the bar rc_extension.
        int id = context.getResources().getIdentifier("rc_extension", "id", context.getPackageName());
        if (id != 0) extension.setId(id);
        extension.bind(this, conversationType, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RongIM.getInstance().addMessageObserver(refresh);
        reload();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeMessageObserver(refresh);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) extension.onActivityResult(requestCode, resultCode, data);
    }

    private void reload() {
        items.clear();
        items.addAll(RongIM.getInstance().getLocalMessages(conversationType, targetId));
        adapter.notifyDataSetChanged();
        if (listView != null && !items.isEmpty()) listView.setSelection(items.size() - 1);
    }

    private static IContainerItemProvider.MessageProvider<MessageContent> providerFor(MessageContent content) {
        IContainerItemProvider.MessageProvider<MessageContent> provider = RongContext.getInstance().getMessageTemplate(content.getClass());
        return provider != null ? provider : FALLBACK;
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getMessageId();
        }

        /** Each row is a frame tagged with the provider whose view it holds, so a row is reused only by the same provider. */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = items.get(position);
            MessageContent content = message.getContent();
            IContainerItemProvider.MessageProvider<MessageContent> provider = providerFor(content);
            FrameLayout row;
            View view;
            TextView portrait;
            LinearLayout line;
            if (convertView != null && convertView.getTag() == provider) {
                row = (FrameLayout) convertView;
                line = (LinearLayout) row.getChildAt(0);
                portrait = line.findViewWithTag(PORTRAIT);
                view = line.getChildAt(line.getChildAt(0) == portrait ? 1 : 0);
            } else {
                row = new FrameLayout(parent.getContext());
                row.setTag(provider);
                line = new LinearLayout(parent.getContext());
                view = provider.newView(parent.getContext(), line);
                // Weighted, so a long message gives way to the portrait.
                line.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                portrait = new TextView(parent.getContext());
                portrait.setTag(PORTRAIT);
                row.addView(line);
            }
            // The portrait stands before a received message, after a sent one.
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            line.removeView(portrait);
            line.addView(portrait, sent ? 1 : 0);
            line.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    sent ? Gravity.END : Gravity.START));
            bindPortrait(portrait, message, sent);
            UIMessage uiMessage = UIMessage.obtain(message);
            provider.bindView(view, position, content, uiMessage);
            view.setOnClickListener(v -> {
                RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
                if (listener == null || !listener.onMessageClick(v.getContext(), v, message)) {
                    provider.onItemClick(v, position, content, uiMessage);
                }
            });
            view.setOnLongClickListener(v -> {
                RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
                return listener != null && listener.onMessageLongClick(v.getContext(), v, message);
            });
            return row;
        }
    }

    /**
     * The sender's portrait: a solid placeholder showing the sender's group card name, else user name (asked of the
     * app's providers; the screen redraws when they answer), else id. A tap or long press goes to the app's
     * conversation click listener with the sender's user info.
     */
    private void bindPortrait(TextView portrait, Message message, boolean sent) {
        Context context = portrait.getContext();
        String senderId = message.getSenderUserId();
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(senderId);
        GroupUserInfo card = conversationType == Conversation.ConversationType.GROUP
                ? RongUserInfoManager.getInstance().getGroupUserInfo(targetId, senderId) : null;
        String name = card != null && !TextUtils.isEmpty(card.getNickname()) ? card.getNickname()
                : user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : senderId;
        UserInfo clicked = user != null ? user : new UserInfo(senderId, name, null);
        portrait.setId(context.getResources().getIdentifier(sent ? "rc_right" : "rc_left", "id", context.getPackageName()));
        portrait.setText(name);
        portrait.setBackgroundColor(Color.LTGRAY);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        portrait.setPadding(padding, padding, padding, padding);
        portrait.setOnClickListener(v -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            if (listener != null) listener.onUserPortraitClick(v.getContext(), conversationType, clicked, targetId);
        });
        portrait.setOnLongClickListener(v -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            return listener != null && listener.onUserPortraitLongClick(v.getContext(), conversationType, clicked, targetId);
        });
    }

    private static final Object PORTRAIT = new Object();

    /** Draws contents that have no registered provider as one line of text. */
    private static final IContainerItemProvider.MessageProvider<MessageContent> FALLBACK = new IContainerItemProvider.MessageProvider<MessageContent>() {
        @Override
        public View newView(Context context, ViewGroup group) {
            TextView view = new TextView(context);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            return view;
        }

        @Override
        public void bindView(View view, int position, MessageContent content, UIMessage message) {
            ((TextView) view).setText(getContentSummary(content));
        }

        @Override
        public Spannable getContentSummary(MessageContent content) {
            if (content instanceof TextMessage) return new SpannableString(((TextMessage) content).getContent());
            MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
            return new SpannableString("[" + (tag != null ? tag.value() : content.getClass().getSimpleName()) + "]");
        }

        @Override
        public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        }
    };
}
