/*
 * A LinearLayout that shows styled text folded to a line limit, and lets the user expand or fold
 * it by tapping. The fold and unfold run as a stepwise, line-by-line change with a rotating arrow.
 * setText shows the full text and waits for one global layout pass to count its lines. Only when
 * the text exceeds the limit does it clamp the text and attach the tap listener to the text, the
 * icon and the open row. Each tap starts a worker thread that posts one max-lines value every 20
 * ms to a Handler, which applies it and swaps the label.
 */
package com.xf.activity.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xf.activity.R

class FoldTeacherTextView : LinearLayout {

    // 记录传入的最大的行数
    private var defaultLineCounts: Int = 0


    // 文本的实际行数
    private var realLineCounts: Int = 0


    private var realHeight = 0
    private var foldHeight = 0
    private val MaxLineCounts = 4

    // 标记是否是第一次加载 用于判断处理Fold和Exp的状态
    private var isFirstLoad = true


    // 标记展开收起文本
    // 在被折叠之前为false 展开时初始化为true
    private var isExp = false

    // 设置旋转动画

    private lateinit var expIconAnimation: RotateAnimation
    private lateinit var foldIconAnimation: RotateAnimation
    internal lateinit var mFoldTextViewHolder: FoldTextViewHolder


    /**
     * Message codes read by mHandler; both set the max lines to the Int in msg.obj, and only the
     * label they write differs.
     */
    internal val TEXT_OPEN = 1
    internal val TEXT_CLOSE = 2

    constructor(context: Context, attri: AttributeSet) : super(context, attri) {
        initAttrs(attri)
        init()
    }

    constructor(
        context: Context,
        attri: AttributeSet,
        defStyle: Int
    ) : super(context, attri, defStyle) {
        initAttrs(attri)
        init()
    }


    constructor(context: Context) : super(context) {
        defaultLineCounts = MaxLineCounts
        init()
    }

    private lateinit var myView: View

    private fun initAttrs(attri: AttributeSet) {
        val theme = context.theme
        val typeArray =
            theme.obtainStyledAttributes(attri, R.styleable.ExpandTextView, 0, 0)
        try {
            // Index 0 is the first attribute of ExpandTextView; it falls back to 4 when unset. The
            // no-attribute constructor skips this and sets the limit to MaxLineCounts itself.
            defaultLineCounts = typeArray.getInt(0, MaxLineCounts)
        } finally {
            typeArray.recycle()
        }
    }

    private fun init() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val para = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Inflated without a root, so the layout's own root params are dropped; it is then
        // attached with full-width, wrap-height params on the next line.
        myView = inflater.inflate(R.layout.fold_teacher_textview, null)

                addView(myView, para)

        // 动画执行周期 300ms
        expIconAnimation = RotateAnimation(
            0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // Both rotations pivot on the icon's centre (0.5 of its own size). fillAfter keeps the
        // icon at its end angle, so after expanding it stays at 180 degrees until the fold
        // animation turns it back to 0.
        expIconAnimation.duration = 300L
        expIconAnimation.setFillAfter(true)

        foldIconAnimation = RotateAnimation(
            180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        foldIconAnimation.duration = 300L
        foldIconAnimation!!.setFillAfter(true)

        // The holder searches this view's descendants, so it must be built after myView has been
        // added above.
        mFoldTextViewHolder = FoldTextViewHolder(this)

    }

    /**
     * Only the next layout pass after setText and later taps read this value to bound the
     * stepping; text already on screen is not re-folded by this call.
     */
    fun setMaxNumber(number: Int) {
        this.defaultLineCounts = number
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the view. Messages from the worker threads are therefore handled there, not
     * on the worker threads themselves.
     */
    private var mHandler: Handler = object:Handler(){
        internal var layoutParma :LinearLayout.LayoutParams? = null
        override fun handleMessage(msg: Message) {
            var height = msg.obj as Int
            if (msg.what == TEXT_OPEN) {
                mFoldTextViewHolder.tvFold.setMaxLines(height)
                mFoldTextViewHolder.tvOpen.setText("点击收起")
            } else if (msg.what == TEXT_CLOSE) {
                mFoldTextViewHolder.tvFold.setMaxLines(height)
                mFoldTextViewHolder.tvOpen.setText("点击展开")
            }
        }
    }

    /**
     * Holds the four child views, looked up once from the inflated layout; a missing id makes the
     * non-null cast fail at construction.
     */
    class FoldTextViewHolder(v: View) {
        var tvFold: TextView
        var tvOpen: TextView
        var ivFold: ImageView
        var openLayout: LinearLayout

        init {
            tvFold = v.findViewById(R.id.tvFold) as TextView
            tvOpen = v.findViewById(R.id.tvOpen) as TextView
            ivFold = v.findViewById(R.id.ivFold) as ImageView
            openLayout = v.findViewById(R.id.open_layout) as LinearLayout
        }
    }

    /**
     * 设置文本
     *
     * @param content
     */
    fun setText(content: Spanned) {
        isFirstLoad = true
        // Lifting the limit before setting the new text lets the layout pass count every line,
        // instead of stopping at the previous fold limit.
        mFoldTextViewHolder.tvFold.setMaxLines(Int.MAX_VALUE)
         mFoldTextViewHolder.tvFold.setText(content)
        mFoldTextViewHolder.tvFold.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The global layout listener removes itself on its first pass, and this flag limits
                // the line counting and folding to one pass per setText call.
                mFoldTextViewHolder.tvFold.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!isFirstLoad) return

                //获取文本的实际行数
                realLineCounts = mFoldTextViewHolder.tvFold.getLineCount()
                realHeight = mFoldTextViewHolder.tvFold.measuredHeight

                // Example with a limit of 4: a 10-line text is clamped to 4 lines and gets the tap
                // targets. A 3-line text hides the open row, is treated as already expanded, and
                // gets no click listener here.
                if (realLineCounts > defaultLineCounts) {
                    //当实际行数大于传入的行数
                    //设置文本的最大行数
                    mFoldTextViewHolder.tvFold.setMaxLines(defaultLineCounts)

                    // Passing 0 for both specs measures with UNSPECIFIED size, so foldHeight comes
                    // from an unconstrained measure of the clamped text.
                    mFoldTextViewHolder.tvFold.measure(0, 0)

                    foldHeight = mFoldTextViewHolder.tvFold.measuredHeight

                    //显示折叠时的布局
                    mFoldTextViewHolder.openLayout.setVisibility(VISIBLE)
                    mFoldTextViewHolder.tvFold.setOnClickListener(clickListener)
                    mFoldTextViewHolder.ivFold.setOnClickListener(clickListener)
                    mFoldTextViewHolder.openLayout.setOnClickListener(clickListener)
                    // 显示为折叠后的状态
                    isExp = false
                } else {
                    mFoldTextViewHolder.openLayout.setVisibility(GONE)
                    // 不满足行数的要求那么就是展开状态的
                    isExp = true
                }
                isFirstLoad = false
            }
        })
    }

    private var lineThread: Thread? = null

    // 展开收起点击监听器
    private var clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Taps are ignored while a stepping thread is still alive, so two threads never post
            // interleaved line counts.
            if (lineThread?.isAlive == true) return
            if (isExp) {
                lineThread = Thread(object : Runnable {
                    override fun run() {
                        var i = realLineCounts

                        // The check runs before the decrement. For 10 real lines and a limit of 4,
                        // this posts 9, 8, 7, 6, 5, 4: six messages 20 ms apart, ending on the
                        // folded limit.
                        while (i-- > defaultLineCounts) {
                            val msg = Message.obtain()
                            msg.what = TEXT_CLOSE
                            msg.obj = i
                            mHandler.sendMessage(msg)

                            try {
                                Thread.sleep(20)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }

                        }
                    }
                }).apply { start() }

                //布局折叠

                mFoldTextViewHolder.ivFold.setAnimation(foldIconAnimation)
                foldIconAnimation.startNow()
                // The flag flips at once, before the thread finishes, so the direction of the next
                // accepted tap follows this tap rather than the text's current line count.
                isExp = false
            } else { //当前的展开状态是折叠，然后对相应的数据进行修改
                lineThread = Thread(object : Runnable {
                    override fun run() {
                        var i = defaultLineCounts

                        // The check runs before the increment. From a limit of 4 to 10 real lines,
                        // this posts 5 through 10, ending with every line shown.
                        while (i++ < realLineCounts) {
                            val msg = Message.obtain()
                            msg.what = TEXT_OPEN
                            msg.obj = i
                            mHandler.sendMessage(msg)

                            try {
                                Thread.sleep(20)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }

                        }
                    }
                }).apply { start() }
                //布局展开
                mFoldTextViewHolder.ivFold.setAnimation(expIconAnimation)
                // The icon turns from 0 to 180 degrees over 300 ms while the line steps run. The
                // label change to 点击收起 arrives with each TEXT_OPEN message.
                expIconAnimation.startNow()
                isExp = true
            }
        }
    }

}
