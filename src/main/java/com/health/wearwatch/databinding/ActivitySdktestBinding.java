/*
 * Declares the typed holder for the activity_sdktest layout: twenty-four TextView fields plus
 * static inflate and bind entry points. Each inflate variant ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_sdktest, and each bind variant ends in
 * the base bind with the same layout id. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent(), while the ones taking a component are deprecated. A
 * concrete subclass supplies the views through the protected constructor.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

/**
 * Typed view holder for the activity_sdktest layout. Each public field holds one view of it with an id.
 */
public abstract class ActivitySdktestBinding extends ViewDataBinding {
  /**
   * All fields are final and annotated non-null; they are assigned only in the constructor, so a
   * binding's views stay fixed after construction.
   */
  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv04;

  @NonNull
  public final TextView tv05;

  @NonNull
  public final TextView tv051;

  @NonNull
  public final TextView tv06;

  @NonNull
  public final TextView tv07;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv101;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvSyncMsg;

  /**
   * Parameters follow the field names in character order, not numeric order: tv1 comes before tv10
   * and tv101, and tv13 before tv2. Every parameter is a TextView, so passing two views in the
   * wrong order compiles and silently swaps them.
   */
  protected ActivitySdktestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv01,
      TextView tv02,
      TextView tv03,
      TextView tv04,
      TextView tv05,
      TextView tv051,
      TextView tv06,
      TextView tv07,
      TextView tv1,
      TextView tv10,
      TextView tv101,
      TextView tv11,
      TextView tv12,
      TextView tv13,
      TextView tv2,
      TextView tv4,
      TextView tv5,
      TextView tv6,
      TextView tv7,
      TextView tv8,
      TextView tv9,
      TextView tvName,
      TextView tvSync,
      TextView tvSyncMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tv05 = tv05;
    this.tv051 = tv051;
    this.tv06 = tv06;
    this.tv07 = tv07;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv101 = tv101;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv2 = tv2;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvName = tvName;
    this.tvSync = tvSync;
    this.tvSyncMsg = tvSyncMsg;
  }

  @NonNull
  public static ActivitySdktestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the deprecated overload below is the one place that inflates
    // with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySdktestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySdktestBinding>inflateInternal(inflater, R.layout.activity_sdktest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySdktestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySdktestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root view gets no layout parameters from a container and
    // is not attached to one.
    return ViewDataBinding.<ActivitySdktestBinding>inflateInternal(inflater, R.layout.activity_sdktest, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_sdktest layout.
   */
  public static ActivitySdktestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySdktestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySdktestBinding)bind(component, view, R.layout.activity_sdktest);
  }
}
