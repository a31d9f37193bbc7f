/*
 * Gives typed access to the nine named views of the login_activity_binding_phone layout, each held
 * in a public final field that is set once by the concrete subclass. The static inflate methods
 * create the layout and its binding together, and bind wraps an existing tree from the same
 * layout. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which resolve the layout through ViewDataBinding.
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

public abstract class LoginActivityBindingPhoneBinding extends ViewDataBinding {
  public final CountDownTimerHelper countDownButton;

  public final ImageView deleteBtn;

  public final StateButton ensureButton;

  public final EditText etCode;

  public final EditText etTel;

  public final LinearLayout layout1;

  public final LinearLayout leftLayout;

  public final View topLayout;

  public final TextView typeText;

  /**
   * Parameters are in alphabetical field order; the subclass maps its slots onto them and passes 0
   * for _localFieldCount.
   */
  protected LoginActivityBindingPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CountDownTimerHelper countDownButton, ImageView deleteBtn,
      StateButton ensureButton, EditText etCode, EditText etTel, LinearLayout layout1,
      LinearLayout leftLayout, View topLayout, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownButton = countDownButton;
    this.deleteBtn = deleteBtn;
    this.ensureButton = ensureButton;
    this.etCode = etCode;
    this.etTel = etTel;
    this.layout1 = layout1;
    this.leftLayout = leftLayout;
    this.topLayout = topLayout;
    this.typeText = typeText;
  }

  public static LoginActivityBindingPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller attaches the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBindingPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LoginActivityBindingPhoneBinding>inflateInternal(inflater, R.layout.login_activity_binding_phone, root, attachToRoot, component);
  }

  public static LoginActivityBindingPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBindingPhoneBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false give back a detached root view with no parent layout parameters.
    return ViewDataBinding.<LoginActivityBindingPhoneBinding>inflateInternal(inflater, R.layout.login_activity_binding_phone, null, false, component);
  }

  public static LoginActivityBindingPhoneBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBindingPhoneBinding bind(View view,
      Object component) {
    // The cast expects view to be the root of a tree inflated from login_activity_binding_phone.
    return (LoginActivityBindingPhoneBinding)bind(component, view, R.layout.login_activity_binding_phone);
  }
}
