/*
 * A LinearLayout that shows text folded to a set number of lines and lets the user expand or
 * collapse it with a click, with an arrow icon that rotates. setText loads the text unlimited and
 * waits for the next layout pass to count its real lines. Only then does it decide whether to fold
 * and show the toggle row. Each click starts a background thread that posts one line count at a
 * time to mHandler. The handler applies each count as maxLines on the main thread, so the text
 * grows or shrinks line by line.
 */
package com.xf.activity.view

import android.content.Context
import android.os.Handler
import android.os.Message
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

class FoldMerchantTextView : LinearLayout {
    private lateinit var myView: View

    //折叠时显示的行数
    internal var defaultLineCounts = 0
    //默认行数
    private var defaultMaxLineCounts = 4
    //默认行数的高度
    private var foldHeight = 0
    //真实高度
    private var realHeight = 0
    //真实行数
    internal var realLineCounts = 0
    /**
     * Both animations rotate the icon about its centre, 0 to 180 degrees for expanding and back
     * for folding; fillAfter keeps the final angle after the 300 ms run.
     */
    internal var expIconAnimation: RotateAnimation? = null
    internal var foldIconAnimation: RotateAnimation? = null
    /**
     * Gates the layout listener in setText so its measuring runs once per setText call.
     */
    private var isFirstLoad = true
    //是否展开
    internal var isExp = false
    //逐行展开控制
    internal val TEXT_OPEN = 0x01
    //逐行关闭控制
    internal val TEXT_CLOSE = 0x02

    internal var mFoldTextViewHolder: FoldTextViewHolder? = null

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, which is
     * where msg.obj is applied as maxLines and the toggle label is set.
     */
    internal var mHandler: Handler = object : Handler() {
        internal var layoutParma: LinearLayout.LayoutParams? = null
        override fun handleMessage(msg: Message) {
            val lines = msg.obj as Int
            when (msg.what) {
                TEXT_OPEN -> {
                    mFoldTextViewHolder!!.tvFold!!.maxLines = lines
                    mFoldTextViewHolder!!.tvOpen!!.text = "收起"
                }
                TEXT_CLOSE -> {
                    mFoldTextViewHolder!!.tvFold!!.maxLines = lines
                    mFoldTextViewHolder!!.tvOpen!!.text = "全文"
                }
            }
        }
    }

    constructor(context: Context) : super(context) {
        defaultLineCounts = defaultMaxLineCounts
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttrs(attrs)
        init()
    }

    private fun initAttrs(attrs: AttributeSet) {
        val context = context
        // Only the attribute constructors reach this; the code-only constructor sets
        // defaultLineCounts to defaultMaxLineCounts.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0)
        try {
            // Reads index 0 of the ExpandTextView styleable and falls back to defaultMaxLineCounts
            // (4) when the attribute is absent.
            this.defaultLineCounts = typedArray.getInt(0, defaultMaxLineCounts)
        } finally {
            typedArray.recycle()
        }
    }

    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Inflated without a parent, so the layout params passed to addView below decide its size.
        myView = inflater.inflate(R.layout.fold_merchant_textview, null)
        this.addView(myView, params)

        expIconAnimation = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        expIconAnimation!!.duration = 300
        expIconAnimation!!.fillAfter = true
        foldIconAnimation = RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        foldIconAnimation!!.duration = 300
        foldIconAnimation!!.fillAfter = true

        // Must run after the inflate, because the holder looks up its child views inside this
        // layout.
        mFoldTextViewHolder = FoldTextViewHolder(this)
    }

    /**
     * Only takes effect at the next setText, which compares the measured line count against this
     * value.
     */
    fun setMaxNumber(max: Int) {
        defaultLineCounts = max
    }

    fun setText(text: String) {
        // Lifts the line limit first so the coming layout pass reports the full line count of the
        // new text.
        mFoldTextViewHolder!!.tvFold!!.maxLines = Int.MAX_VALUE
        mFoldTextViewHolder!!.tvFold!!.text = text
        isFirstLoad = true
        // The listener removes itself on the next layout pass, which measures the new text.
        mFoldTextViewHolder!!.tvFold!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed before anything else so later layout passes, including those caused by
                // setMaxLines below, do not run this again.
                mFoldTextViewHolder!!.tvFold!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!isFirstLoad)
                    return
                //第一次布局完成后获取真实行数
                realLineCounts = mFoldTextViewHolder!!.tvFold!!.lineCount
                //获取内容理论高度
                realHeight = mFoldTextViewHolder!!.tvFold!!.measuredHeight

                //如果内容行数大于默认行数，则进行折叠处理
                if (realLineCounts > defaultLineCounts) {
                    //折叠为默认行数
                    mFoldTextViewHolder!!.tvFold!!.setMaxLines(defaultLineCounts)
                    //获取折叠状态高度
                    mFoldTextViewHolder!!.tvFold!!.measure(0, 0)
                    foldHeight = mFoldTextViewHolder!!.tvFold!!.measuredHeight
                    //根据状态设置展开隐藏
                    mFoldTextViewHolder!!.openLayout!!.visibility = View.VISIBLE
                    mFoldTextViewHolder!!.tvFold!!.setOnClickListener(clickListener)
                    mFoldTextViewHolder!!.openLayout!!.setOnClickListener(clickListener)
                    isExp = false
                } else {
                    // When the text fits, the toggle row is hidden and isExp is set to true. A
                    // click then starts the collapse loop, which posts nothing because
                    // realLineCounts is not above defaultLineCounts.
                    mFoldTextViewHolder!!.openLayout!!.visibility = View.GONE
                    mFoldTextViewHolder!!.tvFold!!.setOnClickListener(clickListener)
                    mFoldTextViewHolder!!.openLayout!!.setOnClickListener(clickListener)
                    isExp = true
                }
                isFirstLoad = false
            }
        })
    }

    private var lineThread: Thread? = null

    internal var clickListener: View.OnClickListener = View.OnClickListener {
        // Clicks are ignored while a stepping thread is still alive, so two threads never post
        // opposing line counts.
        if (lineThread?.isAlive == true) return@OnClickListener
        if (isExp) {
            lineThread = object : Thread() {
                override fun run() {
                    // Post-decrement compares before sending. With 7 real lines and 4 default, the
                    // check 7 > 4 sends 6, then 5, then 4, and stops at 4 > 4, about 20 ms apart.
                    var line = realLineCounts
                    while (line-- > defaultLineCounts) {
                        val message = Message.obtain()
                        message.what = TEXT_CLOSE
                        message.obj = line
                        mHandler.sendMessage(message)
                        try {
                            sleep(20)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                    }
                }
            }.apply { start() }
            mFoldTextViewHolder!!.ivFold!!.animation = foldIconAnimation
            foldIconAnimation!!.startNow()
            isExp = false

        } else {
            lineThread = object : Thread() {
                override fun run() {
                    // Post-increment compares before sending. With 4 default lines and 7 real
                    // lines, it sends 5, 6 and 7, then stops when 7 < 7 fails.
                    var line = defaultLineCounts
                    while (line++ < realLineCounts) {
                        val message = Message.obtain()
                        message.what = TEXT_OPEN
                        message.obj = line
                        mHandler.sendMessage(message)
                        try {
                            sleep(20)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                    }
                }
            }.apply { start() }
            mFoldTextViewHolder!!.ivFold!!.animation = expIconAnimation
            expIconAnimation!!.startNow()
            isExp = true

        }
    }

    private val lineNumber: Int
        get() {
            var result = 0
            mFoldTextViewHolder!!.tvFold!!.post(Runnable { result = mFoldTextViewHolder!!.tvFold!!.lineCount })
            return result
        }


    /**
     * Caches the child views of the inflated fold layout; tvFold holds the text, and openLayout
     * holds the tvOpen label and the ivFold arrow.
     */
    class FoldTextViewHolder(v: View) {
        lateinit var tvFold: TextView
        lateinit var tvOpen: TextView
        lateinit var ivFold: ImageView
        lateinit var openLayout: LinearLayout

        init {
            tvFold = v.findViewById(R.id.tvFold)
            tvOpen = v.findViewById(R.id.tvOpen)
            ivFold = v.findViewById(R.id.ivFold)
            openLayout = v.findViewById(R.id.open_layout)
        }
    }

}
