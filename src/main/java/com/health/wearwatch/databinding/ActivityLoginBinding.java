/*
 * Gives typed access to the login screen's views, including the phone and code input fields, the
 * get-code text, error tips and agreement controls. It also offers factories to inflate or bind
 * R.layout.activity_login. Inflate calls route to ViewDataBinding.inflateInternal, and bind calls
 * route to ViewDataBinding.bind with a cast to this type. Overloads without a component take
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies all sixteen views through
 * the protected constructor, which stores each in its final field.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

/**
 * Abstract so the runtime can return its own subclass while callers work only with these fields.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agreeCircle;

  @NonNull
  public final ImageView agreeIcon;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final RelativeLayout loginLay;

  @NonNull
  public final TextView logoText;

  /**
   * Text typed here is read from this EditText field; the binding itself holds no text state.
   */
  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final TextView phoneErrorTip;

  @NonNull
  public final ImageView phoneIcon;

  /**
   * One of two EditTexts; the other is phoneCode, and both share the EditText type in the
   * constructor.
   */
  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final RelativeLayout phoneInputLay;

  @NonNull
  public final TextView phonecodeErrorTip;

  @NonNull
  public final ImageView phonecodeIcon;

  @NonNull
  public final RelativeLayout phonecodeInputLay;

  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final FrameLayout topBg;

  /**
   * Sixteen positional arguments. Same-typed neighbours include the TextViews agreementText,
   * getCode and logoText, and the RelativeLayouts loginLay and phoneInputLay. A swap among them
   * compiles but wires the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreeCircle, ImageView agreeIcon, TextView agreementText, TextView getCode,
      RelativeLayout loginLay, TextView logoText, EditText phoneCode, TextView phoneErrorTip,
      ImageView phoneIcon, EditText phoneInput, RelativeLayout phoneInputLay,
      TextView phonecodeErrorTip, ImageView phonecodeIcon, RelativeLayout phonecodeInputLay,
      RelativeLayout rootLay, FrameLayout topBg) {
    // Passes the component, root and observed field count to ViewDataBinding first.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCircle = agreeCircle;
    this.agreeIcon = agreeIcon;
    this.agreementText = agreementText;
    this.getCode = getCode;
    this.loginLay = loginLay;
    this.logoText = logoText;
    this.phoneCode = phoneCode;
    this.phoneErrorTip = phoneErrorTip;
    this.phoneIcon = phoneIcon;
    this.phoneInput = phoneInput;
    this.phoneInputLay = phoneInputLay;
    this.phonecodeErrorTip = phonecodeErrorTip;
    this.phonecodeIcon = phonecodeIcon;
    this.phonecodeInputLay = phonecodeInputLay;
    this.rootLay = rootLay;
    this.topBg = topBg;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot false, the parent only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate overloads that take a parent converge here with the fixed layout id.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Wraps an existing login view rather than inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
