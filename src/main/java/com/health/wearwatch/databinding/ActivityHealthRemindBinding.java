/*
 * Holds typed references to the views of the health-reminder layout and provides static ways to
 * create or attach such a binding. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_health_remind. Every bind overload ends in ViewDataBinding.bind with the
 * same layout id, so all paths resolve the layout from one place. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). A concrete subclass finds each view and
 * passes them all to the protected constructor, which stores each one exactly once.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

/**
 * Abstract, so the factories return whichever concrete subclass the data binding runtime supplies
 * for this layout. The view fields are final and marked non-null, so a subclass must provide a
 * view for every one of them at construction.
 */
public abstract class ActivityHealthRemindBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout llBloodPressure;

  @NonNull
  public final LinearLayout llHealthRemind;

  @NonNull
  public final LinearLayout llHeartRate;

  @NonNull
  public final LinearLayout llLongSt;

  @NonNull
  public final LinearLayout llPressure;

  @NonNull
  public final LinearLayout llSleepBreath;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView stBloodPressure;

  @NonNull
  public final ImageView stBreathCheck;

  @NonNull
  public final ImageView stHeartRate;

  @NonNull
  public final ImageView stLongSit;

  @NonNull
  public final ImageView stPressureCheck;

  @NonNull
  public final ImageView stScientificSleep;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments are positional. Swapping two arguments of the same type, such as two
   * LinearLayouts or two ImageViews, still compiles but points a field at the wrong view.
   */
  protected ActivityHealthRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAll, ImageView imageBack, LinearLayout llBloodPressure,
      LinearLayout llHealthRemind, LinearLayout llHeartRate, LinearLayout llLongSt,
      LinearLayout llPressure, LinearLayout llSleepBreath, RelativeLayout rlTitle,
      ImageView stBloodPressure, ImageView stBreathCheck, ImageView stHeartRate,
      ImageView stLongSit, ImageView stPressureCheck, ImageView stScientificSleep, TextView tvTitle) {
    // The component, root view and local field count go to ViewDataBinding before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAll = clAll;
    this.imageBack = imageBack;
    this.llBloodPressure = llBloodPressure;
    this.llHealthRemind = llHealthRemind;
    this.llHeartRate = llHeartRate;
    this.llLongSt = llLongSt;
    this.llPressure = llPressure;
    this.llSleepBreath = llSleepBreath;
    this.rlTitle = rlTitle;
    this.stBloodPressure = stBloodPressure;
    this.stBreathCheck = stBreathCheck;
    this.stHeartRate = stHeartRate;
    this.stLongSit = stLongSit;
    this.stPressureCheck = stPressureCheck;
    this.stScientificSleep = stScientificSleep;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the returned root is
   * not added to it. With true, the inflated root is added to the parent.
   */
  @NonNull
  public static ActivityHealthRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every public inflate path that takes a parent ends here, and so does the inflate path without
   * a parent just below it. Changing the layout id in one of these calls changes only that path.
   */
  @NonNull
  @Deprecated
  public static ActivityHealthRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthRemindBinding>inflateInternal(inflater, R.layout.activity_health_remind, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no parent layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ActivityHealthRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthRemindBinding>inflateInternal(inflater, R.layout.activity_health_remind, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static ActivityHealthRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_health_remind. A view from another
    // layout yields a different binding type or a failure here.
    return (ActivityHealthRemindBinding)bind(component, view, R.layout.activity_health_remind);
  }
}
