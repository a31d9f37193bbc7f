// Replacement for StickyDecoration (not served): also supplies the header view drawn for a group.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener extends GroupListener {
    View getGroupView(int position);
}
