/*
 * Holds one dashboard snapshot of plain data: CEO profile, aggregate counts, activity and task
 * progress, and per-day series for allowance, user and registration amounts. Each series comes as
 * a today list and a 7-day list, built from the nested classes, with no logic of its own.
 */
package com.xf.activity.bean

/**
 * Every parameter defaults to null, so CEODataBean() builds an empty instance and readers must
 * null-check each field.
 */
data class CEODataBean(
	val ceo: Ceo? = null,
	val offline_class_task_amount: Int? = null,
	val son_ceo_amount: Int? = null,
	val user_amount: Int? = null,
	val agent_amount: Int? = null,
	val activity: Activity? = null,//活动
	val allowance_7day: List<Allowance7day>? = null,
	val allowance_today: List<AllowanceToday>? = null,
	val task: Task? = null,
	val user_amount_7day: List<UserAmount7day>? = null,
	val user_amount_today: List<UserAmountToday>? = null,
	val user_items: List<UserItem>? = null,
	val register_amount: List<RegisterItem>? = null,
	val register_amount_7day: List<RegisterAmount7day>? = null
) {
	data class Ceo(
		val ceo_id: Int? = null,
		val img: String? = null,
		val level: Int? = null,
		val level_name: String? = null,
		val place_name: String? = null,

		val qu_id: Int? = null,
		val real_name: String? = null,
		val region_id: Int? = null,
		val sheng_id: Int? = null,
		val shi_id: Int? = null,
		val tel: String? = null,
		val uid: Int? = null
	)

	/**
	 * Activity and Task have the same fields but are distinct types; total is their only non-null
	 * field and defaults to 0.
	 */
	data class Activity(
		val executing: Int? = null,
		val finshed: Int? = null,
		val pct_of_finshed: String? = null,
		val total: Int = 0,
		val unfinsh: Int? = null
	)

	data class Allowance7day(
		val commission_sum: String? = null,
		val date: String? = null,
		val display_date: String? = null,
		val date_type: String? = null
	)

	data class AllowanceToday(
		val commission_sum: String? = null,
		val date_type: String? = null
	)

	data class Task(
		val executing: Int? = null,
		val finshed: Int? = null,
		val pct_of_finshed: String? = null,
		val total: Int = 0,
		val unfinsh: Int? = null
	)

	/**
	 * The 7-day amount types use Float, while UserAmountToday and RegisterItem use Int for amount.
	 */
	data class RegisterAmount7day(
		val amount: Float? = null,
		val date: String? = null,
		val display_date: String? = null,
		val date_type: String? = null
	)

	data class UserAmount7day(
		val amount: Float? = null,
		val date: String? = null,
		val display_date: String? = null,
		val date_type: String? = null
	)

	data class UserAmountToday(
		val amount: Int? = null,
		val date_type: String? = null
	)

	/**
	 * img is a var, and as a data-class property it takes part in equals and hashCode, so
	 * reassigning it changes equality.
	 */
	data class UserItem(
		var img: String? = null,
		val nickname: String? = null,
		val uid: Int? = null
	)

	data class RegisterItem(
		var date_type: String? = null,
		val amount: Int? = null
	)
}
