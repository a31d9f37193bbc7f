/*
 * Defines the contract for the member info screen. The presenter loads a member, mutes them for a
 * number of minutes or removes them from a group. The view also receives the new mute status text.
 */
package com.xf.activity.im.contract

import com.xf.activity.base.BaseContract
import com.xf.activity.base.IPresenter

interface IMUserInfoContract {

    interface View<T> : BaseContract.View<T> {

        fun onForbiddenTime(time: String)

    }

    interface Presenter<T> : IPresenter<View<T>> {
        fun imUserInfo(gid: String?, toUid: String?)
        fun forbiddenUserTime(gid: String, userId: String, minute: Int)
        fun imQuitGroup(gid: String, userId: String)
    }
}
