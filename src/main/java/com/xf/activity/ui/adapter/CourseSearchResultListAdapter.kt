/*
 * Binds one search-result row, with its views and tap action chosen by searchType, which stays
 * fixed for the adapter instance. convert fills the type-specific views, then the shared title and
 * tag, then sets a click listener. A tap does nothing unless SPUtils.isLogin(true) is true. With a
 * blank imgroupId it opens the matching detail screen through IntentUtil or ARouter. Otherwise it
 * sends the item to that IM group through ImUtils and posts a FinishActivityEvent naming
 * CourseSearchActivity.
 */
package com.xf.activity.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.SearchBean
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.im.ImUtils
import com.xf.activity.ui.main.CourseSearchActivity
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import org.greenrobot.eventbus.EventBus

/**
 * A searchType outside the five branches still gets a title and tag, but its row does nothing on
 * tap.
 */
class CourseSearchResultListAdapter(layoutResId: Int, data: List<SearchBean.Item>,private val searchType : String = "course",val imgroupId: String? = "") : BaseQuickAdapter<SearchBean.Item, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: SearchBean.Item) {
        when(searchType){
            "course"->{//视频
                // Course and activity rows load minimg, while live, audio and article rows load
                // img, or head_img for the live layout.
                helper.setImageLoadUrl(R.id.test_img,item.minimg)
                if(!item.lecturer_name.isNullOrBlank()){
                    helper.setLecturer(R.id.tv_master, item.lecturer_name,item.lecturer_position)
                }
            }
            "offline_class"->{//活动
                helper.setImageLoadUrl(R.id.test_img,item.minimg)
                // City and start time share one text view on two lines, joined by a newline in the
                // span builder.
                TvUtils.create().addSsb(item.city+"\n").addSsb(item.stime).showIn(helper.getView(R.id.tv_address_date))
            }
            "polyv"->{//直播
                // Only this exact string picks the not-yet-live layout; any other value, null
                // included, shows the live layout.
                if("待开播" == item.live){
                    helper.setVisible(R.id.layout_normul,true)
                    helper.setVisible(R.id.layout_living,false)
                    helper.setImageLoadUrl(R.id.test_img,item.img)
                    helper.setText(R.id.tv_title_nor,item.title)
                    helper.setText(R.id.tv_master,item.publisher)
                    helper.setText(R.id.tv_content_nor,item.publisher)
                    helper.setText(R.id.tv_live_time,item.status)
                }else{//直播中
                    helper.setVisible(R.id.layout_normul,false)
                    helper.setVisible(R.id.layout_living,true)
                    helper.setImageLoadUrl(R.id.image_icon,item.head_img)
                    // A seeNum of 35 gives 直播中 35人参与.
                    helper.setText(R.id.tv_live_numb,"直播中 ${item.seeNum}人参与")
                    helper.setText(io.rong.imkit.R.id.tv_title,item?.title)
                    helper.setText(R.id.tv_content,item.publisher)
                    // The animation is started only when the indicator has a background, which the
                    // cast expects to be an AnimationDrawable.
                    if(helper.getView<ImageView>(R.id.image_liveing)?.background != null){
                        (helper.getView<ImageView>(R.id.image_liveing)?.background as AnimationDrawable).start()
                    }
                }
            }
            "voice_class"->{//音频
                helper.setImageLoadUrl(R.id.test_img,item.img)
                if(!item.lecturer_name.isNullOrBlank()){
                    helper.setLecturer(R.id.tv_master, item.lecturer_name,item.lecturer_position)
                }
            }
            "college"->{//文章
                helper.setImageLoadUrl(R.id.test_img,item.img)
                helper.setText(R.id.tv_master,item.nickname)
            }

        }
        // Only course rows pass course_type, course_type_word and course_icon to
        // setMasterOrVipText; other types set the title as plain text.
        if("course" == searchType){
            helper.setMasterOrVipText(R.id.main_layout_ll, R.id.tv_title,item.title,
                    item.course_type,item.course_type_word,item.course_icon)
        }else{
            helper.setText(R.id.tv_title,item.title)
        }
        // Activity rows leave tv_tag alone; the others set it and restyle it on every bind with a
        // white fill, 4dp corners and a 1dp c_fa6400 stroke.
        if("offline_class" != searchType){
            helper.setTextAndVisible(R.id.tv_tag,item.tag)
            ShapeUtils.setShapeCorner2Color2Stroke(helper.getView(R.id.tv_tag),R.color.white,UtilHelper.dip2pxBackFloat(mContext, 4f),R.color.c_fa6400,UtilHelper.dip2px(mContext, 1f))
        }

        helper.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Comparing with true means a null result counts the same as not logged in.
                if(SPUtils.isLogin(true) == true){
                    when(searchType){
                        "course"->{//视频
                            if(imgroupId.isNullOrBlank()){
                                IntentUtil.toVideoDetail(item.id,item.course_position)
                            }else{
                                // The Int argument marks the kind of content sent: 1 for course, 4
                                // for activity, 2 for audio and 3 for article, while live items
                                // use sendCoursLiveMessageToGroup.
                                ImUtils.sendCourseMessageToGroup(imgroupId,item.id,item.minimg,item.title,1,course_position = item.course_position)
                                EventBus.getDefault().post(FinishActivityEvent(CourseSearchActivity::class.java.simpleName))
                            }
                        }
                        "offline_class"->{//活动
                            if(imgroupId.isNullOrBlank()){
                                ARouter.getInstance().build("/com/FActiveNewDetailActivity").withString("id",item.id).navigation()
                            }else{
                                ImUtils.sendCourseMessageToGroup(imgroupId,item.id,item.minimg,item.title,4)
                                EventBus.getDefault().post(FinishActivityEvent(CourseSearchActivity::class.java.simpleName))
                            }
                        }
                        "polyv"->{//直播
                            if(imgroupId.isNullOrBlank()){
                                // A type of "1" opens the normal live detail and "2" the
                                // training-camp one; any other value opens nothing.
                                val type = item.type
                                if( type == "1"){
                                    ARouter.getInstance().build("/com/LiveDescDetailActivity").withString("liveId",item.id).navigation()
                                }
                                if (type == "2") {
                                    ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity").withString("liveId",item.id).navigation()
                                }
                            }else{
                                if(item.type == "1"){
                                    // The two calls differ only in the "1" or "2" argument. Any
                                    // other type sends nothing, but the finish event below is
                                    // still posted.
                                    ImUtils.sendCoursLiveMessageToGroup(imgroupId,item.id,item.img,item.title,"1",item?.seeNum?.toInt(),1,item.status,item.author)
                                }else if(item.type == "2"){
                                    ImUtils.sendCoursLiveMessageToGroup(imgroupId,item.id,item.img,item.title,"2",item?.seeNum?.toInt(),1,item.status,item.author)
                                }
                                // Posted once the send has been attempted, so the search screen is
                                // closed for every live item tapped in group mode.
                                EventBus.getDefault().post(FinishActivityEvent(CourseSearchActivity::class.java.simpleName))
                            }
                        }
                        "voice_class"->{//音频
                            if(imgroupId.isNullOrBlank()){
                                ARouter.getInstance().build("/com/AudioDetailActivity").withString("id",item.id).navigation()
                            }else{
                                ImUtils.sendCourseMessageToGroup(imgroupId,item.id,item.img,item.title,2)
                                EventBus.getDefault().post(FinishActivityEvent(CourseSearchActivity::class.java.simpleName))
                            }
                        }
                        "college"->{//文章
                            if(imgroupId.isNullOrBlank()){
                                ARouter.getInstance().build("/com/FArticleDetailActivity").withString("id",item.id).navigation()
                            }else{
                                ImUtils.sendCourseMessageToGroup(imgroupId,item.id,item.img,item.title,3)
                                EventBus.getDefault().post(FinishActivityEvent(CourseSearchActivity::class.java.simpleName))
                            }
                        }
                    }
                }

            }
        })
    }

}
