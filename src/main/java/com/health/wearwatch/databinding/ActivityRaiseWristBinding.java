/*
 * Exposes the two id-bearing views of activity_raise_wrist as final fields, which
 * ActivityRaiseWristBindingImpl fills from mapBindings slots 1 and 2. Overloads without a
 * component add DataBindingUtil.getDefaultComponent() and forward. Those with one pass
 * R.layout.activity_raise_wrist to inflateInternal or to the base bind.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

/**
 * Typed view holder for the activity_raise_wrist layout. Each public field holds one view of it with an id.
 */
public abstract class ActivityRaiseWristBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  /**
   * An ImageView, taken from slot 2, the slot for R.id.st_raise_wrist.
   */
  @NonNull
  public final ImageView stRaiseWrist;

  /**
   * Each view is stored once; the subclass passes 0 for _localFieldCount.
   */
  protected ActivityRaiseWristBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack,
      ImageView stRaiseWrist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.stRaiseWrist = stRaiseWrist;
  }

  @NonNull
  public static ActivityRaiseWristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root, if non-null, only supplies layout params and the view
    // comes back unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRaiseWristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRaiseWristBinding>inflateInternal(inflater, R.layout.activity_raise_wrist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRaiseWristBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRaiseWristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityRaiseWristBinding>inflateInternal(inflater, R.layout.activity_raise_wrist, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_raise_wrist layout.
   */
  public static ActivityRaiseWristBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRaiseWristBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding by layout id, hence the cast.
    return (ActivityRaiseWristBinding)bind(component, view, R.layout.activity_raise_wrist);
  }
}
