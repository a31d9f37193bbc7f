/*
 * Turns each outer item into a vertical RecyclerView of recommended courses backed by a new
 * TeacherRecommendAdapter. Tapping a row opens its course video detail. Tapping a row's show-more
 * label expands or collapses the group whose parent_id is stored in the label's tag. Either action
 * rewrites the flags on the inner data and calls notifyDataSetChanged, and TeacherRecommendAdapter
 * redraws from those flags.
 */
package com.xf.activity.ui.adapter

import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.RecommendTeacherBean
import com.xf.activity.util.IntentUtil

class TeacherRecommendOutAdapter(layoutResId: Int, data: List<Any>?) : BaseQuickAdapter<Any, BaseVH>(layoutResId,data){
    public override fun convert(holder: BaseVH, item: Any) {
        // Each outer item must be a List of Course; any other type throws ClassCastException.
        convert(holder, item as List<RecommendTeacherBean.Course>)
    }

    /**
     * This runs on every bind, so each rebind creates a new inner adapter and new listeners; the
     * expand state survives only because it lives in the Course objects.
     */
    protected fun convert(helper: BaseVH, item: List<RecommendTeacherBean.Course>) {

        helper.setRvLayoutManager(R.id.recommend_out_recycler, LinearLayoutManager(mContext))
        //判断item大小
        val subList =
            if (item.size > 15) item.subList(0, 15) else item
        val mTeacherRecommendAdapter = TeacherRecommendAdapter(R.layout.main_activity_teacher_recommend_item_new, subList)
        helper.setRvAdapter(R.id.recommend_out_recycler,mTeacherRecommendAdapter)
        mTeacherRecommendAdapter.setOnItemClickListener{adapter, view, i ->
            //跳转课程详情
            IntentUtil.toVideoDetail(mTeacherRecommendAdapter.data[i].cid,mTeacherRecommendAdapter.data[i].course_position)
        }
        mTeacherRecommendAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tv_show_more->{
                    helper.setRvLayoutManager(R.id.recommend_out_recycler, LinearLayoutManager(mContext))
                    // Only a String tag is acted on; a null or non-String parent_id makes the tap
                    // do nothing.
                    if (view.tag!=null&& view.tag is String){
                        val teacherId = view.tag as String
                        // The label's current text chooses the action, so these literals must
                        // match the ones set below and the ones checked in
                        // TeacherRecommendAdapter.
                        if ((view as TextView).text=="查看全部"){
                            // When expanding, every row of the group becomes visible and drops its
                            // label, and then only the group's last row gets "点击收起". Example: if
                            // rows 3 to 5 share the id and row 6 differs, row 5 gets the label. If
                            // the group runs to the final index, that row gets it.
                            for (i in mTeacherRecommendAdapter.data.indices){
                                if (teacherId==mTeacherRecommendAdapter.data[i].parent_id){
                                    mTeacherRecommendAdapter.data[i].isShow = true
                                    //清除所有的标签，就剩最后一个
                                    mTeacherRecommendAdapter.data[i].showMoreTag = false
                                    //判断当前的item是不是最后一个
                                    if (i+1 < mTeacherRecommendAdapter.data.size){
                                        //如果不是就判断下一个item是否属于同一组
                                        if (mTeacherRecommendAdapter.data[i].parent_id != mTeacherRecommendAdapter.data[i+1].parent_id){
                                            //说明这个是该组的最后一个，在它下面显示点击收起
                                            mTeacherRecommendAdapter.data[i].showMoreTag = true
                                            mTeacherRecommendAdapter.data[i].showMoreText = "点击收起"
                                        }
                                    }else{
                                        //如果是最后一个的话就直接最后一个下面写
                                        if (i == mTeacherRecommendAdapter.data.size-1){
                                            mTeacherRecommendAdapter.data[i].showMoreTag = true
                                            mTeacherRecommendAdapter.data[i].showMoreText = "点击收起"
                                        }
                                    }

                                }
                            }
                            mTeacherRecommendAdapter.notifyDataSetChanged()
                        }else if (view.text=="点击收起"){
                            // When collapsing, noFirstTag records that the group's first matching
                            // row has been seen. That row stays visible with "查看全部", and every
                            // later row with the same id is hidden with no label.
                            var noFirstTag = false
                            for (i in mTeacherRecommendAdapter.data.indices){
                                if (teacherId==mTeacherRecommendAdapter.data[i].parent_id){
                                    if (!noFirstTag){
                                        mTeacherRecommendAdapter.data[i].isShow = true
                                        //在item的第一个位置添加查看全部
                                        mTeacherRecommendAdapter.data[i].showMoreTag = true
                                        mTeacherRecommendAdapter.data[i].showMoreText = "查看全部"
                                        noFirstTag = true
                                    }else{
                                        mTeacherRecommendAdapter.data[i].isShow = false
                                        mTeacherRecommendAdapter.data[i].showMoreTag = false
                                    }
                                }
                            }
                            mTeacherRecommendAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

    }
}
