/*
 * Gives typed access to the ten id-bearing views of activity_message_notification. The abstract
 * class keeps one final field per view, and ActivityMessageNotificationBindingImpl fills them by
 * casting slots of the array that mapBindings builds. Each inflate or bind overload without a
 * component argument adds DataBindingUtil.getDefaultComponent() and forwards to the overload that
 * takes one. That overload passes R.layout.activity_message_notification to inflateInternal or to
 * the base bind. A caller either inflates the layout fresh or wraps a root view already inflated
 * from it.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.health.wearwatch.R;

/**
 * Typed view holder for the activity_message_notification layout. Each public field holds one view of it with an id.
 */
public abstract class ActivityMessageNotificationBinding extends ViewDataBinding {
  /**
   * Filled from slot 7 of the subclass's bindings array, the slot that sViewsWithIds gives to
   * R.id.et_search.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout llAppContent;

  @NonNull
  public final LinearLayout llPermissionHint;

  @NonNull
  public final LinearLayout llSyncNotification;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final ImageView stNotificationSwitch;

  @NonNull
  public final TextView tvAllEnable;

  @NonNull
  public final TextView tvEmptyApps;

  @NonNull
  public final TextView tvPermissionAction;

  /**
   * Parameters come in field order, not slot order. The subclass passes 0 as _localFieldCount
   * because its onFieldChange reports no observed fields.
   */
  protected ActivityMessageNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      ImageView imageBack,
      LinearLayout llAppContent,
      LinearLayout llPermissionHint,
      LinearLayout llSyncNotification,
      RecyclerView rvApps,
      ImageView stNotificationSwitch,
      TextView tvAllEnable,
      TextView tvEmptyApps,
      TextView tvPermissionAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.imageBack = imageBack;
    this.llAppContent = llAppContent;
    this.llPermissionHint = llPermissionHint;
    this.llSyncNotification = llSyncNotification;
    this.rvApps = rvApps;
    this.stNotificationSwitch = stNotificationSwitch;
    this.tvAllEnable = tvAllEnable;
    this.tvEmptyApps = tvEmptyApps;
    this.tvPermissionAction = tvPermissionAction;
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true; otherwise root, if non-null, only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageNotificationBinding>inflateInternal(inflater, R.layout.activity_message_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageNotificationBinding>inflateInternal(inflater, R.layout.activity_message_notification, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_message_notification layout.
   */
  public static ActivityMessageNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the layout id and returns a ViewDataBinding, so the result is cast
    // to this type.
    return (ActivityMessageNotificationBinding)bind(component, view, R.layout.activity_message_notification);
  }
}
