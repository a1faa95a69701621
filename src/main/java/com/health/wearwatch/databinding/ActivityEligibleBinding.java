/*
 * Declares the views of activity_eligible: a back image, a SwipeRefreshLayout, a RecyclerView and
 * a TextView. It also declares static factories that inflate or bind the layout by
 * R.layout.activity_eligible. ActivityEligibleBindingImpl builds the binding, passing views from
 * its mapBindings slots.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.wearwatch.R;

/**
 * Typed view holder for the activity_eligible layout. Each public field holds one view of it with an id.
 */
public abstract class ActivityEligibleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityList;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView noDataText;

  /**
   * Comes from slot 0, so it is the root of the inflated layout and the same view as getRoot().
   */
  @NonNull
  public final LinearLayout rootLay;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Arguments follow field-name order: slots 3, 1, 4, 0, 2 for activityList, imageBack,
   * noDataText, rootLay and swipeRefresh.
   */
  protected ActivityEligibleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activityList,
      ImageView imageBack,
      TextView noDataText,
      LinearLayout rootLay,
      SwipeRefreshLayout swipeRefresh) {
    // _localFieldCount is 0 from the Impl, and the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityList = activityList;
    this.imageBack = imageBack;
    this.noDataText = noDataText;
    this.rootLay = rootLay;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static ActivityEligibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component for the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEligibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEligibleBinding>inflateInternal(inflater, R.layout.activity_eligible, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEligibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEligibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so nothing is attached and no container layout params are applied to the root.
    return ViewDataBinding.<ActivityEligibleBinding>inflateInternal(inflater, R.layout.activity_eligible, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_eligible layout.
   */
  public static ActivityEligibleBinding bind(@NonNull View view) {
    // Uses the default component, as inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEligibleBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of ViewDataBinding's bind for R.layout.activity_eligible to this type.
    return (ActivityEligibleBinding)bind(component, view, R.layout.activity_eligible);
  }
}
