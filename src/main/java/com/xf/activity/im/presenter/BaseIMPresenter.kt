/*
 * Static helpers that fetch chat data from the app's backend and either load it into RongIM's
 * local caches (user, group and group-member display info) or hand it to a caller through a
 * listener or callback. Every call follows the same path: build a request from Api.getService(),
 * compose it with SchedulerUtils.ioToMain(), then react in an anonymous BaseObserver. The calls
 * keep no shared state and need no fixed order. In the methods that take ids, a null or blank id
 * stops the request before it is sent, and most methods do nothing at all when the request fails.
 */
package com.xf.activity.im.presenter

import android.net.Uri
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.bean.ImGroupInfo
import com.xf.activity.bean.ImGroupManageBean
import com.xf.activity.bean.ImLinkBean
import com.xf.activity.bean.ImTokenBean
import com.xf.activity.bean.ImUserGroupBean
import com.xf.activity.bean.ImUserInfoBean
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.im.ImUtils
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import io.reactivex.disposables.Disposable
import io.rong.imkit.RongIM
import io.rong.imkit.model.GroupUserInfo
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

/**
 * Holds no state and needs no instance; callers reach everything through the companion, e.g.
 * BaseIMPresenter.getToken().
 */
class BaseIMPresenter {

    companion object {

        /**
         * 聊天权限
         */
        fun isCanLink(linkListener: LinkListener?) {
            // Asks the backend whether the current user (uid from SPUtils) may chat and forwards
            // the nullable link flag. On error the listener is never called, so a caller gets no
            // answer at all when the request fails.
            Api.getService()
                .imIsLink(uid = SPUtils.getUid())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ImLinkBean>>() {

                    // Only defers to BaseObserver; the Disposable is not stored in this class, so
                    // nothing here can cancel the request.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onErrors(throwable: Throwable) {
                    }

                    override fun onSuccess(data: BaseResponse<ImLinkBean>) {
                        linkListener?.onIsLinkResult(data.data.link)
                    }
                })
        }

        /**
         * 获取融云 imToken
         * @param connectClick 连接效验
         */
        fun getToken(connectClick: ImUtils.EmptyTokenListener? = null) {
            // Only a non-blank token is saved through SPUtils.saveIMToken and then passed to the
            // listener. A blank token or a failed request leaves the stored token unchanged and
            // the listener uncalled.
            Api.getService()
                    .imGetToken(SPUtils.getUid())
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(object : BaseObserver<BaseResponse<ImTokenBean>>() {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                        }

                        override fun onErrors(throwable: Throwable) {
                        }

                        override fun onSuccess(data: BaseResponse<ImTokenBean>) {
                            if(!data.data.imToken.isNullOrBlank()){
                                SPUtils.saveIMToken(data.data.imToken)
                                connectClick?.getToken(data.data.imToken)
                            }
                        }
                    })
        }

        /**
         * 缓存融云用户信息
         * @param toAccount 用户 id
         */
        fun getIMUserInfo(toAccount: String?) {
            // The cache entry is keyed by the requested id, not by an id from the response. For
            // example, toAccount "u1" yields UserInfo("u1", nickname, parsed img), which replaces
            // what RongIM shows for "u1".
            if (!toAccount.isNullOrBlank()) {
                Api.getService()
                        .imGetUser(toAccount)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(object : BaseObserver<BaseResponse<ImUserInfoBean>>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                            }

                            override fun onErrors(throwable: Throwable) {
                            }

                            override fun onSuccess(data: BaseResponse<ImUserInfoBean>) {
                                // The avatar Uri comes straight from the server's img string.
                                val userInfo = UserInfo(toAccount, data.data.nickname, Uri.parse(data.data.img))
                                RongIM.getInstance().refreshUserInfoCache(userInfo)
                            }
                        })
            }
        }

        /**
         * 缓存融云群信息
         * @param gid 群 id
         */
        fun getGroupInfo(gid: String?, groupInfoListener: GroupInfoListener? = null) {
            // The group cache is refreshed before the optional listener gets the raw ImGroupInfo,
            // so listener code already sees the updated RongIM entry.
            if (!gid.isNullOrBlank()) {
                Api.getService()
                        .imGetGroup(gid)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(object : BaseObserver<BaseResponse<ImGroupInfo>>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                            }

                            override fun onErrors(throwable: Throwable) {
                            }

                            override fun onSuccess(data: BaseResponse<ImGroupInfo>) {
                                val groupInfo = Group(gid, data.data.name, Uri.parse(data.data.img))
                                RongIM.getInstance().refreshGroupInfoCache(groupInfo)
                                groupInfoListener?.onGroupInfoResult(data.data)
                            }
                        })
            }
        }

        /**
         * 缓存融云群用户
         * @param gid 群 ID
         * @param userid 用户 ID
         */
        fun getGroupUserInfo(gid: String?, userid: String?) {
            // Both ids must be non-blank. The request looks the user up by userid alone, and gid
            // only keys the GroupUserInfo entry, so the in-group name stored is the user's general
            // nickname from imGetUser.
            if (!userid.isNullOrBlank()) {
                if (!gid.isNullOrBlank()) {
                    Api.getService()
                            .imGetUser(userid)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe(object : BaseObserver<BaseResponse<ImUserInfoBean>>() {
                                override fun onSubscribe(d: Disposable) {
                                    super.onSubscribe(d)
                                }

                                override fun onErrors(throwable: Throwable) {
                                }

                                override fun onSuccess(data: BaseResponse<ImUserInfoBean>) {
                                    val userInfo = GroupUserInfo(gid, userid, data.data.nickname)
                                    RongIM.getInstance().refreshGroupUserInfoCache(userInfo)
                                }
                            })
                }
            }
        }

        /**
         * 获取群管理权限
         */
        fun isGroupManager(gid: String?,uid: String?,groupManageListener: GroupManageListener) {
            // Failure is reported here: an error yields manage(false), so callers treat an error
            // as "not a manager". If either id is blank, the listener is never called.
            if (!uid.isNullOrBlank()) {
                if (!gid.isNullOrBlank()) {
                    Api.getService()
                        .imGetManage(gid,uid)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(object : BaseObserver<BaseResponse<ImGroupManageBean>>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                            }
                            override fun onErrors(throwable: Throwable) {
                                groupManageListener.manage(false)
                            }
                            override fun onSuccess(data: BaseResponse<ImGroupManageBean>) {
                                groupManageListener.manage(data.data.manage)
                            }
                        })
                }
            }
        }

        /**
         * 缓存群信息
         */
        fun getMyGroups() {
            // Loads the current user's groups and refreshes RongIM's group cache for each one, in
            // list order. A null or empty list changes nothing, and no result goes back to the
            // caller.
            Api.getService()
                .myGroup(SPUtils.getUid())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<MsgGroupBeanItem>>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }
                    override fun onErrors(throwable: Throwable) {
                    }
                    override fun onSuccess(data: BaseResponse<ArrayList<MsgGroupBeanItem>>) {
                        if(!data.data.isNullOrEmpty()){
                            for(item in data.data){
                                // A gid listed twice is refreshed twice, and the later item is
                                // applied last.
                                RongIM.getInstance().refreshGroupInfoCache(Group(item.gid, item.name, Uri.parse(item.img)))
                            }
                        }
                    }
                })
        }

        /**
         * 获取群用户
         */
        fun getGroupMembers(gid: String?, iGroupMemberCallback: RongIM.IGroupMemberCallback) {
            // Returning here skips the callback, so RongIM receives no member list for a blank
            // gid.
            if(gid.isNullOrBlank())  return
            Api.getService()
                .imUserGroup(gid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<List<ImUserGroupBean>>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }
                    override fun onErrors(throwable: Throwable) {
                        // Answers with an empty list so RongIM's request does not stay without a
                        // reply.
                        iGroupMemberCallback.onGetGroupMembersResult(ArrayList<UserInfo>())
                    }
                    override fun onSuccess(data: BaseResponse<List<ImUserGroupBean>>) {
                        val userInfoList = ArrayList<UserInfo>()
                        for(item in data.data){
                            // Members are keyed by imId, and the list keeps the server's order;
                            // e.g. three items give a three-element list.
                            userInfoList.add(UserInfo(item.imId,item.nickname,Uri.parse(item.img)))
                        }
                        iGroupMemberCallback.onGetGroupMembersResult(userInfoList)
                    }
                })
        }

    }

    interface LinkListener {
        /**
         * link is nullable and is passed on exactly as the response carries it.
         */
        fun onIsLinkResult(link: Boolean?)
    }

    interface GroupInfoListener {
        fun onGroupInfoResult(groupInfo: ImGroupInfo)
    }

    interface GroupManageListener {
        /**
         * Receives the server's flag on success and false on any request error.
         */
        fun manage(isManage:Boolean)
    }

}
