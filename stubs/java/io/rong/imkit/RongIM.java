// Stand-in for the RongCloud IMKit SDK (not served): a local, in-process IM. connect() succeeds for any token (the
// token is taken as the user id); sent messages, and messages of other members delivered by receiveMessage (the
// start's `im` command), go to an in-memory store, to the receive listener and to open conversation screens. No network.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one process-wide instance whose connection status, message list, notification settings and
 * observers are shared by the static setters and the instance methods; unlike the SDK, which keeps
 * messages in a local database, everything here lives in memory and is gone when the process ends.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static RongIMClient.OnReceiveMessageWrapperListener receiveListener;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;

    private ConnectionStatus status = ConnectionStatus.UNCONNECTED;
    private String currentUserId;
    private MessageInterceptor messageInterceptor;
    private IGroupMembersProvider groupMembersProvider;
    private final List<Message> messages = new ArrayList<>();
    private final List<Runnable> messageObservers = new ArrayList<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Registers the kit's default input-bar module. */
    public static void init(Context context, String appKey) {
        // The appKey is ignored here, while the SDK's init uses it to set up the client; this stub
        // only registers the default input-bar module, once.
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            if (module instanceof DefaultExtensionModule) return;
        }
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        // Registers nothing and only checks for the @MessageTag annotation, whereas the SDK
        // records the class so that messages of that type can be sent and decoded.
        if (type.getAnnotation(MessageTag.class) == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        INSTANCE.currentUserId = token;
        if (callback != null) callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        INSTANCE.setStatus(ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(token);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfoProvider(provider, isCacheGroupUserInfo);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongContext.getInstance().conversationClickListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void logout() {
        currentUserId = null;
        setStatus(ConnectionStatus.UNCONNECTED);
    }

    private void setStatus(ConnectionStatus newStatus) {
        if (status == newStatus) return;
        status = newStatus;
        if (connectionStatusListener != null) connectionStatusListener.onChanged(newStatus);
    }

    /** Opens the conversation screen through the app's "rong://" conversation URI. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle extras) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (extras != null) intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Stores the message as sent by the current user, then hands it to the message interceptor and, unless
     * intercepted, to the receive listener, then redraws open conversation screens. Needs a connection.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null) {
            if (callback != null) callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        if (status != ConnectionStatus.CONNECTED) {
            if (callback != null) callback.onError(message, RongIMClient.ErrorCode.NOT_CONNECTED);
            return;
        }
        // pushContent and pushData are ignored here, while the SDK uses them for the push
        // notification that recipients see when they are offline.
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setMessageId(messages.size() + 1);
        messages.add(message);
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
        dispatch(message);
    }

    /**
     * A message of another member (its sender id set) reaching this device, as the IM server delivers it: stored as
     * received, then handed on as a sent one is. Needs a connection; returns whether it was delivered.
     */
    public boolean receiveMessage(Message message) {
        if (status != ConnectionStatus.CONNECTED || message.getContent() == null) return false;
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentTime(System.currentTimeMillis());
        message.setMessageId(messages.size() + 1);
        messages.add(message);
        dispatch(message);
        return true;
    }

    private void dispatch(Message message) {
        if ((messageInterceptor == null || !messageInterceptor.intercept(message)) && receiveListener != null) {
            receiveListener.onReceived(message, 0, false, false);
        }
        redraw();
    }

    private void redraw() {
        for (Runnable observer : new ArrayList<>(messageObservers)) observer.run();
    }

    /** Stored messages of one conversation, oldest first. */
    public List<Message> getLocalMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        for (Message m : messages) {
            if (m.getConversationType() == type && TextUtils.equals(m.getTargetId(), targetId)) result.add(m);
        }
        return result;
    }

    /** Run after each stored message and each refreshed user or group card (conversation screens redraw with it). */
    public void addMessageObserver(Runnable observer) {
        messageObservers.add(observer);
    }

    public void removeMessageObserver(Runnable observer) {
        messageObservers.remove(observer);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        redraw();
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfo(groupUserInfo);
        redraw();
    }

    /** Conversations not set otherwise notify. */
    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus s = notificationStatus.get(type + "/" + targetId);
        if (callback != null) callback.onSuccess(s == null ? Conversation.ConversationNotificationStatus.NOTIFY : s);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus s,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (s == null) {
            if (callback != null) callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        notificationStatus.put(type + "/" + targetId, s);
        if (callback != null) callback.onSuccess(s);
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        messageInterceptor = interceptor;
    }

    /** Kept for member lists (e.g. @-mentions), which the stand-in's screen does not offer. */
    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    /** @return true when the message is consumed and the receive listener must not see it */
    public interface MessageInterceptor {
        boolean intercept(Message message);
    }

    /** Each method returns true when it handled the event, which skips the kit's own handling. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);
    }

    public interface ConversationBehaviorListener {
        boolean onMessageLinkClick(Context context, String link);
    }
}
