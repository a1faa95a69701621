/*
 * Exposes the home screen's log button, bottom navigation bar and ViewPager2 as final fields and
 * offers factories to inflate or bind the activity_home layout. Inflate overloads route to
 * ViewDataBinding.inflateInternal and bind overloads to ViewDataBinding.bind, both with
 * R.layout.activity_home. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * The concrete subclass supplies the three views in constructor order.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.health.wearwatch.R;

/**
 * The root ConstraintLayout has no public field here and is kept privately by the concrete
 * subclass.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnViewLogs;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments are positional, so the subclass must pass the button, then the navigation view, then
   * the pager.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnViewLogs, BottomNavigationView navView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewLogs = btnViewLogs;
    this.navView = navView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated root to the parent; false uses the parent only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing activity_home view; the cast fails if the view came from another layout.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
