package com.xf.activity.bean.event

/**
 * A deleted employee's id, so the department staff list drops that row.
 */
class DelStaffRefreshEvent(var id: String?)
