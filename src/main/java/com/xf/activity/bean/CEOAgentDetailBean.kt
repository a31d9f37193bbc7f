/*
 * Holds one agent's profile together with an optional page of that agent's users, whose rows reuse
 * CEOUserListBean.Item.
 */
package com.xf.activity.bean

data class CEOAgentDetailBean(
    val agent: Agent,
    val agent_user_list: AgentUserList? = null
) {
    /**
     * Only number is non-null and defaults to 0; every other field defaults to null.
     */
    data class Agent(
        val a_truename: String? = null,
        val img: String? = null,
        val tel: String? = null,
        val number: Int = 0,
        val uid: Int? = null
    )

    data class AgentUserList(
        val current_page: Int? = null,
        val has_more_page: Boolean? = null,
        val items: List<CEOUserListBean.Item>? = null,
        val last_page: Int? = null,
        val per_page: Int? = null,
        val total: Int? = null
    )
}
