/*
 * Backs a RecyclerView grid in which the user picks items from three groups into a "my" list,
 * reorders them by drag and sends them back to their groups. Rows form one fixed sequence: the my
 * title, the selDatas items, then for each of cDatas, gDatas and yDatas a title row followed by
 * that list's items. Every position is computed from the current list sizes, so each change to a
 * list is followed by the notify call that matches it. Clicks move a ChannelBean between selDatas
 * and its group list, and the shared isEditMode flag decides whether a selected item is sent back,
 * dragged or reported to the listener. onItemMove reorders selDatas during a drag, and finishText
 * is enabled while the selection is non-empty.
 */
package com.xf.activity.ui.adapter

import android.graphics.Bitmap
import android.os.Handler
import android.support.v4.view.MotionEventCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.bean.ChannelBean
import com.xf.activity.iface.OnDragVHListener
import com.xf.activity.iface.OnItemMoveListener
import com.xf.activity.ui.login.CustomizedCourseActivity
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

/**
 * The four lists are the caller's ArrayList instances and are changed in place, so the caller
 * reads the final selection straight from selDatas. The three title strings are shown on the group
 * title rows. mItemTouchHelper is only asked to start drags here; reordering comes back through
 * onItemMove.
 */
class ChannelAdapter(private val finishText: TextView?, private val mContext: CustomizedCourseActivity?, private val mItemTouchHelper: ItemTouchHelper, private val selDatas: ArrayList<ChannelBean>,  private val cDatas: ArrayList<ChannelBean>, private val gDatas: ArrayList<ChannelBean>, private val yDatas: ArrayList<ChannelBean>,  private val cyTitle: String,private val glTitile: String,private val yxTitle: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnItemMoveListener {


    /**
     * Read by onBindViewHolder and by every content click listener; it is changed only by
     * startEditMode and cancelEditMode.
     */
    private var isEditMode: Boolean = false
    /**
     * Stays null when mContext is null, and every inflate in onCreateViewHolder uses !!, so
     * creating any holder then throws.
     */
    private var mInflater: LayoutInflater? = null
    private  var mChannelItemClickListener: OnMyChannelItemClickListener? = null
    /**
     * Time of the last ACTION_DOWN on a selected item in edit mode, and 0 after UP or CANCEL. The
     * touch listener compares it with SPACE_TIME to decide when to start a drag.
     */
    private var startTime: Long = 0
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the adapter. The delayed moves send their notify calls through it.
     */
    private val delayHandler = Handler()
    /**
     * The three isShow flags hide a group's title while that group is empty; the title row keeps
     * its position either way, so the row count stays the same.
     */
    private var isShowcyTitle = true //是否显示cy标题
    private var isShowglTitle = true //是否显示gl标题
    private var isShowyxTitle = true //是否显示yx标题
    /**
     * Read once when the adapter is built. When it equals "3" the selection is capped at three
     * items.
     */
    private val selTag: String


    /**
     * Skips the inflater when there is no context (see mInflater).
     */
    init {
        if (mContext != null){
            mInflater = LayoutInflater.from(mContext)
        }
        //获取标签组类型select（有几个组）
        selTag = SPUtils.get("selNumber","") as String
    }

    /**
     * Title positions move as the lists grow and shrink. Example with sel=2, c=3, g=1, y=2: 0 my
     * title, 1-2 my items, 3 C title, 4-6 C items, 7 G title, 8 G item, 9 Y title, 10-11 Y items.
     */
    override fun getItemViewType(position: Int): Int {
        //各组标题的位置：我的标题在0，其后每组标题紧跟前面各组内容
        val cTitlePos = selDatas.size + 1
        val gTitlePos = selDatas.size + cDatas.size + 2
        val yTitlePos = selDatas.size + cDatas.size + gDatas.size + 3
        if (position == 0) return MY_TITLE
        if (position == cTitlePos) return C_TITLE
        if (position == gTitlePos) return G_TITLE
        if (position == yTitlePos) return Y_TITLE

        // The content ranges lie strictly between two title positions; anything after the Y title
        // falls through to Y_CONTENT.
        if (position > 0 && position < cTitlePos) return MY_CONTENT
        if (position > cTitlePos && position < gTitlePos) return C_CONTENT
        if (position > gTitlePos && position < yTitlePos) return G_CONTENT
        return Y_CONTENT

    }

    override fun getItemCount(): Int {
        // COUNT_HEADER counts the four title rows, so the sizes 2+3+1+2 give 12 rows.
        return selDatas.size + cDatas.size + gDatas.size + yDatas.size + COUNT_HEADER
    }

    /**
     * One holder type per view type. The content holders get their click, long-click and touch
     * listeners here, and each listener reads the holder's adapterPosition when it fires, because
     * moves change positions after the holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == MY_TITLE) {
            // Header for the selected group; its button toggles edit mode.
            val view: View = mInflater!!.inflate(R.layout.login_activity_channel_mine_header, parent, false) //当前课程标题
            val holder = MyChannelHeaderViewHolder(view)
            holder.tvBtnEdit.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    if (!isEditMode){
                        // startEditMode updates the rows already on screen, and the text is set
                        // here because this header is not rebound; onBindViewHolder keeps the text
                        // in step on later binds.
                        startEditMode(parent as RecyclerView)
                        holder.tvBtnEdit.setText(R.string.finish)
                    }else{
                        cancelEditMode(parent as RecyclerView)
                        holder.tvBtnEdit.setText(R.string.edit)
                    }
                }
            })
            return holder
        }

        if (viewType == MY_CONTENT) {
            val view: View = mInflater!!.inflate(R.layout.login_activity_channel_item, parent, false)    //当前课程内容
            val myHolder = MyViewHolder(view)

            //编辑模式下移回所属的组，否则回调点击
            myHolder.textView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // Read at click time instead of at creation, since the same holder is reused
                    // and moved. Subtracting MY_HEADER turns it into an index in selDatas.
                    val adapterPosition = myHolder.adapterPosition
                    val myItemPosition = adapterPosition - MY_HEADER
                    val mData = selDatas[myItemPosition]
                    val type = mData.component3()    //组标get方法
                    // In edit mode the item goes back to its own group; otherwise the click is
                    // passed on.
                    if (isEditMode) {                    //编辑模式
                        val recyclerView = parent as RecyclerView
                        val layoutManager = recyclerView.layoutManager!!
                        var targetView: View? = null
                        when(type){
                            "1" -> {
                                targetView = layoutManager.findViewByPosition(C_HEADER + selDatas.size)
                            }
                            "2" -> {
                                targetView = layoutManager.findViewByPosition(G_HEADER + selDatas.size + cDatas.size)
                            }
                            "3" -> {
                                targetView = layoutManager.findViewByPosition(Y_HEADER + selDatas.size + cDatas.size+ yDatas.size)
                            }
                        }
                        val currentView: View? = layoutManager.findViewByPosition(adapterPosition)
                        // moveMyToOther performs the move whether or not the target title row is
                        // currently attached.
                        if (recyclerView.indexOfChild(targetView) >= 0) {
                            val columnCount = (layoutManager as GridLayoutManager).spanCount
                            moveMyToOther(myHolder)
                        }else {
                            moveMyToOther(myHolder)
                        }
                    } else {
                        // Requires setOnMyChannelItemClickListener to have been called; the
                        // listener gets the index in selDatas, not the adapter position.
                        mChannelItemClickListener!!.onItemClick(view, myItemPosition)
                    }
                }

            })

            //点击删除按钮，将其移回所属的组
            myHolder.imgEdit.setOnClickListener(object : View.OnClickListener{
                // Same behaviour as the text click above: in edit mode the delete icon sends the
                // item back to its group; otherwise the click is reported with the selDatas index.
                override fun onClick(view: View) {
                    val adapterPosition = myHolder.adapterPosition
                    val myItemPosition = adapterPosition - MY_HEADER
                    val mData = selDatas[myItemPosition]
                    val type = mData.component3()    //组标get方法
                    if (isEditMode) {                    //编辑模式
                        val recyclerView = parent as RecyclerView
                        val layoutManager = recyclerView.layoutManager!!
                        var targetView: View? = null
                        when(type){
                            "1" -> {
                                targetView = layoutManager.findViewByPosition(C_HEADER + selDatas.size)
                            }
                            "2" -> {
                                targetView = layoutManager.findViewByPosition(G_HEADER + selDatas.size + cDatas.size)
                            }
                            "3" -> {
                                targetView = layoutManager.findViewByPosition(Y_HEADER + selDatas.size + cDatas.size + yDatas.size)
                            }
                        }
                        val currentView: View? = layoutManager.findViewByPosition(adapterPosition)
                        if (recyclerView.indexOfChild(targetView) >= 0) {
                            val columnCount = (layoutManager as GridLayoutManager).spanCount
                            moveMyToOther(myHolder)
                        }else {
                            moveMyToOther(myHolder)
                        }
                    } else {
                        mChannelItemClickListener!!.onItemClick(view, myItemPosition)
                    }
                }
            })


            // A long press enters edit mode if it is off, then starts dragging the pressed item
            // right away.
            myHolder.textView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    if (!isEditMode) {
                        val recyclerView = parent as RecyclerView
                        startEditMode(recyclerView)
                        val firstView = recyclerView.getChildAt(0)
                        // The header button can only be relabelled here when the first attached
                        // child is the position-0 row. If the header is scrolled away,
                        // onBindViewHolder sets the label when that row binds again.
                        if (firstView == recyclerView.layoutManager!!.findViewByPosition(0)) {
                            (firstView.findViewById<View>(R.id.tv_btn_edit) as TextView).setText(R.string.finish)
                        }
                    }
                    mItemTouchHelper.startDrag(myHolder)        //拖拽
                    // Returning true consumes the long press, so no click follows it.
                    return true
                }
            })
            // In edit mode a press followed by movement more than SPACE_TIME ms after ACTION_DOWN
            // starts a drag without waiting for the long press.
            myHolder.textView.setOnTouchListener(object : View.OnTouchListener{
                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                    if (isEditMode) {
                        when (MotionEventCompat.getActionMasked(motionEvent)) {
                            MotionEvent.ACTION_DOWN -> {
                                startTime = System.currentTimeMillis()
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                startTime = 0
                            }
                            MotionEvent.ACTION_MOVE -> {
                                if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                    mItemTouchHelper.startDrag(myHolder)        //拖拽
                                }
                            }
                        }
                    }

                    // Returning false leaves the event to the view, so click and long-click
                    // handling still run.
                    return false
                }
            })
            return myHolder
        }


        if (viewType == C_TITLE) {
            val view: View = mInflater!!.inflate(R.layout.item_channel_cy_header, parent, false) //其他课程标题
            return CYTitleViewHolder(view)
        }
        // Clicking an item of the C group moves it into the selection. Which move function runs
        // depends on where the last selected row and the clicked row sit on screen.
        if (viewType == C_CONTENT) {
            val view: View = mInflater!!.inflate(R.layout.login_activity_channel_item, parent, false)    //其他课程内容
            val cyViewHolder = CYViewHolder(view)
            //点击切换到当前课程
            cyViewHolder.cytitleText.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    val recyclerView = parent as RecyclerView              //全部课程
                    val layoutManager = recyclerView.layoutManager!!
                    val adapterPosition = cyViewHolder.adapterPosition
                    val currentView: View? = layoutManager.findViewByPosition(adapterPosition)
                    // This is the last selected row (adapter position selDatas.size). With an
                    // empty selection it resolves to position 0, the my title.
                    val targetView: View? = layoutManager.findViewByPosition(selDatas.size - 1 + COUNT_PRE_MY_HEADER)
                    if (recyclerView.indexOfChild(targetView) >= 0) {
                        val targetX = targetView!!.left
                        val targetY = targetView.top
                        val position = selDatas.size - 1 + C_HEADER
                        val columnCount = (layoutManager as GridLayoutManager).spanCount
                        if ((position - COUNT_PRE_MY_HEADER) % columnCount == 0) {  //另起新的一行
                            val lastItemView = layoutManager.findViewByPosition(position)
                            val lastItemLeft = lastItemView!!.left
                            val lastItemTop = lastItemView.top
                        } else {
                            val width = targetView.width
                            if (layoutManager.findLastVisibleItemPosition() == itemCount - 1) {  //最后一个条目全部可见
                                if ((itemCount - 1 - selDatas.size - C_HEADER) % columnCount == 0) {  //需要换行
                                    if (layoutManager.findFirstVisibleItemPosition() == 0) { //需要考虑第一个条目不完全可见的问题
                                        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {  //第一个条目不完全可见
                                            val firstCompletelyVisibleView = recyclerView.getChildAt(0)
                                            val firstCompletelyVisibleItemViewTop = firstCompletelyVisibleView.top - recyclerView.paddingTop
                                        }
                                    } else {
                                        val height = targetView.height
                                    }
                                }
                            } else {
                                println("current--No")
                            }
                        }
                        // The delayed move is used only when the clicked row is the last visible
                        // one and both modulo tests give a non-zero remainder. Example with span
                        // 4, sel=2 and the row at 10: index 10-2-2=6, 6%4=2; position 3,
                        // (3-1)%4=2; so the move is delayed.
                        if (adapterPosition == layoutManager.findLastVisibleItemPosition() && (adapterPosition - selDatas.size - C_HEADER) % columnCount != 0 && (position - MY_HEADER) % columnCount != 0) {
                            moveCYToMyWithDelay(cyViewHolder)
                        } else {
                            // On the immediate path the cap is checked before moving: with selTag
                            // "3" and three items already chosen, a toast is shown and nothing
                            // moves.
                            if (selTag == "3") {
                                if (selDatas.size < 3) {
                                    moveCYToMy(cyViewHolder)
                                } else {
                                    ToastUtils.showCustomToast("最多只能选择3个标签", 0)
                                }
                            } else {
                                moveCYToMy(cyViewHolder)
                            }
                        }
                    } else {
                        // When the last selected row is not attached, the move happens at once.
                        moveCYToMy(cyViewHolder)
                    }
                }
            })
            return cyViewHolder
        }
        if (viewType == G_TITLE) {
            val view: View = mInflater!!.inflate(R.layout.item_channel_gl_header, parent, false) //其他课程标题
            return GLTitleViewHolder(view)
        }
        // Same flow as the C group, with gDatas as the source list.
        if (viewType == G_CONTENT) {
            val view: View = mInflater!!.inflate(R.layout.login_activity_channel_item, parent, false)    //其他课程内容
            val glViewHolder = GLViewHolder(view)
            glViewHolder.gltitleText.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    val recyclerView = parent as RecyclerView              //全部课程
                    val layoutManager = recyclerView.layoutManager!!
                    val adapterPosition = glViewHolder.adapterPosition
                    val currentView: View? = layoutManager.findViewByPosition(adapterPosition)
                    val targetView: View? = layoutManager.findViewByPosition(selDatas.size - 1 + COUNT_PRE_MY_HEADER)
                    if (recyclerView.indexOfChild(targetView) >= 0) {
                        val targetX = targetView!!.left
                        val targetY = targetView.top
                        val position = selDatas.size - 1 + COUNT_PRE_OTHER_HEADER
                        val columnCount = (layoutManager as GridLayoutManager).spanCount
                        if ((position - COUNT_PRE_MY_HEADER) % columnCount == 0) {  //另起新的一行
                            val lastItemView = layoutManager.findViewByPosition(position)
                            val lastItemLeft = lastItemView!!.left
                            val lastItemTop = lastItemView.top
                        } else {
                            val width = targetView.width
                            if (layoutManager.findLastVisibleItemPosition() == itemCount - 1) {  //最后一个条目全部可见
                                if ((itemCount - 1 - selDatas.size - COUNT_PRE_OTHER_HEADER) % columnCount == 0) {  //需要换行
                                    if (layoutManager.findFirstVisibleItemPosition() == 0) { //需要考虑第一个条目不完全可见的问题
                                        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {  //第一个条目不完全可见
                                            val firstCompletelyVisibleView = recyclerView.getChildAt(0)
                                            val firstCompletelyVisibleItemViewTop = firstCompletelyVisibleView.top - recyclerView.paddingTop
                                        }
                                    } else {
                                        val height = targetView.height
                                    }
                                }
                            } else {
                                println("current--No")
                            }
                        }
                        // Numerically the same test as in the C listener, because
                        // COUNT_PRE_OTHER_HEADER equals C_HEADER (2) and COUNT_PRE_MY_HEADER
                        // equals MY_HEADER (1).
                        if (adapterPosition == layoutManager.findLastVisibleItemPosition() && (adapterPosition - selDatas.size - COUNT_PRE_OTHER_HEADER) % columnCount != 0 && (position - COUNT_PRE_MY_HEADER) % columnCount != 0) {
                            moveGLToMyWithDelay(glViewHolder)
                        } else {
                            if (selTag == "3") {
                                if (selDatas.size < 3) {
                                    moveGLToMy(glViewHolder)
                                } else {
                                    ToastUtils.showCustomToast("最多只能选择3个标签")
                                }
                            } else {
                                moveGLToMy(glViewHolder)
                            }
                        }
                    } else {
                        moveGLToMy(glViewHolder)
                    }
                }
            })
            return glViewHolder
        }


        if (viewType == Y_TITLE) {
            val view: View = mInflater!!.inflate(R.layout.item_channel_yx_header, parent, false) //其他课程标题
            return YXTitleViewHolder(view)
        }
        // Same flow as the C group, with yDatas as the source list.
        if (viewType == Y_CONTENT) {
            val view: View = mInflater!!.inflate(R.layout.login_activity_channel_item, parent, false)    //其他课程内容
            val yxViewHolder = YXViewHolder(view)
            yxViewHolder.yxtitleText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val recyclerView = parent as RecyclerView              //全部课程
                    val layoutManager = recyclerView.layoutManager!!
                    val adapterPosition = yxViewHolder.adapterPosition
                    val currentView: View? = layoutManager.findViewByPosition(adapterPosition)
                    val targetView: View? = layoutManager.findViewByPosition(selDatas.size - 1 + COUNT_PRE_MY_HEADER)
                    if (recyclerView.indexOfChild(targetView) >= 0) {
                        val targetX = targetView!!.left
                        val targetY = targetView.top
                        val position = selDatas.size - 1 + COUNT_PRE_OTHER_HEADER
                        val columnCount = (layoutManager as GridLayoutManager).spanCount
                        if ((position - COUNT_PRE_MY_HEADER) % columnCount == 0) {  //另起新的一行
                            val lastItemView = layoutManager.findViewByPosition(position)
                            val lastItemLeft = lastItemView!!.left
                            val lastItemTop = lastItemView.top
                        } else {
                            val width = targetView.width
                            if (layoutManager.findLastVisibleItemPosition() == itemCount - 1) {  //最后一个条目全部可见
                                if ((itemCount - 1 - selDatas.size - COUNT_PRE_OTHER_HEADER) % columnCount == 0) {  //需要换行
                                    if (layoutManager.findFirstVisibleItemPosition() == 0) { //需要考虑第一个条目不完全可见的问题
                                        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {  //第一个条目不完全可见
                                            val firstCompletelyVisibleView = recyclerView.getChildAt(0)
                                            val firstCompletelyVisibleItemViewTop = firstCompletelyVisibleView.top - recyclerView.paddingTop
                                        }
                                    } else {
                                        val height = targetView.height
                                    }
                                }
                            } else {
                                println("current--No")
                            }
                        }
                        if (adapterPosition == layoutManager.findLastVisibleItemPosition() && (adapterPosition - selDatas.size - COUNT_PRE_OTHER_HEADER) % columnCount != 0 && (position - COUNT_PRE_MY_HEADER) % columnCount != 0) {
                            moveYXToMyWithDelay(yxViewHolder)
                        } else {
                            if (selTag == "3") {
                                if (selDatas.size < 3) {
                                    moveYXToMy(yxViewHolder)
                                } else {
                                    ToastUtils.showCustomToast("最多只能选择3个标签")
                                }
                            } else {
                                moveYXToMy(yxViewHolder)
                            }
                        }
                    } else {
                        moveYXToMy(yxViewHolder)
                    }
                }
            })
            return yxViewHolder
        }


        // getItemViewType only returns the eight constants handled above, so this is reached only
        // for some other viewType.
        throw NullPointerException()
    }

    /**
     * Each holder type maps its adapter position back to a list index by subtracting the row
     * counts in front of it. Example with sel=2, c=3, g=1: the Y row at 10 reads
     * yDatas[10-2-3-1-4] = yDatas[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            holder.textView.text = selDatas[position - MY_HEADER].fname
            // Bound rows follow the flag here; rows already on screen when the mode changes are
            // updated by startEditMode or cancelEditMode instead.
            if (isEditMode) {
                holder.imgEdit.visibility = View.VISIBLE
                holder.zText.visibility = View.VISIBLE
            } else {
                holder.imgEdit.visibility = View.GONE
                holder.zText.visibility = View.GONE
            }
            // Binding any selected row enables the finish button again; moveMyToOther disables it
            // when the selection becomes empty.
            if (selDatas.size>0){
                finishText?.setBackgroundColor(UtilHelper.getColor(mContext!!, R.color.m_red_one))
                finishText?.setText("完成，开始学习")
                finishText?.setTextColor(UtilHelper.getColor(mContext!!, R.color.m_white))
                finishText?.setEnabled(true)
            }
        } else if (holder is CYViewHolder) {
            holder.cytitleText.text = cDatas[position - selDatas.size - C_HEADER].fname
        } else if (holder is GLViewHolder) {
            holder.gltitleText.text = gDatas[position - selDatas.size - cDatas.size - G_HEADER].fname
        }else if (holder is YXViewHolder) {
            holder.yxtitleText.text = yDatas[position - selDatas.size - cDatas.size - gDatas.size- Y_HEADER].fname
        }
        else if (holder is CYTitleViewHolder) {
            holder.cytitleText.text = cyTitle
            // An empty group keeps its title row but hides the layout inside it; the move
            // functions flip the flag and notify this row.
            if (isShowcyTitle){
                holder.cyTitleLayout.visibility = View.VISIBLE
            }else {
                holder.cyTitleLayout.visibility = View.GONE
            }
        } else if (holder is GLTitleViewHolder) {
            holder.gltitleText.text = glTitile
            if (isShowglTitle){
                holder.glTitleLayout.visibility = View.VISIBLE
            }else {
                holder.glTitleLayout.visibility = View.GONE
            }
        } else if (holder is YXTitleViewHolder) {
            holder.yxtitleText.text = yxTitle
            if (isShowyxTitle){
                holder.yxTitleLayout.visibility = View.VISIBLE
            }else {
                holder.yxTitleLayout.visibility = View.GONE
            }
        } else if (holder is MyChannelHeaderViewHolder){
            if (isEditMode) {
                holder.tvBtnEdit.setText(R.string.finish)
            }else {
                holder.tvBtnEdit.setText(R.string.edit)
            }
        }
    }

    /**
     * Hides the real row, slides a bitmap copy of it by the distance to (targetX, targetY) over
     * ANIM_TIME, then removes the copy and shows the row again. The copy is added to the
     * RecyclerView's parent, so it can be drawn over other rows.
     */
    private  fun startAnimation(recyclerView: RecyclerView, currentView: View, targetX: Float, targetY: Float) {
        val parent: ViewGroup = recyclerView.parent as ViewGroup
        val mirrorView = addMirrorView(parent, recyclerView, currentView)
        // The animation takes offsets, so the row's own left and top are subtracted from the
        // absolute target.
        val animator = getTranslateAnimator(targetX - currentView.left, targetY - currentView.top)
        currentView.setVisibility(View.INVISIBLE)
        mirrorView.startAnimation(animator)
        animator.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationRepeat(
                animation: Animation
            ) {
            }

            override fun onAnimationEnd(
                animation: Animation
            ) {
                parent.removeView(mirrorView)
                // The visibility is restored only when it is still INVISIBLE, so a visibility set
                // by someone else in the meantime is left alone.
                if (currentView.getVisibility() == View.INVISIBLE) {
                    currentView.setVisibility(View.VISIBLE)
                }
            }
        })
    }

    /**
     * Removes the item from selDatas and puts it at the front of the list named by its type, then
     * reports one move. Targets are computed after the removal, so they use the new selDatas size.
     */
    private   fun moveMyToOther(myHolder: MyViewHolder) {
        val adapterPosition = myHolder.adapterPosition
        val myPos = adapterPosition - MY_HEADER
        // Returns without change when the position no longer maps into selDatas.
        if (myPos > selDatas.size - 1) return
        val mData = selDatas[myPos]
        val type = mData.type
        selDatas.removeAt(myPos)                 //删除对应位置
        // Removing the last selected item greys out finishText, changes its text and disables it.
        if (selDatas.size<=0){
            finishText?.setBackgroundColor(UtilHelper.getColor(mContext!!, R.color.m_silver))
            finishText?.setText("选择您感兴趣的")
            finishText?.setTextColor(UtilHelper.getColor(mContext!!, R.color.m_white))
            finishText?.setEnabled(false)
        }
        //根据类型操作对应的集合
        if (type == "1") {
            cDatas.add(0, mData)
            // Example: sel=2, the item at 1 is removed, so sel=1 and the target is 1+2=3, which is
            // the first C row in the new layout (0 my title, 1 my item, 2 C title, 3).
            notifyItemMoved(adapterPosition, selDatas.size + C_HEADER)
            // A size of 1 means the group was empty and its title was hidden. The title row (one
            // before the first item) is rebound, and it shows again because the flag is set before
            // that rebind runs.
            if (cDatas.size == 1) {
                notifyItemChanged(selDatas.size + C_HEADER - 1)
                isShowcyTitle = true
            }
        }else if (type == "2") {
            gDatas.add(0, mData)
            // G_HEADER is 3, so the item lands just after the G title; type "3" below uses
            // Y_HEADER 4 in the same way.
            notifyItemMoved(adapterPosition, selDatas.size + cDatas.size + G_HEADER)
            if (gDatas.size == 1) {
                notifyItemChanged(selDatas.size + cDatas.size + G_HEADER - 1)
                isShowglTitle = true
            }
        }else if (type == "3"){
            yDatas.add(0, mData)
            notifyItemMoved(adapterPosition, selDatas.size + cDatas.size + gDatas.size + Y_HEADER)
            if (yDatas.size == 1) {
                notifyItemChanged(selDatas.size + cDatas.size + gDatas.size + Y_HEADER - 1)
                isShowyxTitle = true
            }
        }
    }


    /**
     * 移动到my，直接移动
     */
    private   fun moveCYToMy(otherHolder: CYViewHolder) {
        // -1 means nothing changed: the index was out of range or the cap was reached.
        val position = processCYRemoveAdd(otherHolder)
        if (position == -1) return
        // The item was appended to selDatas, so its new position is the last selected row.
        // Example: the selection grows from 2 to 3 and the target is 3-1+1 = 3.
        notifyItemMoved(position, selDatas.size - 1 + COUNT_PRE_MY_HEADER)
        if (cDatas.size == 0) {
            isShowcyTitle = false
            // After the group empties, its title sits at selDatas.size + 1; the flag is cleared
            // first so the rebind hides it.
            notifyItemChanged(selDatas.size + C_HEADER - 1)
        }
    }

    /**
     * 移动到my，直接移动
     */
    private   fun moveGLToMy(otherHolder: GLViewHolder) {
        val position = processGLRemoveAdd(otherHolder)
        if (position == -1) return
        // MY_HEADER equals COUNT_PRE_MY_HEADER, so the target is the same new last selected row as
        // in moveCYToMy.
        notifyItemMoved(position, selDatas.size - 1 + MY_HEADER)
        if (gDatas.size == 0) {
            isShowglTitle = false
            notifyItemChanged(selDatas.size + cDatas.size + G_HEADER - 1)
        }
    }

    /**
     * 移动到my，直接移动
     */
    private   fun moveYXToMy(otherHolder: YXViewHolder) {
        val position = processYXRemoveAdd(otherHolder)
        if (position == -1) return
        notifyItemMoved(position, selDatas.size - 1 + COUNT_PRE_MY_HEADER)
        if (yDatas.size == 0) {
            isShowyxTitle = false
            notifyItemChanged(selDatas.size + cDatas.size + gDatas.size + Y_HEADER - 1)
        }
    }

    /**
     * 移动到my，延时一定时间再移动位置
     */
    private   fun moveCYToMyWithDelay(otherHolder: CYViewHolder) {
        // The lists change at once, but the notify calls wait ANIM_TIME (360 ms), the same length
        // as the translate animation. The position is captured now, and the sizes are read when
        // the runnable runs.
        val position = processCYRemoveAdd(otherHolder)
        if (position == -1) return
        delayHandler.postDelayed(object: Runnable {
            override fun run() {
                notifyItemMoved(position, selDatas.size - 1 + MY_HEADER)
                if (cDatas.size == 0) {
                    isShowcyTitle = false
                    notifyItemChanged(selDatas.size + C_HEADER - 1)
                }
            }
        }, ANIM_TIME)
    }

    /**
     * 移动到my，延时一定时间再移动位置
     */
    private   fun moveGLToMyWithDelay(otherHolder: GLViewHolder) {
        val position = processGLRemoveAdd(otherHolder)
        if (position == -1) return
        delayHandler.postDelayed(object:Runnable{
            override fun run() {
                notifyItemMoved(position, selDatas.size - 1 + MY_HEADER)
                if (gDatas.size == 0) {
                    isShowglTitle = false
                    notifyItemChanged(selDatas.size + cDatas.size + G_HEADER - 1)
                }
            }
        }, ANIM_TIME)
    }

    /**
     * 移动到my，延时一定时间再移动位置
     */
    private   fun moveYXToMyWithDelay(otherHolder: YXViewHolder) {
        val position = processYXRemoveAdd(otherHolder)
        if (position == -1) return
        delayHandler.postDelayed(object:Runnable{
            override fun run() {
                notifyItemMoved(position, selDatas.size - 1 + MY_HEADER)
                if (yDatas.size == 0) {
                    isShowyxTitle = false
                    notifyItemChanged(selDatas.size + cDatas.size + gDatas.size + Y_HEADER - 1)
                }
            }
        },ANIM_TIME)
    }

    /**
     * 将other加入到my中并从other移除，返回该view原始的位置
     */
    private   fun processCYRemoveAdd(otherHolder: CYViewHolder): Int {
        // The group index is the adapter position minus the selected rows and the two rows in
        // front of the C items. Example: sel=2, the row at 5 gives 5-2-2 = 1.
        val adapterPosition = otherHolder.adapterPosition
        val cyPos = adapterPosition - selDatas.size - C_HEADER
        // Returns -1 when the computed index is past the end of cDatas, or when selTag is "3" and
        // three items are already chosen (the delayed and off-screen paths reach here unchecked).
        // Callers then skip the notify.
        if (cyPos > cDatas.size - 1) return -1
        if (selTag == "3" && selDatas.size >= 3) {
            ToastUtils.showCustomToast("最多只能选择3个标签", 0)
            return -1
        }

        val mData = cDatas[cyPos]                    //取出对应位置
        cDatas.removeAt(cyPos)                       //移除
        // Appended at the end, so a newly chosen item always becomes the last selected one.
        selDatas.add(mData)
        return adapterPosition
    }

    /**
     * 将other加入到my中并从other移除，返回该view原始的位置
     */
    private   fun processGLRemoveAdd(otherHolder: GLViewHolder): Int {
        val adapterPosition = otherHolder.adapterPosition
        // Example with sel=2, c=3: the row at 8 gives 8-2-3-3 = 0, the first G item.
        val glPos = adapterPosition - selDatas.size - cDatas.size - G_HEADER
        if (glPos > gDatas.size - 1) return -1
        if (selTag == "3" && selDatas.size >= 3) {
            ToastUtils.showCustomToast("最多只能选择3个标签")
            return -1
        }

        val mData = gDatas[glPos]                    //取出对应位置
        gDatas.removeAt(glPos)                       //移除
        selDatas.add(mData)
        return adapterPosition
    }

    /**
     * 将other加入到my中并从other移除，返回该view原始的位置
     */
    private   fun processYXRemoveAdd(otherHolder: YXViewHolder): Int {
        val adapterPosition = otherHolder.adapterPosition
        // Example with sel=2, c=3, g=1: the row at 10 gives 10-2-3-1-4 = 0.
        val yxPos = adapterPosition - selDatas.size - cDatas.size - gDatas.size - Y_HEADER
        if (yxPos > yDatas.size - 1) return -1
        if (selTag == "3" && selDatas.size >= 3) {
            ToastUtils.showCustomToast("最多只能选择3个标签")
            return -1
        }

        val mData = yDatas[yxPos]                    //取出对应位置
        yDatas.removeAt(yxPos)                       //移除
        selDatas.add(mData)
        return adapterPosition
    }



    ////////////////////////////////////////////////////////////////////////////////////////////////////


    private   fun addMirrorView(parent: ViewGroup, recyclerView: RecyclerView, view: View): ImageView {
        // The cache is rebuilt so the snapshot shows the row as it looks now. Bitmap.createBitmap
        // copies it before the cache is switched off and released.
        view.destroyDrawingCache()
        view.isDrawingCacheEnabled = true

        val mirrorView = ImageView(recyclerView.context)
        val bitmap = Bitmap.createBitmap(view.drawingCache)
        mirrorView.setImageBitmap(bitmap)
        view.isDrawingCacheEnabled = false

        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        val parenLocations = IntArray(2)
        recyclerView.getLocationOnScreen(parenLocations)
        // The copy is placed at the row's screen x and at its screen y relative to the
        // RecyclerView, with FrameLayout params, at the snapshot's size.
        val params = FrameLayout.LayoutParams(bitmap.width, bitmap .height)
        params.setMargins(locations[0], locations[1] - parenLocations[1], 0, 0)
        parent.addView(mirrorView, params)
        return mirrorView
    }

    /**
     * Invoked through OnItemMoveListener with adapter positions; both are expected to fall in the
     * selected range, as nothing here checks them. Example: moving 1 to 3 removes index 0 and
     * inserts it at index 2.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val mTag: ChannelBean = selDatas[fromPosition - COUNT_PRE_MY_HEADER]
        selDatas.removeAt(fromPosition - COUNT_PRE_MY_HEADER)
        selDatas.add(toPosition - COUNT_PRE_MY_HEADER, mTag)
        notifyItemMoved(fromPosition, toPosition)
    }





    /**
     * Holder for selected rows. The OnDragVHListener callbacks swap the row background while it is
     * being dragged and when the drag ends.
     */
    private inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnDragVHListener {
        val textView: TextView = itemView.findViewById<View>(R.id.flag_text) as TextView
        val zText: TextView = itemView.findViewById<View>(R.id.z_text) as TextView
        val imgEdit: ImageView = itemView.findViewById<View>(R.id.flag_delete) as ImageView
        val flag_layout: LinearLayout = itemView.findViewById<View>(R.id.flag_layout) as LinearLayout

        override fun onItemSelected() {
            flag_layout.setBackgroundResource(R.drawable.m_white_radius50_rectangle_style)
        }

        override fun onItemFinish() {
            flag_layout.setBackgroundResource(R.drawable.m_gray_radius50_line_style)
        }
    }

    /**
     * The three group item holders share login_activity_channel_item and differ only in type,
     * which lets onBindViewHolder tell the groups apart.
     */
    private inner class CYViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cytitleText = itemView.findViewById<View>(R.id.flag_text) as TextView
    }

    private inner class GLViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gltitleText = itemView.findViewById<View>(R.id.flag_text) as TextView
    }

    private inner class YXViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val yxtitleText = itemView.findViewById<View>(R.id.flag_text) as TextView
    }

    /**
     * Holds the edit/finish button of the my title row.
     */
    private inner class MyChannelHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBtnEdit = itemView.findViewById<View>(R.id.tv_btn_edit) as TextView
    }

    /**
     * The group title holders expose the whole layout so an empty group can hide it while the row
     * stays.
     */
    private inner class CYTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cyTitleLayout = itemView.findViewById<View>(R.id.cytitleLayout) as LinearLayout
        val cytitleText = itemView.findViewById<View>(R.id.cytitle) as TextView

    }
    private inner class GLTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val glTitleLayout = itemView.findViewById<View>(R.id.gltitleLayout) as LinearLayout
        val gltitleText = itemView.findViewById<View>(R.id.gltitle) as TextView
    }
    private inner class YXTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val yxTitleLayout = itemView.findViewById<View>(R.id.yxtitleLayout) as LinearLayout
        val yxtitleText = itemView.findViewById<View>(R.id.yxtitle) as TextView
    }



    /**
     * Sets the flag read by onBindViewHolder and updates the attached rows at adapter positions 0
     * to selDatas.size directly, because rows already on screen are not rebound. A row that is not
     * attached is skipped; the my title at 0 has no flag_delete and is skipped too.
     */
    private fun startEditMode(parent: RecyclerView) {
        isEditMode = true
        val childCount = selDatas.size + 1
        for (i in 0..childCount-1) {
            val view = parent.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            val editSort = view.findViewById<View>(R.id.flag_delete)
            val zText = view.findViewById<View>(R.id.z_text)
            if (editSort != null) {
                editSort.visibility = View.VISIBLE
                zText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Counterpart of startEditMode: hides the delete icon and z_text on the same attached rows,
     * found by adapter position, and clears the flag used on later binds.
     */
    private fun cancelEditMode(parent: RecyclerView) {
        isEditMode = false
        val childCount = selDatas.size + 1
        for (i in 0..childCount-1) {
            val view = parent.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            val editSort = view.findViewById<View>(R.id.flag_delete)
            val zText = view.findViewById<View>(R.id.z_text)
            if (editSort != null) {
                editSort.visibility = View.GONE
                zText.visibility = View.GONE
            }
        }
    }

    /**
     * Starts at the view's own position and ends at the absolute offset (targetX, targetY).
     * fillAfter keeps the end position until onAnimationEnd removes the copy.
     */
    private fun getTranslateAnimator(targetX: Float, targetY: Float): TranslateAnimation {
        val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, targetX,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, targetY)

        translateAnimation.setDuration(ANIM_TIME)
        translateAnimation.setFillAfter(true)
        return translateAnimation
    }


    /**
     * Receives the selDatas index of a selected item clicked outside edit mode.
     */
    interface OnMyChannelItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    fun setOnMyChannelItemClickListener(listener: OnMyChannelItemClickListener) {
        mChannelItemClickListener = listener
    }

    /**
     * The view types 0-7 alternate title and content for the my, C, G and Y sections in row order.
     */
    companion object {
        //分类
        val MY_TITLE = 0
        val MY_CONTENT = 1
        val C_TITLE = 2
        val C_CONTENT = 3
        val G_TITLE = 4
        val G_CONTENT = 5
        val Y_TITLE = 6
        val Y_CONTENT = 7

        //标题的数量
        private val COUNT_PRE_MY_HEADER = 1
        /**
         * Rows in front of the C items: the my title and the C title.
         */
        private val COUNT_PRE_OTHER_HEADER = 2

        private val MY_HEADER = COUNT_PRE_MY_HEADER

        private val C_HEADER = COUNT_PRE_OTHER_HEADER

        /**
         * G and Y each add one more title row in front of their items: 3 and 4.
         */
        private val G_HEADER = C_HEADER + 1

        private val Y_HEADER = G_HEADER + 1

        /**
         * Always four title rows, whether or not their layouts are hidden.
         */
        private val COUNT_HEADER = 4

        /**
         * Used both as the animation length and as the delay before a delayed move is notified, in
         * milliseconds.
         */
        private val ANIM_TIME: Long = 360

        /**
         * Milliseconds a press must last in edit mode before a move starts a drag.
         */
        private val SPACE_TIME: Long = 100
    }
}
