/*
 * Callback that receives the position of a group when it expands.
 */
package com.xf.activity.iface;

public interface OnGroupExpandedListener {

    void onGroupExpanded(int groupPosition);
}
