/*
 * Carries a list of PersonBarBean.Course items; the setter stores the caller's list without
 * copying it.
 */
package com.xf.activity.bean.event;

import com.xf.activity.bean.PersonBarBean;

import java.util.List;

public class SettleItData {
    public List<PersonBarBean.Course> list;

    public List<PersonBarBean.Course> getList() {
        return list;
    }

    public void setList(List<PersonBarBean.Course> list) {
        this.list = list;
    }
}
