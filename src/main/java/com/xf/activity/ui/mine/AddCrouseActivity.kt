/*
 * Lets the user choose whether a course or an article is being added, through a pop-up selection
 * layout that UtilHelper.isShow opens and closes. The course and article choices relabel the
 * screen and set select_type, and a later tap on lay_crouse_menu reads select_type to pick which
 * selection route to open. Save and back both simply close the screen.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.util.UtilHelper

class AddCrouseActivity : BaseActivity<EmptyPresenter>() {
    /**
     * Starts at 0, so until the user chooses otherwise the course route is the one opened.
     */
    var select_type=0//0代表课程  1代表文章

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).let { it.text="选择课程" }
    }

    override fun click(v: View) {
        when(v.id){
            R.id.tv_save,R.id.bar_back->finish()
            // The course and article branches hide the pop-up and then keep the labels and
            // select_type in step, so the prompt shown always matches the route lay_crouse_menu
            // will open.
            R.id.course->{
                UtilHelper.isShow(mActivity!!, findViewById(R.id.select_crouse_layout),false)
                findViewById<TextView>(R.id.select_menu).let { it.text="课程" }
                findViewById<TextView>(R.id.tv_select_crouse).let { it.text="请选择课程" }
                select_type=0
            }
            R.id.article->{
                UtilHelper.isShow(mActivity!!, findViewById(R.id.select_crouse_layout),false)
                findViewById<TextView>(R.id.select_menu).let { it.text="文章" }
                findViewById<TextView>(R.id.tv_select_crouse).let { it.text="请选择文章" }
                select_type=1
            }
            R.id.tv_select_menu->{
                UtilHelper.isShow(mActivity!!, findViewById(R.id.select_crouse_layout),true)

            }
            R.id.lay_crouse_menu->{
                // Any value other than 0 opens the article selector.
                if(select_type==0){
                    mARouter.build("/com/SelectCrouseActivity").navigation()
                }else{
                    mARouter.build("/com/SelectArticleActivity").navigation()
                }
            }
            R.id.cancel->{
                UtilHelper.isShow(mActivity!!, findViewById(R.id.select_crouse_layout),false)
            }
        }
    }

    override fun startRequest() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_crouse
    }


}
