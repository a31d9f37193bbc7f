/*
 * Lets the user pick areas of expertise and hands them back to the calling screen. Preset tags
 * from the good_at string array are shown in good_tag, and selecting among them rewrites selList.
 * Typed tags go through addList into subList, which custom_Tag shows and where each tag can be
 * deleted. On submit, the subList entries are appended to selList, and a non-empty selList is
 * returned under the "tag" extra with RESULT_OK.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.ContainsEmojiEditText
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.mine_activity_be_good_at.*

/**
 * @description 擅长领域
 */
class MBeGoodAtActivity : BaseActivity<HomePagePresenter>() {
    // Preset tags, indexed by the positions that good_tag reports as selected.
    private var mLists = ArrayList<String>()
    // Custom tags shown in custom_Tag. The add check caps them at three, and the merge loop keeps
    // out duplicates.
    var subList = ArrayList<String>()
    // Every typed tag accepted so far, duplicates included. New entries reach subList only through
    // the merge loop below.
    var addList = ArrayList<String>()
    override fun initUI() {
        bar_title.text = "擅长领域"
        bar_submit.text = "完成"

        val stringArray = resources.getStringArray(R.array.good_at)
        stringArray.indices.forEach { mLists.add(stringArray[it]) }
        setData()

        tag_text.addTextChangedListener(textWatcher)
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.add_text -> {
                // The limit is checked before the typed text is looked at: with three tags in
                // subList, 3 > 2 and the add is refused.
                if (subList.size > 2) {
                    ToastUtils.showCustomToast("最多只能添加3个标签")
                    return
                }
                if (TextUtils.isEmpty(tag_text.text.toString().trim { it <= ' ' })) {
                    ToastUtils.showCustomToast("请输入文字")
                    return
                }
                if (ContainsEmojiEditText.containsEmoji(tag_text.text.toString().trim { it <= ' ' })) {
                    ToastUtils.showCustomToast("不支持表情输入")
                    return
                }
                addList.add(tag_text.text.toString().trim { it <= ' ' })
                // Duplicates are dropped here. Adding "A" when subList already holds "A" puts a
                // second "A" in addList but leaves subList unchanged.
                for (tag: String in addList) {
                    if (!subList.contains(tag)) {
                        subList.add(tag)
                    }
                }
                addCustomTag(subList)
                tag_text.setText("")
            }
            R.id.back_finish -> {
                finish()
            }
            R.id.bar_submit -> {
                if (subList.isNotEmpty()) {
                    // Custom tags are appended after whatever presets are selected, so the
                    // returned list holds presets first.
                    for (j in subList.indices) {
                        selList.add(subList[j])
                    }
                }
                if (selList.isNotEmpty()) {
                    intent = intent
                    intent.putStringArrayListExtra("tag", selList)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtils.showCustomToast("请选择或者添加擅长领域内容")
                }
            }
        }
    }

    fun addCustomTag(mDatas: List<String>?) {
        custom_Tag.adapter = object : TagAdapter<String>(mDatas) {
            // Each delete icon captures the position of its own row, so the adapter is rebuilt
            // after a removal to give the remaining rows fresh positions.
            override fun getView(parent: FlowLayout, position: Int, o: String): View {
                val inflate: View = layoutInflater.inflate(R.layout.mine_activity_be_good_at_item, custom_Tag, false)
                val view: TextView = inflate.findViewById<View>(R.id.flag_text) as TextView
                val imageView: ImageView = inflate.findViewById<View>(R.id.flag_delete) as ImageView
                imageView.setOnClickListener {
                    // The position is removed from subList and from the view, every matching entry
                    // is removed from addList, and then the adapter is rebuilt from subList.
                    val removed = subList.removeAt(position)
                    addList.removeAll { it == removed }
                    custom_Tag.removeViewAt(position)
                    addCustomTag(subList)
                }
                view.text = o
                return inflate
            }
        }
    }

    // Preset tags currently selected in good_tag. The select listener clears this list and refills
    // it from the selected positions, in the order the set yields them.
    private var selList = ArrayList<String>()
    private fun setData() {

        good_tag.adapter = object : TagAdapter<String>(mLists) {
            override fun getView(parent: FlowLayout, position: Int, tag: String): View {
                val tv: TextView = layoutInflater.inflate(R.layout.mine_activity_good_at_item,
                        good_tag, false) as TextView
                tv.text = tag
                return tv
            }
        }
        good_tag.setOnSelectListener { selectPosSet ->
            selList.clear()
            for (i in selectPosSet) {
                selList.add(mLists.get(i))
            }
        }

    }

    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // Shows the current length over a fixed 10, for example "4/10" after four characters.
            // This only displays the count and does not limit the input.
            num_text.text = s.length.toString() + "/" + 10
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_be_good_at
    }
}
