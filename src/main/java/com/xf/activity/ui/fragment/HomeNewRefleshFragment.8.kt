package com.xf.activity.ui.fragment

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.xf.activity.R
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.adapter.ModuleCourseAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.UtilHelper

/**
 * Home screen fragment. Modules two to six each fill a horizontal course list with the same setup,
 * differing only in the RecyclerView id and the adapter field they use.
 */
class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
	/**
	 * Each adapter stays null until its module first gets data. After that it is reused, so later
	 * loads only replace the items.
	 */
	var mModuleTwoAdapter: ModuleCourseAdapter? = null
	var mModuleThreeAdapter: ModuleCourseAdapter? = null
	var mModuleFourAdapter: ModuleCourseAdapter? = null
	var mModuleFiveAdapter: ModuleCourseAdapter? = null
	var mModuleSixAdapter: ModuleCourseAdapter? = null
	
	/*第二个模块 设置数据*/
	private fun setModuleTwo(course: ArrayList<HomeNewBean.ModuleCourse>) {
		// The layout manager, item decoration and click listener are set up only on the first
		// call. Adding the decoration again on a reload would stack the offsets and widen the gaps
		// each time. Must be called after the fragment's view exists, since view is read directly.
		if (mModuleTwoAdapter == null) {
			val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_two_recycler)?.layoutManager =
					layoutManager
			
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_two_recycler)?.addItemDecoration(
					object : android.support.v7.widget.RecyclerView.ItemDecoration() {
						// Spacing rule: outer edges get 16dp and inner sides 8dp, so two
						// neighbouring cards sit 8+8 = 16dp apart, the same as the screen margins.
						// For example, with 3 items the left/right offsets are 16/8, 8/8 and 8/16;
						// a single item gets 16/16.
						override fun getItemOffsets(
								outRect: Rect, itemPosition: Int,
								parent: android.support.v7.widget.RecyclerView
						) {
							super.getItemOffsets(outRect, itemPosition, parent)
							//设置左边距
							if (itemPosition == 0) {
								outRect.left = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.left = UtilHelper.dip2px(mActivity, 8f)
							}
							
							// The item count is read on every layout pass, so after setNewData the
							// new last item gets the 16dp right margin.
							if (itemPosition == parent.adapter.itemCount - 1) {
								outRect.right = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.right = UtilHelper.dip2px(mActivity, 8f)
							}
							// This leaves room under every card, whatever its position.
							outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
							
						}
					})
			
			// Every module uses the same item layout, so the five lists look identical.
			mModuleTwoAdapter = ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_two_recycler)?.adapter =
					mModuleTwoAdapter
			// The clicked course is read from the adapter's current data, not from the course
			// argument, so the click still matches what is shown after setNewData swaps the list.
			mModuleTwoAdapter?.setOnItemClickListener { _, _, position ->
				IntentUtil.toVideoDetail(
						mModuleTwoAdapter!!.data[position].id,
						mModuleTwoAdapter!!.data[position].course_position
				)
			}
		} else {
			// On later loads only the data is replaced, and the existing decoration and listener
			// stay attached.
			mModuleTwoAdapter!!.setNewData(course)
		}
		
	}
	
	/*第三个模块 设置数据*/
	private fun setModuleThree(course: ArrayList<HomeNewBean.ModuleCourse>) {
		// Same setup and spacing as module two, applied to module_three_recycler.
		if (mModuleThreeAdapter == null) {
			val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_three_recycler)?.layoutManager =
					layoutManager
			
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_three_recycler)?.addItemDecoration(
					object : android.support.v7.widget.RecyclerView.ItemDecoration() {
						override fun getItemOffsets(
								outRect: Rect, itemPosition: Int,
								parent: android.support.v7.widget.RecyclerView
						) {
							super.getItemOffsets(outRect, itemPosition, parent)
							//设置左边距
							if (itemPosition == 0) {
								outRect.left = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.left = UtilHelper.dip2px(mActivity, 8f)
							}
							
							if (itemPosition == parent.adapter.itemCount - 1) {
								outRect.right = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.right = UtilHelper.dip2px(mActivity, 8f)
							}
							outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
							
						}
					})
			
			mModuleThreeAdapter = ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_three_recycler)?.adapter =
					mModuleThreeAdapter
			mModuleThreeAdapter?.setOnItemClickListener { _, _, position ->
				IntentUtil.toVideoDetail(
						mModuleThreeAdapter!!.data[position].id,
						mModuleThreeAdapter!!.data[position].course_position
				)
			}
		} else {
			mModuleThreeAdapter!!.setNewData(course)
		}
		
	}
	
	/*第四个模块 设置数据*/
	private fun setModuleFour(course: ArrayList<HomeNewBean.ModuleCourse>) {
		// Same setup and spacing as module two, applied to module_four_recycler.
		if (mModuleFourAdapter == null) {
			val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_four_recycler)?.layoutManager =
					layoutManager
			
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_four_recycler)?.addItemDecoration(
					object : android.support.v7.widget.RecyclerView.ItemDecoration() {
						override fun getItemOffsets(
								outRect: Rect, itemPosition: Int,
								parent: android.support.v7.widget.RecyclerView
						) {
							super.getItemOffsets(outRect, itemPosition, parent)
							//设置左边距
							if (itemPosition == 0) {
								outRect.left = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.left = UtilHelper.dip2px(mActivity, 8f)
							}
							
							if (itemPosition == parent.adapter.itemCount - 1) {
								outRect.right = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.right = UtilHelper.dip2px(mActivity, 8f)
							}
							outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
							
						}
					})
			
			mModuleFourAdapter = ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_four_recycler)?.adapter =
					mModuleFourAdapter
			mModuleFourAdapter?.setOnItemClickListener { _, _, position ->
				IntentUtil.toVideoDetail(
						mModuleFourAdapter!!.data[position].id,
						mModuleFourAdapter!!.data[position].course_position
				)
			}
		} else {
			mModuleFourAdapter!!.setNewData(course)
		}
		
	}
	
	/*第五个模块 设置数据*/
	private fun setModuleFive(course: ArrayList<HomeNewBean.ModuleCourse>) {
		// Same setup and spacing as module two, applied to module_five_recycler.
		if (mModuleFiveAdapter == null) {
			val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_five_recycler)?.layoutManager =
					layoutManager
			
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_five_recycler)?.addItemDecoration(
					object : android.support.v7.widget.RecyclerView.ItemDecoration() {
						override fun getItemOffsets(
								outRect: Rect, itemPosition: Int,
								parent: android.support.v7.widget.RecyclerView
						) {
							super.getItemOffsets(outRect, itemPosition, parent)
							//设置左边距
							if (itemPosition == 0) {
								outRect.left = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.left = UtilHelper.dip2px(mActivity, 8f)
							}
							
							if (itemPosition == parent.adapter.itemCount - 1) {
								outRect.right = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.right = UtilHelper.dip2px(mActivity, 8f)
							}
							outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
							
						}
					})
			
			mModuleFiveAdapter = ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_five_recycler)?.adapter =
					mModuleFiveAdapter
			mModuleFiveAdapter?.setOnItemClickListener { _, _, position ->
				IntentUtil.toVideoDetail(
						mModuleFiveAdapter!!.data[position].id,
						mModuleFiveAdapter!!.data[position].course_position
				)
			}
		} else {
			mModuleFiveAdapter!!.setNewData(course)
		}
		
	}
	
	/*第六个模块 设置数据*/
	private fun setModuleSix(course: ArrayList<HomeNewBean.ModuleCourse>) {
		// Same setup and spacing as module two, applied to module_six_recycler.
		if (mModuleSixAdapter == null) {
			val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_six_recycler)?.layoutManager =
					layoutManager
			
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_six_recycler)?.addItemDecoration(
					object : android.support.v7.widget.RecyclerView.ItemDecoration() {
						override fun getItemOffsets(
								outRect: Rect, itemPosition: Int,
								parent: android.support.v7.widget.RecyclerView
						) {
							super.getItemOffsets(outRect, itemPosition, parent)
							//设置左边距
							if (itemPosition == 0) {
								outRect.left = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.left = UtilHelper.dip2px(mActivity, 8f)
							}
							
							if (itemPosition == parent.adapter.itemCount - 1) {
								outRect.right = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.right = UtilHelper.dip2px(mActivity, 8f)
							}
							outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
							
						}
					})
			
			mModuleSixAdapter = ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
			view.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_six_recycler)?.adapter =
					mModuleSixAdapter
			mModuleSixAdapter?.setOnItemClickListener { _, _, position ->
				IntentUtil.toVideoDetail(
						mModuleSixAdapter!!.data[position].id,
						mModuleSixAdapter!!.data[position].course_position
				)
			}
		} else {
			mModuleSixAdapter!!.setNewData(course)
		}
		
	}
}
