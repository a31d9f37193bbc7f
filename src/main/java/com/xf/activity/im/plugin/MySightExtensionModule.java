/*
 * Supplies the IM extension bar with one short-video plugin, MySightPlugin, in place of the stock
 * sight plugin list, whatever conversation type is passed in.
 */
package com.xf.activity.im.plugin;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.sight.SightExtensionModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频拍摄插件
 */
public class MySightExtensionModule extends SightExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {

        // A fresh single-item list is built on each call, so the same plugin appears for every
        // conversation type.
        List<IPluginModule> modules = new ArrayList<>();
        modules.add(new MySightPlugin());
        return modules;
    }

}
