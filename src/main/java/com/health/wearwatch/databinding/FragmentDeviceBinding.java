/*
 * Holds typed references to the nine views of the fragment_device layout and builds them through
 * static inflate and bind factories. Each factory goes through a ViewDataBinding helper with
 * R.layout.fragment_device, using the default component when the caller gives none.
 * FragmentDeviceBindingImpl finds the views and passes them to the protected constructor, so all
 * fields are final and set exactly once.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.wearwatch.R;

public abstract class FragmentDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddDevice;

  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ImageView imageTest;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView listDevices;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView;

  /**
   * Arguments are in alphabetical field order. The two ImageView parameters, imageTest and
   * imageView, are next to each other and have the same type, so swapping them would compile but
   * bind each field to the other view.
   */
  protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddDevice, ConstraintLayout clAll, ImageView imageTest, ImageView imageView,
      RecyclerView listDevices, LinearLayout llNoDevice, RelativeLayout rlTitle,
      SwipeRefreshLayout swipeRefresh, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddDevice = btnAddDevice;
    this.clAll = clAll;
    this.imageTest = imageTest;
    this.imageView = imageView;
    this.listDevices = listDevices;
    this.llNoDevice = llNoDevice;
    this.rlTitle = rlTitle;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
  }

  /**
   * Pass false for attachToRoot when the caller adds the root later, as a fragment does with its
   * container.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_device under root and returns the matching binding
    // subclass. When attachToRoot is true, the root is also added to root.
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means no container supplies layout params for the inflated root.
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, component);
  }

  public static FragmentDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_device.
    return (FragmentDeviceBinding)bind(component, view, R.layout.fragment_device);
  }
}
