/*
 * Exposes the eleven id-bearing views of activity_scan as final fields: three buttons, a list, a
 * back image and six linear layouts. ActivityScanBindingImpl fills them by casting slots of its
 * mapBindings array. Overloads without a component add DataBindingUtil.getDefaultComponent() and
 * forward to those with one. Those pass R.layout.activity_scan to inflateInternal or to the base
 * bind.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

/**
 * Typed view holder for the activity_scan layout. Each public field holds one view of it with an id.
 */
public abstract class ActivityScanBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnFailedReSearch;

  @NonNull
  public final Button btnReSearch;

  @NonNull
  public final ImageView imageBack;

  /**
   * A ListView, taken from slot 3 for R.id.list_devices.
   */
  @NonNull
  public final ListView listDevices;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final LinearLayout llConnectFailed;

  @NonNull
  public final LinearLayout llConnectIng;

  @NonNull
  public final LinearLayout llConnectSuccess;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final LinearLayout llSearchDevice;

  /**
   * Parameters follow field order, not slot order. For example, btnBack is slot 9 and
   * btnFailedReSearch slot 11, while llSearchDevice, last here, is slot 2.
   */
  protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack,
      Button btnFailedReSearch,
      Button btnReSearch,
      ImageView imageBack,
      ListView listDevices,
      LinearLayout llConnect,
      LinearLayout llConnectFailed,
      LinearLayout llConnectIng,
      LinearLayout llConnectSuccess,
      LinearLayout llNoDevice,
      LinearLayout llSearchDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnFailedReSearch = btnFailedReSearch;
    this.btnReSearch = btnReSearch;
    this.imageBack = imageBack;
    this.listDevices = listDevices;
    this.llConnect = llConnect;
    this.llConnectFailed = llConnectFailed;
    this.llConnectIng = llConnectIng;
    this.llConnectSuccess = llConnectSuccess;
    this.llNoDevice = llNoDevice;
    this.llSearchDevice = llSearchDevice;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view is returned unattached and root, if non-null,
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the other overloads reach it with the default component.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_scan layout.
   */
  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding by layout id, so the result is cast to this type.
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }
}
