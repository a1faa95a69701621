/*
 * Holds typed references to the 21 views of the fragment_health layout and creates them through
 * static inflate and bind factories. Besides platform and AndroidX widgets, two fields are library
 * or app views: a Banner from com.youth.banner and a NestedRingProgressView. Every factory calls a
 * ViewDataBinding helper with R.layout.fragment_health, using the default component when none is
 * given. FragmentHealthBindingImpl finds each view and passes it to the protected constructor.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.wearwatch.R;
import com.health.wearwatch.ui.view.NestedRingProgressView;
import com.youth.banner.Banner;

public abstract class FragmentHealthBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityDataLay;

  @NonNull
  public final ImageView activityTimeIcon;

  @NonNull
  public final LinearLayout activityTimeLay;

  @NonNull
  public final RelativeLayout activityTimeLayout;

  @NonNull
  public final TextView activityTimeValue;

  /**
   * Banner comes from the com.youth.banner library, so this layout needs that library at runtime
   * to inflate.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView calorieIcon;

  @NonNull
  public final LinearLayout calorieLay;

  @NonNull
  public final RelativeLayout calorieLayout;

  @NonNull
  public final TextView calorieValue;

  @NonNull
  public final RecyclerView cardGrid;

  @NonNull
  public final ImageView exerciseTimeIcon;

  @NonNull
  public final LinearLayout exerciseTimeLay;

  @NonNull
  public final RelativeLayout exerciseTimeLayout;

  @NonNull
  public final TextView exerciseTimeValue;

  /**
   * Declared with the app's own NestedRingProgressView type, so the layout element with this id
   * has to be that class or a subclass of it.
   */
  @NonNull
  public final NestedRingProgressView ringProgress;

  @NonNull
  public final LinearLayout stepsLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView todaySteps;

  @NonNull
  public final FrameLayout topLay;

  @NonNull
  public final TextView totalSteps;

  /**
   * The 21 parameters are in alphabetical field order, while the subclass's slots follow the
   * layout. For example, activityDataLay comes first but is read from slot 3. Five LinearLayouts
   * and five TextViews share types, so an argument out of order would compile and still point a
   * field at the wrong view.
   */
  protected FragmentHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityDataLay, ImageView activityTimeIcon, LinearLayout activityTimeLay,
      RelativeLayout activityTimeLayout, TextView activityTimeValue, Banner banner,
      ImageView calorieIcon, LinearLayout calorieLay, RelativeLayout calorieLayout,
      TextView calorieValue, RecyclerView cardGrid, ImageView exerciseTimeIcon,
      LinearLayout exerciseTimeLay, RelativeLayout exerciseTimeLayout, TextView exerciseTimeValue,
      NestedRingProgressView ringProgress, LinearLayout stepsLayout,
      SwipeRefreshLayout swipeRefresh, TextView todaySteps, FrameLayout topLay,
      TextView totalSteps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDataLay = activityDataLay;
    this.activityTimeIcon = activityTimeIcon;
    this.activityTimeLay = activityTimeLay;
    this.activityTimeLayout = activityTimeLayout;
    this.activityTimeValue = activityTimeValue;
    this.banner = banner;
    this.calorieIcon = calorieIcon;
    this.calorieLay = calorieLay;
    this.calorieLayout = calorieLayout;
    this.calorieValue = calorieValue;
    this.cardGrid = cardGrid;
    this.exerciseTimeIcon = exerciseTimeIcon;
    this.exerciseTimeLay = exerciseTimeLay;
    this.exerciseTimeLayout = exerciseTimeLayout;
    this.exerciseTimeValue = exerciseTimeValue;
    this.ringProgress = ringProgress;
    this.stepsLayout = stepsLayout;
    this.swipeRefresh = swipeRefresh;
    this.todaySteps = todaySteps;
    this.topLay = topLay;
    this.totalSteps = totalSteps;
  }

  /**
   * Usual form inside a fragment. The container supplies layout params to the root, and false
   * leaves the attaching to the caller.
   */
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_health under root and returns the generated subclass. With
    // attachToRoot true, the root also becomes a child of root.
    return ViewDataBinding.<FragmentHealthBinding>inflateInternal(inflater, R.layout.fragment_health, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so no container provides layout params for the inflated root.
    return ViewDataBinding.<FragmentHealthBinding>inflateInternal(inflater, R.layout.fragment_health, null, false, component);
  }

  public static FragmentHealthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from fragment_health.
    return (FragmentHealthBinding)bind(component, view, R.layout.fragment_health);
  }
}
