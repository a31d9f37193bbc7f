/*
 * Hosts a row of four labels (all, video, audio, activity) that swap child fragments in
 * fl_content. Each child is given the teacher id from this fragment's arguments, or "" when that
 * id is absent. Children are created lazily on first selection and kept in fields. They are shown
 * and hidden instead of replaced, so each keeps its state, and mCurrentFragment tracks the visible
 * one. A TeacherSearchTypeEvent on EventBus can also pick a tab; the subscription starts in
 * onActivityCreated and ends in onDestroy. resetTvState runs before each highlight so that only
 * one label is red.
 */
package com.xf.activity.ui.main.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseShortFragment
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.event.TeacherSearchTypeEvent
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.ViewUtils

import kotlinx.android.synthetic.main.fragment_teacher_course.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeacherCourseFragment : BaseShortFragment<EmptyPresenter>(), View.OnClickListener {


    companion object {
        fun newInstance(tid: String?): TeacherCourseFragment {
            val bundle = Bundle()
            bundle.putString("tid", tid)
            val fragment = TeacherCourseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each child field stays null until its tab is first selected or a restored instance of its
     * type is found in initUI.
     */
    private var teacherAudioFragment: TeacherAudioFragment? = null;
    private var teacherVideoFragment: TeacherVideoNewFragment? = null;
    private var teacherActiveFragment: TeacherActiveFragment? = null;
    /**
     * Holds the child currently shown; switchFragment hides it before showing the next one.
     */
    private var mCurrentFragment: Fragment? = null
    private var teacherAllFragment: TeacherAllNewFragment? = null;
    override fun getLayoutId(): Int {
        return R.layout.fragment_teacher_course
    }

    override fun lazyLoad() {

    }

    override fun initListener() {

    }

    override fun initUI() {

        // On setup, "All" is the highlighted label.
        resetTvState()
        ViewUtils.setTextColor(tv_all, R.color.m_red_one)
        // Children restored by the child fragment manager are reused and hidden before "All" is shown.
        val restored = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach {
            // Children are matched by type and unrelated fragments are skipped without being
            // hidden; if two of one type are restored, both are hidden and the field keeps the
            // last one.
            when (it) {
                is TeacherAllNewFragment -> teacherAllFragment = it
                is TeacherVideoNewFragment -> teacherVideoFragment = it
                is TeacherAudioFragment -> teacherAudioFragment = it
                is TeacherActiveFragment -> teacherActiveFragment = it
                else -> return@forEach
            }
            restored.hide(it)
        }
        // This hide transaction is committed before switchFragment opens its own transaction to
        // show "All".
        restored.commitAllowingStateLoss()
        // "All" is created here only when it was not among the restored children.
        if (teacherAllFragment == null) {
            teacherAllFragment = TeacherAllNewFragment.newInstance(if (arguments?.getString("tid") != null) arguments?.getString("tid")!! else "");
        }
        switchFragment(teacherAllFragment);
        // All four labels route their clicks to onClick below.
        ClickUtil.clickViews(this@TeacherCourseFragment, tv_all, tv_video, tv_audio, tv_active)
    }

    override fun onClick(v: View) {
        // Each branch follows one pattern: clear all colors, highlight the chosen label, create
        // the child if it is still null, then switch to it. Choosing the current tab again hides
        // and re-shows the same child in one transaction.
        when (v.id) {
            R.id.tv_all -> {
                resetTvState()
                ViewUtils.setTextColor(tv_all, R.color.m_red_one)
                if (teacherAllFragment == null) teacherAllFragment = TeacherAllNewFragment.newInstance(if (arguments?.getString("tid") != null) arguments?.getString("tid")!! else "")
                switchFragment(teacherAllFragment)
            }
            R.id.tv_video -> {
                resetTvState()
                ViewUtils.setTextColor(tv_video, R.color.m_red_one)
                if (teacherVideoFragment == null) teacherVideoFragment = TeacherVideoNewFragment.newInstance(if (arguments?.getString("tid") != null) arguments?.getString("tid")!! else "")
                switchFragment(teacherVideoFragment)
            }
            R.id.tv_audio -> {
                resetTvState()
                ViewUtils.setTextColor(tv_audio, R.color.m_red_one)
                if (teacherAudioFragment == null) teacherAudioFragment = TeacherAudioFragment.newInstance(if (arguments?.getString("tid") != null) arguments?.getString("tid")!! else "")
                switchFragment(teacherAudioFragment)
            }
            R.id.tv_active -> {
                resetTvState()
                ViewUtils.setTextColor(tv_active, R.color.m_red_one)
                if (teacherActiveFragment == null) teacherActiveFragment = TeacherActiveFragment.newInstance(if (arguments?.getString("tid") != null) arguments?.getString("tid")!! else "")
                switchFragment(teacherActiveFragment)
            }
        }
    }

    private fun resetTvState() {
        ViewUtils.setTextColor(tv_all, R.color.alpha_50_main_color)
        ViewUtils.setTextColor(tv_video, R.color.alpha_50_main_color)
        ViewUtils.setTextColor(tv_audio, R.color.alpha_50_main_color)
        ViewUtils.setTextColor(tv_active, R.color.alpha_50_main_color)
    }

    /**
     * 切换Fragment
     */
    private fun switchFragment(tagFragment: Fragment?) {
        // A null target leaves the current child visible and changes nothing.
        if (tagFragment == null) return
        val beginTransaction = childFragmentManager.beginTransaction()
        // On the first call nothing is current yet, so nothing is hidden.
        mCurrentFragment?.let {
            beginTransaction.hide(it)
        }
        // A child is added to fl_content only once; afterwards it is only shown, so its view and
        // data are kept.
        if (!tagFragment.isAdded) {
            beginTransaction.add(R.id.fl_content, tagFragment)
        } else {
            beginTransaction.show(tagFragment)
        }
        mCurrentFragment = tagFragment
        // commitAllowingStateLoss lets a switch go through even after state has been saved, though
        // such a change may be missing when the state is restored.
        beginTransaction.commitAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The check stops a second registration if onActivityCreated runs again for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread because it changes label colors and fragments. "course" picks the
     * video tab, "voice" the audio tab and "activity" the activity tab; a null event or any other
     * type does nothing, and no type selects "All".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun teacherSearchTypeEvent(event: TeacherSearchTypeEvent?) {
        if (event != null) {
            when (event.type) {
                "course" -> {
                    resetTvState()
                    ViewUtils.setTextColor(tv_video, R.color.m_red_one)
                    if (teacherVideoFragment == null) teacherVideoFragment = TeacherVideoNewFragment.newInstance(if (arguments?.getString("tid") != null) arguments?.getString("tid")!! else "")
                    switchFragment(teacherVideoFragment)
                }
                "voice" -> {
                    resetTvState()
                    ViewUtils.setTextColor(tv_audio, R.color.m_red_one)

                    if (teacherAudioFragment == null) teacherAudioFragment = TeacherAudioFragment.newInstance(if (arguments?.getString("tid") != null) arguments?.getString("tid")!! else "")
                    switchFragment(teacherAudioFragment)
                }
                "activity" -> {
                    resetTvState()
                    ViewUtils.setTextColor(tv_active, R.color.m_red_one)
                    if (teacherActiveFragment == null) teacherActiveFragment = TeacherActiveFragment.newInstance(if (arguments?.getString("tid") != null) arguments?.getString("tid")!! else "")
                    switchFragment(teacherActiveFragment)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the registration made in onActivityCreated.
        EventBus.getDefault().unregister(this)
    }
}
