/*
 * Shows a reorderable list of homepage style entries and keeps a backing list in the same order as
 * the rows on screen. The presenter is created and attached in init. initUI fills arrray with four
 * fixed entries, installs the adapter and layout manager, gives the list to the adapter and then
 * attaches a drag helper. onMove reorders arrray while a row is dragged. startRequest and
 * setListResultData are empty, so nothing from the server changes the list here.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.support.v7.widget.helper.ItemTouchHelper.DOWN
import android.support.v7.widget.helper.ItemTouchHelper.UP
import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.HomepageStyleDate
import com.xf.activity.mvp.presenter.HomepageStylePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.HomepageStyleAdapter


class HomepageStyleActivity : BaseListActivity<HomepageStylePresenter, HomepageStyleAdapter>(),BaseListContract.View<ArrayList<HomepageStyleDate>> {
    init {
        setMPresenter(HomepageStylePresenter())
        getMPresenter()?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_homepage_style
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text ="首页样式"
        findViewById<TextView>(R.id.bar_submit).text ="排序"
        arrray.add(HomepageStyleDate("刘亦菲"))
        arrray.add(HomepageStyleDate("张碧晨"))
        arrray.add(HomepageStyleDate("山以纯"))
        arrray.add(HomepageStyleDate("刘涛"))


        // The adapter and layout manager are created only when no adapter exists yet. The value
        // returned by setAdapter is used directly as the RecyclerView's adapter, and getAdapter
        // reads it back on the following line.
        if (getAdapter()==null){
            findViewById<RecyclerView>(R.id.common_recycler)?.adapter = setAdapter(HomepageStyleAdapter())
            findViewById<RecyclerView>(R.id.common_recycler)?.layoutManager = LinearLayoutManager(mActivity)
        }
        // onMove reports moves to the adapter by position, so the adapter's rows must stay in the
        // same order as arrray for notifyItemMoved to match the data.
        getAdapter()?.setNewData(arrray)
        initRecycler()
    }

    /**
     * This is the backing list for the rows. initUI appends to it on each call and onMove reorders
     * it in place, so index 1 always means the row currently shown second.
     */
    var  arrray= ArrayList<HomepageStyleDate>()

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_return -> {
                finish()
            }

            R.id.bar_submit -> {
                // This reads the entry at index 1 after any drags, so it prints whichever name is
                // now in the second row.
                println("" + arrray.get(1).name)
            }

        }
    }

    override fun startRequest() {
    }

    override fun setListResultData(data: BaseResponse<ArrayList<HomepageStyleDate>>) {

    }


    private fun initRecycler() {
        val mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
            }

            override fun canDropOver(
                recyclerView: RecyclerView,
                current: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return true
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Only vertical drags are enabled. The swipe flags are 0, so ItemTouchHelper never
                // starts a swipe and onSwiped is never reached.
                val dragFlags = UP or DOWN
                return makeMovementFlags(dragFlags, 0)
            }

            // Moves the row on screen and moves the same entry in arrray so the list order
            // follows the display. For example, dragging row 0 below row 1 turns [A,B,C,D] into
            // [B,A,C,D]. Returning true tells ItemTouchHelper the move was applied.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val from = viewHolder!!.adapterPosition
                val to = target!!.adapterPosition
                arrray!!.add(to, arrray!!.removeAt(from))
                getAdapter()?.notifyItemMoved(from, to)
                return true
            }
        })
        // The helper starts acting only once it is attached to the same RecyclerView that holds
        // the adapter.
        mItemTouchHelper.attachToRecyclerView(findViewById(R.id.common_recycler))
    }
}
