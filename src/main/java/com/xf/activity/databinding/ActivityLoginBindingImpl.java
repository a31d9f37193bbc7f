/*
 * Builds the concrete binding for activity_login. One pass over the inflated tree finds each view
 * by id, places it into a slot array, and hands the slots to the parent constructor in that
 * constructor's parameter order. No variables or observable fields are bound. The rebind cycle
 * therefore only sets and clears one dirty bit under this object's lock. It performs no view
 * updates.
 */
package com.xf.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.xf.activity.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 22 view ids to slots 1 through 22. Slot 0 is the root, so the bindings array holds 23
     * entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.code_layout, 3);
        sViewsWithIds.put(R.id.code_text, 4);
        sViewsWithIds.put(R.id.code_line, 5);
        sViewsWithIds.put(R.id.pwd_layout, 6);
        sViewsWithIds.put(R.id.pwd_text, 7);
        sViewsWithIds.put(R.id.pwd_line, 8);
        sViewsWithIds.put(R.id.layout1, 9);
        sViewsWithIds.put(R.id.left_layout, 10);
        sViewsWithIds.put(R.id.type_text, 11);
        sViewsWithIds.put(R.id.et_tel, 12);
        sViewsWithIds.put(R.id.delete_btn, 13);
        sViewsWithIds.put(R.id.et_code, 14);
        sViewsWithIds.put(R.id.count_down_button, 15);
        sViewsWithIds.put(R.id.eye_button, 16);
        sViewsWithIds.put(R.id.forget_pwd, 17);
        sViewsWithIds.put(R.id.login_button, 18);
        sViewsWithIds.put(R.id.register_button, 19);
        sViewsWithIds.put(R.id.bottom_layout, 20);
        sViewsWithIds.put(R.id.wx_button, 21);
        sViewsWithIds.put(R.id.qq_button, 22);
    }
    // views
    private final RelativeLayout mboundView0;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 23 must equal the root slot plus every id in sViewsWithIds; adding an id without
        // raising it would leave that view out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads slots in the parent's alphabetical order. For example, actionBar comes from slot
        // 1, bottomLayout from slot 20 and loginButton from slot 18. Swapping two indexes would
        // hand a wrong view to a field, or fail the cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.xf.activity.view.CountDownTimerHelper) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.deadline.statebutton.StateButton) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (com.deadline.statebutton.StateButton) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            );
        // The root lands in slot 0 and is cast to RelativeLayout, so the layout's root element
        // must be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's tag and then stores this binding on it, so a later lookup on the root
        // finds the existing binding.
        setRootTag(root);
        // Called last so that every field is set before a rebind is scheduled; it replaces the
        // initial all-ones flags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the value, rather than OR-ing it, is enough here because bit 0 is the
                // only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locks before reading because a long is not guaranteed to be read atomically, and the
            // writers hold the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the parent, no field change ever reaches this binding, so
        // it always answers false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags to 0 is the whole pass, after which hasPendingBindings reports
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
