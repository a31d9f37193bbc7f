/*
 * Gives typed access to the views of the activity_login layout, which has 22 named views. Among
 * them are two input fields, a countdown helper, password and code toggles, and login, register,
 * WeChat and QQ buttons. The constructor receives each view from the concrete subclass and stores
 * it in a public final field. Callers reach the views through the static factories. The inflate
 * methods build the layout and its binding together, while bind wraps a tree that is already
 * inflated. The overloads without a component forward DataBindingUtil's default component to the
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

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View actionBar;

  public final LinearLayout bottomLayout;

  public final LinearLayout codeLayout;

  public final View codeLine;

  public final TextView codeText;

  public final CountDownTimerHelper countDownButton;

  public final ImageView deleteBtn;

  public final EditText etCode;

  public final EditText etTel;

  public final ImageView eyeButton;

  public final TextView forgetPwd;

  public final LinearLayout layout1;

  public final LinearLayout leftLayout;

  public final StateButton loginButton;

  public final LinearLayout pwdLayout;

  public final View pwdLine;

  public final TextView pwdText;

  public final ImageView qqButton;

  public final StateButton registerButton;

  /**
   * In this layout topLayout is a LinearLayout, unlike the plain View used in the other two login
   * screens.
   */
  public final LinearLayout topLayout;

  public final TextView typeText;

  public final ImageView wxButton;

  /**
   * Parameters run in alphabetical field order, from actionBar to wxButton. The subclass maps each
   * one from its own slot table and passes 0 for _localFieldCount.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionBar, LinearLayout bottomLayout, LinearLayout codeLayout, View codeLine,
      TextView codeText, CountDownTimerHelper countDownButton, ImageView deleteBtn,
      EditText etCode, EditText etTel, ImageView eyeButton, TextView forgetPwd,
      LinearLayout layout1, LinearLayout leftLayout, StateButton loginButton,
      LinearLayout pwdLayout, View pwdLine, TextView pwdText, ImageView qqButton,
      StateButton registerButton, LinearLayout topLayout, TextView typeText, ImageView wxButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.bottomLayout = bottomLayout;
    this.codeLayout = codeLayout;
    this.codeLine = codeLine;
    this.codeText = codeText;
    this.countDownButton = countDownButton;
    this.deleteBtn = deleteBtn;
    this.etCode = etCode;
    this.etTel = etTel;
    this.eyeButton = eyeButton;
    this.forgetPwd = forgetPwd;
    this.layout1 = layout1;
    this.leftLayout = leftLayout;
    this.loginButton = loginButton;
    this.pwdLayout = pwdLayout;
    this.pwdLine = pwdLine;
    this.pwdText = pwdText;
    this.qqButton = qqButton;
    this.registerButton = registerButton;
    this.topLayout = topLayout;
    this.typeText = typeText;
    this.wxButton = wxButton;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; the caller attaches the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // R.layout.activity_login fixes which layout this binding inflates, so a view inflated from
    // any other layout will not match these fields.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent, so the returned root has no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(View view, Object component) {
    // The cast assumes view is the root of a tree inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
