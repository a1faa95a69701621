/*
 * Declares the only view of activity_firmware_update that has an id, the back ImageView, and
 * static factories that inflate or bind the layout by R.layout.activity_firmware_update.
 * ActivityFirmwareUpdateBindingImpl keeps the root privately and passes slot 1 as imageBack.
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
 * Typed view holder for the activity_firmware_update layout. Each public field holds one view of it with an id.
 */
public abstract class ActivityFirmwareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  /**
   * There is only one view besides the root, so the Impl's bindings array has two slots and this
   * view takes slot 1.
   */
  protected ActivityFirmwareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack) {
    // The Impl passes 0 fields to observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmwareUpdateBinding>inflateInternal(inflater, R.layout.activity_firmware_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: the null parent means attachToRoot is false, and the root gets no
    // container layout params.
    return ViewDataBinding.<ActivityFirmwareUpdateBinding>inflateInternal(inflater, R.layout.activity_firmware_update, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_firmware_update layout.
   */
  public static ActivityFirmwareUpdateBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirmwareUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the bind result for R.layout.activity_firmware_update to this type.
    return (ActivityFirmwareUpdateBinding)bind(component, view, R.layout.activity_firmware_update);
  }
}
