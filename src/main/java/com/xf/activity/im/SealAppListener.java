/*
 * Registers one object as the IM SDK's info providers and listeners, then turns its callbacks into
 * app actions. None of these callbacks are registered until the constructor runs, and it hands the
 * same instance to every RongIM setter. Clicks on group members' portraits and on custom course
 * messages become ARouter navigations. Each received message posts an unread-count refresh on
 * EventBus. Connection changes trigger a reconnect or a forced-offline screen, and user, group and
 * member lookups are forwarded to BaseIMPresenter.
 */
package com.xf.activity.im;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xf.activity.bean.event.MNewsUnreadRefreshEvent;
import com.xf.activity.im.cus_bean.CustomizeCourseMessage;
import com.xf.activity.im.presenter.BaseIMPresenter;
import com.xf.activity.util.IntentUtil;
import com.xf.activity.util.LogUtil;
import com.xf.activity.util.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class SealAppListener extends RongIMClient.OnReceiveMessageWrapperListener implements RongIM.UserInfoProvider, RongIM.GroupInfoProvider, RongIM.GroupUserInfoProvider, RongIM.ConversationClickListener, RongIM.MessageInterceptor, RongIMClient.ConnectionStatusListener, RongIM.IGroupMembersProvider {


    /**
     * Registration happens as a side effect of construction. The boolean passed to the three info
     * providers is the SDK's switch for caching the info they supply.
     */
    public SealAppListener() {

        RongIM.setUserInfoProvider(this, true); //设置用户信息提供者。
        RongIM.setGroupInfoProvider(this, true); //设置群组信息的提供者。
        RongIM.setGroupUserInfoProvider(this, true);  //设置群名片信息提供者。
        RongIM.getInstance().setGroupMembersProvider(this);  //设置群组成员信息提供者
        RongIM.setConversationClickListener(this); //设置会话界面操作的监听器。
        RongIM.setOnReceiveMessageListener(this); //设置接收消息的监听器。
        RongIM.getInstance().setMessageInterceptor(this); // 设置消息拦截器。
        RongIM.setConnectionStatusListener(this); //设置连接状态变化的监听器。
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
        // The member info page opens only when the current user manages this group (targetId is
        // used as the group id) and the tapped portrait is not their own. The local uid is
        // converted to an IM account before the comparison, and the tapped IM account is converted
        // back to a uid for the route.
        if (SPUtils.INSTANCE.getGroupManage(targetId) && !user.getUserId().equals(ImUtils.INSTANCE.uidToIMUserAccount(SPUtils.INSTANCE.getUid())))
            ARouter.getInstance().build("/com/IMUserInfoActivity").withString("gid", targetId).withString("toUid", ImUtils.INSTANCE.imUserAccountToUid(user.getUserId())).navigation();
        // Returns false even after navigating, so the portrait click is not reported as consumed.
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {//处理消息点击事件

        // Only CustomizeCourseMessage content is handled. Type 1 opens the video detail with the
        // course position. Types 2 to 4 open the audio, article and activity pages by id, and 20
        // and 21 open the live and training-camp descriptions by liveId.
        if (message.getContent() != null && message.getContent() instanceof CustomizeCourseMessage) {
            CustomizeCourseMessage content = (CustomizeCourseMessage) message.getContent();
            switch (content.getType()) {
                case 1:
                    IntentUtil.INSTANCE.toVideoDetail(content.getId(), content.getCourse_position());
                    break;
                case 2:
                    ARouter.getInstance().build("/com/AudioDetailActivity")
                            .withString("id", content.getId()).navigation();
                    break;
                case 3:
                    ARouter.getInstance().build("/com/FArticleDetailActivity")
                            .withString("id", content.getId()).navigation();
                    break;
                case 4:
                    ARouter.getInstance().build("/com/FActiveNewDetailActivity")
                            .withString("id", content.getId()).navigation();
                    break;
                case 20:
                    ARouter.getInstance().build("/com/LiveDescDetailActivity")
                            .withString("liveId", content.getId()).navigation();
                    break;
                case 21:
                    ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity")
                            .withString("liveId", content.getId()).navigation();
                    break;
            }

            // Any course message counts as consumed, including a type outside the switch that
            // navigates nowhere; all other content returns false.
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link, Message message) {
        return false;
    }

    //只记录日志，不拦截消息。
    @Override
    public boolean intercept(Message message) {
        LogUtil.INSTANCE.o("onReceived1", message);
        return false;
    }

    //收到消息时通知刷新未读数。
    @Override
    public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
        System.out.println("----------onReceived---------");
        // Posts one refresh per received message, whatever the values of left or offline, so a
        // batch of five messages posts five events.
        EventBus.getDefault().post(new MNewsUnreadRefreshEvent(true));
        return false;
    }


    //请求用户信息，直接返回 null。
    @Override
    public UserInfo getUserInfo(String userId) {
        // The returned value does not depend on this request.
        BaseIMPresenter.Companion.getIMUserInfo(userId);
        return null;
    }

    /**
     * 根据 groupId 请求群组信息
     */
    @Override
    public Group getGroupInfo(String groupId) {
        // Passes null as the second argument; the return is null whatever the request yields.
        BaseIMPresenter.Companion.getGroupInfo(groupId, null);
        return null;
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        BaseIMPresenter.Companion.getGroupUserInfo(groupId, userId);

        return null;
    }

    @Override
    public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
        // Unlike the other lookups, the SDK callback is passed through, so the member list reaches
        // the SDK through it rather than through a return value.
        BaseIMPresenter.Companion.getGroupMembers(groupId, callback);
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        System.out.println("----SealAppListener--------connectionStatus------" + connectionStatus);
        // CONNECTING, UNCONNECTED and NETWORK_UNAVAILABLE share one branch, which reconnects only
        // when ImUtils reports not online. Every status other than these and
        // KICKED_OFFLINE_BY_OTHER_CLIENT is only printed.
        switch (connectionStatus) {
            case CONNECTING:
            case UNCONNECTED:
            case NETWORK_UNAVAILABLE:
                if (!ImUtils.INSTANCE.isOnline()) {
                    ImUtils.INSTANCE.connect();
                }
                break;

            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                // Routes to the logout screen with a title and text saying the account has signed
                // in on another device.
                ARouter.getInstance().build("/com/OutLoginActivity").withString("title", "下线通知").withString("content", "您的账号正在其他设备登录，如不是您本人操作，建议您重新登录并修改登录密码！").navigation();

                break;
        }
    }

}
