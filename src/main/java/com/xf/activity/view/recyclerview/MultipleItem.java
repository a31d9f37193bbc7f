/*
 * An immutable row for the adapter library's multi-item lists: the constructor sets every field
 * once and each getter only returns its field. getItemType gives back the itemType passed in,
 * which a multi-item adapter uses to pick the row's layout. Every other value, number and price
 * included, stays the string it was given, with no parsing, and nulls are passed through.
 */
package com.xf.activity.view.recyclerview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One course row of the home's multi-style course lists: type 1 is the big first item, type 2 the
 * others (see DataServer). number is the learner count.
 */
public class MultipleItem implements MultiItemEntity {
    private final int itemType;
    private final String cid;
    private final String img;
    private final String name;
    private final String number;
    private final String price;
    private final String tname;
    private final String course_type;
    private final String course_type_word;
    private final String course_icon;
    private final String course_position;

    /**
     * Ten of the eleven arguments are strings, so a swapped pair still compiles; callers must keep
     * exactly this order.
     */
    public MultipleItem(int itemType, String cid, String img, String name, String number, String price, String tname,
                        String course_type, String course_type_word, String course_icon, String course_position) {
        this.itemType = itemType;
        this.cid = cid;
        this.img = img;
        this.name = name;
        this.number = number;
        this.price = price;
        this.tname = tname;
        this.course_type = course_type;
        this.course_type_word = course_type_word;
        this.course_icon = course_icon;
        this.course_position = course_position;
    }

    /**
     * Fixed at construction, so an item never changes its layout once built.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getCid() {
        return cid;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getTname() {
        return tname;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getCourse_type_word() {
        return course_type_word;
    }

    public String getCourse_icon() {
        return course_icon;
    }

    public String getCourse_position() {
        return course_position;
    }
}
