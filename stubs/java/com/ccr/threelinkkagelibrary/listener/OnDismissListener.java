// Replacement for the Acheng three-level picker library (not served): called when a picker closes.
package com.ccr.threelinkkagelibrary.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
