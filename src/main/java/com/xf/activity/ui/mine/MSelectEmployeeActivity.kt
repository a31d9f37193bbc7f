/*
 * Only shows the activity_m_select_employee layout when created, with no further behaviour of its
 * own.
 */
package com.xf.activity.ui.mine

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.xf.activity.R

class MSelectEmployeeActivity:AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_select_employee)
    }
}
