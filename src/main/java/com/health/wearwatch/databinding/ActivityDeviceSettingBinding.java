/*
 * Declares the twelve views of activity_device_setting that have ids, from the back image and text
 * views to the row layouts. It also declares static factories that inflate or bind the layout by
 * R.layout.activity_device_setting. The root has no field; ActivityDeviceSettingBindingImpl holds
 * it and feeds the rest into the constructor from mapBindings slots 1 to 12.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

/**
 * Typed view holder for the activity_device_setting layout. Each public field holds one view of it with an id.
 */
public abstract class ActivityDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUnbind;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final LinearLayout llFindDevice;

  @NonNull
  public final LinearLayout llHealthRemind;

  @NonNull
  public final LinearLayout llMessageRemind;

  @NonNull
  public final LinearLayout llRaiseWrist;

  /**
   * Slot 12, the last id in the Impl's table, though it is declared before llUpdate at slot 11.
   */
  @NonNull
  public final LinearLayout llUnbindDevice;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views come in alphabetical field order, not slot order: the Impl passes slot 5 (btn_unbind)
   * first and slot 2 (tv_title) last, and slots 12 then 11 for llUnbindDevice and llUpdate. The
   * Impl's argument list must match this order when a view is added.
   */
  protected ActivityDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUnbind,
      ImageView imageBack,
      LinearLayout llDeviceInfo,
      LinearLayout llFindDevice,
      LinearLayout llHealthRemind,
      LinearLayout llMessageRemind,
      LinearLayout llRaiseWrist,
      LinearLayout llUnbindDevice,
      LinearLayout llUpdate,
      TextView tvBattery,
      TextView tvDeviceName,
      TextView tvTitle) {
    // The Impl passes 0 here because the layout has no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnbind = btnUnbind;
    this.imageBack = imageBack;
    this.llDeviceInfo = llDeviceInfo;
    this.llFindDevice = llFindDevice;
    this.llHealthRemind = llHealthRemind;
    this.llMessageRemind = llMessageRemind;
    this.llRaiseWrist = llRaiseWrist;
    this.llUnbindDevice = llUnbindDevice;
    this.llUpdate = llUpdate;
    this.tvBattery = tvBattery;
    this.tvDeviceName = tvDeviceName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceSettingBinding>inflateInternal(inflater, R.layout.activity_device_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is returned detached and without
    // container layout params.
    return ViewDataBinding.<ActivityDeviceSettingBinding>inflateInternal(inflater, R.layout.activity_device_setting, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_device_setting layout.
   */
  public static ActivityDeviceSettingBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the bind result, found by R.layout.activity_device_setting, to this type.
    return (ActivityDeviceSettingBinding)bind(component, view, R.layout.activity_device_setting);
  }
}
