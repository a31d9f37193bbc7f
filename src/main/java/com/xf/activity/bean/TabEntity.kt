/*
 * Supplies a tab's title and its selected and unselected icons to the tab layout library through
 * the CustomTabEntity getters.
 */
package com.xf.activity.bean

import com.flyco.tablayout.listener.CustomTabEntity

// 模块切换tab
class TabEntity(title: String, selectedIcon: Int, unSelectedIcon: Int) : CustomTabEntity {
    var title = ""
    private var selectedIcon = 0
    private var unSelectedIcon = 0
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }

    /**
     * Runs after the property initializers above, so the constructor values replace the empty and
     * zero defaults.
     */
    init {
        this.title = title
        this.selectedIcon = selectedIcon
        this.unSelectedIcon = unSelectedIcon
    }
}
