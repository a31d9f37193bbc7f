/*
 * Extends the Rong conversation fragment so that other code can reach its extension input bar, and
 * returns false from showMoreClickItem.
 */
package com.xf.activity.im.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.xf.activity.R

import io.rong.imkit.RongExtension
import io.rong.imkit.fragment.ConversationFragment

class ConversationFragmentEx : ConversationFragment() {

    /**
     * Null until onCreateView runs; only this fragment can set it.
     */
    var rongExtension: RongExtension? = null
        private set


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // view!! throws if the parent returns no view, and the cast throws if rc_extension is not
        // a RongExtension.
        rongExtension = view!!.findViewById(R.id.rc_extension) as RongExtension
        return view
    }

    override fun showMoreClickItem(): Boolean {
        return false
    }

    companion object {
        fun newInstance(): ConversationFragmentEx {
            return ConversationFragmentEx()
        }
    }

}
