/*
 * Declares the views of the activity_cancel layout and the static ways to get a binding for it.
 * The inflate overloads call ViewDataBinding.inflateInternal with R.layout.activity_cancel, and
 * the bind overloads attach to a view that is already inflated. ActivityCancelBindingImpl calls
 * the constructor with views taken from its mapBindings slots.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

/**
 * Typed view holder for the activity_cancel layout. Each public field holds one view of it with an id.
 */
public abstract class ActivityCancelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView cancelTitle;

  /**
   * Filled from slot 0, so this is the layout's root view itself.
   */
  @NonNull
  public final LinearLayout rootLay;

  /**
   * Views arrive in field-name order, not slot order: the Impl passes slot 3 (cancel_btn) before
   * slot 2 (cancel_title), and passes 0 for _localFieldCount.
   */
  protected ActivityCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLayout,
      TextView cancelBtn,
      TextView cancelTitle,
      LinearLayout rootLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.cancelBtn = cancelBtn;
    this.cancelTitle = cancelTitle;
    this.rootLay = rootLay;
  }

  @NonNull
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCancelBinding>inflateInternal(inflater, R.layout.activity_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root gets no layout params from a container.
    return ViewDataBinding.<ActivityCancelBinding>inflateInternal(inflater, R.layout.activity_cancel, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_cancel layout.
   */
  public static ActivityCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding's bind to this type.
    return (ActivityCancelBinding)bind(component, view, R.layout.activity_cancel);
  }
}
