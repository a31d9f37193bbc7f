/*
 * Declares GroupSettingPresenter as a class with no members or behavior.
 */
package com.xf.activity.im.presenter

class GroupSettingPresenter {


}
