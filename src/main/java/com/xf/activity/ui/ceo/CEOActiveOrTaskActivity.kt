/*
 * Hosts one of two fragments, the activity list or the task list, in fl_content. Its public
 * @JvmField parameters can be set from intent extras by the generated injector. initUI picks the
 * fragment from source and type. switchFragment creates each fragment at most once, hides the
 * current one and then adds or shows the target.
 */
package com.xf.activity.ui.ceo

import android.support.v4.app.Fragment
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.ui.ceo.fragment.CEOActiveFragment
import com.xf.activity.ui.ceo.fragment.CEOTaskFragment

class CEOActiveOrTaskActivity : BaseActivity<EmptyPresenter>() {
    override fun getLayoutId(): Int = R.layout.layout_fl_empty

    @JvmField
    var type: Int = ACTIVE_TYPE
    @JvmField
    var source: Int = SOURCE_MINE
    @JvmField
    var position: Int = 0
    @JvmField
    var sum: Int = 0

    @JvmField
    var sheng_id: Int = 0
    @JvmField
    var shi_id: Int = 0
    @JvmField
    var qu_id: Int = 0

    private var ceoActiveFragment: CEOActiveFragment? = null
    private var ceoTaskFragment: CEOTaskFragment? = null
    private var mCurrentFragment: Fragment? = null

    override fun initUI() {
        // Source SOURCE_NEXT_CEO always shows the activity fragment, so source 3 with type 1 still
        // shows activities.
        when (source) {
            SOURCE_NEXT_CEO -> switchFragment(ACTIVE_TYPE)
            else -> switchFragment(type)
        }
    }

    /**
     * 切换Fragment

     * @param posFragment 位置
     */
    fun switchFragment(posFragment: Int) {
        var fragment: Fragment? = null
        when (posFragment) {
            ACTIVE_TYPE -> {
                if (ceoActiveFragment == null) {
                    // The fragment gets the field values as they are now; later changes to these
                    // fields do not reach an existing instance.
                    ceoActiveFragment = CEOActiveFragment.getInstance(source,position,sum,sheng_id,shi_id,qu_id)
                }
                fragment = ceoActiveFragment
            }
            TASK_TYPE -> {
                if (ceoTaskFragment == null) {
                    ceoTaskFragment = CEOTaskFragment.getInstance(source,position,sum,sheng_id,shi_id,qu_id)
                }
                fragment = ceoTaskFragment
            }
        }
        // Any other value, such as 2, returns without touching the fragment manager.
        if (fragment == null) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        mCurrentFragment?.apply { transaction.hide(this) }
        // A fragment is added only the first time and is shown on later switches, so its state is
        // kept while it is hidden.
        if (!fragment.isAdded) {
            //加载Fragment
            transaction.add(R.id.fl_content, fragment)
        } else {
            //显示Fragment
            transaction.show(fragment)
        }
        mCurrentFragment = fragment
        // Allows the commit after the activity state is saved; in that case the change can be lost
        // if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun click(v: View) {
    }

    override fun startRequest() {
    }

    /**
     * Values for type and source; SOURCE_CEO has no special branch here and takes the same path as
     * SOURCE_MINE.
     */
    companion object {
        val ACTIVE_TYPE = 0
        val TASK_TYPE = 1
        val SOURCE_MINE = 1
        val SOURCE_CEO = 2
        val SOURCE_NEXT_CEO = 3
    }
}
