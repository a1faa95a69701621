/*
 * Holds typed references to the views of the fragment_activity layout and creates them, either by
 * inflating that layout or by wrapping a view already inflated from it. Every static factory ends
 * in a ViewDataBinding helper called with R.layout.fragment_activity. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The runtime returns
 * FragmentActivityBindingImpl, which finds the views and passes them to the protected constructor,
 * so the public fields are set once a factory returns.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.wearwatch.R;

public abstract class FragmentActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityDesc;

  @NonNull
  public final RecyclerView activityList;

  @NonNull
  public final RelativeLayout activityTop;

  @NonNull
  public final FrameLayout createActivity;

  @NonNull
  public final ImageView eligibleActivityIcon;

  @NonNull
  public final RelativeLayout eligibleActivityLayout;

  @NonNull
  public final TextView eligibleActivityNum;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final FrameLayout rootLay;

  @NonNull
  public final FrameLayout scanLayout;

  @NonNull
  public final ImageView standardActivityIcon;

  @NonNull
  public final TextView standardActivityNum;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Parameters come in alphabetical order of field name, not layout order. Several share a type:
   * three each of TextView, FrameLayout, RelativeLayout and ImageView. A swapped argument in the
   * subclass would still compile but would tie a field to the wrong view.
   */
  protected FragmentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityDesc, RecyclerView activityList, RelativeLayout activityTop,
      FrameLayout createActivity, ImageView eligibleActivityIcon,
      RelativeLayout eligibleActivityLayout, TextView eligibleActivityNum, ImageView imgIcon,
      FrameLayout rootLay, FrameLayout scanLayout, ImageView standardActivityIcon,
      TextView standardActivityNum, SwipeRefreshLayout swipeRefresh, RelativeLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDesc = activityDesc;
    this.activityList = activityList;
    this.activityTop = activityTop;
    this.createActivity = createActivity;
    this.eligibleActivityIcon = eligibleActivityIcon;
    this.eligibleActivityLayout = eligibleActivityLayout;
    this.eligibleActivityNum = eligibleActivityNum;
    this.imgIcon = imgIcon;
    this.rootLay = rootLay;
    this.scanLayout = scanLayout;
    this.standardActivityIcon = standardActivityIcon;
    this.standardActivityNum = standardActivityNum;
    this.swipeRefresh = swipeRefresh;
    this.topBar = topBar;
  }

  /**
   * This is the usual call from onCreateView. Passing the container and false gives the root
   * layout params from the container without adding it as a child.
   */
  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActivityBinding>inflateInternal(inflater, R.layout.fragment_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root gets no layout params from a container, so the width and height set
   * on the layout's top element are not applied until it is added somewhere with params.
   */
  @Deprecated
  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActivityBinding>inflateInternal(inflater, R.layout.fragment_activity, null, false, component);
  }

  public static FragmentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view that was inflated from fragment_activity. The cast relies on
   * the view really coming from that layout.
   */
  @Deprecated
  public static FragmentActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentActivityBinding)bind(component, view, R.layout.fragment_activity);
  }
}
