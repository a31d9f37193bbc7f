// Stand-in for the Acheng dialog library (not served): called when a dialog button is pressed.
package com.ccr.achengdialoglibrary.dialog.listerner;

public interface OnButtonClickListener {
    void onButtonClick();
}
