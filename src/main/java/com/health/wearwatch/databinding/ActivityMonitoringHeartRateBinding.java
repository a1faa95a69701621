/*
 * Exposes the four id-bearing views of activity_monitoring_heart_rate as final fields, which
 * ActivityMonitoringHeartRateBindingImpl fills from its mapBindings slots. The overloads without a
 * component argument add DataBindingUtil.getDefaultComponent() and forward. The overloads with one
 * pass R.layout.activity_monitoring_heart_rate to inflateInternal or to the base bind.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

/**
 * Typed view holder for the activity_monitoring_heart_rate layout. Each public field holds one view of it with an id.
 */
public abstract class ActivityMonitoringHeartRateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  /**
   * rbMind comes from slot 4 and rbNow from slot 3, so the field order here differs from the slot
   * order.
   */
  @NonNull
  public final RadioButton rbMind;

  @NonNull
  public final RadioButton rbNow;

  @NonNull
  public final SwitchCompat stHeartRate;

  /**
   * Stores each view once; the subclass passes 0 for _localFieldCount since the layout has no
   * observed fields.
   */
  protected ActivityMonitoringHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack,
      RadioButton rbMind,
      RadioButton rbNow,
      SwitchCompat stHeartRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.rbMind = rbMind;
    this.rbNow = rbNow;
    this.stHeartRate = stHeartRate;
  }

  @NonNull
  public static ActivityMonitoringHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view is returned unattached and root, if non-null,
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMonitoringHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMonitoringHeartRateBinding>inflateInternal(inflater, R.layout.activity_monitoring_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMonitoringHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMonitoringHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityMonitoringHeartRateBinding>inflateInternal(inflater, R.layout.activity_monitoring_heart_rate, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_monitoring_heart_rate layout.
   */
  public static ActivityMonitoringHeartRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMonitoringHeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by the layout id, hence the cast.
    return (ActivityMonitoringHeartRateBinding)bind(component, view, R.layout.activity_monitoring_heart_rate);
  }
}
