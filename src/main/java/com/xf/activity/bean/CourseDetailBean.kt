/*
 * Holds the details of one course as a single mutable record with no behaviour of its own beyond
 * the generated data-class members. Nearly every field is a nullable string that defaults to null.
 * The two exceptions are completed, which defaults to 0, and isPurchase, which defaults to false.
 * A bean built with no arguments therefore has every text field null.
 */
package com.xf.activity.bean

/**
 * As a data class, equals, hashCode, copy and componentN cover every constructor property,
 * including those the hand-written toString skips. Because all properties are var, changing one
 * after the bean is stored in a hash-based set or map changes its hash code.
 */
data class CourseDetailBean(
    var bili: String? = null,
    var button_color: String? = null,
    var cid: String? = null,
    var course_url: String? = null,
    var finish_time: String? = null,
    var first_line_color: String? = null,
    var first_line_word: String? = null,
    var fourth_lingqu_word: String? = null,
    var fourth_share_word: String? = null,
    var fourth_word_color: String? = null,
    var hongBaoImg: String? = null,
    var img: String? = null,
    var intro_url: String? = null,
    var iosMoney: String? = null,
    var isHaveMp3: String? = null,
    var isTake: String? = null,
    var money: String? = null,
    var name: String? = null,
    var xname: String? = null,
    var ruanwen: String? = null,
    var introduce: String? = null,
    var comNum: String? = null,
    var outline_url: String? = null,
    var parent_id: String? = null,
    var second_line_color: String? = null,
    var isBuy: String? = null,
    var looktime: String? = null,
    var second_line_word: String? = null,
    var second_share_word: String? = null,
    var share_url: String? = null,
    var star: String? = null,
    var state: String? = null,
    var completed: Long? = 0,
    var studyNumber: String? = null,
    var tequan_url: String? = null,
    var third_gongxi_word: String? = null,
    var third_lingqu_fail: String? = null,
    var third_lingqu_left: String? = null,
    var third_lingqu_right: String? = null,
    var third_money_color: String? = null,
    var third_word_color: String? = null,
    var isPurchase: Boolean? = false,
    var commission_share_url: String? = null,
    var private_classify: String? = null,
    var course_type_word: String? = null,
    var company_price: String? = null,
    var share_direct: String? = null,
    var share_indirect: String? = null
) {
    // Lists only part of the fields.
    override fun toString(): String {
        // Builds the text by plain concatenation in declaration order, and a null field appears as
        // the word null; for example, a default bean with cid = "7" begins
        // CourseDetailBean(bili=null, button_color=null, cid=7. isPurchase, course_type_word,
        // company_price, share_direct and share_indirect are not printed, so two beans differing
        // only there print identically yet are unequal under equals.
        return "CourseDetailBean(bili=" + bili + ", button_color=" + button_color + ", cid=" + cid +
                ", course_url=" + course_url + ", finish_time=" + finish_time +
                ", first_line_color=" + first_line_color + ", first_line_word=" + first_line_word +
                ", fourth_lingqu_word=" + fourth_lingqu_word + ", fourth_share_word=" + fourth_share_word +
                ", fourth_word_color=" + fourth_word_color + ", hongBaoImg=" + hongBaoImg + ", img=" + img +
                ", intro_url=" + intro_url + ", iosMoney=" + iosMoney + ", isHaveMp3=" + isHaveMp3 +
                ", isTake=" + isTake + ", money=" + money + ", name=" + name + ", xname=" + xname +
                ", ruanwen=" + ruanwen + ", introduce=" + introduce + ", comNum=" + comNum +
                ", outline_url=" + outline_url + ", parent_id=" + parent_id +
                ", second_line_color=" + second_line_color + ", isBuy=" + isBuy + ", looktime=" + looktime +
                ", second_line_word=" + second_line_word + ", second_share_word=" + second_share_word +
                ", share_url=" + share_url + ", star=" + star + ", state=" + state +
                ", completed=" + completed + ", studyNumber=" + studyNumber + ", tequan_url=" + tequan_url +
                ", third_gongxi_word=" + third_gongxi_word + ", third_lingqu_fail=" + third_lingqu_fail +
                ", third_lingqu_left=" + third_lingqu_left + ", third_lingqu_right=" + third_lingqu_right +
                ", third_money_color=" + third_money_color + ", third_word_color=" + third_word_color +
                ",commission_share_url=" + commission_share_url + ",private_classify=" + private_classify + ")"
    }
}
