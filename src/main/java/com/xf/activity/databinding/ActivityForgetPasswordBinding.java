/*
 * Gives typed access to the views of the activity_forget_password layout. Each public final field
 * holds one view and is filled once, through the constructor, by the concrete subclass. The
 * inflate methods create the layout and its binding in one step, while bind wraps a view tree that
 * was already inflated from this layout. Overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which hand the layout resource to
 * ViewDataBinding.
 */
package com.xf.activity.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.deadline.statebutton.StateButton;
import com.xf.activity.R;
import com.xf.activity.view.CountDownTimerHelper;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  public final CountDownTimerHelper countDownButton;

  public final ImageView deleteBtn;

  public final StateButton ensureButton;

  public final EditText etCode;

  public final EditText etPwd;

  public final EditText etTel;

  public final ImageView eyeButton;

  public final LinearLayout layout1;

  public final LinearLayout leftLayout;

  public final View topLayout;

  public final TextView typeText;

  /**
   * Parameters follow the alphabetical order of the fields; _localFieldCount is the number of
   * observable fields the binding tracks, and the subclass passes 0.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownTimerHelper countDownButton, ImageView deleteBtn, StateButton ensureButton,
      EditText etCode, EditText etPwd, EditText etTel, ImageView eyeButton, LinearLayout layout1,
      LinearLayout leftLayout, View topLayout, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownButton = countDownButton;
    this.deleteBtn = deleteBtn;
    this.ensureButton = ensureButton;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.etTel = etTel;
    this.eyeButton = eyeButton;
    this.layout1 = layout1;
    this.leftLayout = leftLayout;
    this.topLayout = topLayout;
    this.typeText = typeText;
  }

  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the root view comes back detached and without layout
    // parameters from any parent.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  public static ActivityForgetPasswordBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding bind(View view,
      Object component) {
    // Expects view to be the root of a tree inflated from activity_forget_password, since the
    // result is cast to this binding type.
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
