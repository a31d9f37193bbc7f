/*
 * Builds the list of input bar plugins for a conversation. The image and short video plugins are
 * always added. The send course plugin is added only when isShowSendCourse is exactly true.
 */
package com.xf.activity.im.plugin

import io.rong.imkit.DefaultExtensionModule
import io.rong.imkit.plugin.IPluginModule
import io.rong.imlib.model.Conversation

import java.util.ArrayList

class MyExtensionModule @JvmOverloads constructor(val isShowSendCourse: Boolean? = true) : DefaultExtensionModule() {

    override fun getPluginModules(conversationType: Conversation.ConversationType): List<IPluginModule> {
        val pluginModules = ArrayList<IPluginModule>()
        pluginModules.add(MyImagePlugin())
        pluginModules.add(MySightPlugin())  //添加小视频插件

        // A null value counts as false here, so it also leaves the plugin out.
        if (isShowSendCourse == true)
            pluginModules.add(SendCoursePlugin())
        return pluginModules
    }
}
