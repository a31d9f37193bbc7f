/*
 * Supplies the two tabs of the ticket-checking screen: position 0 is the QR-code check fragment
 * and position 1 the verification-code fragment, each made through getInstance with an empty
 * argument. Titles follow the same split, and getItemPosition makes both pages rebuild on
 * notifyDataSetChanged.
 */
package com.xf.activity.ui.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup

import com.xf.activity.ui.mine.fragment.CodeTicketFragment
import com.xf.activity.ui.mine.fragment.QRCodeTicketFragment

class CheckTicketPagerAdapter constructor(internal var mContext: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            "二维码检票"
        } else {
            "验证码验票"
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 goes to the code-entry fragment, and getCount limits positions
        // to 0 and 1.
        return if (position == 0) {
            QRCodeTicketFragment.getInstance("")
        } else {
            CodeTicketFragment.getInstance("")
        }
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * 返回 POSITION_NONE，使 notifyDataSetChanged() 时所有 Fragment 都被重新创建。
     **/
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

}
